/*
 * Shows a merchant's store dashboard with three parts: operating figures, an income bar chart, and
 * a grab-order ranking split into a top-three podium and a list. initView reads the merchant id
 * and identity from SharedPreUtils and sets currentDay, and initData then sends the three
 * view-model requests and observes their results, each parsed from JSON with Gson. currentDay,
 * topType and merId drive the figures and the chart, while orderRank alone drives the ranking. The
 * EventBus is registered in initView and unregistered in onDestroy, and a SwitchMerRefreshData
 * event in between repeats all three requests and the identity check.
 */
package com.raltenia.youxian.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.R
import com.raltenia.youxian.adapter.StoreRankAdapter
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentStoreBinding
import com.raltenia.youxian.dialog.CalendarsDialog
import com.raltenia.youxian.fragment.vm.StoreModel
import com.raltenia.youxian.model.DailyIncomeBean
import com.raltenia.youxian.model.OperatingStatisticsBean
import com.raltenia.youxian.model.StoreRankBean
import com.raltenia.youxian.model.StoreRankBeanItem
import com.raltenia.youxian.model.event.SwitchMerRefreshData
import com.raltenia.youxian.util.GlideUtil
import com.raltenia.youxian.util.SharedPreUtils

import java.text.SimpleDateFormat
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description:    店铺
 */
class StoreFragment : BaseVmFragment<FragmentStoreBinding, StoreModel>() {
    /**
     * Assigned in onCreate because registerForActivityResult has to be called before the fragment
     * reaches the started state.
     */
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>
    /**
     * Holds either a "yyyy-MM-dd" day, a "yyyy-MM" month or the start string from the calendar
     * dialog, and is sent as-is to merchantDataList and dailyIncomeContrast.
     */
    var currentDay = ""
    /**
     * "1" means the today tab and "2" the current-month tab, "" a day picked in the calendar. It
     * decides the pattern currentDay was built with.
     */
    private var topType = "1"
    /**
     * Read from the "merchant_id" preference in initView, empty when absent, and passed only to
     * dailyIncomeContrast.
     */
    var merId = ""

    /**
     * Lists only the ranks after the first three, which go into the podium views instead.
     */
    private val mAdapter =  StoreRankAdapter()
    /**
     * One of "today", "month" or "all", sent to takeOrderRank; each rank tab compares against it
     * so tapping the active tab sends no request.
     */
    private var orderRank = "today"
    /**
     * Reused buffer that is cleared and refilled on every ranking result before a copy of it is
     * submitted.
     */
    private val localList: ArrayList<StoreRankBeanItem> by lazy { arrayListOf() }

    companion object {
        @JvmStatic
        fun newInstance() = StoreFragment().apply {
            // An empty Bundle is attached, so arguments is non-null even though nothing is read
            // from it.
            arguments = Bundle()
        }
    }

    override fun bindView(): FragmentStoreBinding {
        return FragmentStoreBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val re = it.resultCode
            }
    }

    override fun initView(view: View) {
        // The guard keeps a second initView call on the same instance from registering twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The cast throws if the stored value is not a String.
        merId = SharedPreUtils.getInstance().getParam("merchant_id", "") as String
        // Today's date in the same "yyyy-MM-dd" pattern the today tab uses, which matches the
        // initial topType "1".
        currentDay = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
        mBinding.tvDate.text = currentDay
        checkMerchantType()
    }

    /**
     * Identity "1" hides the ranking block and "2" shows it; any other value leaves its visibility
     * as it was. The default "2" shows the ranking when nothing is stored.
     */
    private fun checkMerchantType() {
        val nowIdentity = SharedPreUtils.getInstance().getParam("nowIdentity", "2") as String
        if (nowIdentity == "1") {
            mBinding.layoutRank.visibility = View.GONE
        } else if (nowIdentity == "2") {
            mBinding.layoutRank.visibility = View.VISIBLE
        }
    }

    override fun initEvent() {
        // The three rank tabs share one pattern: skip if already selected, store the new
        // orderRank, request the ranking, then give only the chosen tab a background and white
        // text. The end tabs use left- and right-rounded shapes.
        mBinding.tvRankingToday.setOnClickListener {
            if (orderRank!="today") {
                orderRank = "today"
                viewModel.takeOrderRank(mActivity, orderRank)
                mBinding.tvRankingToday.setBackgroundResource(R.drawable.shape_main_left_2)
                mBinding.tvRankingMonth.setBackgroundResource(0)
                mBinding.tvRankingTotal.setBackgroundResource(0)
                mBinding.tvRankingToday.setTextColor(resources.getColor(R.color.white))
                mBinding.tvRankingMonth.setTextColor(resources.getColor(R.color.black_3))
                mBinding.tvRankingTotal.setTextColor(resources.getColor(R.color.black_3))
            }
        }

        mBinding.tvRankingMonth.setOnClickListener {
            if (orderRank!="month") {
                orderRank = "month"
                viewModel.takeOrderRank(mActivity, orderRank)
                mBinding.tvRankingToday.setBackgroundResource(0)
                mBinding.tvRankingMonth.setBackgroundResource(R.drawable.shape_main)
                mBinding.tvRankingTotal.setBackgroundResource(0)
                mBinding.tvRankingToday.setTextColor(resources.getColor(R.color.black_3))
                mBinding.tvRankingMonth.setTextColor(resources.getColor(R.color.white))
                mBinding.tvRankingTotal.setTextColor(resources.getColor(R.color.black_3))
            }
        }

        mBinding.tvRankingTotal.setOnClickListener {
            if (orderRank!="all") {
                orderRank = "all"
                viewModel.takeOrderRank(mActivity, orderRank)
                mBinding.tvRankingToday.setBackgroundResource(0)
                mBinding.tvRankingMonth.setBackgroundResource(0)
                mBinding.tvRankingTotal.setBackgroundResource(R.drawable.shape_main_right_2)
                mBinding.tvRankingToday.setTextColor(resources.getColor(R.color.black_3))
                mBinding.tvRankingMonth.setTextColor(resources.getColor(R.color.black_3))
                mBinding.tvRankingTotal.setTextColor(resources.getColor(R.color.white))
            }
        }

        // Pull-to-refresh repeats all three requests, but only the ranking observers
        // (takeOrderRankBean and takeOrderRankEx) stop the spinner.
        mBinding.refreshLayout.setOnRefreshListener {
            refreshData()
        }

        // Local flag captured by the click lambda, so quick repeated taps open at most one dialog;
        // it is reset when the dialog is dismissed.
        var isShowCalendar = false
        mBinding.layoutDate.setOnClickListener {
            if (!isShowCalendar) {
                isShowCalendar = true
                val dialog = CalendarsDialog(mActivity)
                dialog.setContent(false, object : CalendarsDialog.OnSelectListener {
                    // Only start is used. Setting topType to "" makes neither top tab match, so
                    // tapping either one reloads its own period. The tab highlights are not
                    // changed here, and the ranking is not reloaded.
                    override fun sure(start: String, end: String) {
                        currentDay = start
                        topType = ""
                        mBinding.tvDate.text = currentDay
                        viewModel.merchantDataList(mActivity, currentDay)
                        viewModel.dailyIncomeContrast(mActivity, merId, currentDay)
                    }
                })
                dialog.show()
                dialog.setOnDismissListener {
                    isShowCalendar = false
                }
            }
        }

        // Returns to today's date and reloads the figures and the chart only; the ranking keeps
        // its own orderRank.
        mBinding.tvToday.setOnClickListener {
            if (topType != "1") {
                topType = "1"
                mBinding.tvToday.setBackgroundResource(R.drawable.select_button_main_14)
                mBinding.tvMonthNow.setBackgroundResource(R.drawable.select_button_gray_f2f3f4_14)

                mBinding.tvToday.setTextColor(resources.getColor(R.color.white))
                mBinding.tvMonthNow.setTextColor(resources.getColor(R.color.black_64))

                currentDay = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
                mBinding.tvDate.text = currentDay

                viewModel.merchantDataList(mActivity, currentDay)
                viewModel.dailyIncomeContrast(mActivity, merId, currentDay)
            }
        }

        mBinding.tvMonthNow.setOnClickListener {
            if (topType != "2") {
                topType = "2"
                mBinding.tvToday.setBackgroundResource(R.drawable.select_button_gray_f2f3f4_14)
                mBinding.tvMonthNow.setBackgroundResource(R.drawable.select_button_main_14)

                mBinding.tvToday.setTextColor(resources.getColor(R.color.black_64))
                mBinding.tvMonthNow.setTextColor(resources.getColor(R.color.white))

                // The "yyyy-MM" pattern turns the same two requests into month-level queries.
                currentDay = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM"))
                mBinding.tvDate.text = currentDay

                viewModel.merchantDataList(mActivity, currentDay)
                viewModel.dailyIncomeContrast(mActivity, merId, currentDay)
            }
        }
    }


    /**
     * Sends all three requests; the first two use currentDay and the ranking uses orderRank.
     */
    private fun refreshData(){
        //  运营统计
        viewModel.merchantDataList(mActivity, currentDay)
        //  店铺收入对比统计
        viewModel.dailyIncomeContrast(mActivity, merId, currentDay)
        //  抢单排名
        viewModel.takeOrderRank(mActivity, orderRank)
    }

    override fun initData() {
        // The adapter, layout manager and empty view are attached before the first requests go
        // out.
        initAdapter()
        refreshData()


        // 运营统计
        viewModel.merchantDataBean.observe(this) {
            // On a parse failure the error is logged and the text views keep their previous
            // values.
            try {
                val bean =
                    Gson().fromJson<OperatingStatisticsBean>(
                        it,
                        object : TypeToken<OperatingStatisticsBean>() {}.type
                    )

                mBinding.tvIncome.text = bean.income
                mBinding.tvTurnover.text = bean.turnover
                mBinding.tvRefundAmount.text = bean.refundAmount
                mBinding.tvOrderRushNum.text = bean.grabNum
                mBinding.tvOrderValidNum.text = bean.effectiveNum
                mBinding.tvOrderReturnNum.text = bean.refundNum

            } catch (e: Throwable) {
                LogUtils.e("e", "解析报错 error: $e")
            }
        }

        //  店铺收入对比统计
        viewModel.dailyIncomeBean.observe(this) {
            // Any exception from parsing or from initBarChart, such as a non-numeric max or min,
            // is caught here and logged, and the chart is left as it was.
            try {
                val bean =
                    Gson().fromJson<DailyIncomeBean>(
                        it,
                        object : TypeToken<DailyIncomeBean>() {}.type
                    )
                initBarChart(bean)
            } catch (e: Throwable) {
                LogUtils.e("e", "解析报错 error: $e")
            }
        }

        // 抢单排名
        viewModel.takeOrderRankBean.observe(this) {
            // The spinner is stopped before parsing, so a bad payload cannot leave it spinning.
            if (mBinding.refreshLayout.isRefreshing) {
                mBinding.refreshLayout.isRefreshing = false
            }
            try {
                val bean =
                    Gson().fromJson<StoreRankBean>(
                        it,
                        object : TypeToken<StoreRankBean>() {}.type
                    )
                // Fills as many podium slots as there are entries and clears the rest; four or
                // more entries still fill only three slots.
                when(bean.size){
                    0 -> {
                        // Resource id 0 clears the image so that an earlier avatar does not stay
                        // in a now empty slot.
                        mBinding.ivHeadFirst.setImageResource(0)
                        mBinding.tvNameFirst.text = ""
                        mBinding.tvOrderNumFirst.text = ""

                        mBinding.ivHeadSecond.setImageResource(0)
                        mBinding.tvNameSecond.text = ""
                        mBinding.tvOrderNumSecond.text = ""

                        mBinding.ivHeadThird.setImageResource(0)
                        mBinding.tvNameThird.text = ""
                        mBinding.tvOrderNumThird.text = ""
                    }
                    1 -> {
                        GlideUtil.setImage(mActivity, bean[0].avatar, mBinding.ivHeadFirst)
                        mBinding.tvNameFirst.text = bean[0].name
                        mBinding.tvOrderNumFirst.text = bean[0].orderNum.toString()

                        mBinding.ivHeadSecond.setImageResource(0)
                        mBinding.tvNameSecond.text = ""
                        mBinding.tvOrderNumSecond.text = ""

                        mBinding.ivHeadThird.setImageResource(0)
                        mBinding.tvNameThird.text = ""
                        mBinding.tvOrderNumThird.text = ""
                    }
                    2 -> {
                        GlideUtil.setImage(mActivity, bean[0].avatar, mBinding.ivHeadFirst)
                        mBinding.tvNameFirst.text = bean[0].name
                        mBinding.tvOrderNumFirst.text = bean[0].orderNum.toString()

                        GlideUtil.setImage(mActivity, bean[1].avatar, mBinding.ivHeadSecond)
                        mBinding.tvNameSecond.text = bean[1].name
                        mBinding.tvOrderNumSecond.text = bean[1].orderNum.toString()

                        mBinding.ivHeadThird.setImageResource(0)
                        mBinding.tvNameThird.text = ""
                        mBinding.tvOrderNumThird.text = ""
                    }
                    else ->{
                        GlideUtil.setImage(mActivity, bean[0].avatar, mBinding.ivHeadFirst)
                        mBinding.tvNameFirst.text = bean[0].name
                        mBinding.tvOrderNumFirst.text = bean[0].orderNum.toString()

                        GlideUtil.setImage(mActivity, bean[1].avatar, mBinding.ivHeadSecond)
                        mBinding.tvNameSecond.text = bean[1].name
                        mBinding.tvOrderNumSecond.text = bean[1].orderNum.toString()

                        GlideUtil.setImage(mActivity, bean[2].avatar, mBinding.ivHeadThird)
                        mBinding.tvNameThird.text = bean[2].name
                        mBinding.tvOrderNumThird.text = bean[2].orderNum.toString()
                    }
                }

                if (localList.isNotEmpty()) {
                    localList.clear()
                }
                // Copies entries from index 3 onward into the list. For example, 5 entries put
                // indices 0 to 2 on the podium and indices 3 and 4 in the list, and 3 or fewer
                // leave the list empty.
                for (index in 0 until bean.size) {
                    if (index > 2) {
                        localList.add(bean[index])
                    }
                }
                // A copy: submitList ignores the list that the adapter already holds.
                mAdapter.submitList(localList.toList())
            } catch (e: Throwable) {
                // Any failure, including a null parse result whose size access throws, clears the
                // podium and the list so that ranks from an earlier result are not left on screen.
                mBinding.ivHeadFirst.setImageResource(0)
                mBinding.tvNameFirst.text = ""
                mBinding.tvOrderNumFirst.text = ""
                mBinding.ivHeadSecond.setImageResource(0)
                mBinding.tvNameSecond.text = ""
                mBinding.tvOrderNumSecond.text = ""
                mBinding.ivHeadThird.setImageResource(0)
                mBinding.tvNameThird.text = ""
                mBinding.tvOrderNumThird.text = ""

                mAdapter.submitList(null)

                LogUtils.e("e", "解析报错 error: $e")
            }
        }

        // 停止下拉刷新
        viewModel.takeOrderRankEx.observe(this){
            if (mBinding.refreshLayout.isRefreshing) {
                mBinding.refreshLayout.isRefreshing = false
            }
        }
    }

    private fun initAdapter() {
        mBinding.rvRanking.layoutManager = LinearLayoutManager(mActivity)
        // Shown whenever the submitted list is empty, which includes every result with three or
        // fewer entries.
        mAdapter.emptyView = getEmptyView(mBinding.rvRanking, R.layout.view_empty, "暂无数据")
        mAdapter.isEmptyViewEnable = true
        mBinding.rvRanking.adapter = mAdapter
    }

    /**
     * Delivered on the main thread because the handler touches views; it reloads with the current
     * currentDay and orderRank.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoonEvent(event: SwitchMerRefreshData) {
        refreshData()
        checkMerchantType()
    }

    override fun onDestroy() {
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Rebuilds the whole chart from one DailyIncomeBean, placing one bar per statisticsData entry
     * at x equal to its index. The animation restarts on each call.
     */
    private fun initBarChart(bean: DailyIncomeBean) {
        //设置无数据时显示的文字
        mBinding.barchart.setNoDataText("暂无收入哦")
        //设置缩放
        mBinding.barchart.setScaleEnabled(false)
        //设置交互
        mBinding.barchart.setTouchEnabled(false)
        //是否可以双击缩放
        mBinding.barchart.setDoubleTapToZoomEnabled(false)
        //设置图表边框的间距，单位dp
        mBinding.barchart.setExtraOffsets(10f, 10f, 10f, 10f)
        // 隐藏X轴的竖线
        mBinding.barchart.xAxis.setDrawGridLines(false)
        // 右下角描述
        mBinding.barchart.description.isEnabled = false
        // 左下角图例
        mBinding.barchart.legend.isEnabled = false
        // 加载动画
        mBinding.barchart.animateXY(200, 500)

        // 获取横轴
        val xAxis = mBinding.barchart.xAxis
        //设置x轴的显示位置
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        //设置x轴标签个数
        xAxis.setLabelCount(bean.statisticsData.size)
        // Bars are centred on whole x values and are 0.5 wide, so the bar at 0 spans -0.25 to
        // 0.25; starting the axis at -0.5 keeps it away from the left edge.
        xAxis.axisMinimum = -0.5f
        xAxis.setDrawGridLines(false)
        // Labels map the axis value to an entry by truncating toward zero. With 7 entries, 6.0
        // gives statisticsData[6].date and 7.0 gives "".
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val i = value.toInt()
                return if (i < bean.statisticsData.size){
                    bean.statisticsData[i].date
                } else {
                    ""
                }

            }
        }
        xAxis.yOffset = 10f //底部时间字体偏移
        xAxis.textSize = 12f //时间字体大小
        // 设置X轴字体颜色
        xAxis.textColor = resources.getColor(R.color.gray_86909C)

        // 获取右侧纵轴
        val rightAxis = mBinding.barchart.axisRight
        rightAxis.isEnabled = false

        // 获取左侧纵轴
        val leftAxis = mBinding.barchart.axisLeft
        // 设置纵轴最大值
        if (bean.max.toFloat() ==  0f){
            // A zero max would give no usable range when the minimum is also zero, so 1000 is used
            // as the ceiling instead.
            leftAxis.axisMaximum = 1000f
        }else{
            leftAxis.axisMaximum = bean.max.toFloat()
        }
        // 设置纵轴最小值
        leftAxis.axisMinimum = bean.min.toFloat()
        //设置y轴字体大小
        leftAxis.textSize = 11f
        //是否画左侧纵轴
        leftAxis.setDrawAxisLine(false)
        // 设置Y轴字体颜色
        leftAxis.textColor = resources.getColor(R.color.gray_86909C)
        //设置坐标线的宽度
        leftAxis.zeroLineWidth = 0f

        //设置虚线
        leftAxis.enableGridDashedLine(15f, 10f, 0f)

        //填充数据
        val values: MutableList<BarEntry> = ArrayList()
        for (index in 0 until bean.statisticsData.size) {
            // Each bar's height is the entry's imcome converted to Float; a value that cannot be
            // converted throws, and the dailyIncomeBean observer catches it.
            values.add(BarEntry(index.toFloat(), bean.statisticsData[index].imcome.toFloat()))
        }

        // 绑定数据
        val set1 = BarDataSet(values, "&")
        //顶部数字
        set1.valueTextColor = resources.getColor(R.color.gray_b3)
        //顶部数字大小
        set1.valueTextSize = 12f
        //设置条形图的颜色
        set1.color = resources.getColor(R.color.main_color)

        val data = BarData(set1)

        // Half of the 1.0 step between bars, in x-axis units.
        data.barWidth = 0.5f

        mBinding.barchart.setData(data)
        // Forces a redraw with the new data and axis settings.
        mBinding.barchart.invalidate()
    }
}
