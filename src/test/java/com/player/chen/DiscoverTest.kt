/*
 * Robolectric tests for the Discover tab's vertical pager and for link decryption. The first test
 * follows one pager through a swipe, an end of playback, a jump back and two collect taps. At each
 * step it checks, by series id, which page's player is running, and await keeps the compose clock
 * moving between checks. The second test encrypts links with AES/CBC, placing the IV in front of
 * the ciphertext. It then checks that AesCryptUtil gives each link back or gives an empty string.
 */
package com.player.chen

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.player.chen.common.network.req.BodyReq
import com.player.chen.feature.discover.DiscoverFragment
import com.player.chen.feature.video.AesCryptUtil
import com.player.chen.feature.video.VideoFragment
import com.player.chen.network.RetrofitNetwork
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Waits with the compose clock running too (the players follow composition). */
    private fun <T> await(done: () -> T?): T = TestBackend.waitFor { compose.waitForIdle(); done() }

    /** The pages created so far, by series. */
    private fun pages(d: DiscoverFragment) = d.childFragmentManager.fragments.filterIsInstance<VideoFragment>().associateBy { it.tvId }

    @Test
    fun discoverPlaysTheShownPageOnlyAndCollects() {
        ActivityScenario.launch<MainActivity>(TestBackend.launch()).use { main ->
            compose.onNodeWithText("Discover").performClick()
            lateinit var discover: DiscoverFragment
            main.onActivity { discover = it.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single() }
            // Waits until page 101 exists and its player has a url, then checks that its first
            // episode link is set.
            val first = await { pages(discover)[101L]?.view?.player()?.takeIf { it.url != null } }
            assertEquals("https://media.biteplay.example/101/1.m3u8", first.url)
            await { first.isPlaying().takeIf { it } }

            val pager = discover.binding.vpVideo
            // A drag of 0.6 page heights, past the midpoint, so the pager settles on page 1.
            main.onActivity { pager.beginFakeDrag(); pager.fakeDragBy(-0.6f * pager.height); pager.endFakeDrag() }   // a swipe up
            val second = await { pages(discover)[102L]?.view?.player()?.takeIf { it.isPlaying() } }
            assertEquals(1, pager.currentItem)
            assertEquals("https://media.biteplay.example/102/1.m3u8", second.url)
            // Selecting a new page must stop the one left behind.
            assertFalse(first.isPlaying())

            second.onPlayEnd()                                  // the end of a video moves to the next page
            await { pager.currentItem.takeIf { it == 2 } }
            await { pages(discover)[103L]?.view?.player()?.takeIf { it.isPlaying() } }   // and its video plays
            assertFalse(second.isPlaying())
            // A jump without animation must still restart page 0's player.
            main.onActivity { pager.setCurrentItem(0, false) }   // back to the first page
            await { first.isPlaying().takeIf { it } }
            assertFalse(second.isPlaying())

            val page = pages(discover).getValue(101L)
            main.onActivity { page.binding.ivCollect.performClick() }
            await { page.isCollect.takeIf { it == 1 } }
            // The backend list must hold series 101 alone after the tap.
            val collected = runBlocking { RetrofitNetwork.api.collectList(BodyReq()) }!!.data!!.playlet_infos!!
            assertEquals(listOf("101"), collected.map { it.tv_id.toString() })
            TestBackend.down {
                main.onActivity { page.binding.ivCollect.performClick() }
                // Ten idle waits give the failing call time to finish before the collect state is
                // read.
                repeat(10) { await { Unit } }
                assertEquals("a failed call leaves it collected", 1, page.isCollect)
            }

            compose.onNodeWithText("Home").performClick()        // leaving the tab pauses
            await { Unit }
            assertFalse(page.view!!.player()!!.isPlaying())
        }
    }

    @Test
    fun linksDecryptOrGiveEmpty() {
        // The IV is bytes 0 to 15; encrypt prepends it to the ciphertext before Base64, which is
        // the layout decrypt is expected to read.
        val iv = ByteArray(16) { it.toByte() }
        fun encrypt(plain: String, key: String) = Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv))
            Base64.getEncoder().encodeToString(iv + doFinal(plain.toByteArray()))
        }
        val link = encrypt("https://media.biteplay.example/7/3.m3u8", AesCryptUtil.VIDEO_KEY)
        assertEquals("https://media.biteplay.example/7/3.m3u8", AesCryptUtil.decrypt(link))
        assertEquals("", AesCryptUtil.decrypt("not base64 at all!"))
        // Eight bytes cannot hold a 16-byte IV plus a cipher block, so this input must give empty.
        assertEquals("", AesCryptUtil.decrypt(Base64.getEncoder().encodeToString(ByteArray(8))))
        // decryptVideoPath with a key other than the one used to encrypt must give empty rather
        // than throw.
        assertEquals("", AesCryptUtil.decryptVideoPath(link, "0123456789abcdef"))
        // The reverse case: text encrypted under another key does not decrypt under the built-in
        // one.
        assertTrue(AesCryptUtil.decrypt(encrypt("x", "0123456789abcdef")).isEmpty())
    }
}
