/*
 * Bridges the InMobi ad SDK to Haxe code. init stores the Haxe callback object and app id and
 * starts the SDK. initBanner builds a full-screen RelativeLayout overlay holding a 320x50 dp
 * banner at the top or bottom; showBanner loads it and hideBanner tears the overlay down.
 * loadInterstitial creates and requests an interstitial that showInterstitial later displays.
 * Every public method posts its work through runOnUiThread, and all state sits in static fields
 * shared by these methods and read by SDK listeners that forward each event by name to the stored
 * HaxeObject.
 */
package org.velritor.extension;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

import org.velritor.lime.HaxeObject;

public class InmobiAd extends Extension {

    /**
     * Receiver for every ad event, set by init and read by all listener callbacks, so init must
     * run before any banner or interstitial callback fires.
     */
    private static HaxeObject instance;
    private static String applicationId;
    /**
     * Holds only the most recent interstitial; each loadInterstitial replaces it, so
     * showInterstitial acts on whichever was created last.
     */
    private static InMobiInterstitial interstitial;
    /**
     * banner and bannerLayout are set together by initBanner and cleared together by hideBanner; a
     * null bannerLayout means no overlay is attached.
     */
    private static InMobiBanner banner;
    private static RelativeLayout bannerLayout;


    public static void init(HaxeObject inst, String appId) {
        // Initialize the Mobile Ads SDK.
        instance = inst;
        // The posted task reads this static field when it runs, not the parameter at call time.
        applicationId = appId;

        // The log level is set before InMobiSdk.init inside the same UI-thread task, so the two
        // always run in that order.
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                System.out.println("\n\nInitializing InmobiAd......\n\n");
                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
                InMobiSdk.init(mainActivity, applicationId);
            }
        });
    }

    /**
     * placementId must be a base-10 numeric string or Long.parseLong throws inside the UI-thread
     * task; adPosition equal to "bottom" picks the bottom edge and any other value picks the top.
     */
    public static void initBanner(String placementId, String adPosition) {
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                System.out.println("\n\nInmobi : INIT BANNER------------------------------\n\n\n");
                // This task already runs on the UI thread, where runOnUiThread executes its action
                // immediately, so hideBanner detaches the old overlay inline before the new one is
                // built.
                if (banner != null) {
                    System.out.println("\n\nInmobi : REMOVING OLD BANNER--------------------\n\n\n");
                    hideBanner();
                }
                bannerLayout = new RelativeLayout(mainActivity);
                System.out.println("\n\nInmobi : BANNER POSITION--------"+adPosition+"------------\n\n\n");
                //publisher is asking for bottom position
                if (adPosition.equals("bottom")) {
                    // The layout's gravity places its only child, the banner, centred horizontally
                    // against the chosen edge.
                    bannerLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                }
                else {
                    //publisher is asking for top position
                    bannerLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                }
                // The overlay fills the whole content area, so only its gravity decides where the
                // banner sits; addContentView adds it on top of the existing content.
                RelativeLayout.LayoutParams bannerLayoutParams =
                    new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                mainActivity.addContentView(bannerLayout, bannerLayoutParams);
                // The id is parsed as decimal, e.g. "1234" gives 1234L; a value outside the long
                // range also throws.
                banner = new InMobiBanner(mainActivity, Long.parseLong(placementId, 10));
                // The banner is 320x50 density-independent units converted to pixels, e.g. 640x100
                // px at density 2.0.
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(toPixelUnits(320), toPixelUnits(50));
                bannerLayout.addView(banner, rl);
                // Raises the overlay above its sibling views so later content views do not cover
                // the banner.
                bannerLayout.bringToFront();

                // Set the listener to be notified on banner events
                banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);
                // Each banner callback forwards to Haxe under a name prefixed onBAd; only a load
                // failure passes an argument, the SDK status message.
                banner.setListener(new InMobiBanner.BannerAdListener() {
                    public void  onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                        // Called when an ad is loaded successfully into an ad container and is ready to show
                        System.out.println("\n\nInmobi : BANNER SUCCESS--------------------\n\n\n");
                        instance.call0("onBAdLoadSucceeded");
                    }

                    public void  onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                        // Called when an ad request failed
                        System.out.println("\n\nInmobi : BANNER FAILED--------------------\n\n\n");
                        instance.call1("onBAdLoadFailed", inMobiAdRequestStatus.getMessage());
                    }

                    public void  onAdDisplayed(InMobiBanner inMobiBanner) {
                        // Called when the ad is displayed.     
                        System.out.println("\n\nInmobi : BANNER DISPLAYED--------------------\n\n\n");
                        instance.call0("onBAdDisplayed");
                    }

                    public void  onAdDismissed(InMobiBanner inMobiBanner) {
                        // Called when the user returns back to the app after ad was clicked and landing page closed.
                        System.out.println("\n\nInmobi : BANNER DISMISSED--------------------\n\n\n");
                        instance.call0("onBAdDismissed");
                    }

                    public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                        // Called when ad is clicked
                        System.out.println("\n\nInmobi : BANNER INTERACTION--------------------\n\n\n");
                        instance.call0("onBAdInteraction");
                    }

                    public void onUserLeftApplication(InMobiBanner inMobiBanner) {
                        // Called when user left application after ad was clicked.
                        System.out.println("\n\nInmobi : BANNER USER LEFT APPLICATION--------------------\n\n\n");
                        instance.call0("onBAdUserLeftApplication");
                    }

                    public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                        // Called when. an AdActivity is performing a reward action the user was expecting.
                        System.out.println("\n\nInmobi : BANNER REWARD ACTION COMPLETED--------------------\n\n\n");
                        instance.call0("onBAdRewardActionCompleted");
                    }
                });
            }
        });
    }

    /**
     * Requires initBanner to have run, because banner is dereferenced here; the banner is already
     * attached to the overlay, so this only requests ad content.
     */
    public static void showBanner() {
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                System.out.println("\n\nInmobi : SHOW BANNER--------------------\n\n\n");
                banner.load();
            }
        });
    }

    /**
     * A second call does nothing, because the first one leaves bannerLayout null.
     */
    public static void hideBanner() {
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Hide the banner

                System.out.println("\n\nInmobi : HIDE BANNER--------------------\n\n\n");
                // With no banner shown, bannerLayout is null and there is nothing to remove.
                if (bannerLayout == null) {
                    return;
                }
                // Detaches the overlay from the parent addContentView gave it, empties it, then
                // nulls both fields so the next initBanner starts from nothing.
                ViewGroup parent = (ViewGroup) bannerLayout.getParent();
                parent.removeView(bannerLayout);
                // Hide banner and destroy it.
                bannerLayout.removeView(banner);
                bannerLayout = null;
                banner = null;
            }
        });
    }
    /**
     * Converts dp to pixels by multiplying by the display density and rounding, e.g. 50 at density
     * 1.5 gives 75.
     */
    private static int toPixelUnits(int size) {
        float scale = mainActivity.getResources().getDisplayMetrics().density;
        return Math.round(size * scale);
    }

    /**
     * Each call builds a new interstitial and requests an ad at once; the key must be a base-10
     * numeric string. Callbacks forward to Haxe under names prefixed onIAd, and a failure passes
     * the SDK status message.
     */
    public static void loadInterstitial(final String interstitialKey) {
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                System.out.println("\n\nInmobi show interstitial.........\n\n");
                interstitial = new InMobiInterstitial(mainActivity,  Long.parseLong(interstitialKey, 10), new InMobiInterstitial.InterstitialAdListener() {
                    public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map){
                        // Called when. an AdActivity is performing a reward action the user was expecting.
                        System.out.println("\n\nInmobi : INTERSTITIAL REWARD ACTION COMPLETED--------------------\n\n\n");
                        instance.call0("onIAdRewardActionCompleted");
                    }
                    public void onAdDisplayed(InMobiInterstitial inMobiInterstitial){
                        // Called when the ad is displayed.     
                        System.out.println("\n\nInmobi : INTERSTITIAL DISPLAYED--------------------\n\n\n");
                        instance.call0("onIAdDisplayed");
                    }
                    public void onAdDismissed(InMobiInterstitial inMobiInterstitial){
                        // Called when the user returns back to the app after ad was clicked and landing page closed.
                        System.out.println("\n\nInmobi : INTERSTITIAL DISMISSED--------------------\n\n\n");
                        instance.call0("onIAdDismissed");
                    }
                    public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map){
                        // Called when ad is clicked
                        System.out.println("\n\nInmobi : INTERSTITIAL INTERACTION--------------------\n\n\n");
                        instance.call0("onIAdInteraction");
                    }
                    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial){
                        // Called when an ad is loaded successfully
                        System.out.println("\n\nInmobi : INTERSTITIAL SUCCEEDED--------------------\n\n\n");
                        instance.call0("onIAdSucceeded");
                    }
                    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus){
                        // Called when an ad request failed
                        System.out.println("\n\nInmobi : INTERSTITIAL FAILED--------------------\n\n\n");
                        instance.call1("onIAdFailed", inMobiAdRequestStatus.getMessage());
                    }
                    public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial){
                        // Called when user left application after ad was clicked.
                        System.out.println("\n\nInmobi : INTERSTITIAL USER LEFT APPLICATION--------------------\n\n\n");
                        instance.call0("onIAdUserLeftApplication");
                    }
                });
                // Request an interstitial ad
                interstitial.load();
            }
        });
    }

    /**
     * Requires a prior loadInterstitial, because interstitial is dereferenced in the posted task.
     */
    public static void showInterstitial() {

        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                interstitial.show();
            }
        });

    }

    /**
     * Returns true for any request code and ignores the result data.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return true;
    }

    /**
     * The lifecycle hooks are empty, so the banner and interstitial are not paused, resumed or
     * released with the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {}

    @Override
    public void onDestroy() {}

    @Override
    public void onPause() {}

    @Override
    public void onRestart() {}

    @Override
    public void onResume() {}

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}
}
