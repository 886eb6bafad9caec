/*
 * Extension helpers for Android UI code: dp-to-pixel conversion, resource and system-service
 * lookups, soft keyboard control, dialog display that tolerates saved state, view snapshots and
 * coordinates, click throttling, ViewPager2 drag tuning and phone-number masking. Most functions
 * stand alone. The Fragment and DialogFragment keyboard helpers delegate to the Activity version,
 * and the listener-based clickWithTrigger wraps the lambda one. Click throttling keeps its state
 * on each view, as a Long timestamp stored in the tag R.id.trigger_last_time_id.
 */
package com.raltenia.youxian.util

import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.raltenia.youxian.R

/**
 * Null, empty or whitespace-only input gives elseStr; any other string is returned as is.
 */
fun String?.blankOrElse(elseStr: String) = if (isNullOrBlank()) elseStr else this
/**
 * Uses the system display metrics rather than any Context's. For example, 2f at density 3 gives
 * 6f.
 */
fun Float.dp2px(): Float {
    val r = Resources.getSystem()
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        r.displayMetrics
    )
}
/**
 * The result is truncated toward zero, so 1 dp at density 1.5 gives 1.
 */
fun Int.dp2px(): Int {
    val r = Resources.getSystem()
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        r.displayMetrics
    ).toInt()
}
fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)
fun Context.getScreenWidthPx(): Int = this.resources.displayMetrics.widthPixels
fun Context.getScreenHeightPx(): Int = this.resources.displayMetrics.heightPixels

fun Context.getCompatColor(id: Int) = ContextCompat.getColor(this, id)
fun Context.getCompatDrawable(id: Int): Drawable? = ContextCompat.getDrawable(this, id)
fun Context.getInteger(id: Int) = resources.getInteger(id)
fun Context.getBoolean(id: Int) = resources.getBoolean(id)

/**
 * The safe cast yields null instead of throwing when the service is missing or of another type.
 */
fun Context.getInputManager() = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
fun Context.getNotificationManager() = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
fun Context.getKeyguardManager() = getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
/**拨打电话*/
fun Context.makeCall(number: String): Boolean {
    // Any exception from startActivity gives false, such as no activity for the intent or the
    // SecurityException raised when ACTION_CALL lacks CALL_PHONE.
    return try {
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$number"))
        startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * 判断通知是否开启
 */
fun Context.isNotificationOpen(): Boolean {
    // Any failure of the compat lookup is logged and reported as disabled.
    return try {
        val manager = NotificationManagerCompat.from(this)
        manager.areNotificationsEnabled()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

//////////////////////////////////////键盘//////////////////////////////////////////////////////////////
/**
 * 隐藏键盘
 */
fun Activity.hideSoftKeyboard(focusView: View? = null) {
    // An explicit focusView takes precedence over currentFocus; if both are null, nothing is
    // hidden.
    val realFocusView = (focusView ?: currentFocus)
    realFocusView?.let {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

/**
 * 显示键盘
 */
fun Activity.showSoftKeyboard(editText: EditText) {
    // Focus and show run after a 30 ms post on the EditText's queue rather than immediately.
    editText.postDelayed({
        editText.requestFocus()
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }, 30)
}

/**
 * 隐藏键盘
 */
fun Fragment.hideSoftKeyboard() {
    activity?.hideSoftKeyboard()
}

/**
 * 显示键盘
 */
fun Fragment.showSoftKeyboard(editText: EditText) {
    activity?.showSoftKeyboard(editText)
}

/**
 * 隐藏键盘
 */
fun DialogFragment.hideSoftKeyboard() {
    // Passes the dialog's own focused view, because the dialog lives in a separate window from the
    // activity's currentFocus.
    activity?.hideSoftKeyboard(dialog?.currentFocus)
}
//////////////////////////////////////键盘//////////////////////////////////////////////////////////////
/**
 * 防止提交丢失状态异常
 */
fun DialogFragment.showAllowingStateLoss(manager: FragmentManager, tag: String) {
    try {

        // Reflection sets the private flags that DialogFragment.show() normally sets, so later
        // dismiss bookkeeping sees a shown dialog. If a field is missing, the error is printed and
        // the commit still proceeds.
        DialogFragment::class.java.getDeclaredField("mDismissed")?.run {
            isAccessible = true
            set(this@showAllowingStateLoss, false)
        }
        DialogFragment::class.java.getDeclaredField("mShownByMe")?.run {
            isAccessible = true
            set(this@showAllowingStateLoss, true)
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
    val ft: FragmentTransaction = manager.beginTransaction()
    ft.add(this, tag)
    // Unlike commit(), this does not throw when the manager has already saved its state.
    ft.commitAllowingStateLoss()
}

fun DialogFragment.showNowAllowingStateLoss(manager: FragmentManager, tag: String) {
    try {
        DialogFragment::class.java.getDeclaredField("mDismissed")?.run {
            isAccessible = true
            set(this@showNowAllowingStateLoss, false)
        }
        DialogFragment::class.java.getDeclaredField("mShownByMe")?.run {
            isAccessible = true
            set(this@showNowAllowingStateLoss, true)
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
    val ft: FragmentTransaction = manager.beginTransaction()
    ft.add(this, tag)
    // Runs the transaction synchronously, so the dialog is added before this returns.
    ft.commitNowAllowingStateLoss()
}

fun View.getBitmap(): Bitmap {
    // The view must already be laid out with non-zero width and height, or createBitmap throws.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    canvas.save()
    return bitmap
}
/**
 * 获取View在屏幕上的坐标
 */
fun View.getLOnScreen(): IntArray {
    // Index 0 receives x and index 1 receives y.
    val l = IntArray(2)
    getLocationOnScreen(l)
    return l
}

fun View.getLocationXOnScreen() = getLOnScreen()[0]
fun View.getLocationYOnScreen() = getLOnScreen()[1]


/**
 * 获取View在Window中的坐标
 */
fun View.getLInWindow(): IntArray {
    val l = IntArray(2)
    getLocationInWindow(l)
    return l
}

fun View.getLocationXInWindow() = getLInWindow()[0]
fun View.getLocationYInWindow() = getLInWindow()[1]

fun TextView.setTColor(colorId: Int) {
    setTextColor(context.getCompatColor(colorId))
}

/**
 * 记录上次触发点击事件的时间
 */
private fun <T : View> T.getTriggerLastTime() =
    getTag(R.id.trigger_last_time_id)?.toString()?.toLong() ?: 0L

/**
 * 更新上次触发点击事件的时间
 */
private fun <T : View> T.setTriggerLastTime(value: Long) {
    // Stores a Long. The reader parses it back through toString(), and a missing tag counts as 0.
    setTag(R.id.trigger_last_time_id, value)
}

/**
 * 判断是否需要响应点击事件
 */
private fun <T : View> T.clickEnable(delayMs: Long): Boolean {
    val time = System.currentTimeMillis()
    // The timestamp is updated even when the click is rejected. With a 600 ms delay, clicks at
    // 1000, 1500 and 2000 ms fire only the first, since each gap is 500 ms.
    val result = time - getTriggerLastTime() >= delayMs
    setTriggerLastTime(time)
    return result
}

/**
 * 带时间限制的点击事件
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.clickWithTrigger(delayMs: Long = 600L, block: (T) -> Unit) {
    setOnClickListener {
        if (clickEnable(delayMs)) {
            // The listener receives this view, so the unchecked cast to T holds.
            block(it as T)
        }
    }
}

fun <T : View> T.clickWithTrigger(originBlock: View.OnClickListener?, time: Long = 600L) {

    // A null listener leaves the view's current click listener untouched.
    if (originBlock == null) {
        return
    }

    clickWithTrigger(time) {
        // Passes the receiver view to the original listener.
        originBlock.onClick(this)
    }
}


/**
 * 降低viewPager2的滑动灵敏度
 */
fun ViewPager2.reduceDragSensitivity(f: Int = 6) {
    try {
        // Reaches ViewPager2's internal RecyclerView and multiplies its touch slop by f, so the
        // default 6 needs a drag six times longer before paging starts. Calling it twice compounds
        // the factor, and any failure is printed and changes nothing.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * f)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * Replaces only null, whereas blankOrElse also replaces empty and blank strings.
 */
fun String?.orElse(elseStr: String): String = this ?: elseStr

fun phoneHide(phone: String):String{
    val rt = StringBuilder()
    // Input of seven or more characters has indices 3 to 6 masked, so "13812345678" becomes
    // "138****5678". Shorter or empty input returns an empty string.
    if(!TextUtils.isEmpty(phone) && phone.length > 6){
        for(i in phone.indices){
            val c = phone[i]
            if(i in 3..6){
                rt.append('*')
            }else {
                rt.append(c)
            }
        }
    }
    return rt.toString()
}
