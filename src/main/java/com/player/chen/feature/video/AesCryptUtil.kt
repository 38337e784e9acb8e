package com.player.chen.feature.video

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCryptUtil {
    /** The key of the video links (AES-128), shared with the backend that encrypts them. */
    const val VIDEO_KEY = "bPlay#Vod\$2024Ky"

    /** Decrypts a video link with [VIDEO_KEY]; "" when it does not decrypt. */
    fun decrypt(data: String): String = decryptVideoPath(data, VIDEO_KEY)

    /**
     * Decrypts a Base64 string laid out as IV (one cipher block) followed by the
     * AES/CBC ciphertext. Returns an empty string on any failure.
     */
    fun decryptVideoPath(data: String, key: String): String {
        try {
            // The basic decoder rejects URL-safe or line-wrapped Base64, which also yields "".
            val enData = Base64.getDecoder().decode(data)

            // AES block size is 16, so the first 16 bytes are taken as the IV.
            val ivLength = Cipher.getInstance("AES/CBC/PKCS5Padding").blockSize
            if (enData.size < ivLength) return ""

            val ivByte = enData.copyOfRange(0, ivLength)

            val cipherByte = enData.copyOfRange(ivLength, enData.size)


            // The key's UTF-8 bytes must be 16, 24 or 32 long, otherwise init throws and the
            // result is "".
            val skeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            val ivps = IvParameterSpec(ivByte)

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivps)

            // A wrong key or altered data usually fails the padding check and returns "".
            return String(cipher.doFinal(cipherByte), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
