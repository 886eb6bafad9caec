package com.raltenia.youxian.model

/**
 * Posted when grabbing is switched: status 1 is open, 0 is closed.
 */
data class OrderSwitchBean(var status: Int)
