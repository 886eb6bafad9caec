package com.raltenia.youxian.model

/**
 * Saved withdrawal settings; any field may be missing. settlementType is wechat, alipay or bank.
 */
data class WithdrawConfigBean(
    val realName: String?,
    val settlementType: String?,
    val wechatCode: String?,
    val wechatQrcodeUrl: String?,
    val alipayCode: String?,
    val alipayQrcodeUrl: String?,
    val bankName: String?,
    val bankCard: String?,
    val bankAddress: String?
)
