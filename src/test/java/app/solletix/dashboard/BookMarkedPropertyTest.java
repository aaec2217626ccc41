/*
 * Tests the favourites list of seed user "2". The list is paged ten at a time, and the seed holds
 * one favourite whose post no longer exists, so a page of ten shows one row fewer. The tests cover
 * paging on scroll, removal by the heart icon, the empty state and recovery from a failed page
 * load. They also cover dropping a row when the details screen reports the post as no longer a
 * favourite. open() sets the two fields that the row and name helpers read.
 */
package app.solletix.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;
import app.solletix.StandIns;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Favourites: Bob (seed user "2") on BookMarkedProperty against the stand-in server, whose
 * seed gives him three favourites and one whose post is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class BookMarkedPropertyTest {

    private BookMarkedProperty favourites;
    private RecyclerView list;

    @Before
    public void setUp() {
        // Signing in after start() keeps the sign-in from being wiped by the server restart.
        StandIns.start();
        StandIns.signIn("2");
    }

    @Test
    public void listsFavouritesByTen() throws Exception {
        // With twelve favourites on the server, the first page holds ten, and one of them is the
        // missing post, so nine rows show.
        addEight();
        open(9);
        assertEquals("Kisumu Family Home", name(0));
        // Lays the list out before scrolling, because scrolling a list that has no size does
        // nothing; scrolling far down reaches the end and loads the second page, with its two
        // entries, giving 9 + 2 = 11.
        row(0);
        list.scrollBy(0, 100000);
        StandIns.await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void heartRemovesFavouriteAndEmptyListShowsError() {
        open(3);
        // Each tap on the heart removes the top row at once, so the count goes 2, 1, 0.
        for (int left = 2; left >= 0; left--) {
            row(0).findViewById(R.id.fav).performClick();
            idle();
            assertEquals(left, list.getAdapter().getItemCount());
        }
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.error).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // The server still keeps the favourite whose post is gone, so one entry remains there.
        StandIns.await(() -> serverCount() == 1);
    }

    @Test
    public void removalMovesTheNextPageUpByOne() throws Exception {
        addEight();
        open(9);
        row(0).findViewById(R.id.fav).performClick();
        // Eleven favourites remain on the server, and eight rows remain shown.
        StandIns.await(() -> serverCount() == 11);
        row(0);
        list.scrollBy(0, 100000);
        // 8 + 2 = 10 means the next page is fetched one place earlier, so the favourite that moved
        // up onto page one is not skipped.
        StandIns.await(() -> list.getAdapter().getItemCount() == 10);
        // Scrolls row 9 into the laid-out range so name() can find it.
        list.scrollToPosition(9);
        assertEquals("Karen Bungalow", name(8));
        assertEquals("Westlands Villa", name(9));
    }

    @Test
    public void serverErrorStopsProgressAndPageLoadsAgain() throws Exception {
        String server = System.getProperty("solletix.server");
        String closed = StandIns.closedServer();
        System.setProperty("solletix.server", closed);
        BookMarkedProperty down = Robolectric.buildActivity(BookMarkedProperty.class).setup().get();
        // With nothing listening, the load fails, and the progress bar must still be hidden.
        StandIns.await(() -> down.findViewById(R.id.bookmark_progress).getVisibility() == View.GONE);

        System.setProperty("solletix.server", server);
        addEight();
        open(9);
        // The server is switched off only after the first page has loaded, so that the page-two
        // request fails.
        System.setProperty("solletix.server", closed);
        row(0);
        list.scrollBy(0, 100000);
        // One extra row appears at once while page two loads, and it goes again when the call
        // fails.
        assertEquals(10, list.getAdapter().getItemCount());
        StandIns.await(() -> list.getAdapter().getItemCount() == 9);
        System.setProperty("solletix.server", server);
        row(0);
        // Scrolling up and then down again fires the scroll listener again, so the same page is
        // requested once more and now succeeds.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        StandIns.await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void detailsResultWithFavStatus0DropsRow() {
        open(3);
        row(0).performClick();
        // A tapped row opens details for a result, passing the post's id; post 14 is the first row
        // here.
        Intent details = shadowOf(favourites).getNextStartedActivityForResult().intent;
        assertEquals(PropertyDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("14", details.getStringExtra("post_id"));

        // Feeds back the same result code and extras that DetailsTest gets from a back press after
        // unfavouriting, which removes the row locally.
        shadowOf(favourites).receiveResult(details, 101, new Intent().putExtra("post_id", "14").putExtra("fav_status", "0"));
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Karen Bungalow", name(0));
    }

    /** Eight more favourites for Bob: with the seed's four, two pages. */
    private static void addEight() throws Exception {
        // Favourites are added by post id through the server, with no screen involved.
        for (String ad : new String[]{"2", "4", "5", "6", "7", "8", "9", "10"}) {
            StandIns.call("add_to_favourite", new JSONObject().put("user_id", "2").put("ad_id", ad));
        }
    }

    private void open(int rows) {
        favourites = Robolectric.buildActivity(BookMarkedProperty.class).setup().get();
        list = favourites.findViewById(R.id.properties_list);
        // Waits until the adapter exists and holds exactly the expected number of rows.
        StandIns.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    /** Favourites the server still keeps for Bob (the one whose post is gone included). */
    private static int serverCount() {
        try {
            return StandIns.call("get_favourite_properties", new JSONObject().put("user_id", "2"))
                    .getJSONObject("data").getInt("count");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private View row(int position) {
        // StandIns.row measures the list at 480 by 2000 before it looks the row up, so rows past
        // that height return null.
        return StandIns.row(list, position);
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.property_name)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
