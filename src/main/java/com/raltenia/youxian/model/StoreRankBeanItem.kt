/*
 * Holds one ranking entry: merchant id, name, avatar, order count and rank.
 */
package com.raltenia.youxian.model

data class StoreRankBeanItem(
    val avatar: String,
    val merId: String,
    val name: String,
    val orderNum: Int,
    val rank: Int
)
