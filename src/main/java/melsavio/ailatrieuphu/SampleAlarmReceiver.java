package melsavio.ailatrieuphu;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Starts SampleSchedulingService under a wake lock when the daily alarm fires.
 */
public class SampleAlarmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Keeps the device awake until the service releases the wake lock.
        startWakefulService(context, new Intent(context, SampleSchedulingService.class));
    }

    /**
     * Sets the inexact daily alarm, the first a day from now.
     */
    public void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Same request code and intent on each call, so this replaces the earlier alarm instead of
        // adding one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, SampleAlarmReceiver.class), 0);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, alarmIntent);
    }
}
