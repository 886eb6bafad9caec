/*
 * Pairs a date string with a Double value named imcome.
 */
package com.raltenia.youxian.model

data class StatisticsData (
    val date: String,
    val imcome: Double
)
