package com.raltenia.youxian.model

import java.math.BigDecimal

/**
 * One goods line of an order; paid is payPrice minus refundPrice.
 */
data class ProductDetail(
    val productName: String,
    val payNum: Int,
    val price: String,
    val payPrice: BigDecimal,
    val refundNum: Int,
    val refundPrice: BigDecimal
)
