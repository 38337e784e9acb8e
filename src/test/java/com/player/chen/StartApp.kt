/*
 * Starts the app the way a user would, under Robolectric, and reports where it lands for a person
 * reading the output; nothing is asserted. start() brings up TestBackend and launches
 * WelcomeActivity, then launches MainActivity from the intent that activity starts. After the
 * screen settles, it prints the activity, the visible fragment and every text in the Compose tree,
 * and writes a PNG of the window.
 */
package com.player.chen

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.player.chen.feature.welcome.WelcomeActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): `App` under Robolectric, the backend stand-in on 127.0.0.1, then the
 * launcher activity; prints where it arrived and saves a screenshot. Left out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        TestBackend.use()
        println("backend stand-in: ${TestBackend.server.url}")
        ActivityScenario.launch(WelcomeActivity::class.java).use {
            val next = TestBackend.waitFor { TestBackend.nextStarted() }
            ActivityScenario.launch<MainActivity>(next).use { main ->
                compose.waitForIdle()
                // A fixed three-second pause between two idles gives content that loads late time
                // to appear.
                Thread.sleep(3000)
                compose.waitForIdle()
                // Matches any node with a Text property; the unmerged tree keeps child nodes'
                // texts separate.
                val hasText = SemanticsMatcher("has text") { SemanticsProperties.Text in it.config }
                val texts = compose.onAllNodes(hasText, useUnmergedTree = true).fetchSemanticsNodes()
                    .flatMap { n -> n.config[SemanticsProperties.Text].map { it.text } }
                main.onActivity { a ->
                    val tab = a.supportFragmentManager.fragments.firstOrNull { it.isVisible }
                    println("activity: ${a.javaClass.name}")
                    println("tab: ${tab?.javaClass?.simpleName}")
                    println("texts on screen: $texts")
                    val decor = a.window.decorView
                    // The bitmap takes the decor view's size; native graphics mode makes drawing
                    // into it produce real pixels.
                    val shot = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
                    decor.draw(Canvas(shot))
                    // A relative path, so the file lands under target in the working directory.
                    val file = File("target/start-screenshot.png")
                    file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    println("screenshot: ${file.absolutePath}")
                }
            }
        }
    }
}
