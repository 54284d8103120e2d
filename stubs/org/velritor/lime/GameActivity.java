// Stand-in for the game engine's game activity: it shows a plain view as the game's surface,
// creates the extensions the game names and hands the activity's callbacks on to them.
package org.velritor.lime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.velritor.extension.Extension;
import org.velritor.extension.InmobiAd;

public class GameActivity extends Activity {

    private static Context context;

    public final List<Extension> extensions = new ArrayList<>();

    public static Context getContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Extension.mainActivity = this;
        context = this;
        View surface = new View(this);
        surface.setBackgroundColor(Color.DKGRAY);
        setContentView(surface);
        extensions.add(new InmobiAd());
        extensions.forEach(extension -> extension.onCreate(savedInstanceState));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Extension extension : extensions) {
            if (!extension.onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        extensions.forEach(Extension::onDestroy);
    }

    @Override
    protected void onPause() {
        super.onPause();
        extensions.forEach(Extension::onPause);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        extensions.forEach(Extension::onRestart);
    }

    @Override
    protected void onResume() {
        super.onResume();
        extensions.forEach(Extension::onResume);
    }

    @Override
    protected void onStart() {
        super.onStart();
        extensions.forEach(Extension::onStart);
    }

    @Override
    protected void onStop() {
        super.onStop();
        extensions.forEach(Extension::onStop);
    }
}
