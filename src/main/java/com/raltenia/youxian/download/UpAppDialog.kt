/*
 * Offers an app update described by a VersionUpdateBean and, once accepted, downloads the package
 * on a background thread while driving a progress bar. The confirm handler swaps the button row
 * for the progress bar, download streams the response into a versioned file, and install opens
 * that file through a content URI. Every UI change made from the worker goes through
 * runOnUiThread. On failure the partial file is removed and the buttons return so the user can try
 * again.
 */
package com.raltenia.youxian.download

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import com.raltenia.youxian.base.BaseDialog
import com.raltenia.youxian.databinding.DialogUpdateAppBinding
import com.raltenia.youxian.model.VersionUpdateBean
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * 版本更新：下载安装包到应用外部文件目录并显示进度，完成后经 FileProvider 交给安装器。
 * 强制更新时不能关闭。
 */
class UpAppDialog(private val activity: Activity, private val bean: VersionUpdateBean) :
    BaseDialog<DialogUpdateAppBinding>(activity, Gravity.CENTER) {

    override fun bindView(): DialogUpdateAppBinding = DialogUpdateAppBinding.inflate(layoutInflater)

    override fun initView() {
        // A forced update cannot be dismissed with back, and the code below hides the cancel
        // button and separator, leaving confirm as the only action.
        setCancelable(!bean.isForce)
        setCanceledOnTouchOutside(false)
        mBinding.tvTitle.text = "发现新版本 V${bean.versionName}"
        mBinding.tvContent.text = bean.content
        mBinding.materialSeekBar.visibility = View.GONE
        if (bean.isForce) {
            mBinding.dialogUpdateAppNo.visibility = View.GONE
            mBinding.dialogUpdateAppSec.visibility = View.GONE
        }
    }

    override fun initEvent() {
        mBinding.dialogUpdateAppNo.setOnClickListener { dismiss() }
        mBinding.dialogUpdateAppYes.setOnClickListener {
            mBinding.dialogUpdateAppLayout.visibility = View.GONE
            // Progress is reset before the bar is shown, so a retry after a failure starts from
            // zero instead of from where the last attempt stopped.
            mBinding.materialSeekBar.progress = 0
            mBinding.materialSeekBar.visibility = View.VISIBLE
            download()
        }
    }

    private fun download() {
        // getExternalFilesDir returns null when external storage is not available, and in that
        // case the internal files directory is used.
        val dir = activity.getExternalFilesDir(null) ?: activity.filesDir
        // The same version always gives the same file name, so a retry overwrites the earlier
        // file.
        val file = File(dir, "update_${bean.versionName}.apk")
        Thread {
            try {
                val request = Request.Builder().url(bean.downloadUrl).build()
                OkHttpClient().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                    val body = response.body!!
                    // contentLength is -1 when the server sends no length; the loop then skips
                    // progress updates, and the bar stays at 0 until 100 is set after the loop.
                    val total = body.contentLength()
                    var done = 0L
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var len = input.read(buffer)
                            while (len != -1) {
                                output.write(buffer, 0, len)
                                done += len
                                if (total > 0) {
                                    // The Long math keeps done * 100 from overflowing; for
                                    // example, total 2,000,000 and done 819,200 give 81,920,000 /
                                    // 2,000,000 = 40, since integer division truncates.
                                    val percent = (done * 100 / total).toInt()
                                    // percent is a fresh val for each chunk, so each posted update
                                    // carries its own value.
                                    activity.runOnUiThread { mBinding.materialSeekBar.progress = percent }
                                }
                                len = input.read(buffer)
                            }
                        }
                    }
                }
                // This runs only after the use blocks have closed both streams and the response,
                // so the file is fully written before install reads it.
                activity.runOnUiThread {
                    mBinding.materialSeekBar.progress = 100
                    install(file)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Deletes any partly written file so that a broken package is not left under the
                // update name.
                file.delete()
                activity.runOnUiThread {
                    ToastUtils.showShort("下载失败，请重试")
                    mBinding.materialSeekBar.visibility = View.GONE
                    mBinding.dialogUpdateAppLayout.visibility = View.VISIBLE
                }
            }
        }.start()
    }

    private fun install(file: File) {
        // The authority must match a FileProvider declared for this app with a path that covers
        // the download directory, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(activity, "com.raltenia.youxian.fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        // The read grant lets the installer open the content URI, and NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        // For a forced update the dialog stays up, so coming back without installing leaves the
        // non-cancelable dialog showing.
        if (!bean.isForce) dismiss()
    }
}
