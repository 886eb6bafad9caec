/*
 * Holds one mutable order number; two instances are equal when orderNo matches.
 */
package com.raltenia.youxian.event_bean

data class StockUpEvent(var orderNo:String)
