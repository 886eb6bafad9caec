/*
 * Non-null login result holding a token, id values, profile strings, userType and nowIdentity.
 */
package com.raltenia.youxian.model

data class LoginBean(
    val token: String,
    val id: String,
    val nikeName: String,
    val phone: String,
    val userType: String,
    val avatar: String,
    val merId: String,
    val nowIdentity: String
)
