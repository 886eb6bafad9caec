/*
 * Shows a web page in a Tencent X5 WebView, taking its address and an optional toolbar title from
 * the launching intent's "url" and "title" extras. prepareData stores the address in mUrl, and
 * initData configures the view, installs the link and certificate handlers, and then loads mUrl,
 * so initData expects prepareData to have set mUrl first. Intercepted http(s) links reload the
 * same view and replace mUrl. The back button walks the page history before leaving the screen.
 */
package com.raltenia.youxian.activity

import android.content.Intent
import android.os.Build
import android.webkit.WebSettings
import com.raltenia.youxian.base.BaseActivity
import com.raltenia.youxian.databinding.ActivityWebViewBinding
import com.raltenia.youxian.databinding.PublicToolbarBinding
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    private lateinit var toolbarBinding: PublicToolbarBinding
    /**
     * Empty until prepareData reads the "url" extra, then overwritten by each intercepted http(s)
     * link.
     */
    private var mUrl = ""

    override fun bindView(): ActivityWebViewBinding {
       return ActivityWebViewBinding.inflate(layoutInflater)
    }

    override fun initView() {


    }

    override fun prepareData(intent: Intent?) {
        // The toolbar is bound from the root view of this activity's own binding, so the layout
        // must include the shared toolbar.
        toolbarBinding = PublicToolbarBinding.bind(mBinding.root)
        intent?.let {
            mUrl = it.getStringExtra("url")?: ""
            val title = it.getStringExtra("title")?: ""
            // A missing or empty title leaves the toolbar's current text as it is.
            if (title.length > 0){
                toolbarBinding.toolbarTitle.text = title
            }
        }


    }

    override fun initEvent() {
        toolbarBinding.toolbarBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {
        // 设置启用JavaScript
        mBinding.webView.settings.javaScriptEnabled = true
        // 设置启用Dom Storage API
        mBinding.webView.settings.domStorageEnabled = true
        // 不允许 HTTPS 页面加载 HTTP 混合内容
        mBinding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // Colour 0 is fully transparent, so the layout behind the page shows through.
        mBinding.webView.setBackgroundColor(0)
        // 控制X5内核下WebView的默认行为
        val x5WebViewExtension = mBinding.webView.getX5WebViewExtension()
        // 设置垂直的滚动条的滚动条不可见
        x5WebViewExtension?.setVerticalTrackDrawable(null)
        // 设置WebViewClient
        mBinding.webView.webViewClient = object : WebViewClient() {
            // Returning true means the WebView does not handle the link itself, so only http(s)
            // links load, through the explicit loadUrl; any other scheme is neither loaded nor
            // passed on.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // http(s) 链接在当前 WebView 内加载
                if (url.startsWith("http") || url.startsWith("https")) {
                    mUrl = url
                    mBinding.webView.loadUrl(mUrl)
                }
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // http(s) 链接在当前 WebView 内加载
                val url = request!!.url.toString()
                if (url.startsWith("http") || url.startsWith("https")) {
                    mUrl = url
                    mBinding.webView.loadUrl(mUrl)
                }
                // Below Android O this returns true, so only the explicit loadUrl runs; from O
                // onward it returns false, which also lets the WebView process the request itself.
                return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    true
                } else {
                    false
                }
            }

            /**
             * 证书错误时取消加载
             * @param view
             * @param sslErrorHandler
             */
            override fun onReceivedSslError(
                view: WebView?,
                sslErrorHandler: SslErrorHandler,
                sslError: SslError
            ) {
                // Any certificate error stops the load with no prompt to continue.
                sslErrorHandler.cancel()
            }
        }
        // 请求网络
        mBinding.webView.loadUrl(mUrl)
    }

    /**
     * Back goes to the previous page while one exists, and closes the activity only when the
     * history is empty.
     */
    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
