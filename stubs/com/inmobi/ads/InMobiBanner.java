// Stand-in for the ad SDK's banner: a solid orange box whose load asks the SDK stand-in, and
// whose tap is taken as opening the ad's landing page outside the app.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiBanner extends View {

    public enum AnimationType { ROTATE_HORIZONTAL_AXIS }

    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner inMobiBanner);
        void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus);
        void onAdDisplayed(InMobiBanner inMobiBanner);
        void onAdDismissed(InMobiBanner inMobiBanner);
        void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map);
        void onUserLeftApplication(InMobiBanner inMobiBanner);
        void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map);
    }

    private final long placementId;
    private BannerAdListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(0xFFFF8800);
        setOnClickListener(view -> {
            listener.onAdInteraction(this, new HashMap<>());
            listener.onUserLeftApplication(this);
        });
    }

    /** The stand-in does not animate. */
    public void setAnimationType(AnimationType animationType) {}

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back before load returns; the real SDK reports only after fetching the ad.
     */
    public void load() {
        String failure = InMobiSdk.requestFailure("banner " + placementId);
        if (failure == null) {
            listener.onAdLoadSucceeded(this);
        } else {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus(failure));
        }
    }
}
