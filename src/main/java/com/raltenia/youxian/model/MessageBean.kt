/*
 * Wraps a list of MessageBeanItem entries in a single object.
 */
package com.raltenia.youxian.model

data class MessageBean(
    val list: List<MessageBeanItem>
)
