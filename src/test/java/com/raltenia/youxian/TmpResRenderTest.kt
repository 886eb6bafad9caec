package com.raltenia.youxian

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TmpResRenderTest {
    @Test
    fun render() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val ctx = ContextThemeWrapper(app, R.style.YouXian)
        val inflater = LayoutInflater.from(ctx)
        val names = File("target/classes/com/raltenia/youxian/databinding").list()!!.filter { it.endsWith("Binding.class") }
        val fails = mutableListOf<String>()
        for (name in names) {
            val n = name.removeSuffix(".class")
            try {
                val cls = Class.forName("com.raltenia.youxian.databinding.$n")
                val parent = FrameLayout(ctx)
                val root: View = if (n == "PublicToolbarBinding") {
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent); parent
                } else {
                    val b = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType).invoke(null, inflater, parent, true)
                    parent
                }
                val d = app.resources.displayMetrics.density
                val w = (360 * d).toInt()
                root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((1400 * d).toInt(), View.MeasureSpec.AT_MOST))
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                val bm = Bitmap.createBitmap(root.measuredWidth.coerceAtLeast(1), root.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                bm.eraseColor(Color.LTGRAY)
                root.draw(Canvas(bm))
                File("/tmp/render/$n.png").outputStream().use { bm.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } catch (e: Throwable) {
                fails += "$n: ${e.cause ?: e}"
            }
        }
        File("/tmp/render/fails.txt").writeText(fails.joinToString("\n"))
    }
}
