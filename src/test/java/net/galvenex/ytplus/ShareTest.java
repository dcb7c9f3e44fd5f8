/*
 * Robolectric tests of the share flow: shared text reaches MainActivity, the link's metadata comes
 * from the local OembedServer, the record goes to the history database and PlaybackService starts.
 * Each test resets static state and runs its own server, and a closed latest dialog marks a
 * finished fetch.
 */
package net.galvenex.ytplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import app.youtube.OembedHistory;

import b.c.b.a.e.a.Helpers;

import java.sql.Timestamp;
import java.util.List;

import net.galvenex.ytplus.app.activities.MainActivity;

import oembed.OembedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    OembedServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset(true);
        // start() also points the oembed.endpoint property at this server's port, so the app
        // fetches from it.
        server = OembedServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static boolean dialogClosed() {
        // Meaningful only once some dialog has been shown; the tests use it as the sign that the
        // fetch is over.
        return !ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void sharedLinkIsSavedAndPlayed() throws Exception {
        // The v parameter comes after another one, and Qw34-_ErTy9 is in the server's catalogue
        // with this title and author; the saved url below is the short youtu.be form whatever form
        // was shared.
        String text = "Look https://m.youtube.com/watch?feature=share&v=Qw34-_ErTy9 !";
        MainActivity activity = TestSupport.launch(TestSupport.share(text)).get();
        assertTrue(TestSupport.waitFor(ShareTest::dialogClosed));
        List<OembedHistory.History> rows = TestSupport.database().getAll();
        assertEquals(1, rows.size());
        assertEquals("https://youtu.be/Qw34-_ErTy9", rows.get(0).url);
        assertEquals("Learning to juggle", rows.get(0).title);
        TestSupport.assertPlays(activity, "Qw34-_ErTy9", "Learning to juggle", "Circus School");
    }

    @Test
    public void failedFetchShowsToastAndSavesNothing() throws Exception {
        // 404 for an unknown video, then no server listening at all
        for (int i = 0; i < 2; i++) {
            // Cleared on each pass so that the second pass can't read the toast left by the first.
            ShadowToast.reset();
            MainActivity activity = TestSupport.launch(TestSupport.share("https://youtu.be/AAAAAAAAAAA")).get();
            assertTrue(TestSupport.waitFor(ShareTest::dialogClosed));
            assertEquals("Error fetching metadata, please try again", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedService());
            // After the first pass, whose unknown id got a 404, the next launch finds no server
            // listening; tearDown stops it again.
            server.stop();
        }
        assertTrue(TestSupport.database().getAll().isEmpty());
    }

    @Test
    public void textWithoutLinkStartsNoFetch() {
        TestSupport.launch(TestSupport.share("just some words, youtube.com"));
        TestSupport.launch(TestSupport.share("   "));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void videoIdIsFoundInEachLinkForm() {
        assertEquals("Xy12AbCdEf0", Helpers.videoId("https://youtu.be/Xy12AbCdEf0"));
        assertEquals("Xy12AbCdEf0", Helpers.videoId("see https://www.youtube.com/watch?v=Xy12AbCdEf0&t=42 now"));
        assertEquals("Xy12AbCdEf0", Helpers.videoId("https://m.youtube.com/watch?list=PL1&v=Xy12AbCdEf0"));
        // A watch link without v, a link to another host and empty text all give null.
        assertNull(Helpers.videoId("https://www.youtube.com/watch?list=PL1"));
        assertNull(Helpers.videoId("https://example.com/watch?v=Xy12AbCdEf0"));
        assertNull(Helpers.videoId(""));
    }

    @Test
    public void badJsonGivesFallbacks() {
        OembedHistory.History bad = new OembedHistory.History(1L, "u", "not json", new Timestamp(0L));
        assertEquals("<no title>", bad.title);
        assertEquals("<no author>", bad.authorName);
        assertEquals("", bad.thumbnailUrl);
        assertEquals(0, bad.thumbnailWidth);
        // Valid JSON without a title gives an empty title, not the fallback, and a non-numeric
        // width gives 0; the two records share id and url yet are not equal.
        OembedHistory.History partial = new OembedHistory.History(1L, "u", "{\"thumbnail_width\":\"x\"}", new Timestamp(0L));
        assertEquals("", partial.title);
        assertEquals(0, partial.thumbnailWidth);
        assertFalse(bad.equals(partial));
    }
}
