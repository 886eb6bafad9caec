package com.raltenia.youxian

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.raltenia.youxian.constant.Api
import com.google.gson.Gson
import com.raltenia.youxian.model.LoginBean
import com.raltenia.youxian.util.SharedPreUtils
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.security.MessageDigest
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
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
    /** A test of another graphics mode runs in a sandbox of its own, with its own TestBackend: the JVM holds the stop. */
    private const val STOP = "youxian.test.backend.stop"

    fun restart(): BackendServer {
        (System.getProperties()[STOP] as AutoCloseable?)?.close()
        return BackendServer.start(URI(Api.BASE_URL).port).also { System.getProperties()[STOP] = AutoCloseable(it::stop) }
    }

    /**
     * Signs in at the stand-in (md5 of the password, as the login screen sends it) and saves what
     * LoginPasswordActivity saves, privacy already agreed: a screen opened next runs as that merchant.
     */
    fun loginAs(phone: String, password: String = "123456"): LoginBean {
        val md5 = MessageDigest.getInstance("MD5").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }
        val conn = URL(Api.loginPassword).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write("""{"phone":"$phone","password":"$md5","type":"2"}""".toByteArray()) }
        val reply = JSONObject(conn.inputStream.bufferedReader().readText())
        val bean = Gson().fromJson(reply.getJSONObject("data").toString(), LoginBean::class.java)
        val prefs = SharedPreUtils.getInstance()
        prefs.putParam("isAgreePrivacy", "2")
        prefs.putParam("token", bean.token)
        prefs.putParam("loginPhone", phone)
        prefs.putParam("merchant_id", bean.merId)
        prefs.putParam("user_id", bean.id)
        prefs.putParam("nowIdentity", bean.nowIdentity)
        return bean
    }
}

/** Text of the latest toast; utilcode's ToastUtils shows its text in a view of its own. */
fun lastToast(): String? {
    shadowOf(Looper.getMainLooper()).idle()
    val toast = ShadowToast.getLatestToast() ?: return null
    return ShadowToast.getTextOfLatestToast() ?: textIn(toast.view)
}

private fun textIn(view: View?): String? = when (view) {
    is TextView -> view.text.toString()
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it)) }
    else -> null
}
