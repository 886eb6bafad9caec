package com.raltenia.youxian.model

/**
 * A newer version than the running one; isForce means it cannot be put off.
 */
data class VersionUpdateBean(
    val versionCode: Int,
    val versionName: String,
    val content: String,
    val downloadUrl: String,
    val isForce: Boolean
)
