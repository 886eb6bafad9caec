package com.raltenia.youxian.event_bean

/**
 * Carries the merchant type switched to: "1" or "2".
 */
data class HomeSwitchMerchant(var type: String)
