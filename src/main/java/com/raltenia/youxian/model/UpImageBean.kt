package com.raltenia.youxian.model

/**
 * Reply of an upload: the address of the stored image.
 */
data class UpImageBean(
    val url: String
)
