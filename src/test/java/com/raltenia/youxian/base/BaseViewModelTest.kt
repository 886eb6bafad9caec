/*
 * Checks the sequence of LoadState values that BaseViewModel publishes around a coroutine block.
 * states() records each state as a short string through a forever observer. It then runs the block
 * with launch or launchSilent and pumps the main looper until "finish" is recorded. Finally it
 * asserts that the model reports itself stopped and returns the recorded list.
 */
package com.raltenia.youxian.base

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.raltenia.youxian.await
import com.raltenia.youxian.net.LoadState
import com.raltenia.youxian.net.exception.RequestException
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    private fun states(silent: Boolean = false, block: suspend () -> Unit): List<String> {
        val model = BaseViewModel(ApplicationProvider.getApplicationContext<Application>())
        val seen = mutableListOf<String>()
        model.loadState.observeForever {
            seen += when (it) {
                is LoadState.Start -> "start"
                is LoadState.Error -> "error:" + it.msg
                LoadState.Finish -> "finish"
            }
        }
        if (silent) model.launchSilent { block() } else model.launch { block() }
        // Waiting on the last state, not on a count, covers both the three-state error path and
        // the one-state silent path.
        await { seen.lastOrNull() == "finish" }
        assertTrue(model.isStopped)
        return seen
    }

    @Test
    fun requestsReportStartThenErrorTextThenFinish() {
        assertEquals(listOf("start", "finish"), states {})
        // A socket timeout is expected to become a fixed retry message, while a RequestException's
        // own message passes through unchanged.
        assertEquals(listOf("start", "error:请求超时,请重试", "finish"), states { throw SocketTimeoutException() })
        assertEquals(listOf("start", "error:余额不足", "finish"), states { throw RequestException("余额不足") })
        // launchSilent is expected to publish only Finish, with no Start.
        assertEquals(listOf("finish"), states(silent = true) {})
    }
}
