/*
 * Declares the setup steps an activity supplies: a lifecycle provider, intent data preparation, a
 * view binding of type T, and view, data and event initialisation.
 */
package com.raltenia.youxian.base

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.trello.rxlifecycle3.LifecycleProvider

interface ActivityCreateInit<T : ViewBinding> {
    val provider: LifecycleProvider<Lifecycle.Event>

    //数据准备
    fun prepareData(intent: Intent?)

    fun bindView(): T

    //视图初始化
    fun initView()

    //数据初始化
    fun initData()

    //注册事件分发
    fun initEvent()
}
