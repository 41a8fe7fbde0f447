/*
 * Each override lets Activity finish its own step through super before calling the PlatformJunhai
 * method of the same name, so PlatformJunhai only sees an activity that Android has already moved
 * into that state; onCreate is the one override that hands over the activity itself, through
 * initPlatform.
 */
package com.evdalin.guaji_mir.junhai.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.game.platform.PlatformJunhai;

/**
 * The launcher: starts the channel through PlatformJunhai and forwards the lifecycle to it.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformJunhai.initPlatform(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformJunhai.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformJunhai.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatformJunhai.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PlatformJunhai.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformJunhai.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and intent go on exactly as received; this call gives
        // PlatformJunhai no activity reference.
        PlatformJunhai.onActivityResult(requestCode, resultCode, data);
    }
}
