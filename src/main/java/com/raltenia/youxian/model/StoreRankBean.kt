/*
 * Names a list type of StoreRankBeanItem records, inheriting all ArrayList behavior.
 */
package com.raltenia.youxian.model

class StoreRankBean : ArrayList<StoreRankBeanItem>()
