/*
 * Shows the merchant's profile, balance and deposit figures on a pull-to-refresh screen, and opens
 * the detail, withdraw, recharge, evaluation, feedback and settings screens from it. initData
 * reads the merchant id and identity from SharedPreUtils, sets which layouts are visible, and
 * registers observers on the view model's LiveData. refreshData starts the getInfo and getcheck
 * requests. Their JSON results are parsed with Gson into MerInfoBean, written into views, and
 * copied into fields that later click handlers pass on as Intent extras. Switching identity goes
 * through cutIdentity, and its result reloads data, updates the layout, saves the identity and
 * posts EventBus events.
 */
package com.raltenia.youxian.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raltenia.youxian.activity.EarnestDetailsActivity
import com.raltenia.youxian.activity.EarnestRechargeActivity
import com.raltenia.youxian.activity.FeedbackActivity
import com.raltenia.youxian.activity.IncomeDetailActivity
import com.raltenia.youxian.activity.MerWithdrawActivity
import com.raltenia.youxian.activity.SalesEvaluationActivity
import com.raltenia.youxian.activity.SettingActivity
import com.raltenia.youxian.activity.WithdrawRecodeActivity
import com.raltenia.youxian.base.BaseVmFragment
import com.raltenia.youxian.databinding.FragmentMineBinding
import com.raltenia.youxian.event_bean.HomeSwitchMerchant
import com.raltenia.youxian.fragment.vm.MineModel
import com.raltenia.youxian.model.MerInfoBean
import com.raltenia.youxian.model.event.RefreshMessageNum
import com.raltenia.youxian.model.event.SwitchMerRefreshData
import com.raltenia.youxian.util.GlideUtil
import com.raltenia.youxian.util.SharedPreUtils
import com.raltenia.youxian.util.clickWithTrigger
import org.greenrobot.eventbus.EventBus

/**
 * 我的
 * @constructor
 * 创建一个[MineFragment]实例
 */
class MineFragment : BaseVmFragment<FragmentMineBinding, MineModel>() {
	/**
	 * Sent to getcheck; it stays empty until initData loads it from preferences.
	 */
	private var merId: String = ""
	private var headUrl: String = ""
	private var nickname: String = ""
	private var phone: String = ""
	/**
	 * Kept as text; it stays "0" until a getcheck result carries a non-empty value.
	 */
	private var guaranteedAmount: String = "0" //保证金余额
	private var guaranteedFreeze: String = "0" //冻结保证金
	private var starLevel: Int = 0//评分
	override fun initEvent() {
		//判断商家
		mBinding.layoutSwitchMerchants.clickWithTrigger {
			// The result comes back through the cutIdentityBean observer registered in initData.
			viewModel.cutIdentity(mActivity)//点击切换商家
		}

		mBinding.layoutIncomeDetails.clickWithTrigger {
			val intent = Intent(mActivity, IncomeDetailActivity::class.java)
			startActivity(intent)
		}
		// A second entry point to the same income screen.
		mBinding.layoutIncomeDetailsTwo.clickWithTrigger {
			val intent = Intent(mActivity, IncomeDetailActivity::class.java)
			startActivity(intent)
		}
		//销售评价
		mBinding.layoutSalesEvaluation.clickWithTrigger {
			val intent = Intent(mActivity, SalesEvaluationActivity::class.java)
			intent.putExtra("starLevel", starLevel)
			startActivity(intent)
		}
		mBinding.tvWithdrawNow.clickWithTrigger {
			val intent = Intent(mActivity, MerWithdrawActivity::class.java)
			intent.putExtra("type", "1")
			// The amount is read back from the view, so it is whatever the last getcheck result
			// wrote there.
			intent.putExtra("withdrawMoney", mBinding.tvWithdrawMoney.text.toString())
			startActivity(intent)
		}
		mBinding.layoutEarnestWithdraw.clickWithTrigger {
			//保证金提现
			val intent = Intent(mActivity, MerWithdrawActivity::class.java)
			// The same activity handles both withdrawals; "2" marks the deposit case and "1" the
			// balance case.
			intent.putExtra("type", "2")
			intent.putExtra("withdrawMoney", mBinding.tvEarnestBalance.text.toString())
			startActivity(intent)
		}
		mBinding.layoutWithdrawRecord.clickWithTrigger {
			val intent = Intent(mActivity, WithdrawRecodeActivity::class.java)
			startActivity(intent)
		}
		mBinding.layoutWithdrawRecordTwo.clickWithTrigger {
			val intent = Intent(mActivity, WithdrawRecodeActivity::class.java)
			startActivity(intent)
		}
		mBinding.layoutFeedback.clickWithTrigger {
			val intent = Intent(mActivity, FeedbackActivity::class.java)
			startActivity(intent)
		}
		mBinding.ivSetting.clickWithTrigger {
			val intent = Intent(mActivity, SettingActivity::class.java)
			intent.putExtra("headUrl", headUrl)
			intent.putExtra("nickname", nickname)
			intent.putExtra("phone", phone)
			startActivity(intent)
		}
		mBinding.tvRechargeEarnest.clickWithTrigger {//充值保证金
			val intent = Intent(mActivity, EarnestRechargeActivity::class.java)
			intent.putExtra("guaranteedAmount", guaranteedAmount)
			startActivity(intent)
		}
		mBinding.layoutEarnestDetails.clickWithTrigger {//保证金明细
			val intent = Intent(mActivity, EarnestDetailsActivity::class.java)
			intent.putExtra("guaranteedFreeze", guaranteedFreeze)
			startActivity(intent)
		}
		//刷新数据
		mBinding.refreshLayout.setOnRefreshListener {
			// The spinner is cleared only by the merInfoBean and merInfoEx observers, not by the
			// getcheck observers.
			refreshData()
		}

	}

	/**
	 * Both requests run independently, and their results arrive through the observers set up in
	 * initData.
	 */
	private fun refreshData() {
		viewModel.getInfo(mActivity)//商家基本信息
		viewModel.getcheck(mActivity, merId)//获取支票信息

	}


	companion object {
		/**
		 * 获取[fragment][MineFragment]实例
		 */
		@JvmStatic
		fun newInstance(): MineFragment {
			return MineFragment().apply {
				arguments = Bundle()
			}
		}
	}

	override fun bindView(): FragmentMineBinding {
		return FragmentMineBinding.inflate(layoutInflater)
	}

	override fun initView(view: View) {
	}

	/**
	 * Reloads on every resume, so the figures update after the user returns from the withdraw or
	 * recharge screens.
	 */
	override fun onResume() {
		super.onResume()
		refreshData()
	}

	override fun initData() {
		merId = SharedPreUtils.getInstance().getParam("merchant_id", "") as String
		// Defaults to "2" when nothing is saved; any value other than "1" or "2" leaves the layout
		// as inflated.
		val nowIdentity: String = SharedPreUtils.getInstance().getParam("nowIdentity", "2") as String
		//判断用户类型
		when (nowIdentity) {
			"1" -> {
				mBinding.tvSwitchMerchants.text = "切换为市场商家"
				mBinding.layoutLiquidated.visibility = View.GONE
				mBinding.viewLine2.visibility = View.GONE
				mBinding.layoutEarnest.visibility = View.GONE
			}
			"2" -> {
				mBinding.tvSwitchMerchants.text = "切换为到店服务商家"
				mBinding.layoutLiquidated.visibility = View.VISIBLE
				mBinding.viewLine2.visibility = View.VISIBLE
				mBinding.layoutEarnest.visibility = View.VISIBLE
			}
		}
		viewModel.merInfoBean.observe(this) {//商家基本信息
			try {
				if (mBinding.refreshLayout.isRefreshing) {
					mBinding.refreshLayout.isRefreshing = false
				}
				// Any parse or binding failure is caught and only logged, leaving the views as
				// they were.
				val bean: MerInfoBean = Gson().fromJson(it, object : TypeToken<MerInfoBean>() {}.type)
				bean.avatar?.let {
					headUrl = it
				}
				bean.name?.let {
					nickname = it
				}
				bean.phone?.let {
					phone = it
				}
				starLevel = bean.starLevel
				GlideUtil.setImage(mActivity, headUrl, mBinding.ivHead)
				mBinding.tvNickName.text = nickname
				// This shows bean.phone directly, so a null phone clears the view while the phone
				// field keeps its old value.
				mBinding.tvPhone.text = bean.phone
				mBinding.tvStoreInfo.text = "市场：${bean.foodMarketName}   \n商户ID：${bean.merId}"
				mBinding.tvMerchantInfo.text = "商铺：${bean.merName}   平台服务费比例：${bean.platServiceFee}"

			} catch (e: Throwable) {

				LogUtils.e("e", "解析报错 error: $e")
			}

		}
		// On the failure path the spinner is stopped as well, so it does not keep spinning.
		viewModel.merInfoEx.observe(this) {//商家基本信息
			if (mBinding.refreshLayout.isRefreshing) {
				mBinding.refreshLayout.isRefreshing = false
			}

		}

		viewModel.getcheckBean.observe(this) {//获取支票信息
			try {
				// The second response is parsed into the same MerInfoBean type.
				val bean: MerInfoBean = Gson().fromJson(it, object : TypeToken<MerInfoBean>() {}.type)
				mBinding.tvWithdrawMoney.text = bean.balance
				mBinding.tvFreeze.text = bean.frozen
				mBinding.tvIncomeToday.text = "+" + bean.check
				//保证金
				bean.guaranteedAmount?.let {
					if (it.isNotEmpty()) {
						guaranteedAmount = it
					}
				}
				bean.guaranteedFreeze?.let {
					if (it.isNotEmpty()) {
						guaranteedFreeze = it
					}
				}

				mBinding.tvEarnestBalance.text = guaranteedAmount
				// A "-" sign is prefixed as text, for example "5.00" becomes "-5.00".
				mBinding.tvLiquidated.text = "-" + bean.deductFee//扣除的保证金
				mBinding.tvServiceCharge.text = "-" + bean.procedure//提现手续费
			} catch (e: Throwable) {

				LogUtils.e("e", "解析报错 error: $e")
			}
		}
		viewModel.getcheckEx.observe(this) {//获取支票信息

		}

		viewModel.cutIdentityBean.observe(this) {// 切换商家
			// Data is reloaded before the layout changes, for either result value.
			refreshData()
			// "1" hides the deduction and deposit sections, in the same way initData does for a
			// saved identity of "1".
			when (it) {
				"1" -> {//切换

					ToastUtils.showShort("已切换为到店服务商家")
					mBinding.tvSwitchMerchants.text = "切换为市场商家"
					mBinding.layoutLiquidated.visibility = View.GONE
					mBinding.viewLine2.visibility = View.GONE
					mBinding.layoutEarnest.visibility = View.GONE
				}
				"2" -> {
					ToastUtils.showShort("已切换为市场商家")
					mBinding.tvSwitchMerchants.text = "切换为到店服务商家"
					mBinding.layoutLiquidated.visibility = View.VISIBLE
					mBinding.viewLine2.visibility = View.VISIBLE
					mBinding.layoutEarnest.visibility = View.VISIBLE
				}
			}
			//保存商家类型
			SharedPreUtils.getInstance().putParam("nowIdentity", it)
			//通知切换商家刷新数据
			EventBus.getDefault().post(SwitchMerRefreshData())
			EventBus.getDefault().post(RefreshMessageNum())//刷新消息数量
			//通知主页切换商家
			EventBus.getDefault().post(HomeSwitchMerchant(it))
		}

		viewModel.cutIdentityEx.observe(this) {

		}

	}
}
