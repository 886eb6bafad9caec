/*
 * Gson-mapped record with id, refillPrice and timestamps as nullable strings; isSelected is the
 * only var, so it can be toggled in place after parsing.
 */
package com.raltenia.youxian.model

import com.google.gson.annotations.SerializedName

data class EarnestRechargeData(
    @SerializedName("createTime")
    val createTime: String? = "",
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("refillPrice")
    val refillPrice: String? = "",
    @SerializedName("updateTime")
    val updateTime: String? = "",
    @SerializedName("isSelected")
    var isSelected: Boolean? = false

)
