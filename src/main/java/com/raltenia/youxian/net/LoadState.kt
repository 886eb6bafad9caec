/*
 * Sealed loading states: Start with an editable tip, Error with a message, and a singleton Finish.
 */
package com.raltenia.youxian.net

sealed class LoadState {
    class Start(var tip: String = "加载中...") : LoadState()

    class Error(val msg: String) : LoadState()

    object Finish : LoadState()
}
