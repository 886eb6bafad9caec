package com.raltenia.youxian.model

/**
 * Order counts per state, shown as tab badges.
 */
data class OrderStatusBean(
    val inStock: Int,
    val toReceived: Int,
    val exception: Int,
    val refund: Int,
    val toVerify: Int
)
