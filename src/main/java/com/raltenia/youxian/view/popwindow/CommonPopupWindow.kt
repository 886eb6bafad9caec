/*
 * PopupWindow built through its Builder from a layout resource. create inflates the layout,
 * applies size, animation and touch settings, and passes the view to an optional listener to bind.
 * Showing as a drop-down sets the host activity window's alpha to the background level. dismiss
 * sets it back to 1.
 */
package com.raltenia.youxian.view.popwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes

/**
 * PopupWindow built from a layout. While shown, the activity's window takes the background
 * level as its alpha (1 = undimmed); dismiss restores it.
 */
class CommonPopupWindow private constructor(
    private val context: Context, private val backGroundLevel: Float
) : PopupWindow(context) {

    /**
     * Dims after the popup is shown, e.g. a level of 0.5 halves the activity window's opacity.
     */
    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        setWindowAlpha(backGroundLevel)
    }

    /**
     * Restores full opacity whatever level was used.
     */
    override fun dismiss() {
        super.dismiss()
        setWindowAlpha(1f)
    }

    private fun setWindowAlpha(alpha: Float) {
        // A context that is not an Activity has no window to dim, so nothing changes.
        val window = (context as? Activity)?.window ?: return
        val params = window.attributes
        params.alpha = alpha
        // The attributes must be assigned back for the window to apply the new alpha.
        window.attributes = params
    }

    class Builder(private val context: Context) {
        @LayoutRes
        private var layoutResId = 0
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        /**
         * 0 leaves the PopupWindow's default animation in place.
         */
        private var animationStyle = 0
        /**
         * 1 leaves the activity undimmed.
         */
        private var backGroundLevel = 1f
        /**
         * Sets both outside touch and focusability in create.
         */
        private var outsideTouchable = true
        private var listener: ((view: View, layoutResId: Int) -> Unit)? = null

        fun setView(@LayoutRes layoutResId: Int) = apply { this.layoutResId = layoutResId }

        fun setWidthAndHeight(width: Int, height: Int) = apply {
            this.width = width
            this.height = height
        }

        fun setAnimationStyle(animationStyle: Int) = apply { this.animationStyle = animationStyle }

        fun setBackGroundLevel(level: Float) = apply { backGroundLevel = level }

        /** Called once by create with the inflated view, to bind its children. */
        fun setViewOnclickListener(listener: (view: View, layoutResId: Int) -> Unit) = apply { this.listener = listener }

        fun setOutsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }

        fun create(): CommonPopupWindow {
            val popup = CommonPopupWindow(context, backGroundLevel)
            val view = LayoutInflater.from(context).inflate(layoutResId, null)
            popup.contentView = view
            popup.width = width
            popup.height = height
            if (animationStyle != 0) popup.animationStyle = animationStyle
            // A transparent background, so only the inflated layout is visible.
            popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popup.isOutsideTouchable = outsideTouchable
            // Focusability follows the same flag as outside touch, so the two are either both on
            // or both off.
            popup.isFocusable = outsideTouchable
            // Runs after the content and sizes are set, once per create call.
            listener?.invoke(view, layoutResId)
            return popup
        }
    }
}
