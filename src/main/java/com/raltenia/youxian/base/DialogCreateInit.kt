/*
 * Declares the binding, view setup and event registration steps a dialog supplies.
 */
package com.raltenia.youxian.base

import androidx.viewbinding.ViewBinding

interface DialogCreateInit <T : ViewBinding>{
    fun bindView(): T
    //视图初始化
    fun initView()

    //注册事件分发
    fun initEvent()
}
