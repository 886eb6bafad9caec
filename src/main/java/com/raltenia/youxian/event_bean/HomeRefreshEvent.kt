/*
 * Carries one mutable flag, isCheckJob, in a value-compared data holder.
 */
package com.raltenia.youxian.event_bean

data class HomeRefreshEvent(var isCheckJob: Boolean)
