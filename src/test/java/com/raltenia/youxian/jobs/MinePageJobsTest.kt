/*
 * Drives the merchant's own page and the screens it opens against a freshly restarted in-process
 * BackendServer, checking both the views and the backend's tables and merchant records. Each test
 * logs in a phone number, opens MainActivity on its last tab through minePage, taps views, and
 * follows each started intent with next, which builds the target activity from that intent.
 * Waiting goes through until, which moves the main looper 16 ms per step until a condition holds.
 * The one shared MainActivity controller is destroyed by tearDown, both after each test and
 * whenever minePage opens a new one. Because of this, two main screens never run at once.
 */
package com.raltenia.youxian.jobs

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.androidx.widget.CalendarView
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.donkingliang.imageselector.ImageSelectorActivity
import com.google.android.material.tabs.TabLayout
import com.raltenia.youxian.R
import com.raltenia.youxian.TestBackend
import com.raltenia.youxian.activity.ChangePasswordActivity
import com.raltenia.youxian.activity.EarnestDetailsActivity
import com.raltenia.youxian.activity.EarnestRechargeActivity
import com.raltenia.youxian.activity.FeedbackActivity
import com.raltenia.youxian.activity.IncomeDetailActivity
import com.raltenia.youxian.activity.MainActivity
import com.raltenia.youxian.activity.MerWithdrawActivity
import com.raltenia.youxian.activity.SalesEvaluationActivity
import com.raltenia.youxian.activity.SettingActivity
import com.raltenia.youxian.activity.WithdrawRecodeActivity
import com.raltenia.youxian.await
import com.raltenia.youxian.fragment.EarnestDetailsFragment
import com.raltenia.youxian.fragment.HomeFragment
import com.raltenia.youxian.fragment.MineFragment
import com.raltenia.youxian.fragment.WithdrawRecodeFragment
import com.raltenia.youxian.lastToast
import com.raltenia.youxian.util.SharedPreUtils
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import stub.backend.BackendServer

/** The merchant's own page (MineFragment, MainActivity's last tab) and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class MinePageJobsTest {
    /**
     * Read anew on each access; used for intents, shadows of the application and the external
     * files directory.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Replaced in setUp before every test, so records a test adds never reach the next one.
     */
    private lateinit var backend: BackendServer
    /**
     * Set only by minePage; tests that never open the main screen leave it uninitialised, which
     * tearDown checks.
     */
    private lateinit var mainController: ActivityController<MainActivity>

    @Before
    fun setUp() {
        backend = TestBackend.restart()
    }

    /** Ends the main screen, so its EventBus subscribers do not outlive the test. */
    @After
    fun tearDown() {
        // Lifecycle order pause, stop, destroy, as a real activity leaves the screen.
        if (::mainController.isInitialized) mainController.pause().stop().destroy()
    }

    @Test
    fun profileAndBalancesShowAndRefresh() {
        // Merchant 13800000001 is the one whose record the backend keeps under "11".
        TestBackend.loginAs("13800000001")
        val (_, mine) = minePage()
        assertEquals("王建国", mine.text(R.id.tv_nick_name))
        assertEquals("13800000001", mine.text(R.id.tv_phone))
        assertEquals("市场：东门菜市场   \n商户ID：11", mine.text(R.id.tv_store_info))
        assertEquals("商铺：王记鲜果铺   平台服务费比例：5%", mine.text(R.id.tv_merchant_info))
        // info is the backend's live JSON record, so editing it below changes what the next
        // request returns.
        val info = backend.merchant("11")
        assertEquals("500.00", mine.text(R.id.tv_earnest_balance))
        assertEquals("-0.00", mine.text(R.id.tv_liquidated))
        assertEquals("-0.00", mine.text(R.id.tv_service_charge))
        // Today's income is the sum of today's earning orders at two decimals with a leading plus.
        // With none, it is "+0.00".
        assertEquals("+" + money(earned(LocalDate.now(), LocalDate.now())), mine.text(R.id.tv_income_today))
        // The frozen amount is checked only for its shape: digits, a point and two decimals.
        assertTrue(mine.text(R.id.tv_freeze).matches(Regex("\\d+\\.\\d{2}")))
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.layout_earnest).visibility)

        info.addProperty("balance", "99.00")
        // A pull-to-refresh with a new balance of 99.00 on the backend. The wait also needs the
        // spinner to stop, so the refresh has to end.
        pull(mine.findViewById(R.id.refresh_layout))
        until { mine.text(R.id.tv_withdraw_money) == "99.00" && !mine.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing }
        info.addProperty("guaranteedAmount", "450.00")
        // Pausing and resuming the screen must fetch the deposit again, since nothing else asks
        // for it here.
        mainController.pause().resume()
        until { mine.text(R.id.tv_earnest_balance) == "450.00" }

        TestBackend.loginAs("13800000002")
        // Merchant 13800000002's page is ready at its own balance of 356.00, and it hides the
        // deposit and liquidated-damages blocks.
        val (_, store) = minePage("356.00")
        assertEquals(View.GONE, store.findViewById<View>(R.id.layout_earnest).visibility)
        assertEquals(View.GONE, store.findViewById<View>(R.id.layout_liquidated).visibility)
    }

    @Test
    fun switchIdentityRebuildsHomePages() {
        TestBackend.loginAs("13800000001")
        val (main, mine) = minePage()
        // The home page's view is captured before the switch, so the checks below see the same
        // views update in place.
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        mine.findViewById<View>(R.id.layout_switch_merchants).performClick()
        until { lastToast() == "已切换为到店服务商家" }
        // The switch stores identity "1" both locally and on the backend. The tab strip hides,
        // scanning shows and the pager drops to one page.
        assertEquals("1", SharedPreUtils.getInstance().getParam("nowIdentity", ""))
        assertEquals("1", backend.merchant("11").get("nowIdentity").asString)
        assertEquals("切换为市场商家", mine.text(R.id.tv_switch_merchants))
        assertEquals(View.GONE, mine.findViewById<View>(R.id.layout_earnest).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.layout_table).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.iv_scan).visibility)
        assertEquals(1, home.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)

        Thread.sleep(700) // clickWithTrigger drops a second tap within 600 ms
        mine.findViewById<View>(R.id.layout_switch_merchants).performClick()
        until { lastToast() == "已切换为市场商家" }
        assertEquals("2", SharedPreUtils.getInstance().getParam("nowIdentity", ""))
        // Switching back restores identity "2", the tab strip and two pager pages.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.layout_table).visibility)
        assertEquals(2, home.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as in README's start: images decode for real before the upload
    fun settingsChangeAvatar() {
        TestBackend.loginAs("13800000001")
        val (main, mine) = minePage()
        mine.findViewById<View>(R.id.iv_setting).performClick()
        val setting = next<SettingActivity>(main)
        assertEquals("王建国", setting.text(R.id.et_name))
        assertEquals("13800000001", setting.text(R.id.tv_phone))
        // Kept so the check below proves the avatar changed.
        val before = backend.merchant("11").get("avatar").asString

        // The name is typed before the image is picked, and the backend holds the new nickname
        // once the upload toast shows.
        setting.type(R.id.et_name, "王建国鲜果")
        pickImage(setting, R.id.iv_head)
        until { lastToast() == "图片上传成功" }
        assertEquals("王建国鲜果", backend.merchant("11").get("nickName").asString)
        val avatar = backend.merchant("11").get("avatar").asString
        assertNotEquals(before, avatar)
        // The new avatar is a URL under the backend's /uploads/ path, and the loading dialog must
        // be gone afterwards.
        assertTrue(avatar.startsWith(backend.baseUrl() + "/uploads/"))
        assertFalse(loadingShown())
    }

    @Test
    fun settingsChangePasswordThenSignIn() {
        TestBackend.loginAs("13800000001")
        // Built directly with the extras settingIntent supplies, not reached from the merchant's
        // page.
        val setting = Robolectric.buildActivity(SettingActivity::class.java, settingIntent()).setup().get()
        setting.findViewById<View>(R.id.layout_password_change).performClick()
        val change = next<ChangePasswordActivity>(setting)
        change.type(R.id.et_old_password, "123456")
        change.type(R.id.et_new_password, "654321")
        change.type(R.id.et_sure_password, "654321")
        change.findViewById<View>(R.id.tv_sure).performClick()
        until { lastToast() == "密码修改成功" }
        assertFalse(loadingShown())
        // The backend keeps the password as the lowercase MD5 hex that md5 computes. Signing in
        // with the new password then returns merId "11".
        assertEquals(md5("654321"), backend.merchant("11").get("password").asString)
        assertEquals("11", TestBackend.loginAs("13800000001", "654321").merId)
    }

    @Test
    fun feedbackIsSentWithTheUserId() {
        TestBackend.loginAs("13800000001")
        val (main, mine) = minePage()
        mine.findViewById<View>(R.id.layout_feedback).performClick()
        val feedback = next<FeedbackActivity>(main)
        feedback.type(R.id.et_feedback, "希望增加夜间配送")
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        until { lastToast() == "您的意见提交成功" }
        // single: the restarted backend starts with no feedback, so this submission is the only
        // record.
        val sent = backend.table("feedback").single().asJsonObject
        assertEquals("1001", sent.get("uid").asString)
        assertEquals("希望增加夜间配送", sent.get("content").asString)
    }

    @Test
    fun incomeDetailForTodayAndAPickedRange() {
        TestBackend.loginAs("13800000001")
        val orders = backend.table("orders")
        // Copies made now: today's list has more than a page at any hour (the seed's SO1010 may lie on yesterday).
        val now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // Eleven deep copies of SO1010, SO191 to SO1911, dated now. Each keeps SO1010's other
        // fields, so each counts in earning exactly as SO1010's status fields allow.
        for (i in 1..11) orders.add(backend.order("SO1010").deepCopy().apply { addProperty("orderNo", "SO19$i"); addProperty("createTime", now) })
        val (main, mine) = minePage()
        mine.findViewById<View>(R.id.layout_income_details).performClick()
        val income = next<IncomeDetailActivity>(main)
        // The date is taken from the same now the copies carry, so a midnight between the two
        // calls cannot split them.
        val today = LocalDate.parse(now.take(10))
        assertEquals("$today    至    $today", income.text(R.id.tv_day))
        val rv = income.findViewById<RecyclerView>(R.id.rv_order)
        // Page 2 fails once (asked for when the list is laid out): the failed footer's tap asks for page 2 again.
        await { (rv.adapter as ConcatAdapter).adapters[0].itemCount >= 10 }
        // The backend fails the next request to this path once.
        backend.failNext("/merchant/order/incomeDetail")
        until { rows(rv).size >= 10 && rv.findViewById<View>(R.id.load_more_load_fail_view)?.visibility == View.VISIBLE }
        rv.findViewById<View>(R.id.load_more_load_fail_view).performClick()
        // Retrying from the failed footer has to load every earning order for today.
        until { rows(rv).size == earning(today, today).size }
        assertEquals(money(earned(today, today)), income.text(R.id.tv_total_money))
        // Every copy repeats SO1010's income, tip and service charge, so whichever row comes first
        // must show these values.
        val first = rows(rv).first()
        val so = backend.order("SO1010")
        assertEquals(so.get("income").asString, first.text(R.id.tv_order_income))
        assertEquals(so.get("payTips").asString, first.text(R.id.tv_tip_money))
        assertEquals(so.get("commissionCharge").asString, first.text(R.id.tv_service_money))

        income.findViewById<View>(R.id.tv_day).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val calendar = dialog.findViewById<CalendarView>(R.id.calendar)
        // Two days back may fall in the previous month. For example, on 1 March it is 27 February:
        // the calendar steps back, day 27 is tapped, then it steps forward and day 1 is tapped.
        val from = today.minusDays(2)
        if (from.monthValue != today.monthValue) calendar.lastMonth()
        tapDay(calendar, from.dayOfMonth)
        if (from.monthValue != today.monthValue) calendar.nextMonth()
        tapDay(calendar, today.dayOfMonth)
        dialog.findViewById<View>(R.id.tv_dialog_sure).performClick()
        assertEquals("$from    至    $today", income.text(R.id.tv_day))
        // A new range re-queries both the total and the list for those days.
        until { income.text(R.id.tv_total_money) == money(earned(from, today)) }
        until { rows(rv).size == earning(from, today).size }
    }

    @Test
    fun salesEvaluationsWithStarLevelAndFilter() {
        TestBackend.loginAs("13800000001")
        val (main, mine) = minePage()
        mine.findViewById<View>(R.id.layout_sales_evaluation).performClick()
        val sales = next<SalesEvaluationActivity>(main)
        assertEquals("4星", sales.text(R.id.tv_star))
        val rv = sales.findViewById<RecyclerView>(R.id.rv_order)
        // Merchant 11's seed holds four evaluations, and the newest-listed one is by 小周.
        until { rows(rv).size == 4 }
        assertEquals("小周", rows(rv).first().text(R.id.tv_name))

        sales.findViewById<View>(R.id.layout_switch).performClick()
        // The filter opens as a PopupWindow, and its options are read from the latest one shown.
        val pop = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recycle)
        // An option row is either a TextView itself or holds one under tv_name.
        assertEquals(listOf("全部", "近三天", "近七天", "近30天"), rows(pop).map { (it as? TextView ?: it.findViewById(R.id.tv_name)).text.toString() })
        // Option 1 is the last-three-days filter, which leaves two evaluations.
        rows(pop)[1].performClick()
        assertEquals("近三天", sales.text(R.id.tv_switch))
        until { rows(rv).size == 2 }
    }

    @Test
    fun withdrawOrderIncomeAndDeposit() {
        TestBackend.loginAs("13800000001")
        val (main, mine) = minePage()
        mine.findViewById<View>(R.id.tv_withdraw_now).performClick()
        val w = next<MerWithdrawActivity>(main)
        until { w.text(R.id.et_name) == "王建国" }
        assertEquals("13800000001", w.text(R.id.et_phone_num))
        w.findViewById<View>(R.id.tv_withdraw_all).performClick()
        // Withdraw-all copies the whole order-income balance, 1280.50, into the amount.
        assertEquals("1280.50", w.text(R.id.et_money))
        w.type(R.id.et_money, "100")
        pickImage(w, R.id.iv_qr_code)
        // Waits for the activity's withdrawQrCodeWei to hold an uploaded URL that does not end in
        // sample.png.
        until { w.withdrawQrCodeWei.startsWith(backend.baseUrl() + "/uploads/") && !w.withdrawQrCodeWei.endsWith("sample.png") }
        confirmWithdraw(w)
        until { lastToast() == "提现申请已提交" }
        val info = backend.merchant("11")
        // After withdrawing 100, the balance is 1280.50 − 100 = 1180.50. The QR code URL is saved
        // into the withdrawal settings, and the record holds amount "100.00" with cate "1".
        assertEquals("1180.50", info.get("balance").asString)
        assertEquals(w.withdrawQrCodeWei, info.getAsJsonObject("withdrawConfig").get("wechatQrcodeUrl").asString)
        val rec = backend.table("withdrawals").last().asJsonObject
        assertEquals("100.00", rec.get("amount").asString)
        assertEquals("1", rec.get("cate").asString)

        // Only WeChat shows for the deposit, whatever method the settings name.
        backend.merchant("11").getAsJsonObject("withdrawConfig").addProperty("settlementType", "alipay")
        // The deposit withdrawal opens the same MerWithdrawActivity, with the Alipay and bank
        // options hidden.
        mine.findViewById<View>(R.id.layout_earnest_withdraw).performClick()
        val d = next<MerWithdrawActivity>(main)
        assertEquals(View.GONE, d.findViewById<View>(R.id.layout_alipay).visibility)
        assertEquals(View.GONE, d.findViewById<View>(R.id.layout_bank).visibility)
        until { d.text(R.id.et_name) == "王建国" }
        d.findViewById<View>(R.id.tv_withdraw_all).performClick()
        // Withdraw-all here takes the whole deposit, 500.00, so confirming brings guaranteedAmount
        // to 0.00. It also writes a withdrawal titled 微信提现 and a deposit record with remark 保证金提现.
        assertEquals("500.00", d.text(R.id.et_money))
        confirmWithdraw(d)
        until { backend.merchant("11").get("guaranteedAmount").asString == "0.00" }
        assertEquals("微信提现", backend.table("withdrawals").last().asJsonObject.get("title").asString)
        assertEquals("保证金提现", backend.table("depositRecords").last().asJsonObject.get("remark").asString)
    }

    @Test
    fun withdrawalRecordsByTab() {
        TestBackend.loginAs("13800000001")
        val (main, mine) = minePage()
        mine.findViewById<View>(R.id.layout_withdraw_record).performClick()
        val records = next<WithdrawRecodeActivity>(main)
        val tabs = records.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("订单收入提现", "保证金提现"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Destructuring takes the first two record fragments in the manager's order as the income
        // list and then the deposit list.
        val (income, deposit) = records.supportFragmentManager.fragments.filterIsInstance<WithdrawRecodeFragment>().map { it.requireView().findViewById<RecyclerView>(R.id.recycle) }
        until { rows(income).size == 2 && rows(deposit).size == 1 }
        // The rejected bank-card record shows its reason. The paid-out one hides the reason view.
        val rejected = rows(income)[0]
        assertEquals("银行卡提现", rejected.text(R.id.tv_withdraw_type))
        assertEquals("驳回", rejected.text(R.id.tv_withdraw_status))
        assertEquals("银行卡号有误", rejected.text(R.id.tv_withdraw_desc))
        assertEquals("已到账", rows(income)[1].text(R.id.tv_withdraw_status))
        assertEquals(View.GONE, rows(income)[1].findViewById<View>(R.id.tv_withdraw_desc).visibility)
        assertEquals("提现中", rows(deposit)[0].text(R.id.tv_withdraw_status))

        TestBackend.loginAs("13800000002")
        // Eleven records, so two pages: page 2 fails once, and the failed footer's tap asks for it again.
        val recs = backend.table("withdrawals")
        // The seed has one record for merchant "12", as the last test's count shows. Ten copies
        // make 11, which is one full page of 10 plus one row on page 2.
        repeat(10) { recs.add(recs.map { it.asJsonObject }.first { it.get("merId").asString == "12" }.deepCopy()) }
        // Built after the copies are added, so its first request already sees all eleven.
        val store = Robolectric.buildActivity(WithdrawRecodeActivity::class.java).setup().get()
        // The second merchant gets a single record list with no tabs.
        assertEquals(View.GONE, store.findViewById<View>(R.id.tab_layout).visibility)
        val only = store.supportFragmentManager.fragments.filterIsInstance<WithdrawRecodeFragment>().single()
        val rv = only.requireView().findViewById<RecyclerView>(R.id.recycle)
        await { (rv.adapter as ConcatAdapter).adapters[0].itemCount == 10 }
        backend.failNext("/merchant/withdrawalsRecord")
        until { rows(rv).size == 10 && rv.findViewById<View>(R.id.load_more_load_fail_view)?.visibility == View.VISIBLE }
        rv.findViewById<View>(R.id.load_more_load_fail_view).performClick()
        until { rows(rv).size == 11 }
    }

    @Test
    fun depositDetailsByTabWithFrozenAmount() {
        TestBackend.loginAs("13800000001")
        val (main, mine) = minePage()
        mine.findViewById<View>(R.id.layout_earnest_details).performClick()
        val details = next<EarnestDetailsActivity>(main)
        // The header shows the deposit amount currently being withdrawn.
        assertEquals("￥100.00 提现中", details.text(R.id.tv_desc))
        val tabs = details.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("全部", "充值", "支付", "提现"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val lists = details.supportFragmentManager.fragments.filterIsInstance<EarnestDetailsFragment>().map { it.requireView().findViewById<RecyclerView>(R.id.recycle) }
        // The "all" tab's 3 rows are the one recharge, one payment and one withdrawal the other
        // tabs hold.
        until { lists.map { rows(it).size } == listOf(3, 1, 1, 1) }
        val recharge = rows(lists[1]).single()
        assertEquals("保证金充值", recharge.text(R.id.tv_type))
        assertEquals("+500.00", recharge.text(R.id.tv_money))
        // Payments show as negative amounts and recharges as positive ones.
        assertEquals("-5.00", rows(lists[2]).single().text(R.id.tv_money))
        assertEquals("保证金提现", rows(lists[3]).single().text(R.id.tv_type))
    }

    @Test
    fun depositRechargeCreatesAnUnpaidOrder() {
        TestBackend.loginAs("13800000001")
        val (main, mine) = minePage()
        mine.findViewById<View>(R.id.tv_recharge_earnest).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(EarnestRechargeActivity::class.java.name, intent.component!!.className)
        // Built here rather than through next, because the controller is needed later to destroy
        // the screen.
        val screen = Robolectric.buildActivity(EarnestRechargeActivity::class.java, intent).setup()
        val recharge = screen.get()
        assertEquals("当前余额 ￥500.00", recharge.text(R.id.tv_earnest_balance))
        // The recharge screen registers a receiver for the WeChat refresh action. Of the two
        // export flags, only RECEIVER_EXPORTED may be set.
        val wx = shadowOf(app).registeredReceivers.single { it.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP") }
        assertEquals(Context.RECEIVER_EXPORTED, wx.flags and (Context.RECEIVER_EXPORTED or Context.RECEIVER_NOT_EXPORTED))
        val rv = recharge.findViewById<RecyclerView>(R.id.recycle)
        until { rows(rv).size == 3 }
        assertEquals(listOf("500.00", "1000.00", "2000.00"), rows(rv).map { it.text(R.id.tv_tip_price) })

        recharge.findViewById<View>(R.id.tv_recharge).performClick()
        // Recharging before an amount is chosen only toasts, and no recharge order reaches the
        // backend.
        assertEquals("请先选择充值金额", lastToast())
        assertTrue(backend.table("rechargeOrders").isEmpty)
        // Row 1 is the 1000.00 option.
        rows(rv)[1].performClick()
        recharge.findViewById<View>(R.id.tv_recharge).performClick()
        until { !backend.table("rechargeOrders").isEmpty && !loadingShown() }
        val order = backend.table("rechargeOrders").single().asJsonObject
        assertEquals("1000.00", order.get("price").asString)
        assertEquals("weixin", order.get("payType").asString)
        // The order is created unpaid, so the deposit stays at 500.00.
        assertFalse(order.get("paid").asBoolean)
        assertEquals("500.00", backend.merchant("11").get("guaranteedAmount").asString)
        screen.pause().stop().destroy()
        // Destroying the screen must unregister that same receiver object, which is why the check
        // compares by identity.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver === wx.broadcastReceiver })
    }

    @Test
    fun inputChecksRefuseWithTheirToasts() {
        TestBackend.loginAs("13800000001")
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        // Each tap must give the next toast, and then the named field is filled. 0 names no field.
        // Old and new passwords get 222222 and the confirmation gets 111111, so the last tap
        // reports that they differ.
        val steps = listOf(
            R.id.et_old_password to "请输入旧密码", R.id.et_new_password to "请输入新密码",
            R.id.et_sure_password to "请输入确认密码", 0 to "两次密码不一样",
        )
        for ((field, toast) in steps) {
            change.findViewById<View>(R.id.tv_sure).performClick()
            assertEquals(toast, lastToast())
            if (field != 0) change.type(field, if (field == R.id.et_sure_password) "111111" else "222222")
        }
        // No change was sent, so the stored password is still the MD5 of the seed's 123456.
        assertEquals(md5("123456"), backend.merchant("11").get("password").asString)

        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.findViewById<View>(R.id.tv_submit).performClick()
        assertEquals("请提出您宝贵意见", lastToast())

        val income = Robolectric.buildActivity(IncomeDetailActivity::class.java).setup().get()
        income.findViewById<View>(R.id.tv_day).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // A single picked day is no range: confirming only toasts and leaves the dialog open.
        tapDay(dialog.findViewById(R.id.calendar), 1)
        dialog.findViewById<View>(R.id.tv_dialog_sure).performClick()
        assertEquals("请选择一个时间段", lastToast())
        assertTrue(dialog.isShowing)
    }

    @Test
    fun withdrawRefusesEachMissingField() {
        TestBackend.loginAs("13800000002")
        // Opened directly for merchant 12 with type "1" and the amount that can be withdrawn.
        val intent = Intent(app, MerWithdrawActivity::class.java).putExtra("type", "1").putExtra("withdrawMoney", "356.00")
        val w = Robolectric.buildActivity(MerWithdrawActivity::class.java, intent).setup().get()
        // The screen's first load shows a loading dialog, and the taps wait until it closes.
        until { !loadingShown() }
        // Taps withdraw, expects the toast, then fills the field so the next tap moves on to the
        // next check. 0 means there is nothing to type.
        fun refuses(toast: String, field: Int, value: String) {
            w.findViewById<View>(R.id.tv_withdraw).performClick()
            assertEquals(toast, lastToast())
            if (field != 0) w.type(field, value)
        }
        refuses("请输入要提现的金额", R.id.et_money, "10")
        refuses("请输入姓名", R.id.et_name, "李秀英")
        refuses("请输入提现的手机账号", R.id.et_phone_num, "13800000002")
        // The QR code cannot be typed in. Switching to Alipay and then to bank changes which
        // detail is asked for instead.
        refuses("请上传微信收款二维码", 0, "")
        w.findViewById<View>(R.id.layout_alipay).performClick()
        refuses("请上传支付宝收款二维码", 0, "")
        w.findViewById<View>(R.id.layout_bank).performClick()
        refuses("请输入提现的银行名称", R.id.et_bank_name, "工商银行")
        refuses("请输入提现的银行卡号", R.id.et_bank_care_num, "6222000011112222")
        refuses("请输入提现的银行开户地址", R.id.et_bank_opening_address, "西城支行")
        // With every bank field filled, the tap reaches the confirm dialog. The dialog is left
        // unconfirmed, so merchant 12 still has only its one seeded withdrawal.
        w.findViewById<View>(R.id.tv_withdraw).performClick()
        assertEquals("确认提现吗？", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_dialog_desc).text.toString())
        assertEquals(1, backend.table("withdrawals").count { it.asJsonObject.get("merId").asString == "12" })
    }

    // ---- helpers ----

    /** Runs the main looper frame by frame (layout passes need the clock to move) until [done] holds. */
    private fun until(done: () -> Boolean) = await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); done() }

    /** MainActivity on its last tab, once the merchant's page shows the balance. */
    private fun minePage(balance: String = "1280.50"): Pair<MainActivity, View> {
        // Destroys any main screen a previous call opened before building a new one.
        tearDown()
        mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = mainController.get()
        (main.findViewById<View>(R.id.tv_four).parent as View).performClick()
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
        // Ready only when the page shows the expected balance, 1280.50 by default for merchant 11,
        // and a nickname.
        until { mine.text(R.id.tv_withdraw_money) == balance && mine.text(R.id.tv_nick_name).isNotEmpty() }
        return main to mine
    }

    /**
     * Takes the activity that from started, checks it is of type A, and sets it up with that same
     * intent so its extras carry over.
     */
    private inline fun <reified A : Activity> next(from: Activity): A {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /**
     * The extras the settings screen reads: an empty head URL, a nickname and a phone.
     */
    private fun settingIntent() = Intent(app, SettingActivity::class.java)
        .putExtra("headUrl", "").putExtra("nickname", "王建国").putExtra("phone", "13800000001")

    /** Taps [button], picks a fresh image in the ImageSelector stand-in and hands the pick back to [activity]. */
    private fun pickImage(activity: Activity, button: Int) {
        // Writes a blank 64×64 PNG into the app's external pictures directory, so the picker has
        // one image to list.
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.apply { mkdirs() }
        ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", File(dir, "pick.png"))
        ShadowEnvironment.addExternalDir("sdcard")
        // Grants camera and storage permissions, so the tap goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        activity.findViewById<View>(button).performClick()
        // Waits until the tap has started an activity for result.
        until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ImageSelectorActivity::class.java, request.intent).setup().get()
        // The picker's first ListView in its window. Clicking item 0 picks the first image, and
        // the picker's result code and intent are handed back as the result.
        val list = listIn(picker.window.decorView)!!
        list.performItemClick(null, 0, 0)
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun confirmWithdraw(w: Activity) {
        w.findViewById<View>(R.id.tv_withdraw).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Every withdrawal must pass this confirm dialog before anything is sent.
        assertEquals("确认提现吗？", dialog.findViewById<TextView>(R.id.tv_dialog_desc).text.toString())
        dialog.findViewById<View>(R.id.tv_dialog_sure).performClick()
    }

    /**
     * A loading dialog is any showing dialog that holds a loading_point view.
     */
    private fun loadingShown() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.loading_point) != null }

    /**
     * Only enabled cells count, so a disabled cell showing the same number is passed over.
     */
    private fun tapDay(calendar: CalendarView, day: Int) =
        cells(calendar).first { it.isEnabled && it.text.toString() == "$day" }.performClick()

    /**
     * Depth-first walk that returns every TextView leaf under v in layout order.
     */
    private fun cells(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { cells(v.getChildAt(it)) } else listOfNotNull(v as? TextView)

    /** The orders the merchant earned on (finished, paid out), created from [from] to [to]. */
    private fun earning(from: LocalDate, to: LocalDate) = backend.table("orders").map { it.asJsonObject }.filter {
        // createTime starts with yyyy-MM-dd, and such strings sort in date order, so plain string
        // comparison works as a date range.
        val day = it.get("createTime").asString.take(10)
        // Counts merchant 11's orders with status 5 and completedStatus 1 or 4.
        it.get("merId").asString == "11" && it.get("orderStatus").asInt == 5 && it.get("completedStatus").asString in setOf("1", "4") &&
            day >= from.toString() && day <= to.toString()
    }

    /** Money the merchant earned on orders created from [from] to [to]. */
    private fun earned(from: LocalDate, to: LocalDate) = earning(from, to).sumOf { it.get("income").asBigDecimal }

    /**
     * Two decimals without a leading zero-strip: 16.5 gives "16.50", and a sum of 0 gives "0.00".
     */
    private fun money(v: java.math.BigDecimal) = v.setScale(2).toPlainString()

    private fun pull(layout: SwipeRefreshLayout) {
        // Reads SwipeRefreshLayout's private listener field by reflection, then sets the spinner
        // and calls onRefresh as a real pull would.
        val f = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        layout.isRefreshing = true
        (f.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The rows a list shows, laid out tall enough for all of them. */
    private fun rows(rv: RecyclerView): List<View> {
        // A 1080×20000 exact size lets the list lay out every row, not only those a screen height
        // holds.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        // Keeps only QuickViewHolder rows, so load-more footers are left out of counts.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.filter { rv.getChildViewHolder(it) is QuickViewHolder }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Sets the text directly, with no key events.
     */
    private fun Activity.type(id: Int, s: String) = findViewById<TextView>(id).setText(s)

    /**
     * Depth-first search for the first ListView under v, or null.
     */
    private fun listIn(v: View): ListView? = v as? ListView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }

    /**
     * MD5 of the UTF-8 bytes as lowercase hex, two digits per byte.
     */
    private fun md5(s: String) = java.security.MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
