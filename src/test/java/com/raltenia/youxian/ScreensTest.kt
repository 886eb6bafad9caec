/*
 * Robolectric checks over the whole app. One test finds every generated view-binding class in the
 * build output and calls its inflate method, which fails on any layout that cannot inflate. The
 * other test restarts the test backend, then builds each activity in the manifest with a fixed set
 * of extras. Both rely on the compiled classes and the manifest already being built.
 */
package com.raltenia.youxian

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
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
        // Wraps the app in its theme so layouts that use theme attributes can resolve them.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.YouXian))
        // Reads compiled class files from target/classes, so the build must have run first. A
        // missing directory gives null and the test fails on !!.
        val names = File("target/classes/com/raltenia/youxian/databinding").list()!!
            .filter { it.endsWith("Binding.class") }
        // Guards against a wrong or near-empty directory, in which the loop would pass with
        // nothing checked.
        assertTrue(names.size > 60)
        for (name in names) {
            val cls = Class.forName("com.raltenia.youxian.databinding." + name.removeSuffix(".class"))
            // A binding for a merge-rooted layout has no one-argument inflate, because a merge
            // root needs a parent to attach to.
            val merge = cls.methods.none { it.name == "inflate" && it.parameterCount == 1 }
            // A bare FrameLayout serves as that parent.
            if (merge) cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(app))
            else cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
        }
    }

    /** The extras that the screens' callers pass. */
    private val extras = mapOf(
        "type" to "orderMine", "orderId" to "1", "price" to "1.00", "withdrawMoney" to "10.00", "phone" to "13800000001",
        "headUrl" to "", "nickname" to "n", "guaranteedAmount" to "100.00", "guaranteedFreeze" to "0.00", "msg" to "m",
        "message" to "m", "title" to "t", "desc" to "d", "lat" to "30.0", "lon" to "120.0", "loginType" to "normal",
    )

    @Test
    fun everyActivityOpens() {
        // The backend is started before any activity makes requests on opening.
        TestBackend.restart()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
        for (activity in info.activities!!) {
            val cls = Class.forName(activity.name).asSubclass(Activity::class.java)
            val intent = Intent(app, cls)
            // Every activity gets all the extras, whichever ones it actually reads.
            extras.forEach { (k, v) -> intent.putExtra(k, v) }
            // setup drives create, start and resume, so any exception there fails the test.
            Robolectric.buildActivity(cls, intent).setup()
            await(2_000) { true }
        }
    }
}
