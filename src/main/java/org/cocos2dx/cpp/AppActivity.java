/*
 * Sets up the game activity. After the base class builds its content, it adds a bottom-centred
 * banner and an interstitial ad. It then schedules two wake-up alarms a day ahead: a repeating one
 * through SampleAlarmReceiver and a one-shot one aimed at MyScheduledReceiver.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import melsavio.ailatrieuphu.MyScheduledReceiver;
import melsavio.ailatrieuphu.SampleAlarmReceiver;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: places the ads and schedules the pushes.
 */
public class AppActivity extends Cocos2dxActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must come first, since the base onCreate sets the game view as content and the banner is
    // layered over it.
    super.onCreate(savedInstanceState);
    AdvertisingManager.createBannerAd(this, AdvertisingManager.PositionV.BOTTOM, AdvertisingManager.PositionH.HORCENTER);
    AdvertisingManager.createInterstitialAd(this);

    new SampleAlarmReceiver().setAlarm(this);
    // One scheduled broadcast a day from now, posted by MyScheduledReceiver.
    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    PendingIntent scheduled = PendingIntent.getBroadcast(this, 0, new Intent(this, MyScheduledReceiver.class), 0);
    // set fires once, unlike the repeating alarm above. Both pending intents use request code 0,
    // but their intents name different receivers, so they stay two separate alarms.
    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, scheduled);
  }
}
