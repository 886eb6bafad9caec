/*
 * Keeps the app in the foreground with an ongoing low-importance notification, so it goes on
 * running while in the background. onCreate builds the channel and the notification, then promotes
 * the service. Tapping the notification opens MainActivity. Nothing binds to the service, and it
 * asks to be restarted if the system stops it.
 */
package com.raltenia.youxian.jpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.raltenia.youxian.R
import com.raltenia.youxian.activity.MainActivity

/**
 * 前台服务：常驻通知，保证后台时仍能收到订单提醒。
 */
class ForegroundService : Service() {
    private val CHANNEL_ID = "foreground_service"
    private val NOTIFICATION_ID = 1001

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from Android O, and there a notification must name an
        // existing channel or it is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.channel), NotificationManager.IMPORTANCE_LOW)
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
        }
        // From Android 12, a PendingIntent must state whether it is mutable, so FLAG_IMMUTABLE is
        // required.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, Intent(this, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("正在接收订单提醒")
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()
        // A service started as a foreground service must call startForeground soon after it
        // starts, or the system stops it.
        startForeground(NOTIFICATION_ID, notification)
    }

    /**
     * START_STICKY asks the system to recreate the service after killing it, with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY
}
