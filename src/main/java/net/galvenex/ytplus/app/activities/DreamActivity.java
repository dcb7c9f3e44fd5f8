/*
 * Shows a dimmed fullscreen screen that is hard to leave. While started, the activity is pinned
 * with lock task mode and Back does nothing. It finishes only after three quick taps on the
 * dismiss button, or when an "action_dismiss_activity" broadcast arrives. The click listener and
 * dismissRunnable share dismissCount and both run on the main thread through handler, so the count
 * needs no locking.
 */
package net.galvenex.ytplus.app.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;


import net.galvenex.ytplus.R;

public final class DreamActivity extends AppCompatActivity {
    public final Handler handler = new Handler();
    public int dismissCount;
    /**
     * Posted 3000 ms after each tap that does not finish, so the taps must come within three
     * seconds of each other; tap, tap, then a four-second pause sets the count back to 0 and the
     * label back to three.
     */
    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public final void run() {
            DreamActivity.this.dismissCount = 0;
            DreamActivity.this.updateDismissLabel();
        }
    };
    public final DismissReceiver dismissReceiver = new DismissReceiver();
    public HashMap viewCache;

    public static final void dismissFromReceiver(DreamActivity activity) {
        activity.finishLocked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims only this window, to 1% brightness; the system brightness setting is left as it is.
        params.screenBrightness = 0.01f;
        window.setAttributes(params);
        // immersive sticky fullscreen with hidden navigation
        window.getDecorView().setSystemUiVisibility(5894);
        updateDismissLabel();
        findCachedViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DreamActivity.this.dismissCount = DreamActivity.this.dismissCount + 1;
                // Cancelling the pending reset first restarts the three-second window on every
                // tap, and it keeps a reset from firing after the activity has finished.
                DreamActivity.this.handler.removeCallbacks(DreamActivity.this.dismissRunnable);
                if (DreamActivity.this.dismissCount >= 3) {
                    DreamActivity.this.finishLocked();
                    return;
                }
                DreamActivity.this.updateDismissLabel();
                DreamActivity.this.handler.postDelayed(DreamActivity.this.dismissRunnable, 3000);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        startLockTask();
        // Registered only between onStart and onStop, so the broadcast can close the activity only
        // while it is started; onStop undoes both steps.
        registerReceiver(this.dismissReceiver, new IntentFilter("action_dismiss_activity"));
    }

    @Override
    public void onStop() {
        stopLockTask();
        unregisterReceiver(this.dismissReceiver);
        super.onStop();
    }

    /**
     * Left empty so Back cannot close the activity.
     */
    @Override
    public void onBackPressed() {
    }

    public final void updateDismissLabel() {
        Button button = (AppCompatButton) findCachedViewById(R.id.dismiss);
        // Counts down from 3: a count of 0 shows "Tap 3 times" and a count of 2 shows "Tap 1
        // times".
        button.setText("Tap " + (3 - this.dismissCount) + " times to dismiss");
    }

    public final void finishLocked() {
        ActivityCompat.finishAfterTransition(this);
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final class DismissReceiver extends BroadcastReceiver {
        DismissReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            DreamActivity.dismissFromReceiver(DreamActivity.this);
        }
    }
}
