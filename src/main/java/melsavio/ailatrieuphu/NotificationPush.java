/*
 * Builds and posts one local notification that opens AppActivity when tapped. Both show overloads
 * end in the three-argument one. That overload fills a custom RemoteViews layout with the title
 * and a message picked at random from Content, then posts it under a fixed ID.
 */
package melsavio.ailatrieuphu;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Random;

import org.cocos2dx.cpp.AppActivity;

public class NotificationPush {

    static String title = "Ai là triệu phú";

    /**
     * Pool of messages that getContent draws from; it must stay non-empty, because
     * Random.nextInt(0) throws.
     */
    static String[] Content = {
            "Hãy thử tài kiến thức của bạn với Ai Là Triệu Phú!",
            "Ai là triệu phú nơi trau dồi kiến thức của bạn.",
            "Hãy chơi Ai là triệu phú để có những giây phút giải trí tuyệt vời.",
            "Hãy cùng bạn bè tham gia thử tài với Ai Là Triệu Phú!"
    };

    public static void show(Context mContext) {
        show(mContext, title, getContent());
    }

    public static void show(Context mContext, String title, String content) {

        Log.e("PUSH", "Show Push");
        // A fixed ID means each new post replaces the previous notification instead of stacking
        // beside it.
        final int NOTIFICATION_ID = 1;
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        int icon = R.drawable.icon;
        long when = System.currentTimeMillis();

        Notification notification = new Notification(icon, title,when);

        // Show custom notification; the text is always a random message
        RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.custom_notification);
        contentView.setTextViewText(R.id.notification_title, title);
        contentView.setTextViewText(R.id.notification_text, getContent());

        notification.contentView = contentView;

        // Tapping the notification launches AppActivity with an intent that carries no extras.
        Intent notificationIntent = new Intent(mContext, AppActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
        notification.contentIntent = contentIntent;

        // Each OR adds one system default, so lights, vibration and sound all apply together.
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;

        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    private static String getContent() {
        Random r = new Random();
        // With four entries nextInt(4) yields 0 to 3, so each message is equally likely.
        return Content[r.nextInt(Content.length)];
    }
}
