// Stand-in for the ad SDK's interstitial: once loaded, show() opens a full-screen dialog in
// solid blue; a tap on it is taken as opening the ad's landing page outside the app.
package com.inmobi.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiInterstitial {

    public interface InterstitialAdListener {
        void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map);
        void onAdDisplayed(InMobiInterstitial inMobiInterstitial);
        void onAdDismissed(InMobiInterstitial inMobiInterstitial);
        void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map);
        void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial);
        void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus);
        void onUserLeftApplication(InMobiInterstitial inMobiInterstitial);
    }

    private final Context context;
    private final long placementId;
    private final InterstitialAdListener listener;
    private boolean loaded;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Calls back before load returns; the real SDK calls back only after fetching the ad.
     */
    public void load() {
        String failure = InMobiSdk.requestFailure("interstitial " + placementId);
        loaded = failure == null;
        if (loaded) {
            listener.onAdLoadSucceeded(this);
        } else {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus(failure));
        }
    }

    public void show() {
        if (!loaded) {
            return;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View ad = new View(context);
        ad.setBackgroundColor(0xFF3366CC);
        ad.setOnClickListener(view -> {
            listener.onAdInteraction(this, new HashMap<>());
            listener.onUserLeftApplication(this);
        });
        dialog.setContentView(ad);
        dialog.setOnDismissListener(closed -> listener.onAdDismissed(this));
        dialog.show();
        listener.onAdDisplayed(this);
    }
}
