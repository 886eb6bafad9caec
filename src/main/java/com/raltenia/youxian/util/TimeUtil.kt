package com.raltenia.youxian.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtil {
    /** Milliseconds of [time] read with [pattern], or 0 when it does not match. */
    fun getStringToDate(time: String, pattern: String): Long {
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(time)?.time ?: 0L
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }
}
