/*
 * Robolectric tests of HttpUtils.get against a JDK HttpServer on a loopback port. Each test sets
 * the body the server will send. call then opens a fresh Activity, makes the request and waits
 * until the listener records "ok:" or "error:" with its text. The server's handler keeps the token
 * header and raw query of the latest request for the assertions.
 */
package com.raltenia.youxian.net

import android.app.Activity
import com.raltenia.youxian.await
import com.raltenia.youxian.lastToast
import com.raltenia.youxian.util.SharedPreUtils
import com.raltenia.youxian.dialog.TokenExpiredDialog
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HttpUtilsTest {
    private var reply = ""
    private var token: String? = null
    private var query: String? = null
    /**
     * Port 0 lets the system pick a free port, read back through server.address. The one context
     * on "/" catches every path, "/x" included.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            token = ex.requestHeaders.getFirst("token")
            query = ex.requestURI.rawQuery
            val body = reply.toByteArray()
            // The length is the reply's UTF-8 byte count, so Chinese messages are sized correctly.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Each call uses a new Activity, so the 401 test inspects only what that call started.
     */
    private fun call(json: String, params: Map<String, String> = mapOf("a" to "1")): Pair<Activity, String> {
        reply = json
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: String? = null
        HttpUtils.getInstance().get(activity, "http://127.0.0.1:${server.address.port}/x", params,
            object : HttpUtils.ResponseListener {
                override fun onSuccess(r: String) { result = "ok:$r" }
                override fun onErrorResponse(msg: String) { result = "error:$msg" }
            })
        await { result != null }
        return activity to result!!
    }

    @Test
    fun requestsCarryTheSavedTokenAndTheParamsAsQuery() {
        SharedPreUtils.getInstance().putParam("token", "t-1")
        call("""{"code":200,"data":"x"}""", mapOf("page" to "2", "name" to "a b"))
        assertEquals("t-1", token)
        // Split into a set because parameter order isn't fixed; the space must arrive encoded as
        // %20.
        assertEquals(setOf("page=2", "name=a%20b"), query!!.split("&").toSet())
    }

    @Test
    fun emptyDataReachesOnSuccessAsEmptyText() {
        // An empty array as data reaches onSuccess as empty text, while an object arrives as its
        // JSON text.
        assertEquals("ok:", call("""{"code":200,"data":[],"message":"ok"}""").second)
        assertEquals("ok:{\"a\":1}", call("""{"code":200,"data":{"a":1}}""").second)
    }

    @Test
    fun otherCodesToastCodeAndMessage() {
        assertEquals("error:busy", call("""{"code":500,"message":"busy"}""").second)
        assertEquals("500:busy", lastToast())
    }

    @Test
    fun expiredTokenOpensTokenExpiredDialog() {
        val (activity, result) = call("""{"code":401,"message":"登录已过期"}""")
        assertEquals("error:登录已过期", result)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TokenExpiredDialog::class.java.name, next.component!!.className)
        assertEquals("登录已过期", next.getStringExtra("msg"))
    }

    @Test
    fun replyWithoutCodeIsAnError() {
        assertEquals(true, call("not json").second.startsWith("error:org.json.JSONException"))
    }
}
