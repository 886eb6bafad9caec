package com.raltenia.youxian.model.event

/**
 * 切换商户ID
 */
class SwitchMerRefreshData
