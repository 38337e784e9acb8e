package com.player.chen

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import org.robolectric.shadows.ShadowNetworkInfo
import com.player.chen.network.RetrofitNetwork
import com.player.stub.PlayletServer
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import android.app.Application

/** The backend stand-in, started once per test JVM; the app is pointed at it as a setting of the test. */
object TestBackend {
    val server: PlayletServer by lazy { PlayletServer.start(0) }

    /** What Android does before the first activity: start the manifest's providers and list the
     *  (idle) VPN network a device has, which Robolectric leaves out; then the setting. */
    fun use() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.DISCONNECTED))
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
