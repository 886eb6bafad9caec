package com.raltenia.youxian.net.exception

import kotlinx.coroutines.TimeoutCancellationException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

/**
 * Turns a request failure into the text shown to the user, with the same wording as HttpUtils.
 */
object ExceptionUtils {
    @JvmStatic
    fun parseException(e: Throwable): String = when (e) {
        is RequestException -> e.msg
        is SocketTimeoutException, is TimeoutCancellationException -> "请求超时,请重试"
        is ConnectException -> "网络错误,请确保网络通畅"
        is SSLHandshakeException -> "网络异常,如使用网络代理,请关闭后重试"
        is IOException -> "请求地址错误"
        else -> "请求失败：$e"
    }
}
