package com.raltenia.youxian.util

import android.view.View

/** Turns a drop-down arrow up when its list opens and back down when it closes. */
object AnimationUtils {
    private const val DURATION = 200L

    fun rotateArrowUpAnimation(view: View) {
        view.animate().rotation(180f).setDuration(DURATION).start()
    }

    fun rotateArrowDownAnimation(view: View) {
        view.animate().rotation(0f).setDuration(DURATION).start()
    }
}
