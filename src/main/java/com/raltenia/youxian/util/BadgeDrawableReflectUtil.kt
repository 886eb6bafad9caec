package com.raltenia.youxian.util

import com.google.android.material.badge.BadgeDrawable

/**
 * Enlarges a tab's number badge: BadgeDrawable keeps its sizes in final fields of its state, which
 * only reflection can change.
 */
object BadgeDrawableReflectUtil {
    private val sizesDp = mapOf(
        "badgeWithTextRadius" to 8f, "badgeWithTextHeight" to 16f,
        "badgeWithTextWidth" to 16f, "badgeWidePadding" to 4f
    )

    fun setBadgeDrawable(badge: BadgeDrawable) {
        try {
            val stateField = BadgeDrawable::class.java.getDeclaredField("state")
            stateField.isAccessible = true
            val state = stateField.get(badge)
            for ((name, dp) in sizesDp) {
                val field = state.javaClass.getDeclaredField(name)
                field.isAccessible = true
                field.setFloat(state, dp.dp2px())
            }
            // Recomputes the bounds from the new sizes.
            BadgeDrawable::class.java.getDeclaredMethod("updateCenterAndBounds").run {
                isAccessible = true
                invoke(badge)
            }
        } catch (e: ReflectiveOperationException) {
            e.printStackTrace()
        }
    }
}
