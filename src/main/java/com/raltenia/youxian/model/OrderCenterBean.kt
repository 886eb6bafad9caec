package com.raltenia.youxian.model

/**
 * One page of orders; list may be empty on the last page.
 */
data class OrderCenterBean(
    val list: List<OrderBeanItem>
)
