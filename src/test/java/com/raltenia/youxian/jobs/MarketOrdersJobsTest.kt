package com.raltenia.youxian.jobs

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raltenia.youxian.R
import com.raltenia.youxian.TestBackend
import com.raltenia.youxian.activity.MainActivity
import com.raltenia.youxian.fragment.HomeFragment
import com.raltenia.youxian.fragment.OrderCenterChildFragment
import com.raltenia.youxian.lastToast
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.util.SharedPreUtils
import com.rabbitmq.client.ConnectionFactory
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import org.robolectric.shadows.ShadowTextToSpeech
import stub.backend.BackendServer

/** A market merchant's orders through MainActivity's first tab: accept switch, grab list, new-order alert, my orders. */
@RunWith(RobolectricTestRunner::class)
class MarketOrdersJobsTest {
    private lateinit var server: BackendServer
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        server = TestBackend.restart()
        TestBackend.loginAs("13800000001")
        ConnectionFactory().newConnection().use { c -> c.createChannel().use { it.queueDeclare(QUEUE, false, false, false, null); it.queuePurge(QUEUE) } }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        ui { centerList("0").adapter != null }
    }

    @After
    fun tearDown() {
        main.pause().stop().destroy()
    }

    @Test
    fun acceptSwitchTurnsTheGrabListOnAndOff() {
        val home = frag<HomeFragment>()
        val switch = home.requireView().findViewById<ImageView>(R.id.iv_switch)
        ui { emptyText(centerList("0")) == "未开启接单" }
        switch.performClick()
        ui { rows(centerList("0")).size == 3 }
        assertEquals(R.mipmap.icon_switch_open, shadowOf(switch.drawable).createdFromResId)
        assertEquals(1, SharedPreUtils.getInstance().getParam("isOpen", 0))
        assertEquals("1", server.merchant("11").get("isOpen").asString)
        assertEquals("已开启接单", spoken().last())
        assertEquals(listOf("SO1001", "SO1002"), rows(centerList("1")))
        assertEquals(listOf("SO1003"), rows(centerList("2")))

        switch.performClick()
        ui { rows(centerList("0")).isEmpty() && spoken().last() == "已关闭接单" }
        assertEquals(R.mipmap.icon_switch_close, shadowOf(switch.drawable).createdFromResId)
        assertEquals(0, SharedPreUtils.getInstance().getParam("isOpen", 1))
        assertEquals("0", server.merchant("11").get("isOpen").asString)
        assertEquals("未开启接单", emptyText(centerList("2")))
    }

    // ---- helpers ----

    private fun ui(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private inline fun <reified T : Fragment> frag(match: (T) -> Boolean = { true }): T =
        main.get().supportFragmentManager.fragments.filterIsInstance<T>().first(match)

    private fun centerList(status: String): RecyclerView =
        frag<OrderCenterChildFragment> { it.arguments?.getString("center_type") == status }.requireView().findViewById(R.id.recycle)

    @Suppress("UNCHECKED_CAST")
    private fun items(rv: RecyclerView): BaseQuickAdapter<OrderBeanItem, *> =
        (rv.adapter as ConcatAdapter).adapters[0] as BaseQuickAdapter<OrderBeanItem, *>

    private fun rows(rv: RecyclerView): List<String> = items(rv).items.map { it.orderNo }

    private fun emptyText(rv: RecyclerView): String? =
        items(rv).emptyView?.findViewById<TextView>(R.id.tv_empty_desc)?.text?.toString()

    private fun spoken(): List<String> = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).spokenTextList

    companion object {
        const val QUEUE = "merchant_11"
    }
}
