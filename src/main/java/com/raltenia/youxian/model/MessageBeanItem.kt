/*
 * Holds one entry of MessageBean's list, where every field is fixed except status.
 */
package com.raltenia.youxian.model

/**
 * createUser and updateUser are typed Any.
 */
data class MessageBeanItem(
    val content: String,
    val title: String,
    val createDate: String,
    val createUser: Any,
    val id: String,
    var status: Int,
    val toUser: String,
    val toUserType: String,
    val type: String,
    val updateDate: String,
    val updateUser: Any
)
