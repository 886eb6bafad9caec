/*
 * Runs request coroutines for subclasses and reports their progress through loadState. Both launch
 * variants call launchRequest, which runs the block on the IO dispatcher and maps any throwable to
 * LoadState.Error through ExceptionUtils. It always ends with LoadState.Finish. Only normal
 * requests emit Start and are counted in runningCount, which isStopped reads.
 */
package com.raltenia.youxian.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.raltenia.youxian.net.LoadState
import com.raltenia.youxian.net.exception.ExceptionUtils
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 基础 ViewModel
 * 管理页面加载状态，暴露 loadState
 */
open class BaseViewModel(app: Application):AndroidViewModel(app) {
    val loadState = MutableLiveData<LoadState>()
    private var runningCount = AtomicInteger(0) // ViewModel 级别的运行计数

    /**
     * True while no normal request is running; silent requests never change the count.
     */
    val isStopped: Boolean get() = runningCount.get() == 0

    /**
     * 静默请求：默认无加载样式
     */
    fun launchSilent(block: suspend CoroutineScope.() -> Unit) {
        launchRequest(REQUEST_TYPE_SILENT, block)
    }
    /**
     * 普通请求：启动加载
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        launchRequest(REQUEST_TYPE_NORMAL, block)
    }

    /**
     * 协程请求
     * [requestType] 请求类型：是否显示加载弹窗
     * [block] 挂起函数
     */
    private fun launchRequest(
        requestType: Int = REQUEST_TYPE_NORMAL,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // viewModelScope runs on the main thread, so loadState.value can be set directly here;
        // only block is moved to IO, and the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // Only a normal request emits Start; Finish is emitted for silent requests too.
            if (requestType == REQUEST_TYPE_NORMAL) {
                loadState.value = LoadState.Start()
            }
            try {
                if (requestType == REQUEST_TYPE_NORMAL) {
                    runningCount.getAndIncrement()
                }
                withContext(Dispatchers.IO) {
                    block()
                }
            } catch (throwable: Throwable) {
                val exceptionEntity = ExceptionUtils.parseException(throwable)
                loadState.value = LoadState.Error(exceptionEntity)
            } finally {
                // The guard keeps the count from going below zero after onCleared has reset it to
                // 0 while requests were still running.
                if (requestType == REQUEST_TYPE_NORMAL && runningCount.get() > 0) {
                    runningCount.getAndDecrement()
                }
                loadState.value = LoadState.Finish
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        runningCount.getAndSet(0)
    }

}
const val REQUEST_TYPE_NORMAL = 0
const val REQUEST_TYPE_SILENT = 1
