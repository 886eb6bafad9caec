/*
 * Lazily created singleton that checks whether the app may post notifications and opens the system
 * page where the user can allow them.
 */
package com.raltenia.youxian.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

class NotificationUtil private constructor() {
    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls still create one instance.
         */
        private val holder by lazy { NotificationUtil() }

        fun getInstance(): NotificationUtil = holder
    }

    /**
     * False when the user has turned off notifications for this app.
     */
    fun isNotifyEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens this app's notification settings. */
    fun openNotificationSettings(activity: Activity) {
        // The package extra tells the settings screen which app's page to show.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)
    }
}
