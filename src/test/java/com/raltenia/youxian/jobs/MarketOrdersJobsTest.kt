/*
 * Drives the merchant signed in as 13800000001 through MainActivity's order screens against a
 * freshly restarted BackendServer. It checks the lists, spoken announcements, toasts, dialogs and
 * the order and merchant fields the server stores. setUp restarts the server, logs in, empties the
 * broker queue and launches MainActivity. The helpers then reach the lists: centerList and
 * mineList locate the RecyclerViews, rows and row read and reach orders by number, pull simulates
 * a swipe refresh, and ui pumps the main looper until a condition holds. Dialog activities are
 * built by hand from the Intent MainActivity recorded, and their results are fed back with
 * receiveResult.
 */
package com.raltenia.youxian.jobs

import android.app.Dialog
import android.app.Notification
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.rabbitmq.client.ConnectionFactory
import com.raltenia.youxian.R
import com.raltenia.youxian.TestBackend
import com.raltenia.youxian.activity.MainActivity
import com.raltenia.youxian.dialog.AddTipDialog
import com.raltenia.youxian.dialog.CancelOrSureDialog
import com.raltenia.youxian.dialog.CancelOrderDialog
import com.raltenia.youxian.dialog.JumpMapDialog
import com.raltenia.youxian.dialog.MerCancelOrderReasonDialog
import com.raltenia.youxian.dialog.MerRefundMoneyDialog
import com.raltenia.youxian.dialog.MerRefuseMoneyDialog
import com.raltenia.youxian.dialog.OpenBoxDialog
import com.raltenia.youxian.dialog.QuestionDescriptionDialog
import com.raltenia.youxian.dialog.RefundReasonDialog
import com.raltenia.youxian.fragment.HomeFragment
import com.raltenia.youxian.fragment.OrderCenterChildFragment
import com.raltenia.youxian.fragment.OrderMineChildFiveFragment
import com.raltenia.youxian.fragment.OrderMineChildFourFragment
import com.raltenia.youxian.fragment.OrderMineChildOneFragment
import com.raltenia.youxian.fragment.OrderMineChildThreeFragment
import com.raltenia.youxian.fragment.OrderMineChildTwoFragment
import com.raltenia.youxian.fragment.OrderMineFragment
import com.raltenia.youxian.jpush.ForegroundService
import com.raltenia.youxian.lastToast
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.util.SharedPreUtils
import com.raltenia.youxian.util.TTSUtil
import com.raltenia.youxian.view.enlarge_picture.PictureEnlargeActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.backend.BackendServer

/** A market merchant's orders through MainActivity's first tab: accept switch, grab list, new-order alert, my orders. */
@RunWith(RobolectricTestRunner::class)
class MarketOrdersJobsTest {
    /**
     * Restarted in every setUp, so each test begins from the seed records; merchant() and order()
     * read back what the UI sent.
     */
    private lateinit var server: BackendServer
    /**
     * Controller of the activity under test; tearDown walks it through pause, stop and destroy.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // Restart comes before login because loginAs posts to the running server at
        // Api.loginPassword.
        server = TestBackend.restart()
        // Stores the token and ids in SharedPreUtils before MainActivity is built, so every screen
        // loads as this merchant, whose records the tests read under id 11.
        TestBackend.loginAs("13800000001")
        // Declares the queue if missing and purges it, so a message left from an earlier test
        // cannot reach this MainActivity as a new-order alert.
        ConnectionFactory().newConnection().use { c -> c.createChannel().use { it.queueDeclare(QUEUE, false, false, false, null); it.queuePurge(QUEUE) } }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waiting for the first grab list to get an adapter ensures the fragments exist before any
        // test looks them up with frag().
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
        // With taking orders off, the full list shows the closed-state empty text instead of rows.
        ui { emptyText(centerList("0")) == "未开启接单" }
        switch.performClick()
        // Switching on fills the grab tabs from the seed: 3 orders under "0", 2 under "1", 1 under
        // "2", so tabs "1" and "2" together hold the 3 shown under "0".
        ui { rows(centerList("0")).size == 3 && rows(centerList("1")).size == 2 && rows(centerList("2")).size == 1 }
        assertEquals(R.mipmap.icon_switch_open, shadowOf(switch.drawable).createdFromResId)
        // The switch is mirrored as an int preference (1 on, 0 off) and as the string "1"/"0" on
        // the server; the default passed to getParam is the opposite value, so a missing key
        // cannot pass.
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

    @Test
    fun grabListPagesRefreshesAndGrabs() {
        // Ten new orders placed with a second argument of 3; they land in tab "2" beside SO1003,
        // giving 11 there and 13 in the full list.
        val placed = (1..10).map { server.placeOrder("11", 3).get("orderNo").asString }.toSet()
        // Waits until the broker queue is drained, so the alerts for these orders are consumed
        // before the switch opens and the lists load.
        ui { queued() == 0 }
        switchOn()
        val all = centerList("0"); val pickUp = centerList("2")
        ui { rows(pickUp).size == 11 && rows(all).size == 13 && !refreshing(all) && rows(centerList("1")).size == 2 }
        // New orders come first in no fixed order among themselves, so the first ten are compared
        // as a set and the seed order must come last.
        assertEquals(placed to listOf("SO1003"), rows(pickUp).take(10).toSet() to rows(pickUp).drop(10))
        assertEquals(placed to listOf("SO1001", "SO1002", "SO1003"), rows(all).take(10).toSet() to rows(all).drop(10))
        assertEquals(listOf("SO1001", "SO1002"), rows(centerList("1")))
        // Position 13 is one past the 13 orders, the footer after the order adapter, whose end
        // view must be visible.
        all.scrollToPosition(13)
        ui { all.findViewHolderForAdapterPosition(13) != null }
        assertEquals(View.VISIBLE, all.findViewHolderForAdapterPosition(13)!!.itemView.findViewById<View>(R.id.load_more_load_end_view).visibility)

        val grabbed = rows(pickUp)[0]
        row(pickUp, grabbed).click(R.id.tv_order_rush)
        ui { rows(pickUp).size == 10 && grabbed !in rows(pickUp) }
        assertEquals("优鲜猫提示，抢单成功，尽快备货哦！", lastToast())
        assertEquals("1", server.order(grabbed).get("orderStatus").asString)
        // The full list still holds the grabbed order until refreshed; grabbing it again is
        // expected to be refused with a spoken message.
        row(all, grabbed).click(R.id.tv_order_rush)
        ui { spoken().last() == "订单已被抢或已取消" }
        // Only the pull refresh removes the grabbed order from the full list.
        pull(all)
        ui { rows(all).size == 10 && grabbed !in rows(all) }

        val mine = mineList<OrderMineChildOneFragment>(0)
        pull(mine)
        // The grabbed order then leads the first my-orders tab, ahead of the seed orders SO1004
        // and SO1005.
        ui { rows(mine) == listOf(grabbed, "SO1004", "SO1005") }
        // Only the text after "#" is compared, so any prefix the row puts before the state is
        // ignored.
        assertEquals("生鲜柜自提", row(mine, grabbed).text(R.id.tv_order_state).substringAfter("#"))
    }

    @Test
    fun newOrderAlertArrivesThroughTheBroker() {
        // MainActivity starts ForegroundService on launch; Robolectric only records the start, so
        // the service is built by hand to read its foreground notification.
        assertEquals(ForegroundService::class.java.name, shadowOf(main.get().application).nextStartedService.component!!.className)
        val service = Robolectric.buildService(ForegroundService::class.java).create().get()
        assertEquals("正在接收订单提醒", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TEXT))
        switchOn()
        ui { rows(centerList("0")).size == 3 && rows(centerList("1")).size == 2 }
        // No refresh is triggered here, so the new order reaching the top of tabs "0" and "1"
        // shows that the alert path reloaded them.
        val orderNo = server.placeOrder("11").get("orderNo").asString
        ui { rows(centerList("0")).firstOrNull() == orderNo && rows(centerList("1")).firstOrNull() == orderNo }
        assertEquals("您有新的订单，请及时处理", spoken().last())
    }

    @Test
    fun stockingUpOpensTheCabinetAndCompletesStockUp() {
        val rv = mineList<OrderMineChildOneFragment>(0)
        assertEquals(listOf("SO1004", "SO1005"), rows(rv))
        // SO1004 shows the label, two spaces and an HH:mm time whose hour must be 19 or 20; SO1005
        // shows the bare label.
        assertTrue(row(rv, "SO1004").text(R.id.tv_stock_up).matches(Regex("备货完成 {2}(19|20):\\d\\d")))
        assertEquals("备货完成", row(rv, "SO1005").text(R.id.tv_stock_up))

        row(rv, "SO1005").click(R.id.tv_open_cabinet)
        ui { shown<OpenBoxDialog>() != null }
        // The first open shows the box number at once; a second tap on the same order asks for
        // confirmation instead.
        assertEquals("520131", shown<OpenBoxDialog>()!!.text(R.id.tv_num))
        shown<OpenBoxDialog>()!!.click(R.id.tv_sure)
        row(rv, "SO1005").click(R.id.tv_open_cabinet)
        ui { confirm("你需要二次打开生鲜柜吗？") != null }
        confirm("你需要二次打开生鲜柜吗？")!!.click(R.id.tv_dialog_cancel)
        // The count is read after a cancelled prompt, then again after a confirmed one, which must
        // raise it by exactly one (2 to 3).
        assertEquals(2, server.order("SO1005").get("openCount").asInt)

        row(rv, "SO1004").click(R.id.tv_stock_up)
        confirm("确认完成备货吗？")!!.click(R.id.tv_dialog_sure)
        ui { rows(rv) == listOf("SO1005") }
        assertEquals("备货完成", lastToast())
        assertEquals("2", server.order("SO1004").get("orderStatus").asString)
        // SO1004 leaves tab 0 after stocking up, so tab 0's badge drops from 2 to 1 and tab 1's
        // rises from 2 to 3.
        ui { badge(0) == 1 && badge(1) == 3 }

        row(rv, "SO1005").click(R.id.tv_open_cabinet)
        ui { confirm("你需要二次打开生鲜柜吗？") != null }
        confirm("你需要二次打开生鲜柜吗？")!!.click(R.id.tv_dialog_sure)
        assertEquals("520131", shown<OpenBoxDialog>()!!.text(R.id.tv_num))
        assertEquals(3, server.order("SO1005").get("openCount").asInt)
    }

    @Test
    fun cancellingChargesTheDeductionFeeThenAsksTheReason() {
        val one = mineList<OrderMineChildOneFragment>(0)
        // SO1004 first shows the fee confirmation; SO1005 below goes straight to the reason
        // screen, so the fee prompt depends on the order.
        row(one, "SO1004").click(R.id.tv_cancel_order)
        ui { confirm(FEE) != null }
        confirm(FEE)!!.click(R.id.tv_dialog_sure)
        cancelWithReason(one, "SO1004", "顾客电话要求取消")
        assertEquals("优鲜猫提示，订单已取消，无需备货哦", spoken().last())
        ui { rows(one) == listOf("SO1005") }

        row(one, "SO1005").click(R.id.tv_cancel_order)
        cancelWithReason(one, "SO1005", "柜子故障")
        // With both orders gone, the first tab's badge is hidden.
        ui { rows(one).isEmpty() && !badgeShown(0) }

        val three = mineList<OrderMineChildThreeFragment>(2)
        row(three, "SO1008").click(R.id.tv_cancel_order_four)
        ui { confirm(FEE) != null }
        confirm(FEE)!!.click(R.id.tv_dialog_sure)
        cancelWithReason(three, "SO1008", "无骑手接单")
        ui { rows(three).isEmpty() }
        val mer = server.merchant("11")
        // Two fee prompts quoting ￥5 were confirmed (SO1004 and SO1008), and the merchant's
        // deducted total reads 10.00.
        assertEquals("490.00" to "10.00", mer.get("guaranteedAmount").asString to mer.get("deductFee").asString)
        assertEquals("5", server.order("SO1008").get("completedStatus").asString)
        assertEquals("无骑手接单", server.order("SO1008").get("refundReasonWapExplain").asString)
    }

    @Test
    fun toReceiveConfirmsDeliveryAndOpensTheMapChooser() {
        val rv = mineList<OrderMineChildTwoFragment>(1)
        // SO1006 is rider-delivered and has no confirm button; SO1007 is merchant-delivered and
        // shows one.
        assertEquals("骑手配送中" to "商家配送中", row(rv, "SO1006").text(R.id.tv_order_delivery_state) to row(rv, "SO1007").text(R.id.tv_order_delivery_state))
        assertEquals(View.GONE, row(rv, "SO1006").findViewById<View>(R.id.tv_sure_delivery).visibility)
        row(rv, "SO1007").click(R.id.tv_sure_delivery)
        // The list reloads under the open dialog with SO1006 now below: the tapped order is still the one confirmed.
        server.order("SO1006").addProperty("createTime", "2000-01-01 00:00:00")
        pull(rv)
        ui { rows(rv) == listOf("SO1007", "SO1006") && !refreshing(rv) }
        // The dialog opened before the reload must still act on SO1007: afterwards SO1007 is gone
        // and SO1006 remains.
        confirm("确认收货吗？")!!.click(R.id.tv_dialog_sure)
        ui { rows(rv) == listOf("SO1006") }
        assertEquals("确认收货成功", lastToast())
        assertEquals("5" to "1", server.order("SO1007").get("orderStatus").asString to server.order("SO1007").get("completedStatus").asString)

        row(rv, "SO1006").click(R.id.iv_jump_map)
        val map = started()
        // Coordinates travel to the chooser as string extras, not as doubles.
        assertEquals("23.106414" to "113.324520", map.getStringExtra("lat") to map.getStringExtra("lon"))
        val chooser = Robolectric.buildActivity(JumpMapDialog::class.java, map).setup().get()
        // With no map app installed, the first option's label carries the not-installed suffix.
        assertEquals("高德地图(未安装)", chooser.findViewById<TextView>(R.id.tv_gao_de).text.toString())
        chooser.findViewById<View>(R.id.tv_bai_du).performClick()
        assertEquals("请先安装百度地图", lastToast())
        // Installing only the package the first option looks for makes that option launch a
        // navigation intent carrying the order's coordinates.
        shadowOf(chooser.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        chooser.findViewById<View>(R.id.tv_gao_de).performClick()
        assertTrue(shadowOf(chooser).nextStartedActivity.dataString!!.contains("dlat=23.106414&dlon=113.324520"))
    }

    @Test
    fun exceptionOrderGetsATipAndIsDeliveredByTheMerchant() {
        val rv = mineList<OrderMineChildThreeFragment>(2)
        assertEquals("骑手待接单", row(rv, "SO1008").text(R.id.tv_rider_state))
        row(rv, "SO1008").click(R.id.tv_add_tip)
        var intent = started()
        var tip = Robolectric.buildActivity(AddTipDialog::class.java, intent).setup().get()
        val options = tip.findViewById<RecyclerView>(R.id.rv_tip)
        // Waiting on childCount as well as itemCount ensures the three options are laid out before
        // one is clicked.
        ui { options.adapter!!.itemCount == 3 && options.childCount == 3 }
        assertEquals(listOf("2", "5", "10"), (0..2).map { options.getChildAt(it).text(R.id.tv_tip_price) })
        // Picks the middle option, 5.
        options.getChildAt(1).performClick()
        tip.findViewById<View>(R.id.tv_sure).performClick()
        ui { tip.isFinishing }
        assertEquals("小费已添加", lastToast())
        // The dialog runs as a separate activity, so its result (code 2003) is handed to
        // MainActivity by hand; the list then reloads and shows the tip.
        shadowOf(main.get()).receiveResult(intent, 2003, null)
        ui { rows(rv).isNotEmpty() && row(rv, "SO1008").text(R.id.tv_rider_tip) == "￥5.00" }

        row(rv, "SO1008").click(R.id.tv_add_tip)
        intent = started()
        tip = Robolectric.buildActivity(AddTipDialog::class.java, intent).setup().get()
        val money = tip.findViewById<EditText>(R.id.et_money)
        money.setText("3")
        // Typing and then clearing the amount leaves nothing chosen, so the button is disabled;
        // performClick still reaches its handler, which shows the toast.
        money.setText("")
        assertFalse(tip.findViewById<View>(R.id.tv_sure).isEnabled)
        tip.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("请选择或输入小费金额", lastToast())
        val again = tip.findViewById<RecyclerView>(R.id.rv_tip)
        ui { again.childCount == 3 }
        again.getChildAt(0).performClick()
        assertTrue(tip.findViewById<View>(R.id.tv_sure).isEnabled)
        money.setText("3")
        tip.findViewById<View>(R.id.tv_sure).performClick()
        ui { tip.isFinishing }
        // 8.00 is the earlier 5 plus the typed 3, so the typed amount, not option 0's 2, is what
        // was added.
        assertEquals("8.00", server.order("SO1008").get("payTips").asString)

        row(rv, "SO1008").click(R.id.tv_self_delivery)
        confirm("确认自己配送吗？")!!.click(R.id.tv_dialog_sure)
        ui { rows(rv).isEmpty() }
        assertEquals("已改为商家自配送", lastToast())
        assertEquals("2" to "4", server.order("SO1008").get("orderStatus").asString to server.order("SO1008").get("transporterStatus").asString)
    }

    @Test
    fun refundIsAgreedAndItsImagesEnlarge() {
        val rv = mineList<OrderMineChildFourFragment>(3)
        val r = row(rv, "SO1009")
        assertEquals(listOf("退款原因", "商品有损坏", "苹果有两个烂了", "8.00"), listOf(R.id.tv_refund_key, R.id.tv_refund_one, R.id.tv_refund_two, R.id.tv_refund_money).map { r.text(it) })
        val images = r.findViewById<RecyclerView>(R.id.rv_refund)
        // Two refund images; tapping the second opens the viewer positioned at it, hence "2/2".
        ui { images.childCount == 2 }
        images.getChildAt(1).findViewById<View>(R.id.image).performClick()
        val look = started()
        val picture = Robolectric.buildActivity(PictureEnlargeActivity::class.java, look).setup().get()
        ui { picture.findViewById<TextView>(R.id.tv_size).text.toString() == "2/2" }

        row(rv, "SO1009").click(R.id.tv_agree_refund)
        val intent = started()
        val agree = Robolectric.buildActivity(MerRefundMoneyDialog::class.java, intent).setup().get()
        assertEquals("￥8.00", agree.findViewById<TextView>(R.id.tv_price).text.toString())
        agree.findViewById<View>(R.id.tv_sure).performClick()
        ui { agree.isFinishing }
        assertEquals("已同意退款", lastToast())
        assertEquals("3", server.order("SO1009").get("completedStatus").asString)
        // Feeding the result back reloads the refund tab, which empties and hides its badge.
        shadowOf(main.get()).receiveResult(intent, 2003, null)
        ui { rows(rv).isEmpty() && !badgeShown(3) }
    }

    @Test
    fun refundIsRefusedWithAReasonAndShowsAsRefusedWhenCompleted() {
        val rv = mineList<OrderMineChildFourFragment>(3)
        row(rv, "SO1009").click(R.id.tv_refuse)
        val intent = started()
        val refuse = Robolectric.buildActivity(MerRefuseMoneyDialog::class.java, intent).setup().get()
        assertEquals("拒绝退款", refuse.findViewById<TextView>(R.id.tv_title).text.toString())
        // Confirm starts disabled until a reason is typed.
        assertFalse(refuse.findViewById<View>(R.id.tv_sure).isEnabled)
        refuse.findViewById<EditText>(R.id.et_cancel_reason).setText("苹果发货时完好")
        refuse.findViewById<View>(R.id.tv_sure).performClick()
        ui { refuse.isFinishing }
        assertEquals("已拒绝退款", lastToast())
        assertEquals("4" to "苹果发货时完好", server.order("SO1009").get("completedStatus").asString to server.order("SO1009").get("refundReason").asString)
        shadowOf(main.get()).receiveResult(intent, 2003, null)
        ui { rows(rv).isEmpty() }

        val done = mineList<OrderMineChildFiveFragment>(4)
        pull(done)
        ui { rows(done).firstOrNull() == "SO1009" }
        val r = row(done, "SO1009")
        assertEquals("拒绝退款" to "￥8.00", r.text(R.id.tv_order_state_finish) to r.text(R.id.tv_refund_money_finish))
        r.click(R.id.layout_order_state_finish)
        val reason = ShadowDialog.getShownDialogs().filterIsInstance<RefundReasonDialog>().last { it.isShowing }
        // The reason dialog lists the customer's two reason lines, then the merchant's refusal
        // text.
        assertEquals(listOf("商品有损坏", "苹果有两个烂了", "苹果发货时完好"), listOf(R.id.tv_desc, R.id.tv_desc_two, R.id.tv_desc_three).map { reason.text(it) })
    }

    @Test
    fun completedOrdersFilterAndShowTheirReasons() {
        val rv = mineList<OrderMineChildFiveFragment>(4)
        val five = frag<OrderMineChildFiveFragment>()
        assertEquals(listOf("SO1010", "SO1011", "SO1012", "SO1013", "SO1014", "SO1015", "SO1016"), rows(rv))
        // Expected rows for each filter label in list order; "全部" expects all seven seed rows.
        val expected = mapOf("交易成功" to listOf("SO1010", "SO1015", "SO1016"), "订单取消" to listOf("SO1011"), "退款成功" to listOf("SO1012"),
            "拒绝退款" to listOf("SO1013"), "商家取消" to listOf("SO1014"), "全部" to rows(rv))
        for ((label, orders) in expected) {
            // Each pass reopens the popup and picks the entry by its text, so the order of the six
            // entries is not assumed.
            five.requireView().findViewById<View>(R.id.layout_switch).performClick()
            val pop = five.popupWindowDevice!!.contentView.findViewById<RecyclerView>(R.id.recycle)
            ui { pop.childCount == 6 }
            (0 until 6).map { pop.getChildAt(it) }.first { it.text(R.id.tv_name) == label }.performClick()
            ui { rows(rv) == orders && !refreshing(rv) }
            assertEquals(label, five.requireView().findViewById<TextView>(R.id.tv_switch).text.toString())
            // The first row of each filtered list must show the label as its state text.
            if (label != "全部") assertEquals(label, row(rv, orders[0]).text(R.id.tv_order_state_finish))
        }
        assertEquals("不想要了", row(rv, "SO1011").text(R.id.tv_finish_cancel))
        assertEquals("￥9.00", row(rv, "SO1013").text(R.id.tv_refund_money_finish))
        row(rv, "SO1012").click(R.id.layout_order_state_finish)
        val refund = ShadowDialog.getShownDialogs().filterIsInstance<RefundReasonDialog>().last { it.isShowing }
        // A refund with no third description hides that line and shows its single image.
        assertEquals("送错商品" to View.GONE, refund.text(R.id.tv_desc) to refund.findViewById<View>(R.id.tv_desc_three).visibility)
        assertEquals(1, refund.findViewById<RecyclerView>(R.id.rv_image).adapter!!.itemCount)
        row(rv, "SO1014").click(R.id.layout_order_state_finish)
        val cancel = ShadowDialog.getShownDialogs().filterIsInstance<MerCancelOrderReasonDialog>().last { it.isShowing }
        assertEquals("商品已售罄", cancel.text(R.id.tv_desc))

        // The same fragments get a new view (detached, then attached): each registers once, the filter keeps six labels.
        val four = frag<OrderMineChildFourFragment>()
        main.get().supportFragmentManager.beginTransaction().detach(five).detach(four).commitNow()
        main.get().supportFragmentManager.beginTransaction().attach(five).attach(four).commitNow()
        five.requireView().findViewById<View>(R.id.layout_switch).performClick()
        // The entries are counted on the adapter rather than as laid-out children, so extra
        // entries beyond those on screen would also be caught.
        ui { five.popupWindowDevice!!.contentView.findViewById<RecyclerView>(R.id.recycle).adapter!!.itemCount == 6 }
    }

    @Test
    fun orderRowsExpandExplainAndDial() {
        val rv = mineList<OrderMineChildTwoFragment>(1)
        var r = row(rv, "SO1006")
        assertEquals(View.GONE, r.findViewById<View>(R.id.layout_hide).visibility)
        // Expanding rebinds the row, so it is fetched again before anything inside it is clicked.
        r.click(R.id.layout_extend)
        ui { row(rv, "SO1006").findViewById<View>(R.id.layout_hide).visibility == View.VISIBLE }
        r = row(rv, "SO1006")
        assertEquals("收起订单", r.text(R.id.tv_extend))
        val explained = listOf(R.id.iv_delivery_question, R.id.iv_discount_coupon_question, R.id.iv_service_question).map { id ->
            r.click(id)
            // Each question icon starts QuestionDescriptionDialog; building it from the recorded
            // intent shows the title it was given.
            val d = Robolectric.buildActivity(QuestionDescriptionDialog::class.java, started()).setup().get()
            d.findViewById<TextView>(R.id.tv_title).text.toString()
        }
        assertEquals(listOf("配送费说明", "优惠券说明", "平台服务费说明"), explained)
        r.click(R.id.iv_call_receive)
        assertEquals(Intent.ACTION_DIAL to "tel:13900001111", started().let { it.action to it.dataString })
        r.click(R.id.iv_call_rider)
        assertEquals("tel:13700002222", started().dataString)

        val exception = mineList<OrderMineChildThreeFragment>(2)
        row(exception, "SO1008").click(R.id.iv_self_delivery_description)
        // The self-delivery explanation is checked only through the intent's title extra, without
        // building the dialog.
        assertEquals("自配送说明", started().getStringExtra("title"))
        switchOn()
        val grab = centerList("0")
        ui { rows(grab).size == 3 }
        // Grab-list rows expand and explain the service fee the same way as my-orders rows.
        row(grab, "SO1001").click(R.id.layout_extend)
        ui { row(grab, "SO1001").text(R.id.tv_extend) == "收起订单" }
        row(grab, "SO1001").click(R.id.iv_service_question)
        assertEquals("平台服务费说明", started().getStringExtra("title"))
    }

    @Test
    fun badgeCountsFollowTheTabs() {
        val home = home().requireView()
        val count = home.findViewById<TextView>(R.id.tv_num)
        ui { count.visibility == View.VISIBLE }
        // Before my orders are opened, the home count shows 2.
        assertEquals("2", count.text.toString())
        mineList<OrderMineChildOneFragment>(0)
        ui { badgeShown(0) }
        assertEquals(listOf(2, 2, 1, 1), (0..3).map { badge(it) })
        assertEquals(listOf(true, true, true, true, false), (0..4).map { badgeShown(it) })
        // Opening my orders hides the home count, while the tab badges read 2, 2, 1, 1 and the
        // fifth tab has none.
        assertEquals(View.GONE, count.visibility)
        server.placeOrder("11", 3)
        switchOn()
        home.findViewById<View>(R.id.tv_order_center).performClick()
        // With the switch on, the order center shows the new order in tab "2" and the home count
        // becomes visible again.
        ui { rows(centerList("2")).size == 2 && count.visibility == View.VISIBLE }
        row(centerList("2"), rows(centerList("2"))[0]).click(R.id.tv_order_rush)
        ui { rows(centerList("2")).size == 1 }
        main.pause().resume()
        // Pausing and resuming reloads the count: one grab on top of the 2 shown at the start
        // gives 3.
        ui { count.text.toString() == "3" }
    }

    // ---- helpers ----

    private fun home() = frag<HomeFragment>()

    /**
     * Waits on the stored preference only, so callers still wait for the rows themselves.
     */
    private fun switchOn() {
        home().requireView().findViewById<View>(R.id.iv_switch).performClick()
        ui { SharedPreUtils.getInstance().getParam("isOpen", 0) == 1 }
    }

    /** My orders (HomeFragment's second tab), then the tab [index]; its list once loaded. */
    private inline fun <reified T : Fragment> mineList(index: Int): RecyclerView {
        // Fragments are found by type with frag<T>, so each tab type must have one instance; the
        // wait for a non-empty list means a tab with no orders cannot be opened here.
        home().requireView().findViewById<View>(R.id.tv_order_mine).performClick()
        ui { main.get().supportFragmentManager.fragments.any { it is T && it.view != null } }
        val mine = frag<OrderMineFragment>().requireView()
        mine.findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.select()
        val rv = frag<T>().requireView().findViewById<RecyclerView>(R.id.recycle)
        ui { !refreshing(rv) && rows(rv).isNotEmpty() }
        return rv
    }

    /**
     * 0 when the tab has no badge at all; badgeShown tells a hidden badge from a visible one.
     */
    private fun badge(index: Int): Int =
        frag<OrderMineFragment>().requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.badge?.number ?: 0

    private fun badgeShown(index: Int): Boolean =
        frag<OrderMineFragment>().requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(index)!!.badge?.isVisible == true

    /**
     * Finds the adapter position by order number, scrolls there and pumps until the holder is
     * bound. It fails at once, naming the current rows, when the order is absent. The returned
     * view goes stale after a rebind, so callers fetch it again.
     */
    private fun row(rv: RecyclerView, orderNo: String): View {
        val pos = rows(rv).indexOf(orderNo)
        check(pos >= 0) { "$orderNo not in ${rows(rv)}" }
        rv.scrollToPosition(pos)
        var v: View? = null
        ui { v = rv.findViewHolderForAdapterPosition(pos)?.itemView; v != null }
        return v!!
    }

    /**
     * Expects each list to sit directly inside a SwipeRefreshLayout.
     */
    private fun refreshing(rv: RecyclerView) = (rv.parent as SwipeRefreshLayout).isRefreshing

    /** Back at the top of the list, a finger drags it down by 400 px and lets go: the spinner starts, then the listener runs. */
    private fun pull(rv: RecyclerView) {
        val layout = rv.parent as SwipeRefreshLayout
        rv.scrollToPosition(0)
        // A pull only starts a refresh when the list cannot scroll further up, hence the wait.
        ui { !rv.canScrollVertically(-1) }
        val down = SystemClock.uptimeMillis()
        // Six samples 16 ms apart move from y=10 to y=410; the release below at 410 must leave the
        // layout refreshing, as the assertion checks.
        for ((i, y) in listOf(10f, 20f, 60f, 140f, 260f, 410f).withIndex()) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, action, 100f, y, 0))
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 112, MotionEvent.ACTION_UP, 100f, 410f, 0))
        assertTrue(layout.isRefreshing)
        // The spinner's move-in animation, whose end calls the listener, is not drawn under Robolectric.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Pops the next intent MainActivity started; each call consumes one, so calls must follow the
     * order of the starts.
     */
    private fun started(): Intent = shadowOf(main.get()).nextStartedActivity

    /** CancelOrderDialog opened for [orderNo]: types [reason], confirms, returns its result to the list. */
    private fun cancelWithReason(rv: RecyclerView, orderNo: String, reason: String) {
        val intent = started()
        assertEquals(orderNo, intent.getStringExtra("orderId"))
        val d = Robolectric.buildActivity(CancelOrderDialog::class.java, intent).setup().get()
        d.findViewById<EditText>(R.id.et_cancel_reason).setText(reason)
        d.findViewById<View>(R.id.tv_sure).performClick()
        ui { d.isFinishing }
        assertEquals("订单已取消", lastToast())
        // The dialog must set result code 2003, the same code the tests pass to receiveResult.
        assertEquals(2003, shadowOf(d).resultCode)
        shadowOf(main.get()).receiveResult(intent, 2003, null)
        ui { !rows(rv).contains(orderNo) }
    }

    /**
     * Dismissed dialogs stay in ShadowDialog's list, so only the latest one still showing is
     * returned.
     */
    private inline fun <reified D : Dialog> shown(): D? = ShadowDialog.getShownDialogs().filterIsInstance<D>().lastOrNull { it.isShowing }

    /**
     * Also matches the description text, so one confirmation is not taken for another of the same
     * class.
     */
    private fun confirm(desc: String): CancelOrSureDialog? = ShadowDialog.getShownDialogs().filterIsInstance<CancelOrSureDialog>()
        .lastOrNull { it.isShowing && it.text(R.id.tv_dialog_desc) == desc }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * ui { true } pumps the looper once, so work posted by the click runs before the caller
     * continues.
     */
    private fun View.click(id: Int) { findViewById<View>(id).performClick(); ui { true } }
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Dialog.click(id: Int) { findViewById<View>(id).performClick(); ui { true } }

    /**
     * Unlike the shared await, it advances the looper clock by 20 ms each round, so delayed posts
     * also run.
     */
    private fun ui(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * Searches only the activity's supportFragmentManager and throws when no fragment matches.
     */
    private inline fun <reified T : Fragment> frag(match: (T) -> Boolean = { true }): T =
        main.get().supportFragmentManager.fragments.filterIsInstance<T>().first(match)

    /**
     * Chooses the grab-list fragment whose center_type argument equals status; the tests use "0",
     * "1" and "2".
     */
    private fun centerList(status: String): RecyclerView =
        frag<OrderCenterChildFragment> { it.arguments?.getString("center_type") == status }.requireView().findViewById(R.id.recycle)

    @Suppress("UNCHECKED_CAST")
    private fun items(rv: RecyclerView): BaseQuickAdapter<OrderBeanItem, *> =
        (rv.adapter as ConcatAdapter).adapters[0] as BaseQuickAdapter<OrderBeanItem, *>

    private fun rows(rv: RecyclerView): List<String> = items(rv).items.map { it.orderNo }

    /**
     * Null when the adapter has no empty view.
     */
    private fun emptyText(rv: RecyclerView): String? =
        items(rv).emptyView?.findViewById<TextView>(R.id.tv_empty_desc)?.text?.toString()

    /**
     * A passive declare fails if the queue is missing; setUp declares it, so it exists here.
     */
    private fun queued(): Int = ConnectionFactory().newConnection().use { c -> c.createChannel().use { it.queueDeclarePassive(QUEUE).messageCount } }

    /** What TTSUtil's engine has spoken. */
    private fun spoken(): List<String> =
        shadowOf(TTSUtil::class.java.getDeclaredField("mTextToSpeech").apply { isAccessible = true }.get(TTSUtil.getInstance()) as TextToSpeech).spokenTextList

    companion object {
        /**
         * The queue setUp purges and queued() counts, named after the merchant id read back from
         * the server.
         */
        const val QUEUE = "merchant_11"
        /**
         * Exact text of the fee confirmation; confirm() compares the whole string.
         */
        const val FEE = "需要支付违约金￥5，将从保证金中扣款，是否确认取消订单?"
    }
}
