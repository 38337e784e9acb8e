/*
 * Rewrites every outgoing request. While holding a lock on CommonParams, it refreshes the shared
 * user, language and version values, then adds them to the request as headers and query
 * parameters. It then signs a JSON body and sends the request as a JSON POST. The signature is a
 * double MD5 over the body's sorted, non-empty top-level fields plus a fixed salt, and it is added
 * to the body as a sign field.
 */
package com.player.chen.common.network.interceptor

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.player.chen.common.global.AppConstant
import com.player.chen.common.utils.ZUtil
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.security.MessageDigest

/**
 * 公共参数拦截器
 */
class BaseParamsInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
        var newRequest: Request? = null
        // the shared maps are filled, trimmed and read by one request at a time
        synchronized(CommonParams) {
            // initUserParams always adds Accept-Language and versionCode, so after the first
            // request the header map is no longer empty and initParams does not run again.
            if (CommonParams.headerParamsMap.isEmpty()) {
                initParams()
            }
            initUserParams()

            // Login calls go out without the token and uid headers. The next request puts them
            // back only if the stored values are non-empty.
            if (originalRequest.url.encodedPath == "/playlet/thirdLogin" || originalRequest.url.encodedPath == "/user/thirdLogin") {
                CommonParams.headerParamsMap.remove("Access-Token")
                CommonParams.headerParamsMap.remove("uid")
            }

            // Headers are appended with add, so a name already on the original request gets a
            // second value instead of being replaced.
            val headerBuilder = originalRequest.headers.newBuilder()
            if (CommonParams.headerParamsMap.isNotEmpty()) {
                for ((key, value) in CommonParams.headerParamsMap) {
                    headerBuilder.add(key, value)
                }
                requestBuilder.headers(headerBuilder.build())
            }
            // Each entry must be a "Name: value" line for Headers.Builder.add(String). The same
            // builder is reused, so both header sets are kept.
            if (!CommonParams.headerLinesList.isNullOrEmpty()) {
                for (headerLine in CommonParams.headerLinesList) {
                    headerBuilder.add(headerLine)
                }
                requestBuilder.headers(headerBuilder.build())
            }
            // requestBuilder already carries the new headers, so the request built here has both
            // those headers and the extended URL.
            if (CommonParams.queryParamsMap.isNotEmpty()) {
                newRequest =
                    injectParamsIntoUrl(
                        originalRequest.url.newBuilder(),
                        requestBuilder,
                        CommonParams.queryParamsMap
                    )
            }
        }
        // A request with no body gives an empty string, and signing is skipped.
        var body: String = (newRequest ?: originalRequest).body.bodyToString()
        var sign = ""
        if (!TextUtils.isEmpty(body)) {

            try {
                // A body that is not a JSON object throws here, and the empty catch below sends it
                // unchanged and unsigned.
                val map = mutableMapOf<String, Any>().apply {
                    JSONObject(body).let { obj ->
                        obj.keys().forEach { key ->
                            put(key, obj[key])
                        }
                    }
                }
                // Example: {"b":"x","a":2,"c":0} gives "a=2&b=x". Fields are skipped if they are
                // zero, an empty string, "0", userinfo, or neither String nor Int (such as
                // booleans, decimals or nested objects).
                map.toSortedMap().forEach { key, value ->
                    if (key != "userinfo") {
                        when (value) {
                            is String -> {
                                if (!TextUtils.isEmpty(value) && value != "0") {
                                    val str = if (TextUtils.isEmpty(sign)) {
                                        "$key=$value"
                                    } else {
                                        "&$key=$value"
                                    }
                                    sign += str
                                }
                            }

                            is Int -> {
                                if (value != 0) {
                                    val str = if (TextUtils.isEmpty(sign)) {
                                        "$key=$value"
                                    } else {
                                        "&$key=$value"
                                    }
                                    sign += str
                                }
                            }
                        }
                    }
                }

                Log.d("ZZZZ：1", sign)
                // The joined string is hashed, the salt is appended to the hex digest, and the
                // result is hashed again. That second digest becomes the sign field.
                sign = sign.md5()
                Log.d("ZZZZ：2", sign)
                sign += ("YOUR_SIGN_SALT")
                sign = sign.md5()
                Log.d("ZZZZ：4", sign)
                map["sign"] = sign
                body = JSONObject(map).toString()    // nested objects (userinfo) stay JSON
            } catch (e: Exception) {
            }
        }

        // Every request leaves as a POST with a JSON content type, whatever its original method.
        // It carries the signed body, or the original text when signing was skipped.
        requestBuilder.post(body.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull()))
        return chain.proceed(requestBuilder.build())
    }


    private fun initParams() {
    }

    /**
     * 添加公共参数
     */
    private fun initUserParams() {
        // Missing user or init data gives empty strings, and those leave any uid or token stored
        // earlier in the map unchanged.
        val userid = AppConstant.userData?.userid ?: ""
        val token = AppConstant.appInitData?.token ?: ""
        if (!TextUtils.isEmpty(userid)) {
            CommonParams.headerParamsMap["uid"] = userid
        }
        if (!TextUtils.isEmpty(token)) {
            CommonParams.headerParamsMap["Access-Token"] = token
        }
        val language = ZUtil.language



        // Language and version code go into both the headers and the query string. platform and
        // packetType go only into the query string.
        CommonParams.headerParamsMap["Accept-Language"] = language
        CommonParams.queryParamsMap["Accept-Language"] = language
        CommonParams.queryParamsMap["platform"] = "1"
        CommonParams.queryParamsMap["packetType"] = "1"

        CommonParams.headerParamsMap["versionCode"] = AppUtils.getAppVersionCode().toString()
        CommonParams.queryParamsMap["versionCode"] = AppUtils.getAppVersionCode().toString()


    }

    /**
     * 给请求添加参数（放在 url 的后面拼接起来）
     */
    private fun injectParamsIntoUrl(
        httpUrlBuilder: HttpUrl.Builder,
        requestBuilder: Request.Builder,
        paramsMap: Map<String, String>
    ): Request? {
        if (!paramsMap.isEmpty()) {
            for (key in paramsMap.keys) {
                httpUrlBuilder.addQueryParameter(key, paramsMap[key])
            }
            requestBuilder.url(httpUrlBuilder.build())
            return requestBuilder.build()
        }
        return null
    }

    /**
     * 是否可以将参数注入到 RequestBody 中
     */
    private fun canInjectIntoBody(request: Request?): Boolean {
        // Returns true only for a POST whose body declares an x-www-form-urlencoded content type.
        return if (request == null) {
            false
        } else if (!TextUtils.equals(request.method, "POST")) {
            false
        } else {
            val body = request.body ?: return false
            val mediaType = body.contentType() ?: return false
            TextUtils.equals(mediaType.subtype, "x-www-form-urlencoded")
        }
    }

    private fun String.md5(): String {
        val digest = MessageDigest.getInstance("MD5")
        val bytes = digest.digest(this.toByteArray())
        // Each digest byte becomes two lowercase hex digits, which gives a 32-character string.
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private fun RequestBody?.bodyToString(): String {
        return try {
            val buffer = Buffer()
            this?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }
}
