/*
 * Receives a broadcast, logs it, and posts the game's notification through NotificationPush with a
 * fixed title and empty content text.
 */
package melsavio.ailatrieuphu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyScheduledReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Push", "onReceive Push");
        NotificationPush.show(context, "Ai Là Triệu Phú", "");
    }
}
