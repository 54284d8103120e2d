/*
 * Checks that Hardware.DeviceID returns whatever is stored as the secure ANDROID_ID setting while
 * a Robolectric-built game activity is running.
 */
package hardware;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.velritor.lime.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class HardwareTest {

    @Test
    public void deviceIdIsTheDevicesAndroidId() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The value is written after setup, so the assertion sees the test's own id rather than
        // the emulated device's default.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", Hardware.DeviceID());
    }
}
