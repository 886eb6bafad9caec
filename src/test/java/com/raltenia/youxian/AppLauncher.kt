package com.raltenia.youxian

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as its users meet it here: the backend stand-in on loopback, then the manifest's launcher
 * activity under Robolectric. It runs the main looper, follows every activity that a screen starts, and saves a
 * PNG of each screen under target/screens. Not part of the test suite: README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        TestBackend.restart()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val out = File("target/screens").apply { mkdirs() }
        var n = 0
        var shown: android.app.Dialog? = null
        while (intent != null && n < 10) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            save(activity.window.decorView, File(out, "${++n}-${cls.simpleName}.png"))
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== shown }?.let {
                shown = it
                save(it.window!!.decorView, File(out, "$n-${cls.simpleName}-dialog.png"))
            }
            println("screen $n: ${cls.name}")
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun save(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
