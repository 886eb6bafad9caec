/*
 * Holds max and min as strings alongside a list of StatisticsData entries.
 */
package com.raltenia.youxian.model

data class DailyIncomeBean(
    val max: String,
    val min: String,
    val statisticsData: List<StatisticsData>
)
