package com.raltenia.youxian.model

/**
 * Income for the chosen range: the total as text and one page of its orders.
 */
data class OrderIncomeBean(
    val orderTotal: String,
    val orderDetails: OrderCenterBean
)
