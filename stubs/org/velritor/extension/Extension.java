// Stand-in for the game engine's Extension base class: it holds the game's activity and the
// activity callbacks that the engine hands on to each extension, here with empty defaults.
package org.velritor.extension;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Extension {

    public static Activity mainActivity;

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onDestroy() {}

    public void onPause() {}

    public void onRestart() {}

    public void onResume() {}

    public void onStart() {}

    public void onStop() {}
}
