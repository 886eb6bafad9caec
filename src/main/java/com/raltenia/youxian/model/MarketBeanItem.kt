package com.raltenia.youxian.model

/**
 * One market in the sign-up spinner: name is shown, id is sent.
 */
data class MarketBeanItem(
    val id: String,
    val name: String
)
