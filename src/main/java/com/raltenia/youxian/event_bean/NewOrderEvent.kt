/*
 * Declares a field-less marker type; instances compare equal only by identity.
 */
package com.raltenia.youxian.event_bean

class NewOrderEvent
