/*
 * Single-outcome callback: implementers receive one sure call carrying a name string.
 */
package com.raltenia.youxian.listener

interface OnDialogSureListener {
    fun sure(name:String)
}
