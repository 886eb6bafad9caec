/*
 * Holds three tip values and an id, all kept as String.
 */
package com.raltenia.youxian.model

data class TipListBean(
    val dada_add_tip_1: String,
    val dada_add_tip_2: String,
    val dada_add_tip_3: String,
    val id: String
)
