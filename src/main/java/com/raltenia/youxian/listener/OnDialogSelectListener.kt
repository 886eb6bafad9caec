/*
 * Callback contract with two outcomes, cancel and sure, each receiving a name string.
 */
package com.raltenia.youxian.listener

interface OnDialogSelectListener {
    fun cancel(name:String)
    fun sure(name:String)
}
