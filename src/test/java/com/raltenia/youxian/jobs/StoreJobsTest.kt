/*
 * Exercises the message list and the store tab of MainActivity under Robolectric, against a
 * backend restarted before each test and on a tall 400×4000 dp screen so lists lay out many rows
 * at once. Tests begin with startMain, which logs in and waits until the store figures are filled
 * in; until() then polls while stepping the main looper 50 ms at a time. Expected values are
 * computed from the backend's own tables (stats) or its replies (rank) and compared with the
 * views. Every activity opened is kept and destroyed in reverse order after each test.
 */
package com.raltenia.youxian.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.raltenia.youxian.R
import com.raltenia.youxian.TestBackend
import com.raltenia.youxian.activity.MainActivity
import com.raltenia.youxian.await
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.dialog.MessageDialog
import com.raltenia.youxian.fragment.MessageFragment
import com.raltenia.youxian.fragment.StoreFragment
import com.raltenia.youxian.fragment.VerificationFragment
import com.raltenia.youxian.fragment.vm.MessageModel
import com.raltenia.youxian.fragment.vm.StoreModel
import com.raltenia.youxian.lastToast
import com.raltenia.youxian.util.SharedPreUtils
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendServer

/** Messages and the unread count, the store tab's statistics, income chart and ranking, the identity switch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class StoreJobsTest {
    private lateinit var backend: BackendServer
    /**
     * Holds every controller open() builds, so tearDown can pause, stop and destroy them, newest
     * first.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    /**
     * Set by startMain; the view helpers below read from it.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        backend = TestBackend.restart()
    }

    @After
    fun tearDown() = controllers.reversed().forEach { it.pause().stop().destroy() }

    private fun <T : Activity> open(cls: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { controllers += it }.get()

    /**
     * Passes 30_000 to await and steps the main looper 50 ms before each check, so posted work and
     * replies are delivered between polls.
     */
    private fun until(done: () -> Boolean) = await(30_000) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); done() }

    private fun startMain(phone: String) {
        TestBackend.loginAs(phone)
        main = open(MainActivity::class.java)
        // The rush-order count filling in marks that the store tab's first reply has arrived.
        until { storeView().findViewById<TextView>(R.id.tv_order_rush_num).text.isNotEmpty() }
    }

    /**
     * The first StoreFragment's root view; throws if the fragment has no view yet.
     */
    private fun storeView() = main.supportFragmentManager.fragments.filterIsInstance<StoreFragment>().first().requireView()
    private fun text(id: Int, v: View = main.window.decorView) = v.findViewById<TextView>(id).text.toString()
    private fun shown(id: Int, v: View = main.window.decorView) = v.findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Keeps only children that have a tv_title, so the empty view and any non-message rows are
     * left out.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_title) != null }

    /**
     * Calls the SwipeRefreshLayout's refresh listener directly, read from its private mListener
     * field, just as a pull gesture would.
     */
    private fun pull(rv: RecyclerView) {
        val f = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (f.get(rv.parent as SwipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** A message the platform sends to user [toUser]. */
    private fun message(id: Int, toUser: String) = backend.table("messages").add(JsonObject().apply {
        // Each message is timestamped id minutes before one fixed moment, so a higher id is older;
        // for example id 112 is 11 minutes older than 101.
        val t = LocalDateTime.of(2026, 1, 1, 12, 0).minusMinutes(id.toLong()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        addProperty("id", id.toString()); addProperty("toUser", toUser); addProperty("title", "通知$id")
        addProperty("content", "内容$id"); addProperty("status", 1); addProperty("createDate", t); addProperty("updateDate", t)
        addProperty("toUserType", "2"); addProperty("type", "1")
    })

    /** The figures of a day or month, worked out here from the orders the stand-in holds (market orders of merId 11). */
    private fun stats(date: String): List<String> {
        // Market orders of merchant 11: shipping type other than 4, status 1 or above, and created
        // on the given day or within the given month prefix.
        val l = backend.table("orders").map { it.asJsonObject }.filter {
            it["merId"].asString == "11" && it["shippingType"].asInt != 4 && it["orderStatus"].asInt >= 1 && it["createTime"].asString.startsWith(date)
        }
        // Completed orders (status 5) split into paid ones (completedStatus 1 or 4) and refunded
        // ones (3).
        val done = l.filter { it["orderStatus"].asInt == 5 }
        val paid = done.filter { it["completedStatus"].asString in listOf("1", "4") }
        val refunded = done.filter { it["completedStatus"].asString == "3" }
        // Sums with BigDecimal to two places, so the text matches the screen; for example 12.5 and
        // 3 give "15.50".
        fun sum(o: List<JsonObject>, k: String) = o.fold(BigDecimal.ZERO) { a, e -> a + BigDecimal(e[k].asString) }.setScale(2).toPlainString()
        // In the order shownStats reads the views: income, turnover, refund amount, then the
        // counts of all, valid and refunded orders.
        return listOf(sum(paid, "income"), sum(paid, "payPrice"), sum(refunded, "refundPrice"), "${l.size}", "${paid.size}", "${refunded.size}")
    }

    private fun shownStats() = listOf(R.id.tv_income, R.id.tv_turnover, R.id.tv_refund_amount, R.id.tv_order_rush_num,
        R.id.tv_order_valid_num, R.id.tv_order_return_num).map { text(it, storeView()) }

    /** Taps [day] in the calendar of the open CalendarsDialog, swiping back a month first when it lies in the last one. */
    private fun pick(calendarDialog: android.app.Dialog, day: LocalDate) {
        val calendar = calendarDialog.findViewById<com.androidx.widget.CalendarView>(R.id.calendar)
        // Compares month numbers only, so a day in the current month never swipes back.
        if (day.monthValue != LocalDate.now().monthValue) calendar.lastMonth()
        // Calendar cells carry their day at local midnight as a Date tag, and the cell is matched
        // on that tag.
        val date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())
        val cells = (0 until calendar.childCount).flatMap { r -> (calendar.getChildAt(r) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it) } } }
        cells.first { it.tag == date }.performClick()
    }

    private fun chart() = storeView().findViewById<BarChart>(R.id.barchart)
    /**
     * Entries of the first data set, or an empty list when the chart has no data.
     */
    private fun bars() = chart().data?.dataSets?.get(0)?.entries.orEmpty()

    /** The stand-in's ranking reply, as the app receives it. */
    private fun rank(type: String) = (java.net.URL("${Api.takeOrderRank}?type=$type").openConnection() as java.net.HttpURLConnection).run {
        setRequestProperty("token", SharedPreUtils.getInstance().getParam("token", "") as String)
        JsonParser.parseString(inputStream.bufferedReader().readText()).asJsonObject["data"].asJsonArray.map { it.asJsonObject }
    }

    private fun podium() = listOf(R.id.tv_name_first to R.id.tv_order_num_first, R.id.tv_name_second to R.id.tv_order_num_second,
        R.id.tv_name_third to R.id.tv_order_num_third).map { (n, c) -> text(n, storeView()) + ":" + text(c, storeView()) }

    private fun rankList() = storeView().findViewById<RecyclerView>(R.id.rv_ranking).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_position) != null }
            .map { "${text(R.id.tv_position, it)}:${text(R.id.tv_name, it)}:${text(R.id.tv_order_num, it)}" }
    }

    private fun assertRanking(reply: List<JsonObject>) {
        // The podium shows the first three entries; empty places show ":", so two entries leave
        // one ":".
        until { podium() == reply.take(3).map { "${it["name"].asString}:${it["orderNum"].asInt}" } + List(3 - minOf(3, reply.size)) { ":" } }
        // Entries after the third are numbered from 4, with 单 after the count.
        until { rankList() == reply.drop(3).mapIndexed { i, it -> "${i + 4}:${it["name"].asString}:${it["orderNum"].asInt}单" } }
    }

    @Test
    fun readingAMessageLowersTheUnreadCount() {
        startMain("13800000001")
        // Two of the user's three messages start out unread.
        until { text(R.id.tv_message_num) == "2" && shown(R.id.tv_message_num) }
        main.findViewById<View>(R.id.layout_two).performClick()
        val rv = main.findViewById<RecyclerView>(R.id.rv_message)
        until { rows(rv).size == 3 }
        assertEquals(listOf("系统通知", "提现到账", "活动通知"), rows(rv).map { text(R.id.tv_title, it) })
        assertEquals(listOf(true, true, false), rows(rv).map { shown(R.id.view_hint, it) })

        // The first row opens MessageDialog; confirming sets status 2 on the backend and the badge
        // drops to 1.
        rows(rv)[0].performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(MessageDialog::class.java.name, started.component!!.className)
        val dialog = open(MessageDialog::class.java, started)
        assertEquals("平台将于本周日凌晨进行系统维护。", text(R.id.tv_content, dialog.window.decorView))
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        assertTrue(dialog.isFinishing)
        until { text(R.id.tv_message_num) == "1" }
        assertEquals(2, backend.table("messages")[0].asJsonObject["status"].asInt)
        assertEquals(listOf(false, true, false), rows(rv).map { shown(R.id.view_hint, it) })

        rows(rv)[1].performClick()
        // Reading the second unread message brings the count to zero, and the badge hides.
        until { !shown(R.id.tv_message_num) }
        assertEquals(2, backend.table("messages")[1].asJsonObject["status"].asInt)
    }

    @Test
    @Config(qualifiers = "w400dp-h300dp")
    fun messagesShowEmptyThenPageAfterPullToRefresh() {
        // With user 1002's messages removed, the list starts out empty.
        backend.table("messages").removeAll { it.asJsonObject["toUser"].asString == "1002" }
        startMain("13800000002")
        main.findViewById<View>(R.id.layout_two).performClick()
        val rv = main.findViewById<RecyclerView>(R.id.rv_message)
        // The empty view shows before any reply; the first page's reply is waited for, so that it can't bring the rows below.
        val replied = { main.supportFragmentManager.fragments.any { it is MessageFragment && ViewModelProvider(it)[MessageModel::class.java].messageListBean.value != null } }
        until { replied() && rv.findViewById<TextView>(R.id.tv_empty_desc)?.text == "暂无消息" }
        assertTrue(!shown(R.id.tv_message_num))

        (1..12).forEach { message(100 + it, "1002") }
        pull(rv)
        // The refresh first brings more than 10 items; scrolling to the end loads the rest, 13
        // items for 12 messages.
        until { rv.adapter!!.itemCount > 10 }
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        until { rv.adapter!!.itemCount == 13 }
        val seen = (0 until 12).map { i ->
            rv.scrollToPosition(i)
            until { rv.findViewHolderForAdapterPosition(i) != null }
            text(R.id.tv_title, rv.findViewHolderForAdapterPosition(i)!!.itemView)
        }
        // Newer messages come first, and lower ids are newer, so titles run 101 to 112.
        assertEquals((101..112).map { "通知$it" }, seen)
    }

    @Test
    fun operatingStatisticsForTodayThisMonthOrAPickedDay() {
        startMain("13800000001")
        main.findViewById<View>(R.id.layout_three).performClick()
        val today = LocalDate.now()
        assertEquals(today.toString(), text(R.id.tv_date, storeView()))
        // Today's figures are expected once the tab has loaded them.
        until { shownStats() == stats(today.toString()) }

        storeView().findViewById<View>(R.id.tv_month_now).performClick()
        val month = today.toString().substring(0, 7)
        assertEquals(month, text(R.id.tv_date, storeView()))
        until { shownStats() == stats(month) }

        storeView().findViewById<View>(R.id.layout_date).performClick()
        val calendar = ShadowDialog.getLatestDialog()
        // Confirming with no day picked keeps the dialog open and shows a toast.
        calendar.findViewById<View>(R.id.tv_dialog_sure).performClick()
        assertEquals("请选择一个日期", lastToast())
        assertTrue(calendar.isShowing)
        val yesterday = today.minusDays(1)
        pick(calendar, yesterday)
        calendar.findViewById<View>(R.id.tv_dialog_sure).performClick()
        assertTrue(!calendar.isShowing)
        assertEquals(yesterday.toString(), text(R.id.tv_date, storeView()))
        until { shownStats() == stats(yesterday.toString()) }

        // The month tab, still highlighted, leads back from the picked day.
        storeView().findViewById<View>(R.id.tv_month_now).performClick()
        assertEquals(month, text(R.id.tv_date, storeView()))
        until { shownStats() == stats(month) }
    }

    @Test
    fun incomeChartHasABarPerDayOrSaysThereIsNoIncome() {
        val today = LocalDate.now()
        backend.order("SO1010").addProperty("createTime", "$today 00:00:00") // income this month, on the 1st too
        startMain("13800000001")
        // Seven days ending today, oldest first.
        val week = (6 downTo 0).map { today.minusDays(it.toLong()) }
        until { bars().size == 7 }
        val labels = bars().map { chart().xAxis.valueFormatter.getFormattedValue(it.x) }
        // Labels are MM-dd, the ISO date from index 5 on.
        assertEquals(week.map { it.toString().substring(5) }, labels)
        assertEquals(week.map { stats(it.toString())[0].toFloat() }, bars().map { it.y })

        storeView().findViewById<View>(R.id.tv_month_now).performClick()
        // The month view has one bar per day of the month, with today at index dayOfMonth − 1.
        until { bars().size == today.lengthOfMonth() }
        assertEquals(stats(today.toString())[0].toFloat(), bars()[today.dayOfMonth - 1].y)

        storeView().findViewById<View>(R.id.layout_date).performClick()
        val calendar = ShadowDialog.getLatestDialog()
        // Picks the first day of last month; no bars come back, so the chart shows its no-data
        // text.
        pick(calendar, today.withDayOfMonth(1).minusMonths(1))
        calendar.findViewById<View>(R.id.tv_dialog_sure).performClick()
        until { bars().isEmpty() }
        assertEquals("暂无收入哦", chart().noDataText)
    }

    @Test
    fun rankingTodayThisMonthAndOfAllTime() {
        // At any hour, today's ranking holds at most 王记鲜果铺 and this month's four merchants: the others' orders and
        // one of its own lie on another day of this month.
        val today = LocalDate.now()
        // Another day in this month: the 1st, or the 2nd when today is the 1st.
        val otherDay = today.withDayOfMonth(if (today.dayOfMonth == 1) 2 else 1)
        backend.table("orders").map { it.asJsonObject }.filter { it["merId"].asString in setOf("13", "14", "15") || it["orderNo"].asString == "SO1010" }
            .forEach { it.addProperty("createTime", "$otherDay 12:00:00") }
        startMain("13800000001")
        assertTrue(shown(R.id.layout_rank, storeView()))
        val store = main.supportFragmentManager.fragments.filterIsInstance<StoreFragment>().first()
        // Waits for the ranking reply before comparing, so an empty podium is not mistaken for the
        // result.
        until { ViewModelProvider(store)[StoreModel::class.java].takeOrderRankBean.value != null }
        assertRanking(rank("today"))

        storeView().findViewById<View>(R.id.tv_ranking_month).performClick()
        // The month ranking holds exactly four merchants.
        assertEquals(4, rank("month").size)
        assertRanking(rank("month"))
        until { storeView().findViewById<ImageView>(R.id.iv_head_first).drawable != null }

        storeView().findViewById<View>(R.id.tv_ranking_total).performClick()
        // The all-time totals do not depend on the dates moved above.
        until { podium() == listOf("王记鲜果铺:11", "张记蔬菜:3", "陈家水产:2") }
        until { rankList() == listOf("4:刘氏肉铺:1单") }
    }

    @Test
    fun switchingIdentityRefreshesTheHomeAndStoreTabs() {
        startMain("13800000001")
        assertTrue(shown(R.id.layout_table) && !shown(R.id.iv_scan))
        main.findViewById<View>(R.id.layout_three).performClick()
        until { shownStats() == stats(LocalDate.now().toString()) }
        assertTrue(shown(R.id.layout_rank, storeView()))

        main.findViewById<View>(R.id.layout_four).performClick()
        // Switching identity from the profile tab hides the ranking, zeroes the figures and
        // replaces the home table with the scan view and VerificationFragment.
        main.findViewById<View>(R.id.layout_switch_merchants).performClick()
        until { !shown(R.id.layout_rank, storeView()) }
        until { shownStats() == listOf("0.00", "0.00", "0.00", "0", "0", "0") }
        until { shown(R.id.iv_scan) && !shown(R.id.layout_table) }
        assertNotNull(main.supportFragmentManager.fragments.filterIsInstance<VerificationFragment>().firstOrNull())
    }
}
