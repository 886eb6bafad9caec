package com.raltenia.youxian

import android.os.Looper
import com.raltenia.youxian.constant.Api
import java.net.URI
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendServer

/** Runs the main looper until [done] holds: replies arrive on OkHttp's threads and come back through it. */
fun await(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The backend stand-in, started fresh (seed state) on the port of the build's Api.BASE_URL. */
object TestBackend {
    private var server: BackendServer? = null

    fun restart(): BackendServer {
        server?.stop()
        return BackendServer.start(URI(Api.BASE_URL).port).also { server = it }
    }
}
