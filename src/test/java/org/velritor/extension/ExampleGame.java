package org.velritor.extension;

import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.velritor.lime.GameActivity;
import org.velritor.lime.HaxeObject;

import static org.robolectric.Shadows.shadowOf;

/** Plays the game's part: run with `mvn -B test -Dtest=ExampleGame`. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c3e8b27d946");

        // The script side reaches the device id by class and method name, as its native call does.
        Method deviceId = Class.forName("hardware.Hardware").getMethod("DeviceID");
        // getMethod finds public methods only; setAccessible lets invoke reach one even if its
        // class is not public.
        deviceId.setAccessible(true);
        // DeviceID must stay static: invoke with a null receiver fails for an instance method.
        System.out.println("Device id: " + deviceId.invoke(null));

        // A non-empty account id; with an empty one every ad request fails.
        InmobiAd.init(new HaxeObject(), "4028cb8b2c3a0b45012c406824e800a3");
        InmobiAd.initBanner("1431975895341", "bottom");
        InmobiAd.showBanner();
        // The player taps the banner, the wrapper's only view, laid over the game's.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0).performClick();

        InmobiAd.loadInterstitial("1432051495652");
        InmobiAd.showInterstitial();
        ShadowDialog.getLatestDialog().dismiss();
        // Runs the dismiss callback that the closed dialog posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        InmobiAd.hideBanner();
    }
}
