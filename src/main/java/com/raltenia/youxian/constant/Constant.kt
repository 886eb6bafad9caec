package com.raltenia.youxian.constant

/**
 * Agreement pages are built on Api.BASE_URL, so they follow the host setting.
 */
object Constant {

    // 分页数量
    const val PAGER_SIZE = 10

    // 用户协议
    const val AGREEMENT_URL = "${Api.BASE_URL}/pages/goods/agreement_info/index?from=userinfo"

    // 隐私协议
    const val PRIVATE_URL_MI = "${Api.BASE_URL}/pages/goods/agreement_info/index?from=userprivacyinfo"

    // APP_ID 填写你在微信开发平台注册应用的APP_ID
    const val APP_ID = "YOUR_WECHAT_APP_ID"
}
