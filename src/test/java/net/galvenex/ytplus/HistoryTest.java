/*
 * Checks the history list on MainActivity: records saved through TestSupport before open()
 * launches the activity show as cards, a card click starts the player for its link, and each
 * card's options menu deletes the record, opens the link in the YouTube app or shares it. Every
 * test begins from TestSupport.reset(true).
 */
package net.galvenex.ytplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.galvenex.ytplus.app.activities.MainActivity;

import oembed.OembedServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    MainActivity activity;
    RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.reset(true);
    }

    void open() {
        activity = TestSupport.launch(new Intent(Intent.ACTION_MAIN)).get();
        list = activity.findViewById(R.id.list);
    }

    /**
     * The card index is a RecyclerView child position, so it counts only the child views currently
     * attached.
     */
    String text(int card, int id) {
        return ((TextView) list.getChildAt(card).findViewById(id)).getText().toString();
    }

    /** Clicks the card's options button, then the menu item. */
    void menu(int card, int item) {
        list.getChildAt(card).findViewById(R.id.options).performClick();
        // The popup is not clicked through its UI; its listener is fetched from the shadow and
        // called with the menu item found by id.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void savedRecordsShowAsCardsWithThumbnails() throws Exception {
        OembedServer server = OembedServer.start();
        // The first thumbnail is served by a local OembedServer; the second record has none.
        TestSupport.save("https://youtu.be/Xy12AbCdEf0", "Sunrise", "Nature", server.base() + "/thumbnails/Xy12AbCdEf0.png");
        TestSupport.save("https://youtu.be/Qw34-_ErTy9", "Juggling", "Circus", "");
        open();
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
        String first = text(0, R.id.title);
        // Card order is not asserted, so the index of the Sunrise card is taken from the first
        // title.
        int sunrise = first.equals("Sunrise") ? 0 : 1;
        assertEquals("Nature", text(sunrise, R.id.author));
        assertEquals("Juggling", text(1 - sunrise, R.id.title));
        ImageView thumbnail = list.getChildAt(sunrise).findViewById(R.id.thumbnail);
        // The thumbnail loads asynchronously, so the test polls until the image view has a
        // drawable.
        assertTrue(TestSupport.waitFor(() -> thumbnail.getDrawable() != null));
        server.stop();
    }

    @Test
    public void cardClickPlaysItsVideo() {
        // The link sits inside other text, yet the card must still play its 11-character id with
        // the saved title and author.
        TestSupport.save("Watch https://youtu.be/Zx56CvBnMa1", "Sourdough", "Kitchen", "");
        open();
        list.getChildAt(0).performClick();
        TestSupport.assertPlays(activity, "Zx56CvBnMa1", "Sourdough", "Kitchen");
    }

    @Test
    public void menuDeletesTheLastCard() {
        TestSupport.save("https://youtu.be/Zx56CvBnMa1", "Sourdough", "Kitchen", "");
        // The same record is saved twice, yet one delete must leave both the database and the
        // adapter empty and show the empty view.
        TestSupport.save("https://youtu.be/Zx56CvBnMa1", "Sourdough", "Kitchen", "");
        open();
        menu(0, R.id.menu_card_history_delete);
        assertTrue(TestSupport.database().getAll().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void menuOpensAndShares() {
        TestSupport.save("https://youtu.be/Zx56CvBnMa1", "Sourdough", "Kitchen", "");
        open();
        menu(0, R.id.menu_card_history_open);
        // Open starts an ACTION_VIEW intent pinned to the YouTube app's package with the saved
        // link as its data.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.google.android.youtube", view.getPackage());
        assertEquals("https://youtu.be/Zx56CvBnMa1", view.getDataString());
        menu(0, R.id.menu_card_history_share);
        // Share wraps an ACTION_SEND, carrying the link as text and a fixed subject, in a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://youtu.be/Zx56CvBnMa1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("YT Plus", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
