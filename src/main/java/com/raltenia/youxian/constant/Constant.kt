package com.raltenia.youxian.constant

/**
 * Agreement pages repeat the Api.BASE_URL host literally, so change both together.
 */
object Constant {

    // 分页数量
    const val PAGER_SIZE = 10

    // 用户协议
    const val AGREEMENT_URL = "https://shop.example/pages/goods/agreement_info/index?from=userinfo"

    // 隐私协议
    const val PRIVATE_URL_MI = "https://shop.example/pages/goods/agreement_info/index?from=userprivacyinfo"

    // APP_ID 填写你在微信开发平台注册应用的APP_ID
    const val APP_ID = "YOUR_WECHAT_APP_ID"
}
