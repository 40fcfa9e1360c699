/*
 * Holds one AdMob banner and one interstitial in static fields and places them over the activity.
 * createBannerAd builds the banner and wraps it in a full-screen RelativeLayout positioned by the
 * two enums, and displayBanner later toggles it. createInterstitialAd must run before
 * requestInterstitialAd or showInterstitialAd, which post their work to the UI thread. Once an
 * interstitial is closed, its listener requests the next one, so a fresh one is always being
 * loaded.
 */
package org.cocos2dx.cpp;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdvertisingManager {
  public static final String googleAnalyticTrackID =  "UA-XXXXXXXX-X";
  public static final String admob_full = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
  public static final String admob_banner = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
  /**
   * Null until createInterstitialAd runs; if used earlier, the UI-thread runnables catch the
   * resulting exception.
   */
  private static InterstitialAd interstitialAd;
  /**
   * Replaced on every createBannerAd call, so displayBanner only affects the latest banner.
   */
  private static AdView adView;

  /**
   * Vertical placement of the banner; createLayout maps each value to one RelativeLayout rule.
   */
  public enum PositionV {
    TOP,
    VERCENTER,
    BOTTOM
  }

  /**
   * Horizontal placement, mapped to a rule the same way.
   */
  public enum PositionH {
    LEFT,
    HORCENTER,
    RIGHT
  }

  public static void createBannerAd(final AppActivity activity, AdvertisingManager.PositionV pV_bannerAd, AdvertisingManager.PositionH pH_bannerAd ) {
    adView = new AdView(activity);
    adView.setAdUnitId(admob_banner);
    // SMART_BANNER lets the ad size itself to the screen width.
    adView.setAdSize(AdSize.SMART_BANNER);
    adView.refreshDrawableState();
    adView.setVisibility(View.VISIBLE);
    final AdRequest adRequest = new AdRequest.Builder().build();
    // The ad request is issued before the view is attached; placement happens afterwards in
    // createLayout.
    adView.loadAd(adRequest);
    createLayout( adView, activity, pV_bannerAd, pH_bannerAd);
  }

  public static void createInterstitialAd(final AppActivity activity) {
    interstitialAd = new InterstitialAd(activity);
    interstitialAd.setAdUnitId(admob_full);
    Log.e( "ADS","set id admob full = " + admob_full + "interstitialAd =" + interstitialAd);
    interstitialAd.setAdListener(new AdListener(){
      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
      }

      @Override
      public void onAdClosed() {
        // Load the next interstitial as soon as the current one is closed
        AdvertisingManager.requestInterstitialAd(activity);
        super.onAdClosed();
      }
    });
    // First load; every later load is triggered from onAdClosed.
    AdvertisingManager.requestInterstitialAd(activity);
  }

  public static void requestInterstitialAd(final AppActivity activity) {
    final AdRequest adRequest = new AdRequest.Builder().build();
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Exceptions here, including the unset-field case, are printed and dropped, so callers get
        // no failure signal.
        try {
          interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }
  public static void showInterstitialAd(final AppActivity activity) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Log.e("Admob full", "interstitialAd = " + interstitialAd);
        try {
          interstitialAd.show();
        } catch (Exception e){
          e.printStackTrace();
        }
      }
    });
  }

  public static void displayBanner(final boolean isDisplay, final AppActivity activity)
  {
    activity.runOnUiThread(new Runnable(){
      public void run(){
        try{
          // INVISIBLE hides the banner but keeps its layout space.
          if(isDisplay)
            adView.setVisibility(View.VISIBLE);
          else
            adView.setVisibility(View.INVISIBLE);
        } catch (Exception e){
          e.printStackTrace();
        }
      }
    });
  }
  private static void createLayout(AdView adView, final AppActivity activity, AdvertisingManager.PositionV pV, AdvertisingManager.PositionH pH )
  {
    RelativeLayout relativeLayout = new RelativeLayout(activity);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

    // The two rules combine: BOTTOM with HORCENTER gives ALIGN_PARENT_BOTTOM plus
    // CENTER_HORIZONTAL, a banner centred along the bottom edge.
    switch (pV){
      case TOP:
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        break;
      case VERCENTER:
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        break;
      case BOTTOM:
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        break;
    }

    switch (pH)
    {
      case LEFT:
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        break;
      case HORCENTER:
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        break;
      case RIGHT:
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        break;
    }

      relativeLayout.addView(adView, layoutParams);

    // The wrapper fills the screen on top of the existing content, so each call stacks another
    // overlay.
    activity.addContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

}
