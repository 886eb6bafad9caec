/*
 * Gson-mapped paged result with limit, page, total and totalPage counters plus a list of items,
 * each holding amount, createTime and remark strings.
 */
package com.raltenia.youxian.model

import com.google.gson.annotations.SerializedName

data class EarnestDetailsData(
    @SerializedName("limit")
    val limit: Int? = 0,
    @SerializedName("list")
    val list: List<EarnestDetailsDataItem>? = listOf(),
    @SerializedName("page")
    val page: Int? = 0,
    @SerializedName("total")
    val total: Int? = 0,
    @SerializedName("totalPage")
    val totalPage: Int? = 0
) {
    /**
     * Every property is nullable despite its default, so readers must still handle null values.
     */
    data class EarnestDetailsDataItem(
        @SerializedName("amount")
        val amount: String? = "",
        @SerializedName("createTime")
        val createTime: String? = "",
        @SerializedName("remark")
        val remark: String? = ""
    )
}
