package com.raltenia.youxian.model

/**
 * One page of withdrawal records.
 */
data class WithdrawRecodeBean(
    val list: List<WithdrawRecodeBeanItem>
)
