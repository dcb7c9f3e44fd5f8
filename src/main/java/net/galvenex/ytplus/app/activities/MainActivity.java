/*
 * Main screen, with a button that opens the YouTube app or its store listing. When
 * validateEmbedRequirements passes, it sets up a banner ad and a new interstitial, which it keeps
 * in the static AdLoader.interstitial. If the overlay permission is missing on Android M or later,
 * it asks for that permission and stops there. Otherwise it takes a video id from any shared text,
 * fetches that video's metadata, saves it to history, starts the player and sends the task to the
 * back.
 */
package net.galvenex.ytplus.app.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import b.c.b.a.a.q.c;
import b.c.b.a.b.f_2;
import b.c.b.a.e.a.ay1;
import b.c.b.a.e.a.Helpers;

import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;

import app.injection.HistoryDatabase;
import app.injection.ServiceContainer;
import app.youtube.OembedHistory;
import app.ads.AdLoadedHandler;
import app.ads.AdLoader;
import app.ads.AdVisibilityCallback;
import app.ui.dialogs.OverlayPermissionListener;

import net.galvenex.ytplus.R;

public final class MainActivity extends AppCompatActivity {
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((AppCompatButton) findCachedViewById(R.id.browse)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = MainActivity.this;
                // getLaunchIntentForPackage returns null when the app is not installed or has no
                // launcher entry.
                Intent launchIntent = context.getPackageManager()
                        .getLaunchIntentForPackage("com.google.android.youtube");
                if (launchIntent == null) {
                    // not installed: open the store page, in the browser when no store app is present
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + "com.google.android.youtube")));
                        // Returning skips the final startActivity; only a failed market intent
                        // falls through, carrying the web store URL instead.
                        return;
                    } catch (ActivityNotFoundException e) {
                        launchIntent = new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.youtube"));
                    }
                }
                context.startActivity(launchIntent);
            }
        });
        // Ads are set up only when validateEmbedRequirements returns true, which happens only when
        // the status it reads is 0.
        if (validateEmbedRequirements()) {
            c initListener = new c() {
                @Override
                public final void a(b.c.b.a.a.q.b_2 status) {
                    AdView adView = MainActivity.this.findViewById(R.id.ad_view);
                    adView.setAdListener(new AdVisibilityCallback(adView));
                    adView.a(AdLoader.createAdRequest());
                    Context context = MainActivity.this;
                    // Each onCreate that reaches this point replaces the shared static
                    // interstitial.
                    AdLoader.interstitial = new b.c.b.a.a.h_2(context);
                    AdLoader.interstitial.a(context.getString(R.string.ad_mob_unit_id_interstitial));
                    AdLoader.interstitial.a(new AdLoadedHandler());
                    AdLoader.loadAd();
                }
            };
            ay1.a().a(this, null, initListener);
        }
        // The short-circuit calls canDrawOverlays only on API 23 and later. While the permission
        // is missing, the dialog is shown and any shared link is ignored in this onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the settings button is the only way to close the dialog.
            builder.setCancelable(false);
            builder.setTitle(R.string.dialog_overlay_title);
            builder.setMessage(R.string.dialog_overlay_message);
            OverlayPermissionListener overlayPermissionListener = new OverlayPermissionListener(this);
            builder.setPositiveButton(R.string.dialog_button_settings, overlayPermissionListener);
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // Missing extras or a missing text extra become "", so Helpers.videoId never gets
            // null.
            String sharedText = extras != null ? extras.getString("android.intent.extra.TEXT") : null;
            if (sharedText == null) {
                sharedText = "";
            }
            final String url = Helpers.videoId(sharedText);
            // A null or blank id, such as plain text with no link, leaves the activity on its main
            // screen.
            if (url != null && !StringsKt.isBlank(url)) {
                // Indeterminate and not cancelable; the success callback and the error callback
                // both dismiss it.
                final ProgressDialog progressDialog = ProgressDialog.show(this, "", "Loading... please wait.", true, false);
                // The short link is rebuilt from the id alone. On success the history row is
                // stored before the player starts with its title and author.
                OembedHistory.History.Companion.fetch("https://youtu.be/" + url, history -> {
                    ((HistoryDatabase) ((ServiceContainer) ServiceContainer.Companion.getInstance(MainActivity.this)).getStorageService()).insert(history);
                    Helpers.startPlayer(MainActivity.this, url, history.title, history.authorName);
                    // Sends the whole task to the back, even when this activity is not its root,
                    // so the app that shared the link returns to the front.
                    MainActivity.this.moveTaskToBack(true);
                    progressDialog.dismiss();
                    return Unit.INSTANCE;
                }, () -> {
                    Toast.makeText(MainActivity.this, "Error fetching metadata, please try again", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                    return Unit.INSTANCE;
                });
            }
        }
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

    /**
     * Traced case by case, this returns true only when status is 0: status 0 leaves the flag false
     * and gives 0, status 18 or a set flag gives 18, and any other status is returned unchanged.
     */
    private final boolean validateEmbedRequirements() {
        int status = f_2.a(this, 12451000);
        // status 18 marks Play services as updating; ads start only on status 0
        boolean isApplicationEnabled = false;
        if (status == 18) {
            isApplicationEnabled = true;
        } else if (status == 1) {
            List<PackageInstaller.SessionInfo> idList = null;
            try {
                // If getAllSessions throws, idList stays null and the flag stays false.
                idList = getPackageManager().getPackageInstaller().getAllSessions();
            } catch (Exception e) {
                // no session list: treated as not updating
            }
            if (idList != null) {
                boolean installing = false;
                for (PackageInstaller.SessionInfo info : idList) {
                    // Any install session for com.google.android.gms counts, and the search stops
                    // at the first match.
                    if ("com.google.android.gms".equals(info.getAppPackageName())) {
                        installing = true;
                        break;
                    }
                }
                if (installing) {
                    isApplicationEnabled = true;
                } else {
                    PackageManager packageManager = getPackageManager();
                    try {
                        // MATCH_UNINSTALLED_PACKAGES also finds the package when it is uninstalled
                        // but its data is kept; the result is its enabled flag.
                        isApplicationEnabled = packageManager.getApplicationInfo("com.google.android.gms", PackageManager.MATCH_UNINSTALLED_PACKAGES).enabled;
                    } catch (PackageManager.NameNotFoundException e) {
                        isApplicationEnabled = false;
                    }
                }
            }
        }
        // A set flag maps to 18, so only status 0 with the flag unset yields true.
        return (isApplicationEnabled ? 18 : status) == 0;
    }
}
