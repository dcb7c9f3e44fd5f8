package net.galvenex.ytplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import net.galvenex.ytplus.app.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() {
        TestSupport.reset(true);
    }

    @Test
    public void launcherShowsBrowseAndHistory() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
            .getLaunchIntentForPackage("net.galvenex.ytplus");
        MainActivity activity = TestSupport.launch(launcher).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.browse).getVisibility());
        assertTrue(activity.findViewById(R.id.empty).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
    }
}
