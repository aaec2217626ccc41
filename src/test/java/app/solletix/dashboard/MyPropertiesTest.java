/*
 * Tests MyProperties, the signed-in user's own ads, reached from Welcome's Sell card with user 1
 * signed in before each test. open() stores the controller, the activity and the list that the
 * other helpers use, and waits for the first page of ten out of thirteen ads. Server state is
 * changed or read with StandIns.call, as in an edit made behind the screen that the "new_post"
 * flag then brings in on resume. Search, the filter drawer, the status toggle and its tip bubble
 * are covered, and the drawer's slide is stepped frame by frame.
 */
package app.solletix.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;
import app.solletix.StandIns;
import app.solletix.common.SharedPreference;
import app.solletix.usersection.Welcome;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * My properties: Alice (seed owner "1") opens MyProperties from Welcome's Sell card and
 * works on her own ads against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPropertiesTest {

    /**
     * Kept so that a test can pause and resume the same activity.
     */
    private ActivityController<MyProperties> controller;
    private MyProperties mine;
    private RecyclerView list;

    @Before
    public void setUp() {
        StandIns.start();
        StandIns.signIn("1");
    }

    @Test
    public void listsOwnAdsByTenAndReloadsAfterNewPost() throws Exception {
        open();
        assertEquals("Syokimau Plot", name(0));
        row(0);
        // Scrolling to the end loads the remaining three ads: 10 + 3 = 13.
        list.scrollBy(0, 100000);
        StandIns.await(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("13 Results Found", text(R.id.number_of_result));

        // The name of ad 17 is changed on the server without the screen knowing, so the new name
        // can only appear if the list is fetched again.
        StandIns.call("editAdvertisement/17", new JSONObject().put("user_id", "1").put("property_name", "Syokimau Plot B"));
        RecyclerView.Adapter<?> before = list.getAdapter();
        // With the new_post flag stored, resuming builds a new adapter with fresh data and removes
        // the flag; the test checks all three effects.
        SharedPreference.storeData(mine, "new_post", "new_post");
        controller.pause().resume();
        StandIns.await(() -> "Syokimau Plot B".equals(name(0)));
        assertNotSame(before, list.getAdapter());
        assertNull(SharedPreference.retriveData(mine, "new_post"));
    }

    @Test
    public void serverDownHidesProgress() {
        System.setProperty("solletix.server", StandIns.closedServer());
        mine = Robolectric.buildActivity(MyProperties.class).setup().get();
        StandIns.await(() -> mine.findViewById(R.id.property_progress).getVisibility() == View.GONE);
    }

    @Test
    public void searchTextAndFilterDrawer() {
        open();
        EditText search = mine.findViewById(R.id.search_post);
        search.setText("westlands");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIns.await(() -> "2 Results Found".equals(text(R.id.number_of_result)));
        assertEquals("Westlands Studio", name(0));
        assertEquals("Westlands Villa", name(1));

        click(R.id.sort_data);
        DrawerLayout drawer = mine.findViewById(R.id.drawer_layout);
        // Up to 60 frames of 16 ms, about one second of animation, are stepped until the drawer
        // reports itself open.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(GravityCompat.END); frame++) {
            // Nothing draws under legacy graphics, so the frames of the drawer's slide are run here.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        ((TextView) mine.findViewById(R.id.kes_price)).setText("10000000");
        click(R.id.done);
        assertEquals("Please Select Amount Type", ShadowToast.getTextOfLatestToast());

        ((TextView) mine.findViewById(R.id.select_price_type)).setText("KSH");
        // The parking click toggles the parking value, as in the Home filter drawer.
        click(R.id.parking);
        click(R.id.done);
        StandIns.await(() -> "Ruiru Plot House".equals(name(0)));
        assertEquals("Parklands Flat", name(1));
        assertEquals(2, list.getAdapter().getItemCount());
        // Applying the filter clears the search text, so the two results come from the filter
        // alone.
        assertEquals("", text(R.id.search_post));
    }

    @Test
    public void tipBubbleAndStatusToggleKeptByServer() {
        open();
        View tip = row(0).findViewById(R.id.tip_layout);
        // The first tap on disable shows the tip; idling between the taps lets work posted by the
        // first tap run before the second tap hides it.
        row(0).findViewById(R.id.disable).performClick();
        assertEquals(View.VISIBLE, tip.getVisibility());
        idle();
        row(0).findViewById(R.id.disable).performClick();
        assertEquals(View.GONE, tip.getVisibility());

        // The label is padded with a space on each side; it flips at once on a tap, while the
        // server's status for post 17, the first row, is polled until it follows.
        assertEquals(" Disable Ad ", text(row(0), R.id.post_status));
        row(0).findViewById(R.id.post_status).performClick();
        assertEquals(" Enable Ad ", text(row(0), R.id.post_status));
        StandIns.await(() -> "Inactive".equals(status("17")));
        row(0).findViewById(R.id.post_status).performClick();
        assertEquals(" Disable Ad ", text(row(0), R.id.post_status));
        StandIns.await(() -> "Active".equals(status("17")));
    }

    @Test
    public void rowOpensDetails() {
        open();
        // A tap on the row right after its status toggle, before the list is laid out again, is ignored.
        View first = row(0);
        first.findViewById(R.id.post_status).performClick();
        first.performClick();
        assertNull(shadowOf(mine).getNextStartedActivity());
        // A freshly looked-up row opens the details screen for its own post, here 16.
        row(1).performClick();
        Intent details = shadowOf(mine).getNextStartedActivity();
        assertEquals(PropertyDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("16", details.getStringExtra("post_id"));
    }

    /** From Welcome's Sell card (signed in) to MyProperties showing its first page of 10 of its 13 ads. */
    private void open() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        welcome.findViewById(R.id.sell_property).performClick();
        controller = Robolectric.buildActivity(MyProperties.class, shadowOf(welcome).getNextStartedActivity()).setup();
        mine = controller.get();
        list = mine.findViewById(R.id.properties_list);
        StandIns.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("13 Results Found", text(R.id.number_of_result));
    }

    private static String status(String postId) {
        try {
            // Reads the post's status through get_post_detail, as user 1.
            return StandIns.call("get_post_detail/" + postId, new JSONObject().put("user_id", "1"))
                    .getJSONObject("data").getString("status");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private View row(int position) {
        return StandIns.row(list, position);
    }

    private String name(int position) {
        View row = row(position);
        // Returns null while the row is absent, so an await on the name keeps polling instead of
        // throwing.
        return row == null ? null : text(row, R.id.property_name);
    }

    private void click(int id) {
        mine.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return text(mine.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
