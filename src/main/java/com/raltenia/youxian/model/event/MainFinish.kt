package com.raltenia.youxian.model.event

/**
 * 主页结束
 */
class MainFinish
