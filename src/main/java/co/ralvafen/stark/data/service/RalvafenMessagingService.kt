/*
 * Turns each incoming push message into a notification on a single channel. Tapping it starts
 * MainActivity with routing extras copied from the message's data map.
 */
package co.ralvafen.stark.data.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import co.ralvafen.stark.R
import co.ralvafen.stark.data.constant.NotificationKey
import co.ralvafen.stark.ui.activity.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/** Shows a push message as a notification whose tap opens MainActivity on the screen the message names. */
class RalvafenMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // NEW_TASK is needed to start an activity from a service. CLEAR_TOP reuses a MainActivity
        // already in the task and closes any activities above it.
        val intent = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Maps each extra name to the data key it is read from. A key that the message lacks gives
        // a null extra.
        mapOf(
            NotificationKey.SCREEN_NAME to NotificationKey.screenName,
            NotificationKey.POST_ID to NotificationKey.postId,
            NotificationKey.BOOK_URL to NotificationKey.bookUrl,
            NotificationKey.BOOK_ID to NotificationKey.bookId,
            NotificationKey.CHAPTER_ID to NotificationKey.chapterId,
            NotificationKey.COMMENT_ID to NotificationKey.commentId,
            NotificationKey.REVIEW_ID to NotificationKey.reviewId,
            NotificationKey.THREAD_ID to NotificationKey.threadId,
            NotificationKey.USERNAME to NotificationKey.username
        ).forEach { (extra, key) -> intent.putExtra(extra, data[key]) }

        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O onward, and creating a channel again
        // with an existing id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(NotificationKey.CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // one id a message, so that each notification keeps its own extras
        val id = System.currentTimeMillis().toInt()
        // Title and body come from the data payload, not the notification payload, so a message
        // without them shows no title or body text.
        val notification = NotificationCompat.Builder(this, NotificationKey.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notifikasi)
            .setContentTitle(data[NotificationKey.title])
            .setContentText(data[NotificationKey.body])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        manager.notify(id, notification)
    }
}
