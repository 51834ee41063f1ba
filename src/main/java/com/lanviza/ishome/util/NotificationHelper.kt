/*
 * Posts and cancels status-bar notifications keyed by an integer id. showCallNotification first
 * cancels any notification with the same id, then makes sure the channel "alarm_call" exists, then
 * builds the notification on that channel and posts it. The raw voice resource is set as the
 * channel sound only on devices whose manufacturer name is "xiaomi", but it is always set on the
 * builder.
 */
package com.lanviza.ishome.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lanviza.ishome.R

object NotificationHelper {
    /**
     * 取消通知栏
     */
    fun cancelNotification(ctx: Context, id: Int) {
        // Removes whatever notification is posted under this id; showCallNotification calls this
        // before posting again.
        val notificationManager = ctx
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(id)
    }

    /**
     * 发送message要用通知的方式弹出.
     */
    fun showCallNotification(context: Context, id: Int, resId : Int,title: String?, message: String?, canShake: Boolean, intent: Intent?) {
        val voiceUri =  Uri.parse("android.resource://" + context.packageName + "/" + R.raw.voice);
        cancelNotification(context, id)

        val SDK_INT = Build.VERSION.SDK_INT
        val isXiaomi: Boolean = DeviceHelper.getManufacturerName() == "xiaomi"
        // This channel id must match the one passed to setChannelId below.
        val notificationChannel = NotificationChannel(
            "alarm_call",
            "一键呼叫",
            NotificationManager.IMPORTANCE_HIGH
        )
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if(voiceUri != null){
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()
            if(DeviceHelper.getManufacturerName() == "xiaomi"){
                notificationChannel.setSound(voiceUri, audioAttributes)
            }

        }
        // On Android, creating a channel whose id already exists keeps that channel's sound, so
        // the sound set on first creation stays in effect.
        notificationManager.createNotificationChannel(notificationChannel)
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(context)
                .setChannelId("alarm_call")
                .setSmallIcon(resId)
                .setContentTitle(title)
                .setContentText(message)
        builder.setWhen(System.currentTimeMillis())
        // Android applies this builder sound only below API 26; from API 26 the channel sound is
        // used.
        builder.setSound(voiceUri)
        // 点击自动消失
        builder.setAutoCancel(true)
        if (canShake) {
            // Pattern: wait 0 ms, vibrate 100 ms, pause 200 ms, vibrate 300 ms.
            builder.setVibrate(longArrayOf(0, 100, 200, 300))
        }
        // Blue light, 3000 ms on and 3000 ms off.
        builder.setLights(Color.BLUE, 3000, 3000)
        var pi: PendingIntent? = null
        // 创建intent意图
        if (SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later require an explicit mutability flag. Using id as the request
            // code keeps each id's PendingIntent separate, and FLAG_UPDATE_CURRENT replaces the
            // extras on a matching one.
            pi = PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            pi = PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // 将PendingIntent传给Notification
        builder.setContentIntent(pi)
        // 将Notification发送到状态栏
        mNotificationManager.notify(id, builder.build())
    }
}
