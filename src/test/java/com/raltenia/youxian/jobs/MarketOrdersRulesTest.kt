/*
 * Binds seeded orders from a freshly restarted test backend into one inflated order row and checks
 * the texts and visibility it shows, then drives TimeTextView's stock-up countdown by moving
 * Robolectric's main looper clock. A single QuickViewHolder is rebound again and again with copies
 * of one order, so each assertion also checks that a later bind overwrites or clears what an
 * earlier bind set. Each bind runs the three OrderAdapterUtil setters in a fixed order, and the
 * assertions read the row after all three.
 */
package com.raltenia.youxian.jobs

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.google.gson.Gson
import com.raltenia.youxian.R
import com.raltenia.youxian.TestBackend
import com.raltenia.youxian.model.OrderBeanItem
import com.raltenia.youxian.util.OrderAdapterUtil
import com.raltenia.youxian.util.TimeTextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the market order rows rest on: labels and amounts of OrderAdapterUtil, the stock-up countdown. */
@RunWith(RobolectricTestRunner::class)
class MarketOrdersRulesTest {
    /**
     * The application context is wrapped in the app theme R.style.YouXian before the row layout is
     * inflated and before TimeTextView is built.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.YouXian)

    @Test
    fun rowLabelsAndAmountsFollowTheOrder() {
        // A fresh seed each run; order parses the backend's JSON for an order number into
        // OrderBeanItem with Gson.
        val server = TestBackend.restart()
        fun order(no: String) = Gson().fromJson(server.order(no), OrderBeanItem::class.java)
        val row = LayoutInflater.from(context).inflate(R.layout.item_order_mine, FrameLayout(context), false)
        // The one holder reused by every bind below, so view state left by an earlier order must
        // be reset by the later bind.
        val h = QuickViewHolder(row)
        fun bind(o: OrderBeanItem): QuickViewHolder {
            OrderAdapterUtil.setSimilarData(context, h, o)
            OrderAdapterUtil.setDeliveryView(h, o)
            OrderAdapterUtil.setFinishData(context, h, o)
            return h
        }
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        fun shown(id: Int) = row.findViewById<View>(id).visibility == View.VISIBLE

        val o = order("SO1001")
        bind(o)
        // The expected figures agree with each other: the customer pays 17.00 + 5.00 = 22.00, and
        // the projected income 16.15 is the goods price 17.00 less the 0.85 service charge.
        assertEquals(listOf("${o.bno}#立即配送", "赵女士    13900001111", "￥17.00", "￥5.00", "￥-0.00", "￥-0.85", "￥22.00", "16.15", "微信", "少放辣"),
            listOf(R.id.tv_order_state, R.id.tv_receive_contract, R.id.tv_goods_price, R.id.tv_delivery_price, R.id.tv_discount_coupon_price,
                R.id.tv_service_charge_price, R.id.tv_customer_pay_price, R.id.tv_projected_income, R.id.tv_pay_type, R.id.tv_remark).map { text(it) })
        // For SO1001 the remark, which is present, and the cancel button show, while the
        // platform-assignment label and the rider tip stay hidden.
        assertEquals(listOf(true, false, true, false), listOf(R.id.layout_remark, R.id.tv_platform_assignment, R.id.tv_cancel_order, R.id.layout_rider_tip).map { shown(it) })
        assertEquals("骑手待接单" to false, text(R.id.tv_rider_state) to shown(R.id.iv_call_rider))

        // The copy changes shipping type, pay type, remark, platform assignment, rider status and
        // tip together, and the next two assertions check each of these changes in the row.
        bind(o.copy(shippingType = 2, payType = "alipay", userRemark = "", isPlatAssign = "1", transporterStatus = 2, payTips = "3.00"))
        assertEquals(listOf("${o.bno}#预约配送", "支付宝", "骑手已接单", "￥3.00"), listOf(R.id.tv_order_state, R.id.tv_pay_type, R.id.tv_rider_state, R.id.tv_rider_tip).map { text(it) })
        assertEquals(listOf(false, true, false, true, true), listOf(R.id.layout_remark, R.id.tv_platform_assignment, R.id.tv_cancel_order, R.id.iv_call_rider, R.id.layout_rider_tip).map { shown(it) })

        // Rider status 4 switches the row to the self-delivery layout and hides both rider
        // layouts.
        bind(o.copy(payType = "yue", transporterStatus = 4))
        assertEquals("余额支付" to listOf(true, false, false), text(R.id.tv_pay_type) to listOf(R.id.layout_self_delivery, R.id.layout_rider, R.id.layout_rider_tip).map { shown(it) })

        val p = order("SO1003")
        bind(p)
        // The self-pickup order SO1003 shows a reserved phone instead of a receiver, and its
        // delivery price is 0.00.
        assertEquals(listOf("${p.bno}#生鲜柜自提", "预留电话：13900001111", "￥0.00"), listOf(R.id.tv_order_state, R.id.tv_reserved_phone, R.id.tv_delivery_price).map { text(it) })
        assertEquals(listOf(false, true, false), listOf(R.id.layout_receive_info, R.id.layout_reserved_info, R.id.layout_delivery_info).map { shown(it) })

        // Finished orders go through setFinishData: the refund order shows its refunded amount,
        // and the successful one then hides the refund, cancel and state-icon views.
        bind(order("SO1012"))
        assertEquals("退款成功" to "￥12.00", text(R.id.tv_order_state_finish) to text(R.id.tv_refund_money_finish))
        bind(order("SO1010"))
        assertEquals("交易成功" to listOf(false, false, false), text(R.id.tv_order_state_finish) to
            listOf(R.id.layout_finish_refund, R.id.layout_finish_cancel, R.id.iv_finish_state).map { shown(it) })
        // The row reused from the refund keeps no reason dialog to open.
        assertFalse(row.findViewById<View>(R.id.layout_order_state_finish).hasOnClickListeners())
    }

    @Test
    fun stockUpCountdownRunsDownToOvertime() {
        val view = TimeTextView(context)
        fun shows(vararg texts: String) = assertTrue(view.text.toString(), view.text.toString() in texts.map { "备货完成  $it" })
        // A 30-minute allowance started 10 minutes ago should show 20:00, or 19:59 if a second
        // passes first. Hence both texts are accepted.
        view.startCountDown(30, System.currentTimeMillis() - 10 * 60_000, "SO1004")
        shadowOf(Looper.getMainLooper()).idle()
        shows("20:00", "19:59")
        // After 65 more seconds it shows 20:00 − 1:05 = 18:55, or one second less. After 19 more
        // minutes the deadline has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
        shows("18:55", "18:54")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19))
        assertEquals("备货完成（超时）", view.text.toString())

        // Minutes are not capped at two digits: a 150-minute allowance shows 150:00.
        view.startCountDown(150, System.currentTimeMillis(), "SO1005")
        shadowOf(Looper.getMainLooper()).idle()
        shows("150:00", "149:59")
        // A start already 31 minutes past a 30-minute allowance shows overtime at once, without
        // the looper being run.
        view.startCountDown(30, System.currentTimeMillis() - 31 * 60_000, "SO1006")
        assertEquals("备货完成（超时）", view.text.toString())
    }
}
