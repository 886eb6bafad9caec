/*
 * Holds one order as a flat set of fields: amounts, delivery and courier details, refund and
 * after-sale state, and its product lines as a list of ProductDetail. Every field but isExpanded
 * is read-only, so only that flag can change after construction.
 */
package com.raltenia.youxian.model

import java.math.BigDecimal

/**
 * As a data class, equals, hashCode and copy use every constructor property, including the mutable
 * isExpanded, so toggling it changes equality and hash. Money values mix BigDecimal (payPrice,
 * totalPostage) and String (totalPrice, refundPrice), so String amounts must be converted before
 * arithmetic.
 */
data class OrderBeanItem(
    val clerkId: String,
    val commissionCharge: BigDecimal,
    val couponId: String,
    val couponPrice: String,
    val createTime: String,
    val deliveryType: String,
    val firstBrokerage: String,
    val merId: Any,
    val merchantRemark: String,
    val orderDetailVOList: List<ProductDetail>,
    val orderNo: String,
    val payChannel: String,
    val payPostage: String,
    val payPrice: BigDecimal,
    val payType: String,
    val platCouponPrice: BigDecimal,
    val proTotalPrice: String,
    val realName: String,
    val seckillId: Any,
    val secondBrokerage: String,
    val shippingTime: String,
    val shippingType: Int,
    val orderStatus: Int,
    val totalNum: Int,
    val totalPostage:BigDecimal,
    val totalPrice: String,
    val type: Int,
    val uid: String,
    val updateTime: String,
    val userAddress: String,
    val userPhone: String,
    val userRemark: String,
    val verifyCode: String,
    val isPlatAssign:String,
    val longitude: String ,//地址经度

    val latitude: String, //地址纬度

    val payTips:String,

    val income: String, //配送员在完成订单后会获得收益

    val status:String ,//配送员状态

    val bno: String,//订单标号

    val completedStatus: String,
    val refundStatus: String,//售后状态
    val refuseRefundInfo: String,//拒绝售后的信息
    val transporterStatus: Int,//平台分配配送员的状态
    val cancelStatus:String,//整单退款的状态
    val deliveryPhone:String,//配送员的手机号
    val refundReason:String,//退款理由
    val refundPrice:String,//退款金额
    val refundReasonWap:String,
    val refundReasonWapExplain:String,
    val refundReasonWapImg:String,
    val isTransporterTake:String,
    val takeTime:String, //配送员接单时间
    val handingTime:String, //处理时间
    var isExpanded: Boolean
)
