/*
 * Holds a price string and a selection flag, both reassignable in place.
 */
package com.raltenia.youxian.model

data class TipListLocalBean(var price: String, var isSelected: Boolean)
