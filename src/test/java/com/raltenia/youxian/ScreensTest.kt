package com.raltenia.youxian

import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every layout inflates through its binding class, and every activity of the manifest opens. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.YouXian))
        val names = File("target/classes/com/raltenia/youxian/databinding").list()!!
            .filter { it.endsWith("Binding.class") }
        assertTrue(names.size > 60)
        for (name in names) {
            val cls = Class.forName("com.raltenia.youxian.databinding." + name.removeSuffix(".class"))
            cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
        }
    }

    @Test
    fun everyActivityOpens() {
        TestBackend.restart()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
        for (activity in info.activities!!) {
            val cls = Class.forName(activity.name).asSubclass(Activity::class.java)
            Robolectric.buildActivity(cls).setup()
            await(2_000) { true }
        }
    }
}
