package org.velritor.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.velritor.lime.GameActivity;
import org.velritor.lime.HaxeObject;

@RunWith(RobolectricTestRunner.class)
public class InmobiAdTest {

    /**
     * Records each call as the function name, plus a space and the argument for call1, in call
     * order, so tests can compare whole sequences.
     */
    static class Recorder extends HaxeObject {
        final List<String> calls = new ArrayList<>();

        @Override
        public void call0(String function) {
            calls.add(function);
        }

        @Override
        public void call1(String function, String argument) {
            calls.add(function + " " + argument);
        }
    }

    /**
     * Set up by startGame's init, so callbacks land here unless a test calls init again with
     * another object.
     */
    private final Recorder game = new Recorder();
    private GameActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        InmobiAd.init(game, "4028cb8b2c3a0b45012c406824e800a3");
    }

    /**
     * The game's surface is a plain View, so each RelativeLayout child of the content view is a
     * wrapper added by InmobiAd.
     */
    private List<RelativeLayout> wrappers() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<RelativeLayout> wrappers = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof RelativeLayout) {
                wrappers.add((RelativeLayout) content.getChildAt(i));
            }
        }
        return wrappers;
    }

    /**
     * Expects the first wrapper to exist and to hold the banner as its first child; before
     * initBanner, get(0) throws.
     */
    private InMobiBanner banner() {
        return (InMobiBanner) wrappers().get(0).getChildAt(0);
    }

    /**
     * GameActivity stops passing a result on as soon as an extension returns false. The InmobiAd
     * registered in onCreate comes first in the list, so the added extension seeing both codes,
     * cancelled and OK alike, shows that InmobiAd returned true both times.
     */
    @Test
    public void everyActivityResultIsReportedHandled() {
        List<Integer> passedOn = new ArrayList<>();
        activity.extensions.add(new Extension() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                // List.add returns true, so this extension also reports each result handled.
                return passedOn.add(requestCode);
            }
        });
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        activity.startActivityForResult(request, 8);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        assertEquals(Arrays.asList(7, 8), passedOn);
    }

    /**
     * xhdpi sets the display density to 2, which the expected 640 by 100 pixels reflect as a 320
     * by 50 size doubled.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void initBannerPinsOneScaledBannerOverTheGame() {
        InmobiAd.initBanner("1431975895341", "bottom");
        InMobiBanner first = banner();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, wrappers().get(0).getGravity());
        // The wrapper fills the content's height, so its gravity can place the banner at either
        // edge.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, wrappers().get(0).getLayoutParams().height);
        assertEquals(640, first.getLayoutParams().width);
        assertEquals(100, first.getLayoutParams().height);

        // A second initBanner must replace, not add: still one wrapper with one child, a different
        // banner object, and gravity moved to the top.
        InmobiAd.initBanner("1431975895342", "top");
        assertEquals(1, wrappers().size());
        assertEquals(1, wrappers().get(0).getChildCount());
        assertNotSame(first, banner());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, wrappers().get(0).getGravity());
    }

    @Test
    public void showBannerReportsTheLoadToTheCallback() {
        InmobiAd.initBanner("1431975895341", "bottom");
        InmobiAd.showBanner();
        Recorder other = new Recorder();
        // Callbacks now go to other, and with the empty id its request fails, so game's list keeps
        // only the first success.
        InmobiAd.init(other, "");
        InmobiAd.showBanner();
        assertEquals(Arrays.asList("onBAdLoadSucceeded"), game.calls);
        // The pattern needs a space and then a non-blank failure message; on mismatch the recorded
        // calls are shown.
        assertTrue(other.calls.toString(), other.calls.get(0).matches("onBAdLoadFailed \\S.*"));
    }

    @Test
    public void hideBannerLeavesOnlyTheGame() {
        InmobiAd.initBanner("1431975895341", "top");
        View banner = banner();
        InmobiAd.hideBanner();
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        // A null parent shows the banner itself was taken out of its wrapper, not only the wrapper
        // out of the content.
        assertNull(banner.getParent());
        // A second hide must be harmless, leaving only the game's surface.
        InmobiAd.hideBanner();
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void interstitialReportsLoadShowAndClose() {
        InmobiAd.loadInterstitial("1432051495652");
        InmobiAd.showInterstitial();
        // Dialog delivers its dismiss listener through a posted message, so the main looper is
        // idled before onIAdDismissed can be recorded.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty id makes this load fail, which must be the fourth recorded call.
        InmobiAd.init(game, "");
        InmobiAd.loadInterstitial("1432051495652");
        assertEquals(Arrays.asList("onIAdSucceeded", "onIAdDisplayed", "onIAdDismissed"), game.calls.subList(0, 3));
        assertTrue(game.calls.toString(), game.calls.get(3).matches("onIAdFailed \\S.*"));
    }

    /**
     * The interstitial is never dismissed here, so no onIAdDismissed appears and the list ends
     * with the tap's two calls.
     */
    @Test
    public void tapsReportInteractionThenLeavingTheApp() {
        InmobiAd.initBanner("1431975895341", "bottom");
        banner().performClick();
        InmobiAd.loadInterstitial("1432051495652");
        InmobiAd.showInterstitial();
        // The stub's dialog has the ad view as the only child of its content, so clicking it
        // stands for the player's tap.
        Dialog shown = ShadowDialog.getLatestDialog();
        ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("onBAdInteraction", "onBAdUserLeftApplication", "onIAdSucceeded",
            "onIAdDisplayed", "onIAdInteraction", "onIAdUserLeftApplication"), game.calls);
    }
}
