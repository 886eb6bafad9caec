/*
 * Robolectric tests of the pending, refund and verified order tabs: order lists, tab badges,
 * scanning, cancelling, refund decisions and the details of finished orders. Every test calls
 * startMain, finds each tab's fragment and RecyclerView through the activity's fragment manager,
 * and then polls with until, which runs the main looper between checks so backend replies and
 * posted work can land. The scanner and the order dialogs are started for a result; the tests
 * build them from the intent MainActivity started and hand their results back with receiveResult.
 * The class uses a 4000dp-tall screen so every row of these short lists is laid out as a child
 * view, which orders and row need because they read only attached children.
 */
package com.raltenia.youxian.jobs

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.speech.tts.TextToSpeech
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.raltenia.youxian.R
import com.raltenia.youxian.TestBackend
import com.raltenia.youxian.activity.MainActivity
import com.raltenia.youxian.await
import com.raltenia.youxian.constant.Api
import com.raltenia.youxian.dialog.CancelOrderDialog
import com.raltenia.youxian.dialog.MerRefundMoneyDialog
import com.raltenia.youxian.dialog.MerRefuseMoneyDialog
import com.raltenia.youxian.fragment.VerificationChildOneFragment
import com.raltenia.youxian.fragment.VerificationChildThreeFragment
import com.raltenia.youxian.fragment.VerificationChildTwoFragment
import com.raltenia.youxian.fragment.VerificationFragment
import com.raltenia.youxian.lastToast
import com.raltenia.youxian.util.SharedPreUtils
import com.raltenia.youxian.view.enlarge_picture.PictureEnlargeActivity
import com.yxing.ScanCodeActivity
import java.time.Duration
import com.raltenia.youxian.util.TTSUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import stub.backend.BackendServer

/** The in-store merchant's verification tabs in HomeFragment, driven through MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class VerificationJobsTest {
    /**
     * The server from TestBackend.restart; tests place orders on it, build verification URLs from
     * it and read an order's stored fields to check what the app sent.
     */
    private lateinit var backend: BackendServer
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Every test expects the same starting orders even though other tests cancel, verify or
        // settle them, so the tests depend on this restart to bring those orders back.
        backend = TestBackend.restart()
        // One test calls post before MainActivity exists, and post sends the stored "token"
        // preference, so that test relies on this login having stored it.
        TestBackend.loginAs("13800000002")
    }

    /**
     * Controllers are taken down newest first, so a scanner or dialog goes before the MainActivity
     * that started it. setup left each one resumed, hence pause, stop and destroy in that order.
     */
    @After
    fun tearDown() = controllers.reversed().forEach { it.pause().stop().destroy() }

    /**
     * setup creates, starts and resumes the activity before it is returned; the intent lets a
     * screen be built from what another activity started.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { controllers += it }.get()

    /**
     * Each poll idles the main looper for 50 ms, which runs queued and delayed work such as list
     * updates and toasts, and then evaluates done.
     */
    private fun until(done: () -> Boolean) = await(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    private fun startMain() {
        main = open(MainActivity::class.java)
        // The first tab needs a view and at least one bound order number. The other two tabs may
        // still be loading, which is why tests wait again before reading them.
        until { main.supportFragmentManager.fragments.any { it is VerificationChildOneFragment && it.view != null } && orders(list<VerificationChildOneFragment>()).isNotEmpty() }
    }

    /**
     * Returns the first fragment of type T among those added to the activity's own fragment
     * manager, and throws NoSuchElementException if there is none yet.
     */
    private inline fun <reified T : Fragment> tab(): T = main.supportFragmentManager.fragments.filterIsInstance<T>().first()
    private inline fun <reified T : Fragment> list(): RecyclerView = tab<T>().requireView().findViewById(R.id.recycle)
    /**
     * Reads order numbers in layout order from attached rows only. A row without a tv_order_num
     * view or without text is skipped, so the result can be shorter than the adapter's item count.
     */
    private fun orders(rv: RecyclerView) =
        (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tv_order_num)?.text?.toString() }
    /**
     * Throws NoSuchElementException when no attached row shows this number, so callers wait until
     * orders contains it first.
     */
    private fun row(rv: RecyclerView, orderNo: String): View =
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_order_num)?.text == orderNo }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The badge of tab i (0 pending, 1 refund, 2 verified, as the titles checked below show), or
     * null while that tab has none.
     */
    private fun badge(i: Int) = tab<VerificationFragment>().requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)!!.badge

    private fun pull(rv: RecyclerView) {
        // Triggers a refresh as though the user had pulled down, by calling the listener
        // SwipeRefreshLayout keeps in its private field mListener. The cast requires the list's
        // direct parent to be that layout. Only the callback runs; the spinner state is left
        // alone.
        val f = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (f.get(rv.parent as SwipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The scanner stand-in reads [code]; its result goes back to the screen that started it. */
    private fun scan(code: String) {
        // Drains the activities main started for a result, dropping any that came before the
        // scanner. first throws if the sequence runs out without reaching the scanner.
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == ScanCodeActivity::class.java.name }
        val scanner = open(ScanCodeActivity::class.java, started.intent)
        // The scanner's content root must be a LinearLayout whose first child is the code field
        // and whose second child submits it.
        val root = scanner.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        (root.getChildAt(0) as EditText).setText(code)
        root.getChildAt(1).performClick()
        // Passing the original intent lets Robolectric match the result to main's request, so main
        // handles the scanner's result code and data.
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    }

    /** Opens the dialog activity a row started; after [act] it finishes and its result goes back to [main]. */
    private fun <T : Activity> dialog(cls: Class<T>, act: (T) -> Unit): T {
        // Fails unless the next activity started for a result is cls, so the click that opens the
        // dialog has to come right before this call.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(cls.name, started.intent.component!!.className)
        val d = open(cls, started.intent)
        act(d)
        // act must end with a click that finishes the dialog, or this wait never succeeds.
        until { d.isFinishing }
        shadowOf(main).receiveResult(started.intent, shadowOf(d).resultCode, shadowOf(d).resultIntent)
        return d
    }

    /**
     * Overrides the class's tall screen with 700dp, so the list holds more rows than are laid out
     * at once and scrollThrough is needed to read them all.
     */
    @Test
    @Config(qualifiers = "w400dp-h700dp")
    fun threeTabsPagedWithBadgesAndPullToRefresh() {
        startMain()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_scan).visibility)
        val tabs = tab<VerificationFragment>().requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Tab titles in order: awaiting verification, refund, verified.
        assertEquals(listOf("待核销", "退款", "已核销"), (0..2).map { tabs.getTabAt(it)!!.text.toString() })
        // Waits for the refund and verified tabs to load and for the pending badge to count both
        // pending orders.
        until { orders(list<VerificationChildThreeFragment>()).size == 2 && orders(list<VerificationChildTwoFragment>()).isNotEmpty() && badge(0)?.number == 2 }
        assertEquals(listOf("SO2001", "SO2002"), orders(list<VerificationChildOneFragment>()))
        assertEquals(listOf("SO2003"), orders(list<VerificationChildTwoFragment>()))
        assertEquals(listOf("SO2004", "SO2005"), orders(list<VerificationChildThreeFragment>()))
        assertEquals(1, badge(1)!!.number)

        // Eleven new orders make 2 + 11 = 13 pending orders, the count the badge must reach after
        // the refresh.
        val placed = (1..11).map { backend.placeOrder("12", 4).get("orderNo").asString }
        val rv = list<VerificationChildOneFragment>()
        pull(rv)
        until { rv.adapter!!.itemCount > 10 && badge(0)!!.number == 13 }
        // Scrolling to the last item is what brings in the rest of the list. The 14 items are the
        // 13 orders plus one more item, which scrollThrough leaves out by stopping at itemCount -
        // 1.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        until { rv.adapter!!.itemCount == 14 }
        val all = scrollThrough(rv)
        // The new orders come first and are compared as a set, so their order among themselves
        // isn't asserted; the two seeded orders come last.
        assertEquals(placed.toSet(), all.take(11).toSet())
        assertEquals(listOf("SO2001", "SO2002"), all.takeLast(2))
    }

    /** Scrolls down the list as a user does, row by row, reading each row's order number. */
    private fun scrollThrough(rv: RecyclerView): List<String> = (0 until rv.adapter!!.itemCount - 1).map { i ->
        rv.scrollToPosition(i)
        // scrollToPosition only asks for a position. The holder exists only after the looper has
        // run layout, which until provides.
        until { rv.findViewHolderForAdapterPosition(i) != null }
        rv.findViewHolderForAdapterPosition(i)!!.itemView.text(R.id.tv_order_num)
    }

    @Test
    fun verifyByScanningThePickUpCode() {
        // With the camera already granted, the scan button starts the scanner with no permission
        // request.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
        startMain()
        main.findViewById<View>(R.id.iv_scan).performClick()
        scan(backend.verifyUrl("SO2001"))
        // The loading dialog is checked right after the scan, before any looper idling lets the
        // reply arrive.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        assertEquals("核销中", loading.findViewById<TextView>(R.id.loading_desc).text.toString())
        until { orders(list<VerificationChildThreeFragment>()).contains("SO2001") }
        assertEquals("核销成功", lastToast())
        assertFalse(loading.isShowing)
        assertEquals(3, backend.order("SO2001").get("orderStatus").asInt)
        // The pending list and its badge drop from two orders to one.
        until { orders(list<VerificationChildOneFragment>()) == listOf("SO2002") && badge(0)!!.number == 1 }
        assertEquals("交易成功", row(list<VerificationChildThreeFragment>(), "SO2001").text(R.id.tv_order_state_finish))
    }

    @Test
    fun scanNeedsTheCameraAndOnlyAVerificationUrlIsSent() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        startMain()
        main.findViewById<View>(R.id.iv_scan).performClick()
        val ask = shadowOf(main).lastRequestedPermission
        // Answers the recorded request as a refusal; -1 is PackageManager.PERMISSION_DENIED.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(-1))
        assertEquals("您拒绝了相机权限,不能正常扫码", lastToast())
        // Drains every activity main started and checks that none was the scanner.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == ScanCodeActivity::class.java.name })

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Clears recorded toasts, so the assertNull on lastToast below sees only what the bad scan
        // produces.
        ShadowToast.reset()
        row(list<VerificationChildOneFragment>(), "SO2002").findViewById<View>(R.id.layout_verification).performClick()
        // A code that isn't a verification URL.
        scan("834202")
        // A single looper pass, so anything the scan result posted has run before the checks that
        // nothing happened.
        until { true }
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        assertNull(lastToast())
        // SO2002 still has its starting orderStatus of 1.
        assertEquals(1, backend.order("SO2002").get("orderStatus").asInt)

        row(list<VerificationChildOneFragment>(), "SO2002").findViewById<View>(R.id.layout_verification).performClick()
        scan(backend.verifyUrl("SO2002"))
        until { orders(list<VerificationChildOneFragment>()) == listOf("SO2001") }
        assertEquals("核销成功", lastToast())
        assertEquals(3, backend.order("SO2002").get("orderStatus").asInt)
    }

    @Test
    fun cancelAnUnverifiedOrderWithAReason() {
        startMain()
        row(list<VerificationChildOneFragment>(), "SO2001").findViewById<View>(R.id.tv_cancel_order).performClick()
        // Clearing the reason must disable the confirm button and typing one must enable it,
        // before the click that submits.
        dialog(CancelOrderDialog::class.java) { d ->
            val sure = d.findViewById<TextView>(R.id.tv_sure)
            d.findViewById<EditText>(R.id.et_cancel_reason).setText("")
            assertFalse(sure.isEnabled)
            d.findViewById<EditText>(R.id.et_cancel_reason).setText("备货不足")
            assertTrue(sure.isEnabled)
            sure.performClick()
        }
        assertEquals("订单已取消", lastToast())
        // TTSUtil keeps one engine for the whole run, which an earlier test class may have made.
        val engine = TTSUtil::class.java.getDeclaredField("mTextToSpeech").apply { isAccessible = true }.get(TTSUtil.getInstance())
        // Robolectric's shadow of the engine records the last text it was asked to speak.
        val tts = shadowOf(engine as TextToSpeech)
        assertEquals("优鲜猫提示，订单已取消，无需备货哦", tts.lastSpokenText)
        val o = backend.order("SO2001")
        // The backend's record has orderStatus 3, completedStatus "5" and the typed reason in
        // refundReasonWapExplain.
        assertEquals(3, o.get("orderStatus").asInt)
        assertEquals("5", o.get("completedStatus").asString)
        assertEquals("备货不足", o.get("refundReasonWapExplain").asString)
        until { orders(list<VerificationChildOneFragment>()) == listOf("SO2002") && badge(0)!!.number == 1 }
        until { orders(list<VerificationChildThreeFragment>()).contains("SO2001") }
        assertEquals("商家取消", row(list<VerificationChildThreeFragment>(), "SO2001").text(R.id.tv_order_state_finish))
    }

    @Test
    fun agreeToARefundAfterLookingAtItsImages() {
        startMain()
        val rv = list<VerificationChildTwoFragment>()
        // The refund tab loads separately from the first tab that startMain waits for.
        until { orders(rv) == listOf("SO2003") }
        val r = row(rv, "SO2003")
        assertEquals("退款原因", r.text(R.id.tv_refund_key))
        assertEquals("临时有事去不了", r.text(R.id.tv_refund_one))
        assertEquals("今天无法到店", r.text(R.id.tv_refund_two))
        assertEquals("16.00", r.text(R.id.tv_refund_money))
        val images = r.findViewById<RecyclerView>(R.id.rv_refund)
        // The row's image list binds its single image only after layout, so the test waits for it
        // before the click.
        until { images.childCount == 1 }
        images.getChildAt(0).findViewById<View>(R.id.image).performClick()
        // The enlarged picture is started plainly, not for a result, so the test reads it from
        // nextStartedActivity and never builds it.
        val enlarge = shadowOf(main).nextStartedActivity
        assertEquals(PictureEnlargeActivity::class.java.name, enlarge.component!!.className)
        // The picture screen gets the full image URL under the backend's base URL, plus the index
        // of the tapped image.
        assertEquals(listOf(backend.baseUrl() + "/uploads/sample.png"), enlarge.getStringArrayListExtra("imageUrl"))
        assertEquals(0, enlarge.getIntExtra("position", -1))

        r.findViewById<View>(R.id.tv_agree_refund).performClick()
        dialog(MerRefundMoneyDialog::class.java) { d ->
            assertEquals("￥16.00", d.findViewById<TextView>(R.id.tv_price).text.toString())
            d.findViewById<View>(R.id.tv_sure).performClick()
        }
        assertEquals("已同意退款", lastToast())
        assertEquals("3", backend.order("SO2003").get("completedStatus").asString)
        until { orders(list<VerificationChildThreeFragment>()).contains("SO2003") }
        // The refund tab empties and its badge goes to 0.
        until { orders(rv).isEmpty() && badge(1)!!.number == 0 }
        assertEquals("退款成功", row(list<VerificationChildThreeFragment>(), "SO2003").text(R.id.tv_order_state_finish))
    }

    @Test
    fun refuseARefundWithAReason() {
        startMain()
        val rv = list<VerificationChildTwoFragment>()
        until { orders(rv) == listOf("SO2003") }
        row(rv, "SO2003").findViewById<View>(R.id.tv_refuse).performClick()
        dialog(MerRefuseMoneyDialog::class.java) { d ->
            assertEquals("拒绝退款", d.findViewById<TextView>(R.id.tv_title).text.toString())
            // The confirm button stays disabled until a refusal reason is typed.
            assertFalse(d.findViewById<View>(R.id.tv_sure).isEnabled)
            d.findViewById<EditText>(R.id.et_cancel_reason).setText("已备好餐")
            d.findViewById<View>(R.id.tv_sure).performClick()
        }
        assertEquals("已拒绝退款", lastToast())
        val o = backend.order("SO2003")
        assertEquals("4", o.get("completedStatus").asString)
        // The refusal reason is stored as refundReason, a different field from the one cancelling
        // fills.
        assertEquals("已备好餐", o.get("refundReason").asString)
        until { orders(rv).isEmpty() && orders(list<VerificationChildThreeFragment>()).contains("SO2003") }
        val finished = row(list<VerificationChildThreeFragment>(), "SO2003")
        assertEquals("拒绝退款", finished.text(R.id.tv_order_state_finish))
        // Tapping the finished state opens a plain dialog rather than an activity, so ShadowDialog
        // reads it. tv_desc holds the customer's reason and tv_desc_three the merchant's refusal.
        finished.findViewById<View>(R.id.layout_order_state_finish).performClick()
        val reasons = ShadowDialog.getLatestDialog()
        assertEquals("临时有事去不了", reasons.findViewById<TextView>(R.id.tv_desc).text.toString())
        assertEquals("已备好餐", reasons.findViewById<TextView>(R.id.tv_desc_three).text.toString())
        assertEquals(View.VISIBLE, reasons.findViewById<View>(R.id.tv_desc_three).visibility)
    }

    /** What the merchant did before: a POST to the stand-in with the saved token, as the app sends it. */
    private fun post(path: String, body: String) {
        val c = java.net.URL(Api.BASE_URL + "/api/front" + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.setRequestProperty("token", SharedPreUtils.getInstance().getParam("token", "") as String)
        // use closes the output stream, which sends the body, before the response is read.
        c.outputStream.use { it.write(body.toByteArray()) }
        // Success is judged by the JSON code in the body. HttpURLConnection's inputStream also
        // throws on an HTTP error status, and that fails the test too.
        assertTrue(c.inputStream.bufferedReader().readText().contains("\"code\":200"))
    }

    @Test
    fun verifiedOrdersShowTheirFinishDataAndReasons() {
        // Both changes are made on the backend before MainActivity starts, so the verified tab
        // shows them on its first load without a refresh.
        post("/merchant/order/inStore/cancelOrder", """{"orderNo":"SO2001","reason":"备货不足"}""")
        post("/merchant/order/inStore/agreeRefund", """{"orderNo":"SO2003"}""")
        startMain()
        val rv = list<VerificationChildThreeFragment>()
        // Four verified rows: SO2004 and SO2005, plus the cancelled SO2001 and the refunded
        // SO2003.
        until { orders(rv).size == 4 }
        val done = row(rv, "SO2004")
        assertEquals("交易成功", done.text(R.id.tv_order_state_finish))
        // A plain completed order hides both the refund block and the state icon.
        assertEquals(View.GONE, done.findViewById<View>(R.id.layout_finish_refund).visibility)
        assertEquals(View.GONE, done.findViewById<View>(R.id.iv_finish_state).visibility)

        val refunded = row(rv, "SO2003")
        assertEquals("退款成功", refunded.text(R.id.tv_order_state_finish))
        assertEquals(View.VISIBLE, refunded.findViewById<View>(R.id.layout_finish_refund).visibility)
        assertEquals("￥16.00", refunded.text(R.id.tv_refund_money_finish))
        refunded.findViewById<View>(R.id.layout_order_state_finish).performClick()
        val reasons = ShadowDialog.getLatestDialog()
        assertTrue(reasons.isShowing)
        assertEquals("临时有事去不了", reasons.findViewById<TextView>(R.id.tv_desc).text.toString())
        assertEquals("今天无法到店", reasons.findViewById<TextView>(R.id.tv_desc_two).text.toString())
        assertEquals(1, reasons.findViewById<RecyclerView>(R.id.rv_image).adapter!!.itemCount)
        // There is no merchant refusal here, so the third line is hidden, unlike after a refusal.
        assertEquals(View.GONE, reasons.findViewById<View>(R.id.tv_desc_three).visibility)
        reasons.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(reasons.isShowing)

        val cancelled = row(rv, "SO2001")
        assertEquals("商家取消", cancelled.text(R.id.tv_order_state_finish))
        cancelled.findViewById<View>(R.id.layout_order_state_finish).performClick()
        // For a merchant cancellation, the first line shows the cancel reason.
        assertEquals("备货不足", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_desc).text.toString())
    }
}
