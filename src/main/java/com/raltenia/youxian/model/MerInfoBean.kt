/*
 * Immutable holder whose generated equals, hashCode and copy cover all seventeen constructor
 * fields.
 */
package com.raltenia.youxian.model

/**
 * The balance, frozen and fee fields are Strings and nowIdentity is Any, so callers must parse or
 * cast them.
 */
data class MerInfoBean(
    val merId: Long,
    val avatar: String,
    val merName: String,
    val nickName: String,
    val name: String,
    val nowIdentity: Any,
    val phone: String,
    val platServiceFee: String,
    val check: String,
    val procedure: String,
    val deductFee: String,
    val balance: String,
    val frozen: String,
    val foodMarketName: String,
    val guaranteedAmount: String,
    val guaranteedFreeze: String,
    val starLevel: Int
)
