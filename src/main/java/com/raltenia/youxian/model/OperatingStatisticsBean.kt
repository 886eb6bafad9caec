/*
 * Immutable statistics record where counts and amounts are Strings and date is Any.
 */
package com.raltenia.youxian.model

data class OperatingStatisticsBean(
    val date: Any,
    val effectiveNum: String,
    val grabNum: String,
    val income: String,
    val refundAmount: String,
    val refundNum: String,
    val turnover: String
)
