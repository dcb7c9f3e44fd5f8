/*
 * Checks MainActivity's first screen: what the launcher shows, where the browse button leads
 * depending on which apps can handle its intents, the overlay-permission dialog raised by a shared
 * link when the permission is missing, and ads that appear only with Play services installed.
 * Static helpers fake package state through Robolectric's ShadowPackageManager, and browse()
 * launches a fresh activity for each check.
 */
package net.galvenex.ytplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads.AdLoader;

import b.c.b.a.a.d_2;

import net.galvenex.ytplus.app.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() {
        TestSupport.reset(true);
    }

    @Test
    public void launcherShowsBrowseAndHistory() {
        // The launcher intent comes from the package manager for the app's own package, as a home
        // screen would send it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("net.galvenex.ytplus");
        MainActivity activity = TestSupport.launch(launcher).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.browse).getVisibility());
        assertTrue(activity.findViewById(R.id.empty).isShown());
        // Nothing in this test installs Play services, so the ad view stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
    }

    static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Lets an activity of the package handle the intent. */
    static void handles(String packageName, Intent intent) {
        // A ResolveInfo naming an activity in that package is registered for the exact intent, so
        // resolving a matching intent finds it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        packages().addResolveInfoForIntent(intent, info);
    }

    static void installPlayServices(int version) {
        // Installs an enabled Play services package with the given version code.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.versionCode = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = true;
        packages().installPackage(info);
    }

    /** Clicks browse and returns the intent it starts; only resolvable intents start. */
    static Intent browse() {
        MainActivity activity = TestSupport.launch(new Intent(Intent.ACTION_MAIN)).get();
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so the activity must end on one that is handled.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.browse).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void browseOpensYouTubeElseStoreElseWeb() {
        String store = "market://details?id=com.google.android.youtube";
        // Only a browser handles the web store page so far, so browse starts that page.
        handles("com.android.browser", new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube")));
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.youtube", browse().getDataString());
        // Registering the store app for the market link makes browse prefer it over the web page.
        handles("com.android.vending", new Intent(Intent.ACTION_VIEW, Uri.parse(store)));
        assertEquals(store, browse().getDataString());
        // Once YouTube has a launcher activity, browse opens that app; this last click runs
        // without checkActivities and checks only the started component's package.
        handles("com.google.android.youtube", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage("com.google.android.youtube"));
        MainActivity activity = TestSupport.launch(new Intent(Intent.ACTION_MAIN)).get();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        activity.findViewById(R.id.browse).performClick();
        assertEquals("com.google.android.youtube", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void withoutOverlayPermissionDialogAsksForIt() {
        // reset(false) sets up the case without the overlay permission, so sharing a link raises
        // the dialog.
        TestSupport.reset(false);
        MainActivity activity = TestSupport.launch(TestSupport.share("https://youtu.be/Xy12AbCdEf0")).get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is not cancelable, so back or an outside tap does not dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Display over other apps", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.dialog_overlay_message),
            ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the button click's posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // The positive button starts the overlay-permission settings screen for this package for a
        // result, with request code 123.
        assertEquals(123, settings.requestCode);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.intent.getAction());
        assertEquals("package:net.galvenex.ytplus", settings.intent.getDataString());
    }

    @Test
    public void playServicesShowBannerAndKeepAnInterstitial() {
        installPlayServices(12451000);
        MainActivity activity = TestSupport.launch(new Intent(Intent.ACTION_MAIN)).get();
        TextView banner = activity.findViewById(R.id.ad_view);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The interstitial is kept in a static AdLoader field, under the interstitial unit id from
        // resources.
        assertEquals(activity.getString(R.string.ad_mob_unit_id_interstitial), AdLoader.interstitial.unitId);
        d_2 first = AdLoader.interstitial.request;
        assertNotNull(first);
        AdLoader.interstitial.listener.a();
        // After the listener's a() call, the interstitial must hold a different request object
        // than the first.
        assertNotSame(first, AdLoader.interstitial.request);
    }

    @Test
    public void noAdsWithoutPlayServicesOrWhileTheyInstall() throws Exception {
        TestSupport.launch(new Intent(Intent.ACTION_MAIN));
        // Without Play services no interstitial is created.
        assertNull(AdLoader.interstitial);
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName("com.google.android.gms");
        // Only an install session for Play services is created, not an installed package, and ads
        // must still stay off.
        RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller().createSession(params);
        MainActivity activity = TestSupport.launch(new Intent(Intent.ACTION_MAIN)).get();
        assertNull(AdLoader.interstitial);
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
    }
}
