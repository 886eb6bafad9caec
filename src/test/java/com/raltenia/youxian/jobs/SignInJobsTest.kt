/*
 * Runs the app's sign-in flows end to end under Robolectric against a local backend that fresh()
 * restarts before every test, together with the JPush state and the storage setup. Each test opens
 * screens with open(), moves to the next screen with follow(), and advances the main looper with
 * idle() or the shared await helper so that delayed work and network replies arrive before it
 * asserts. Stored values are read back through pref(). After a login or logout, assertStartedMain
 * and assertLoggedOut check the started activity, the stored session keys and the JPush alias
 * together.
 */
package com.raltenia.youxian.jobs

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PermissionGroupInfo
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import com.donkingliang.imageselector.ImageSelectorActivity
import com.raltenia.youxian.HomeActivity
import com.raltenia.youxian.R
import com.raltenia.youxian.TestBackend
import com.raltenia.youxian.activity.BusinessCheckActivity
import com.raltenia.youxian.activity.ForgetPasswordActivity
import com.raltenia.youxian.activity.LoginByCodeActivity
import com.raltenia.youxian.activity.LoginPasswordActivity
import com.raltenia.youxian.activity.MainActivity
import com.raltenia.youxian.activity.SettingActivity
import com.raltenia.youxian.activity.SplashActivity
import com.raltenia.youxian.activity.WebViewActivity
import com.raltenia.youxian.await
import com.raltenia.youxian.constant.Constant
import com.raltenia.youxian.dialog.CancelOrSureDialog
import com.raltenia.youxian.dialog.PrivacyNoticeDialog
import com.raltenia.youxian.dialog.TokenExpiredDialog
import com.raltenia.youxian.download.UpAppDialog
import com.raltenia.youxian.lastToast
import com.raltenia.youxian.util.SharedPreUtils
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowProcess
import stub.backend.BackendServer

/** Start, privacy consent, sign-in, password reset, sign-up, agreements, token expiry, logout, app update. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    /**
     * Reassigned in fresh() and again partway through expiredTokenReturnsToLogin; tests read SMS
     * codes and stored tables from whichever instance is current.
     */
    private lateinit var backend: BackendServer
    /**
     * A getter rather than a stored value, so each use fetches the application of the running test
     * instead of holding one from an earlier test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Runs before every test so that no server data, push state or alias carries from one test
     * into the next.
     */
    @Before
    fun fresh() {
        backend = TestBackend.restart()
        // Clears JPushInterface's private initialized flag through reflection, so
        // privacyConsentOnFirstStart can see it false until consent is given; otherwise an earlier
        // test would leave it true.
        JPushInterface::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        // Passes a null alias so an alias set by an earlier test does not carry over;
        // loginInputRules expects getAlias() to be null after a failed login.
        JPushInterface.setAlias(app, 0, null)
        // A device's primary storage and storage permission group, which PermissionX reads; Robolectric has neither.
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
            name = "android.permission-group.STORAGE"
            icon = android.R.drawable.ic_menu_save
        })
    }

    /**
     * Checks the splash delay, routing with and without a stored login, and the Compose home
     * screen.
     */
    @Test
    fun splashRoutesByTokenAndHomeGreets() {
        val splash = open(SplashActivity::class.java)
        // Nothing is started after 900 ms, but the login screen is after another 200 ms, so the
        // splash delay lies between 900 and 1100 ms of looper time.
        idle(900)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        idle(200)
        val toLogin = shadowOf(splash).nextStartedActivity
        assertEquals(LoginPasswordActivity::class.java.name, toLogin.component!!.className)
        assertEquals("normal", toLogin.getStringExtra("loginType"))
        assertTrue(splash.isFinishing)

        // After loginAs, the same wait of about a second leads to MainActivity instead of the
        // login screen.
        TestBackend.loginAs("13800000001")
        val again = open(SplashActivity::class.java)
        idle(1000)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)

        val home = open(HomeActivity::class.java)
        // HomeActivity draws with Compose, so its text is read from the semantics tree once the
        // first composition has produced nodes.
        await { texts(home).isNotEmpty() }
        assertEquals(listOf("Hello Android!"), texts(home))
        // HomeActivity also starts MainActivity by itself.
        assertEquals(MainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /**
     * Covers the first-start consent path, then the path where consent is stored as "1" but a
     * login exists.
     */
    @Test
    fun privacyConsentOnFirstStart() {
        val login = open(LoginPasswordActivity::class.java)
        // With no consent stored, opening the login screen shows the privacy notice at once,
        // before JPush is initialised.
        val notice = ShadowDialog.getLatestDialog()
        assertTrue(notice is PrivacyNoticeDialog && notice.isShowing)
        assertFalse(JPushInterface.isInitialized())
        notice!!.findViewById<View>(R.id.tv_sure).performClick()
        assertFalse(notice.isShowing)
        // Agreeing stores "2", the same value agreed() writes for the other tests, and initialises
        // JPush.
        assertEquals("2", pref("isAgreePrivacy"))
        assertTrue(JPushInterface.isInitialized())
        login.finish()

        // Clears all stored values first, so only the login from loginAs and the "1" written next
        // decide what MainActivity does.
        SharedPreUtils.getInstance().clearSync(app)
        TestBackend.loginAs("13800000001")
        SharedPreUtils.getInstance().putParam("isAgreePrivacy", "1")
        open(MainActivity::class.java)
        // Looks for the last PrivacyNoticeDialog among all shown dialogs rather than taking the
        // latest one, so a dialog shown after it does not break the lookup.
        val again = ShadowDialog.getShownDialogs().last { it is PrivacyNoticeDialog }
        assertTrue(again.isShowing)
        again.findViewById<View>(R.id.tv_cancel).performClick()
        // ShadowProcess only records the kill, so the test JVM keeps running and can assert that
        // the stored value stays "1".
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        assertEquals("1", pref("isAgreePrivacy"))
    }

    @Test
    fun passwordLogin() {
        agreed()
        val login = open(LoginPasswordActivity::class.java, loginIntent())
        login.type(R.id.et_phone, "13800000001")
        login.type(R.id.et_password, "123456")
        // The checkbox is the privacy agreement; if it is left unticked, the tap only shows a
        // toast, as loginInputRules checks.
        login.find<View>(R.id.checkbox).performClick()
        login.tap(R.id.tv_login)
        await { shadowOf(login).peekNextStartedActivity() != null }
        // The backend maps account 13800000001 to user 1001, merchant 11 and identity 2.
        assertStartedMain(login, "13800000001", "1001", "11", "2")
        assertTrue(login.isFinishing)
    }

    @Test
    fun smsCodeLogin() {
        agreed()
        val login = open(LoginPasswordActivity::class.java, loginIntent())
        login.tap(R.id.tv_to_login_code)
        val byCode = follow(login, LoginByCodeActivity::class.java)
        byCode.type(R.id.et_phone, "13800000002")
        val getCode = byCode.find<TextView>(R.id.tv_get_code)
        byCode.tap(R.id.tv_get_code)
        // Waits for both the backend to record a code and the toast confirming it was sent, so the
        // countdown has started.
        await { backend.lastSmsCode("13800000002") != null && lastToast() == "验证码已发送" }
        assertFalse(getCode.isEnabled)
        assertEquals("60s", getCode.text.toString())
        // The countdown falls by one per second of looper time: idling 10 000 ms turns 60s into
        // 50s.
        idle(10_000)
        assertEquals("50s", getCode.text.toString())

        byCode.type(R.id.et_code, backend.lastSmsCode("13800000002")!!)
        byCode.find<View>(R.id.checkbox).performClick()
        byCode.tap(R.id.tv_login)
        await { shadowOf(byCode).peekNextStartedActivity() != null }
        assertStartedMain(byCode, "13800000002", "1002", "12", "1")
        // Another 50 s brings the total to 60 s, after which the button can be pressed again.
        idle(50_000)
        assertTrue(getCode.isEnabled)
    }

    @Test
    fun forgottenPasswordIsReset() {
        agreed()
        val login = open(LoginPasswordActivity::class.java, loginIntent())
        login.tap(R.id.tv_forget_password)
        val reset = follow(login, ForgetPasswordActivity::class.java)
        reset.type(R.id.et_phone, "13800000001")
        reset.tap(R.id.tv_get_code)
        await { backend.lastSmsCode("13800000001") != null }
        reset.type(R.id.et_code, backend.lastSmsCode("13800000001")!!)
        reset.type(R.id.et_new_password, "654321")
        // The confirm button stays disabled until the second password field is filled in as well.
        assertFalse(reset.find<View>(R.id.tv_sure).isEnabled)
        reset.type(R.id.et_sure_password, "654321")
        reset.tap(R.id.tv_sure)
        await { shadowOf(reset).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(reset).nextStartedActivity.component!!.className)

        // An empty token lets the login screen be used again. The phone number is not typed here,
        // so the login succeeds as user 1001 only if the screen fills the number in from storage.
        SharedPreUtils.getInstance().putParam("token", "")
        val relogin = open(LoginPasswordActivity::class.java, loginIntent())
        relogin.type(R.id.et_password, "654321")
        relogin.find<View>(R.id.checkbox).performClick()
        relogin.tap(R.id.tv_login)
        await { shadowOf(relogin).peekNextStartedActivity() != null }
        assertStartedMain(relogin, "13800000001", "1001", "11", "2")
    }

    @Test
    fun merchantSignsUp() {
        agreed()
        // Camera permission and all-files access are granted up front, so picking images does not
        // stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        allFilesAccess(true)
        val login = open(LoginPasswordActivity::class.java, loginIntent())
        login.tap(R.id.tv_business_check)
        val form = follow(login, BusinessCheckActivity::class.java)
        val spinner = form.find<Spinner>(R.id.spinner_choose_mer)
        // The spinner gets its adapter only once the market list has arrived from the backend.
        await { spinner.adapter != null }
        val markets = backend.table("markets")
        // The spinner lists the backend's market names in table order.
        assertEquals(markets.map { it.asJsonObject["name"].asString }, (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        idle(100)
        // Selects the second market without animation; the submitted foodMarketId is later
        // compared with markets[1].
        spinner.setSelection(1, false)
        form.tap(R.id.tv_service_merchant)

        form.tap(R.id.tv_get_code)
        // Asking for a code before a phone number is typed only shows a toast and sends nothing.
        assertEquals("请先输入联系电话", lastToast())
        val phone = "13900000009"
        form.type(R.id.et_merchant_phone, phone)
        form.tap(R.id.tv_get_code)
        await { backend.lastSmsCode(phone) != null }
        form.type(R.id.et_merchant_name, "城南果蔬")
        form.type(R.id.et_merchant_people, "王五")
        form.type(R.id.et_code, backend.lastSmsCode(phone)!!)

        val pictures = form.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.apply { mkdirs() }
        // Writes a 40×30 PNG into the app's external pictures directory, so the image selector has
        // a picture to list.
        File(pictures, "card.png").outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val submit = form.find<View>(R.id.tv_submit)
        // Goes through the three image slots in turn; submit must stay disabled until the last one
        // is filled.
        for (id in listOf(R.id.rv_identity_front, R.id.rv_identity_back, R.id.rv_business_license)) {
            assertFalse(submit.isEnabled)
            // Keeps the placeholder drawable so the wait below can tell when the picked image has
            // replaced it.
            val placeholder = form.find<ImageView>(id).drawable
            form.tap(id)
            val pick = shadowOf(form).nextStartedActivityForResult
            assertEquals(ImageSelectorActivity::class.java.name, pick.intent.component!!.className)
            val picker = Robolectric.buildActivity(ImageSelectorActivity::class.java, pick.intent).setup().get()
            // Finds the picker's list by the platform list id, falling back to the first ListView
            // in its view tree.
            val list = picker.window.decorView.findViewById<ListView>(android.R.id.list) ?: find(picker.window.decorView, ListView::class.java)!!
            list.performItemClick(list.getChildAt(0), 0, 0)
            // Hands the picker's result back to the form by hand, because Robolectric does not
            // deliver results between separately built activities.
            shadowOf(form).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            await { form.find<ImageView>(id).drawable.let { it != null && it != placeholder } }
        }
        assertTrue(submit.isEnabled)
        submit.performClick()
        await { form.isFinishing }
        assertEquals("提交成功，请等待审核", lastToast())
        val apps = backend.table("applications")
        // Exactly one application is stored. Each picture is stored as a .jpg URL under the
        // backend's /uploads/, even though the file written was a PNG.
        assertEquals(1, apps.size())
        val a = apps[0].asJsonObject
        assertEquals("1", a["applyType"].asString)
        assertEquals(markets[1].asJsonObject["id"].asString, a["foodMarketId"].asString)
        assertEquals("城南果蔬", a["name"].asString)
        assertEquals("王五", a["contactName"].asString)
        assertEquals(phone, a["phone"].asString)
        for (k in listOf("cardJustPath", "cardAgainstPath", "qualificationPicture"))
            assertTrue(a[k].asString.startsWith(backend.baseUrl() + "/uploads/") && a[k].asString.endsWith(".jpg"))
    }

    @Test
    fun agreementsOpenInWebView() {
        agreed()
        val login = open(LoginPasswordActivity::class.java, loginIntent())
        TestBackend.loginAs("13800000001")
        login.tap(R.id.tv_to_login_code)
        val byCode = follow(login, LoginByCodeActivity::class.java)
        val setting = open(SettingActivity::class.java, Intent(app, SettingActivity::class.java)
            .putExtra("headUrl", "").putExtra("phone", "13800000001").putExtra("nickname", "张三"))
        // Six links on three screens; each must start WebViewActivity with the URL and title that
        // match the link.
        val links = listOf(login to R.id.tv_user_agreement, login to R.id.tv_privacy_policy,
            byCode to R.id.tv_user_agreement, byCode to R.id.tv_privacy_policy,
            setting to R.id.layout_user_agreement, setting to R.id.layout_privacy_policy)
        // Keeps the last started intent, the privacy link from SettingActivity, so that page can
        // be opened after the loop.
        var web = Intent()
        for ((screen, link) in links) {
            screen.tap(link)
            web = shadowOf(screen).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            val agreement = link == R.id.tv_user_agreement || link == R.id.layout_user_agreement
            assertEquals(if (agreement) Constant.AGREEMENT_URL else Constant.PRIVATE_URL_MI, web.getStringExtra("url"))
            assertEquals(if (agreement) "协议内容" else "隐私政策", web.getStringExtra("title"))
        }
        // The agreement URL points at the local backend, so the page is served by this test's
        // server.
        assertTrue(Constant.AGREEMENT_URL.startsWith(backend.baseUrl()))
        val page = open(WebViewActivity::class.java, web)
        assertEquals("隐私政策", page.find<TextView>(R.id.toolbar_title).text.toString())
        // The page's web view is com.tencent.smtt.sdk.WebView rather than android.webkit's, so it
        // is looked up by that type.
        val webView = page.find<com.tencent.smtt.sdk.WebView>(R.id.webView)
        assertEquals(Constant.PRIVATE_URL_MI, webView.url)
    }

    @Test
    fun expiredTokenReturnsToLogin() {
        TestBackend.loginAs("13800000001")
        JPushInterface.setAlias(app, 1, "1001")
        // Restarting the backend after loginAs leaves the app holding a token that the new backend
        // instance did not issue, which is what makes the replies report expiry.
        backend = TestBackend.restart()
        val main = open(MainActivity::class.java)
        // TokenExpiredDialog is an activity, so it shows up as a started intent rather than
        // through ShadowDialog.
        await { shadowOf(main).peekNextStartedActivity()?.component?.className == TokenExpiredDialog::class.java.name }
        // One copy on top however many replies expire: the manifest gives it singleTop.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.packageManager.getActivityInfo(ComponentName(app, TokenExpiredDialog::class.java), 0).launchMode)
        val dialog = open(TokenExpiredDialog::class.java, shadowOf(main).nextStartedActivity)
        assertEquals("登录已过期，请重新登录", dialog.find<TextView>(R.id.tv_content).text.toString())
        dialog.tap(R.id.tv_sure)
        assertLoggedOut(dialog, main)
    }

    @Test
    fun logoutFromSettings() {
        TestBackend.loginAs("13800000001")
        JPushInterface.setAlias(app, 1, "1001")
        val main = open(MainActivity::class.java)
        idle(100)
        // Finds the clickable layout_four tab; the filter skips views with that id inside a
        // RecyclerView and views without a click listener.
        find(main.window.decorView, View::class.java) { it.id == R.id.layout_four && it.parent !is RecyclerView && it.hasOnClickListeners() }!!.performClick()
        // Steps the looper 20 ms on each poll until the profile tab shows the nickname from the
        // backend.
        await { idle(20); main.findViewById<TextView>(R.id.tv_nick_name)?.text.toString() == "王建国" }
        main.tap(R.id.iv_setting)
        val setting = follow(main, SettingActivity::class.java)
        assertEquals("王建国", setting.find<EditText>(R.id.et_name).text.toString())
        setting.tap(R.id.tv_exit)
        val confirm = ShadowDialog.getLatestDialog()
        // Logging out asks for confirmation in a CancelOrSureDialog first; only its sure button
        // leads to the logout.
        assertTrue(confirm is CancelOrSureDialog && confirm.isShowing)
        assertEquals("确认退出登录吗？", confirm!!.findViewById<TextView>(R.id.tv_dialog_desc).text.toString())
        confirm.findViewById<View>(R.id.tv_dialog_sure).performClick()
        assertLoggedOut(setting, main)
    }

    @Test
    fun appUpdateDownloadsAndInstalls() {
        TestBackend.loginAs("13800000001")
        allFilesAccess(true)
        val main = open(MainActivity::class.java)
        // MainActivity checks for an update on start, and the backend offers version 1.1.0.
        await { ShadowDialog.getLatestDialog() is UpAppDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("发现新版本 V1.1.0", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<View>(R.id.dialog_update_app_yes).performClick()
        // The download finishes asynchronously; it ends in an ACTION_VIEW intent carrying the APK
        // MIME type.
        await { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = shadowOf(main).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is shared through the app's FileProvider, whose path /download/<name> maps to
        // the external files directory.
        assertEquals("com.raltenia.youxian.fileprovider", install.data!!.authority)
        val apk = File(app.getExternalFilesDir(null), "update_1.1.0.apk")
        assertEquals("/download/" + apk.name, install.data!!.path)
        // The saved file holds the backend's response body unchanged.
        assertEquals("stand-in app package", apk.readText())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun appUpdateNeedsStoragePermission() {
        TestBackend.loginAs("13800000001")
        // With all-files access refused, the update first shows a dialog explaining why the
        // permission is needed.
        allFilesAccess(false)
        open(MainActivity::class.java)
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val reason = ShadowDialog.getLatestDialog()
        // The explanation dialog's views are matched by their text through the recursive find.
        assertNotNull(find(reason.window!!.decorView, TextView::class.java) { it.text == "更新软件需要您同意以下权限才能正常使用" })
        find(reason.window!!.decorView, TextView::class.java) { it.text == "拒绝" }!!.performClick()
        assertEquals("您拒绝了读取文件权限,软件将不能正常更新", lastToast())
        // Refusing shows a toast, and the update dialog is never shown.
        assertFalse(ShadowDialog.getShownDialogs().any { it is UpAppDialog })
    }

    @Test
    fun loginInputRules() {
        agreed()
        val login = open(LoginPasswordActivity::class.java, loginIntent())
        val button = login.find<View>(R.id.tv_login)
        // The login button is enabled only once both phone and password are filled in.
        assertFalse(button.isEnabled)
        login.type(R.id.et_phone, "13800000001")
        assertFalse(button.isEnabled)
        login.type(R.id.et_password, "000000")
        assertTrue(button.isEnabled)
        login.tap(R.id.tv_login)
        // With the agreement unticked, tapping only shows a toast.
        assertEquals("请先阅读并同意隐私政策", lastToast())
        login.find<View>(R.id.checkbox).performClick()
        // Sleeps on the wall clock, which idle() does not advance, so anything timed by real
        // elapsed time between the two taps sees 650 ms pass.
        Thread.sleep(650)
        login.tap(R.id.tv_login)
        await { lastToast() == "账号或密码错误" }
        // A wrong password stores no token or merchant, sets no alias and starts nothing.
        assertEquals("", pref("token"))
        assertEquals("", pref("merchant_id"))
        assertNull(JPushInterface.getAlias())
        assertNull(shadowOf(login).peekNextStartedActivity())

        val byCode = open(LoginByCodeActivity::class.java, loginIntent().putExtra("phone", "13800000001"))
        byCode.tap(R.id.tv_get_code)
        await { backend.lastSmsCode("13800000001") != null }
        // Chooses a code that differs from the one sent: 000000, or 111111 when 000000 was the
        // code sent.
        val wrong = if (backend.lastSmsCode("13800000001") == "000000") "111111" else "000000"
        byCode.type(R.id.et_code, wrong)
        byCode.find<View>(R.id.checkbox).performClick()
        byCode.tap(R.id.tv_login)
        await { lastToast() == "验证码错误" }
        assertEquals("", pref("token"))
        assertNull(shadowOf(byCode).peekNextStartedActivity())
    }

    // ---- helpers ----

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /**
     * Takes the intent the previous screen started, checks that it targets cls, and builds that
     * activity from the same intent so its extras arrive.
     */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        return open(cls, next)
    }

    private fun loginIntent() = Intent(app, LoginPasswordActivity::class.java).putExtra("loginType", "normal")

    /**
     * Stores "2", the value that stands for given consent, so the privacy notice does not
     * interrupt the test.
     */
    private fun agreed() = SharedPreUtils.getInstance().putParam("isAgreePrivacy", "2")

    /**
     * Reads a stored value as a string with "" as the default, so a missing key and an empty value
     * both compare equal to "".
     */
    private fun pref(key: String) = SharedPreUtils.getInstance().getParam(key, "").toString()

    /** The user's all-files access setting (MANAGE_EXTERNAL_STORAGE is an app-op). */
    private fun allFilesAccess(allowed: Boolean) {
        // The app-op mode is set per uid and package, so the app's own uid is used.
        val uid = app.applicationInfo.uid
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode("android:manage_external_storage", uid, app.packageName,
            if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
    }

    /**
     * Advances the main looper's clock by ms, running every task that falls due within that span.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun <V : View> Activity.find(id: Int): V = findViewById(id)
    /**
     * Sets the text directly, which runs text watchers just as typing would.
     */
    private fun Activity.type(id: Int, text: String) = find<EditText>(id).setText(text)
    /** Taps [id] as a user can: only an enabled view takes it. */
    private fun Activity.tap(id: Int) = find<View>(id).let { assertTrue(it.isEnabled && it.performClick()) }

    /**
     * Searches depth first, root included, and returns the first view of type cls that passes
     * test, or null.
     */
    private fun <V : View> find(root: View, cls: Class<V>, test: (V) -> Boolean = { true }): V? {
        if (cls.isInstance(root) && test(cls.cast(root))) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls, test)?.let { return it }
        return null
    }

    /** The texts the Compose screen shows, read from its semantics tree. */
    private fun texts(activity: Activity): List<String> {
        // Compose hosts its content in a view implementing RootForTest; when no such view is
        // found, an empty list keeps await polling.
        val root = find(activity.window.decorView, View::class.java) { it is RootForTest } as RootForTest? ?: return emptyList()
        // Reads the merged semantics tree; nodes without a Text property contribute nothing.
        return root.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } }
    }

    /**
     * Checks that screen started MainActivity and that the login stored a token, the phone, user
     * id, merchant id and identity, with the JPush alias equal to the user id.
     */
    private fun assertStartedMain(screen: Activity, phone: String, userId: String, merId: String, identity: String) {
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(pref("token").isNotEmpty())
        assertEquals(phone, pref("loginPhone"))
        assertEquals(userId, pref("user_id"))
        assertEquals(merId, pref("merchant_id"))
        assertEquals(identity, pref("nowIdentity"))
        assertEquals(userId, JPushInterface.getAlias())
    }

    private fun assertLoggedOut(screen: Activity, main: MainActivity) {
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(LoginPasswordActivity::class.java.name, next.component!!.className)
        assertEquals("normal", next.getStringExtra("loginType"))
        // Passes the key as the failure message, so a failing check names the key that was not
        // cleared.
        for (key in listOf("token", "merchant_id", "user_id", "nowIdentity")) assertEquals(key, "", pref(key))
        // After logout the alias is an empty string, not the null left by a failed login.
        assertEquals("", JPushInterface.getAlias())
        assertTrue(main.isFinishing)
        assertTrue(screen.isFinishing)
        // The login screen must open from the very intent the logout started.
        assertNotNull(open(LoginPasswordActivity::class.java, next).findViewById(R.id.tv_login))
    }
}
