package com.player.chen

import android.content.Intent
import android.os.Looper
import com.player.chen.network.RetrofitNetwork
import com.player.stub.PlayletServer
import com.facebook.internal.FacebookInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import android.app.Application

/** The backend stand-in, started once per test JVM; the app is pointed at it as a setting of the test. */
object TestBackend {
    val server: PlayletServer by lazy { PlayletServer.start(0) }

    /** What Android does before the first activity: start the manifest's providers; then the setting. */
    fun use() {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.player.chen.FacebookInitProvider")
        RetrofitNetwork.baseUrl = server.url + "/"
    }

    /** Runs the main looper until [done] answers non-null (network answers arrive on other threads). */
    fun <T> waitFor(seconds: Int = 20, done: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    fun nextStarted(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
}
