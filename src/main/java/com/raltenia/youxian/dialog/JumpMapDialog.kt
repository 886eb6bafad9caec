/*
 * Shows a bottom sheet of three map apps and passes the intent's destination coordinates to the
 * chosen one through an ACTION_VIEW deep link. onResume relabels each option by whether its
 * package is installed. Each click checks again before launching and shows a toast if the app is
 * absent. isInstallPackage scans the installed package list on every relabel and click.
 */
package com.raltenia.youxian.dialog

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.raltenia.youxian.base.BaseActivity
import com.raltenia.youxian.databinding.DialogJumpMapBinding

class JumpMapDialog : BaseActivity<DialogJumpMapBinding>() {
    /**
     * Each package name is matched in isInstallPackage and gates one button's label and launch.
     */
    private val PN_GAODE_MAP = "com.autonavi.minimap"
    private val PN_BAIDU_MAP = "com.baidu.BaiduMap"
    private val PN_TENCENT_MAP = "com.tencent.map"

    /**
     * These defaults are overwritten in prepareData, where a missing extra makes the String cast
     * throw.
     */
    private var lat: String = "31.000000"
    private var lon: String = "120.000000"
    override fun bindView(): DialogJumpMapBinding = DialogJumpMapBinding.inflate(layoutInflater)

    override fun initView() {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        this.setFinishOnTouchOutside(true)
    }

    override fun onResume() {
        // Relabeling here rather than in initView means coming back after installing an app
        // updates its entry.
        super.onResume()
        if (isInstallPackage(PN_GAODE_MAP)) {
            mBinding.tvGaoDe.text = "高德地图"
        } else {
            mBinding.tvGaoDe.text = "高德地图(未安装)"
        }

        if (isInstallPackage(PN_BAIDU_MAP)) {
            mBinding.tvBaiDu.text = "百度地图"
        } else {
            mBinding.tvBaiDu.text = "百度地图(未安装)"
        }

        if (isInstallPackage(PN_TENCENT_MAP)) {
            mBinding.tvTencent.text = "腾讯地图"
        } else {
            mBinding.tvTencent.text = "腾讯地图(未安装)"
        }
    }

    override fun prepareData(intent: Intent?) {
        lat = intent?.getStringExtra("lat") as String
        lon = intent?.getStringExtra("lon") as String
    }

    override fun initData() {

    }

    override fun initEvent() {
        mBinding.tvGaoDe.setOnClickListener {
            if (isInstallPackage(PN_GAODE_MAP)) {
                toGaodeNavi(mActivity, lat, lon)
            } else {
                ToastUtils.showShort("请先安装高德地图")
            }
        }
        mBinding.tvBaiDu.setOnClickListener {
            if (isInstallPackage(PN_BAIDU_MAP)) {
                toBaidu(mActivity, lat, lon)
            } else {
                ToastUtils.showShort("请先安装百度地图")
            }
        }
        mBinding.tvTencent.setOnClickListener {
            if (isInstallPackage(PN_TENCENT_MAP)) {
                toTencent(mActivity, lat, lon)
            } else {
                ToastUtils.showShort("请先安装腾讯地图")
            }
        }
        mBinding.tvCancel.setOnClickListener {
            finish()
        }
    }

    //跳转百度
    fun toBaidu(context: Context, lat: String, lon: String) {
        // lat comes before lon in the location parameter: lat 31.000000 and lon 120.000000 give
        // location=31.000000,120.000000.
        var baiduUri = "baidumap://map/geocoder?location=$lat,$lon"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(baiduUri))
        context.startActivity(intent)
    }

    //跳转高德
    fun toGaodeNavi(context: Context, lat: String, lon: String) {
        // The start coordinates are empty and only a start label is given, so dlat and dlon carry
        // the sole position: the route's destination.
        var gaodeUri =
            "androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=$lat&dlon=$lon&dname=目的地&dev=0&t=2"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(gaodeUri))
        context.startActivity(intent)
    }

    //跳转腾讯
    fun toTencent(context: Context, lat: String, lon: String) {
        // A drive route with an empty origin; tocoord takes lat,lon in that order.
        var tencentUri =
            "qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord=${lat},${lon}&policy=0&referer=appName"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(tencentUri))
        context.startActivity(intent)
    }

    //判断应用是否已安装
    fun isInstallPackage(packageName: String): Boolean {
        // Flag 0 asks for no extra package details. Only packageName is compared, and the first
        // match returns true.
        val packageInfoList: List<PackageInfo> = packageManager.getInstalledPackages(0)
        var i: Int = 0
        while (i < packageInfoList.size) {
            val info: PackageInfo = packageInfoList.get(i)
            if (info.packageName == packageName)
                return true
            i++
        }
        return false
    }
}
