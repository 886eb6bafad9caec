/*
 * Holds the server endpoints the app calls as compile-time string constants, each built by
 * appending a fixed path to BASE_URL. The object only supplies the full URLs and sends no request
 * itself. The paths all sit under /api/front/ and fall into these prefixes: login, merchant,
 * merchant/order, merchant/order/inStore, merchant/grab, system/message, oss and upload.
 */
package com.raltenia.youxian.constant

import com.raltenia.youxian.BuildConfig

/**
 * Every member is a const val, and BASE_URL is itself a const from BuildConfig. So each template
 * folds into a single string at compile time and can be used where Kotlin requires a constant,
 * such as annotation arguments.
 */
object Api {
    /**
     * Has no trailing slash because every path below starts with one. It is the build setting
     * BuildConfig.BASE_URL (default https://shop.example), so setting it moves every endpoint at once.
     */
    const val BASE_URL = BuildConfig.BASE_URL

    // 发送验证码
    const val getCode = "$BASE_URL/api/front/login/send/code"

    // 验证码登录
    const val loginCode = "$BASE_URL/api/front/login/mobile/captcha"

    // 密码登录
    const val loginPassword = "$BASE_URL/api/front/login/mobile/password"

    // 市场数据
    const val getMarketData = "$BASE_URL/api/front/foodMarket/getList"

    // 版本检查
    const val version = "$BASE_URL/api/front/index/index/version"

    // 认证
    const val businessCheck = "$BASE_URL/api/front/merchant/settled/apply"

    // 检查绑定认证
    const val getcheck = "$BASE_URL/api/front/merchant/getcheck"

    // 个人信息
    const val getInfo = "$BASE_URL/api/front/merchant/getInfo"

    /**
     * This sits under merchant/order, not merchant/grab, even though it is listed beside the grab
     * endpoints.
     */
    const val getOpenCount = "$BASE_URL/api/front/merchant/order/getOpenCount"

    /**
     * grabOpen and grabOrder are the only paths under merchant/grab. The grab list itself comes
     * from getMerchantGrabList, which is under merchant/order.
     */
    const val grabOpen = "$BASE_URL/api/front/merchant/grab/grabOpen"

    /**
     * This shares the merchant/grab prefix with grabOpen; only the last path segment differs.
     */
    const val grabOrder = "$BASE_URL/api/front/merchant/grab/grabOrder"

    // 订单列表
    const val getOrderList = "$BASE_URL/api/front/merchant/order/inStore/getOrderList"

    // 验证码核销订单状态
    const val getVerificationStatus = "$BASE_URL/api/front/merchant/order/inStore/getOrderStatus"

    // 同意退款
    const val agreeRefund = "$BASE_URL/api/front/merchant/order/inStore/agreeRefund"

    // 取消订单
    const val cancelOrder = "$BASE_URL/api/front/merchant/order/inStore/cancelOrder"

    // 拒绝退款
    const val refuseRefund = "$BASE_URL/api/front/merchant/order/inStore/refuseRefund"

    // 更新个人信息
    const val updateInfo = "$BASE_URL/api/front/merchant/updateInfo"

    // 编辑密码
    const val updatePwd = "$BASE_URL/api/front/merchant/updatePwd"

    /**
     * This shares the merchant/ prefix with getInfo and updateInfo, not the login/ paths.
     */
    const val cutIdentity = "$BASE_URL/api/front/merchant/cutIdentity"

    // 公共上传图片
    const val upImage = "$BASE_URL/api/front/oss/upload"

    // 上传头像
    const val upImageHead = "$BASE_URL/api/front/upload/image"

    // 提交意见反馈
    const val upFeedback = "$BASE_URL/api/front/evaluate/save"

    // 收入明细
    const val getMerchantIncome = "$BASE_URL/api/front/merchant/order/incomeDetail"

    /**
     * This is not the same as getVerificationStatus. Both paths end in getOrderStatus, but that
     * one sits under order/inStore, so swapping the two reaches a different endpoint.
     */
    const val getOrderStatus = "$BASE_URL/api/front/merchant/order/getOrderStatus"

    // 抢单列表
    const val getMerchantGrabList = "$BASE_URL/api/front/merchant/order/getMerchantGrabList"

    // 取餐排序
    const val takeOrderRank = "$BASE_URL/api/front/merchant/takeOrderRank"

    // 消息数量
    const val getUnCount = "$BASE_URL/api/front/system/message/getUnCount"

    // 扣除费用
    const val getDeductFee = "$BASE_URL/api/front/merchant/order/getDeductFee"

    // 消息列表
    const val messageList = "$BASE_URL/api/front/system/message/list"

    // 阅读消息
    const val readMessage = "$BASE_URL/api/front/system/message"

    // 加小费
    const val addTip = "$BASE_URL/api/front/merchant/order/addTip"

    // 小费列表
    const val getTipList = "$BASE_URL/api/front/merchant/order/getTipList"

    // 日收入对比
    const val dailyIncomeContrast = "$BASE_URL/api/front/merchant/dailyIncomeContrast"

    // 收益统计
    const val merchantDataList = "$BASE_URL/api/front/merchant/merchantDataList"

    // 提现配置
    const val withdrawalsConfig = "$BASE_URL/api/front/merchant/withdrawalsConfig"

    // 提现记录
    const val withdrawalsRecord = "$BASE_URL/api/front/merchant/withdrawalsRecord"

    // 提现
    const val withdrawals = "$BASE_URL/api/front/merchant/withdrawals"

    // 充值限制
    const val rechargeOptions = "$BASE_URL/api/front/merchant/recharge/options"

    // 充值
    const val recharge = "$BASE_URL/api/front/merchant/recharge"

    //商家取消订单
    const val merchantCancelOrder ="$BASE_URL/api/front/merchant/order/merchantCancelOrder"
    //同意退款
    const val merchantAgreeRefund ="$BASE_URL/api/front/merchant/order/merchantAgreeRefund"

    //拒绝退款
    const val merchantRefuseRefund ="$BASE_URL/api/front/merchant/order/merchantRefuseRefund"
    //自配送
    const val selfDelivery ="$BASE_URL/api/front/merchant/order/selfDelivery"

    //开箱
    const val openBox ="$BASE_URL/api/front/merchant/order/openBox"

    //备货
    const val merchantStockUp ="$BASE_URL/api/front/merchant/order/merchantStockUp"
    //充值记录
    const val rechargeRecord ="$BASE_URL/api/front/merchant/rechargeRecord"

    // 接单
    const val merchantGetReply ="$BASE_URL/api/front/merchant/merchantGetReply"

    // 送达
    const val confirmDelivery ="$BASE_URL/api/front/merchant/order/confirmDelivery"

    /**
     * This lives directly under merchant/order, while getOrderList lives under order/inStore. URL
     * paths are case-sensitive, so the lowercase "list" here must be kept exactly as written.
     */
    const val getMerchantOrderlist ="$BASE_URL/api/front/merchant/order/getMerchantOrderlist"

    //重置密码
    const val resetPwd = "$BASE_URL/api/front/login/forget"
}
