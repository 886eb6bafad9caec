/*
 * Immutable value holder whose equality compares all twelve fields; amount and times are strings,
 * status and transferType are integers.
 */
package com.raltenia.youxian.model

data class WithdrawRecodeBeanItem(
    val amount: String,
    val createTime: String,
    val errorResult: String,
    val id: String,
    val status: Int,
    val title: String,
    val transferBank: String,
    val transferBankCard: String,
    val transferPhone: String,
    val transferType: Int,
    val uid: String,
    val updateTime: String
)
