package com.raltenia.youxian.base

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * viewModel is the activity's instance of the VM type argument, built with its (Application)
 * constructor.
 */
abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB>() {
    protected val viewModel: VM by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[
            vmClass(javaClass, BaseVmActivity::class.java)]
    }
}

/** The VM class given as the second type argument of [base] somewhere above [cls]. */
@Suppress("UNCHECKED_CAST")
internal fun <VM> vmClass(cls: Class<*>, base: Class<*>): Class<VM> {
    var c: Class<*> = cls
    while (c.superclass != base) c = c.superclass
    return (c.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
}
