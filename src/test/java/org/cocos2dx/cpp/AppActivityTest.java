/*
 * Checks how AdvertisingManager lays out and drives ads on a launched AppActivity. Each test
 * builds its own activity, so onCreate has already placed a banner and loaded an interstitial. The
 * helpers find the banner as the first child of the last view in the content frame. They read ad
 * calls back from the messages the ad classes log under the tags AdView and InterstitialAd. The
 * expected interstitial sequences rely on an ad loading at once and closing as soon as it is
 * shown.
 */
package org.cocos2dx.cpp;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
  /**
   * JUnit makes a new instance per test, so every test gets a freshly created activity.
   */
  private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

  private ViewGroup content() {
    return activity.findViewById(android.R.id.content);
  }

  private AdView banner() {
    // Assumes the banner's container is the content frame's last child, added after the game view.
    ViewGroup layout = (ViewGroup) content().getChildAt(content().getChildCount() - 1);
    return (AdView) layout.getChildAt(0);
  }

  private static List<String> log(String tag) {
    // Returns the messages in logging order, which the sequence checks depend on.
    return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(toList());
  }

  private static void assertRules(AdView banner, int vertical, int horizontal) {
    int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
    // Exactly two rules may be set, one vertical and one horizontal. For TOP and LEFT only
    // ALIGN_PARENT_TOP and ALIGN_PARENT_LEFT are non-zero; a rule left over from an earlier
    // placement would make the count 3.
    assertEquals(2, Arrays.stream(rules).filter(rule -> rule != 0).count());
    assertNotEquals(0, rules[vertical]);
    assertNotEquals(0, rules[horizontal]);
  }

  @Test
  public void launchLayersTheBannerOverTheGameViewAndLoadsTheInterstitial() {
    // The game view plus the banner layer. The layer fills the height, so the banner overlays the
    // game instead of pushing it aside.
    assertEquals(2, content().getChildCount());
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content().getChildAt(1).getLayoutParams().height);
    AdView banner = banner();
    assertEquals(AdvertisingManager.admob_banner, banner.getAdUnitId());
    assertSame(AdSize.SMART_BANNER, banner.getAdSize());
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertRules(banner, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
    // Launch loads each ad exactly once.
    assertEquals(List.of("loadAd " + AdvertisingManager.admob_banner), log("AdView"));
    assertEquals(List.of("loadAd " + AdvertisingManager.admob_full), log("InterstitialAd"));
  }

  @Test
  public void bannerTakesOneRuleFromEachPosition() {
    // banner() re-reads the last child, so each check applies to the banner the latest call leaves
    // on top.
    AdvertisingManager.createBannerAd(activity, AdvertisingManager.PositionV.TOP, AdvertisingManager.PositionH.LEFT);
    assertRules(banner(), RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT);
    AdvertisingManager.createBannerAd(activity, AdvertisingManager.PositionV.VERCENTER, AdvertisingManager.PositionH.RIGHT);
    assertRules(banner(), RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT);
  }

  @Test
  public void displayBannerHidesTheBannerKeepingItsSpaceAndShowsItAgain() {
    // INVISIBLE rather than GONE keeps the banner's layout space.
    AdvertisingManager.displayBanner(false, activity);
    assertEquals(View.INVISIBLE, banner().getVisibility());
    AdvertisingManager.displayBanner(true, activity);
    assertEquals(View.VISIBLE, banner().getVisibility());
  }

  @Test
  public void closingAnInterstitialRequestsTheNextOne() {
    AdvertisingManager.showInterstitialAd(activity);
    AdvertisingManager.showInterstitialAd(activity);
    String load = "loadAd " + AdvertisingManager.admob_full;
    String show = "show " + AdvertisingManager.admob_full;
    // The launch load comes first. Each show logs "show", and the close that follows triggers a
    // new load: load, show, load, show, load.
    assertEquals(List.of(load, show, load, show, load), log("InterstitialAd"));
  }

  @Test
  public void interstitialCallsBeforeCreateDoNotCrash() throws Exception {
    // Clears the private static field through reflection, as if no interstitial had been created
    // yet.
    Field interstitialAd = AdvertisingManager.class.getDeclaredField("interstitialAd");
    interstitialAd.setAccessible(true);
    interstitialAd.set(null, null);
    AdvertisingManager.requestInterstitialAd(activity);
    AdvertisingManager.showInterstitialAd(activity);
    // Only the launch load remains, so both calls above must log nothing and must not throw.
    assertEquals(List.of("loadAd " + AdvertisingManager.admob_full), log("InterstitialAd"));
  }
}
