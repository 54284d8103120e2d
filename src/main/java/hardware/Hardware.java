/*
 * Reads the Android secure settings' per-device identifier, using the context exposed by
 * GameActivity, and returns it as a string.
 */
package hardware;

import android.content.Context;
import android.provider.Settings;

import org.velritor.lime.GameActivity;

class Hardware {        
        
    public static String DeviceID() {
        Context context = GameActivity.getContext();
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);         
    }
}
