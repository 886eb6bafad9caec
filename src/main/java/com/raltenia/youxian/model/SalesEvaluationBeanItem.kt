/*
 * Holds one sales evaluation record: a star rating, comment text, reviewer details, and whether
 * and how the merchant replied.
 */
package com.raltenia.youxian.model

/**
 * Four fields are typed Any, so nothing checks their contents at compile time, and callers must
 * cast them before use.
 */
data class SalesEvaluationBeanItem(
    val attrValueId: Any,
    val avatar: String,
    val comment: String,
    val createTime: String,
    val id: String,
    val isDel: Boolean,
    val isReply: Boolean,
    val merId: String,
    val merchantReplyContent: String,
    val merchantReplyTime: Any,
    val nickname: String,
    val orderDetailId: String,
    val orderNo: String,
    val pics: Any,
    val productId: Any,
    val sku: String,
    val star: Int,
    val status: Int,
    val uid: String,
    val updateTime: String
)
