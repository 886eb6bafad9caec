/*
 * Exception whose msg also becomes its message; code defaults to empty and stays mutable.
 */
package com.raltenia.youxian.net.exception

class RequestException(val msg: String, var code: String = "") : Exception(msg)
