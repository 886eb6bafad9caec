/*
 * Change-password screen: it takes the old, new and confirmation passwords and checks them
 * locally. It then shows a loading indicator and passes the MD5 hex digest of each one to
 * MineModel.changePassword. The result comes back through two LiveData values, one for success and
 * one for errors; each shows its message as a toast and ends the loading state. The BaseVmActivity
 * hooks split the work: inflating the binding, wiring the toolbar, styling the status bar, setting
 * up the submit button and subscribing to results.
 */
package com.raltenia.youxian.activity

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.raltenia.youxian.R
import com.raltenia.youxian.base.BaseVmActivity
import com.raltenia.youxian.databinding.ActivityChangePasswordBinding
import com.raltenia.youxian.databinding.PublicToolbarBinding
import com.raltenia.youxian.fragment.vm.MineModel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ChangePasswordActivity : BaseVmActivity<ActivityChangePasswordBinding, MineModel>() {
    private var toolbarBinding: PublicToolbarBinding? = null
    override fun bindView(): ActivityChangePasswordBinding {
        return ActivityChangePasswordBinding.inflate(layoutInflater)
    }

    override fun prepareData(intent: Intent?) {
        // Binds the shared toolbar views that sit inside this activity's own layout, so they must
        // be present in the inflated root.
        toolbarBinding = PublicToolbarBinding.bind(mBinding.root)
        toolbarBinding?.tvBackDesc?.setText("修改密码")
        toolbarBinding?.toolbarBack?.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true).fitsSystemWindows(true).init()
    }

    override fun initEvent() {
        mBinding.apply {
            tvSure.setOnClickListener {
                // Every field is trimmed before it is checked, so an entry of only spaces counts
                // as empty. The first failed check shows its toast and stops the submit.
                if (etOldPassword.text.toString().trim() == "") {
                    ToastUtils.showShort("请输入旧密码")
                    return@setOnClickListener
                }
                if (etNewPassword.text.toString().trim() == "") {
                    ToastUtils.showShort("请输入新密码")
                    return@setOnClickListener
                }
                if (etSurePassword.text.toString().trim() == "") {
                    ToastUtils.showShort("请输入确认密码")
                    return@setOnClickListener
                }
                // Both values are compared after trimming, so "abc " matches "abc". Those same
                // trimmed values are the ones that get hashed.
                if (etNewPassword.text.toString().trim() != etSurePassword.text.toString().trim()) {
                    ToastUtils.showShort("两次密码不一样")
                    return@setOnClickListener
                }
                showLoading("修改中")
                viewModel.changePassword(
                    mActivity,
                    md5(etOldPassword.text.toString().trim()),
                    md5(etNewPassword.text.toString().trim()),
                    md5(etSurePassword.text.toString().trim())
                )


            }
        }
    }


    override fun initData() {
        // Success and error both dismiss the loading started in the click handler, so it ends
        // whichever result arrives.
        viewModel.changePasswordBean.observe(this, Observer<String> {
            ToastUtils.showShort(it)
            dismissLoading()
        })
        viewModel.changePasswordEx.observe(this, Observer<String> {
            ToastUtils.showShort(it)
            dismissLoading()
        })
    }

    /**
     * 返回字符串的md5校验值
     */
    private fun md5(string: String): String {
        // Returns an empty string without hashing. The submit path never reaches this, because
        // empty fields are rejected earlier.
        if (TextUtils.isEmpty(string)) {
            return ""
        }
        var md5: String? = null
        try {
            val digest: MessageDigest =
                MessageDigest.getInstance("MD5")
            var i: Int
            val bs: ByteArray = digest.digest(string.toByteArray())
            val sb = StringBuilder()
            for (b in bs) {
                // Kotlin bytes are signed, from -128 to 127. Adding 256 maps a negative byte into
                // 0 to 255; for example, -1 becomes 255, which prints as "ff".
                i = b.toInt()
                if (i < 0) {
                    i += 256
                }
                // Pads values below 16 to two digits. For example, 10 gives "0a" instead of "a",
                // so the 16 digest bytes always make 32 hex characters.
                if (i < 16) {
                    sb.append("0")
                }
                sb.append(Integer.toHexString(i))
            }
            md5 = sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // If MD5 is unavailable, md5 stays null and an empty string is returned.
        return md5 ?: ""
    }
}
