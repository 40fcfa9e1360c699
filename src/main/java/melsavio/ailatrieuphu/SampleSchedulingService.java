package melsavio.ailatrieuphu;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * This {@code IntentService} shows the scheduled local push notification.
 */
public class SampleSchedulingService extends IntentService {
    // An ID used to post the notification.
    public static final int NOTIFICATION_ID = 1;
    public static final String TAG = "Scheduling";

    NotificationCompat.Builder builder;

    private NotificationManager mNotificationManager;

    public SampleSchedulingService() {

        super("SchedulingService");
    }

    /**
     * Runs on the IntentService worker thread. The wake lock is released only after the
     * notification has been posted.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        NotificationPush.show(getApplicationContext());

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        SampleAlarmReceiver.completeWakefulIntent(intent);
    }

}
