/*
 * A centered dialog with a calendar that returns one date or a date range as yyyy-MM-dd strings
 * through OnSelectListener.sure. setContent must be called before initEvent runs, because
 * initCalendars reads isInterval once to choose which selection listener to install. Selections
 * only update startTime and endTime. Sure then checks them, hands them over and dismisses the
 * dialog.
 */
package com.raltenia.youxian.dialog

import android.content.Context
import android.view.Gravity
import java.text.SimpleDateFormat

import com.blankj.utilcode.util.ToastUtils
import com.raltenia.youxian.base.BaseDialog
import com.raltenia.youxian.databinding.DialogCalendarsBinding

class CalendarsDialog(context: Context) : BaseDialog<DialogCalendarsBinding>(context, Gravity.CENTER) {

    /**
     * Both fields stay empty until the calendar reports a selection, and an empty startTime is
     * what blocks Sure.
     */
    private var startTime = ""
    private var endTime = ""
    private var isInterval = false
    private var mOnSelectListener: OnSelectListener? = null

    interface OnSelectListener {
        fun sure(startTime: String, endTime: String)
    }

    public override fun bindView(): DialogCalendarsBinding {
        return DialogCalendarsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setCanceledOnTouchOutside(true)
    }

    fun setContent(isInterval: Boolean, onSelectListener: OnSelectListener) {
        this.isInterval = isInterval
        mOnSelectListener = onSelectListener
    }

    private fun initCalendars() {
        mBinding.calendar.setMonthScrollable(true)
        var sdf = SimpleDateFormat("yyyy-MM-dd")
        // The header shows the current month first. The change listener below updates it as the
        // user scrolls through months.
        mBinding.tvDate.text = SimpleDateFormat("yyyy-MM").format(System.currentTimeMillis())
        mBinding.calendar.setInterval(isInterval)
        mBinding.calendar.nextMonth()
        mBinding.calendar.lastMonth()
        // 设置选择监听
        if (isInterval) {
            // 范围
            mBinding.calendar.setOnIntervalSelectListener { view, localDate, localDate2 ->
                startTime = sdf.format(localDate)
                // endTime is written only in range mode; in single-date mode the Sure handler
                // fills it.
                endTime = sdf.format(localDate2)
            }
        } else {
            // 单选
            mBinding.calendar.setOnItemSelectListener { view, localDate ->
                startTime = sdf.format(localDate)
            }
        }
        mBinding.calendar.setOnCalendarChangeListener { view, localDate ->
            mBinding.tvDate.text = SimpleDateFormat("yyyy-MM").format(localDate)
        }
    }

    override fun initEvent() {
        initCalendars()
        mBinding.tvDialogCancel.setOnClickListener { dismiss() }
        mBinding.tvDialogSure.setOnClickListener {
            if (startTime.isEmpty()) {
                if (isInterval) {
                    ToastUtils.showShort("请选择一个时间段")
                } else {
                    ToastUtils.showShort("请选择一个日期")
                }
                return@setOnClickListener
            }
            if (endTime.isEmpty()) {
                // In single-date mode the one picked day is sent as both start and end, so the
                // listener always receives two non-empty strings.
                endTime = startTime
            }

            // If no listener was set, the dialog just closes without reporting anything.
            mOnSelectListener?.sure(startTime, endTime)
            dismiss()
        }
    }
}
