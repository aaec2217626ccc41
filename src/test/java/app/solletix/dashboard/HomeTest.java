/*
 * Tests Home's property list as reached from Welcome: the first page, paging, search, the filter
 * drawer, favourites, the details result and a server that cannot be reached. open() builds
 * Welcome, clicks the Buy card and builds Home from the started Intent, leaving home and list set
 * for the other helpers. Waits go through StandIns.await, because rows arrive from the server
 * asynchronously; idle() runs the main looper for work that a click posts. The seed data holds
 * twelve Buy posts, so the first page shows ten of them.
 */
package app.solletix.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.solletix.R;
import app.solletix.StandIns;
import app.solletix.usersection.SignIn;
import app.solletix.usersection.Welcome;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Browsing: Home inside Drawer from Welcome's Buy card, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Assigned by open() or directly in a test; row and text read them, so a test must assign them
     * before calling either helper.
     */
    private Home home;
    private RecyclerView list;

    @Before
    public void setUp() {
        StandIns.start();
    }

    @Test
    public void buyListsPostsFillsSliderAndPagesByTen() {
        open();
        assertEquals("Kitengela Bungalow", text(row(0), R.id.property_name));
        ViewPager slider = home.findViewById(R.id.viewPager);
        // The slider gets its adapter only after the data arrives, hence the null check before the
        // count of three.
        StandIns.await(() -> slider.getAdapter() != null && slider.getAdapter().getCount() == 3);

        row(0);
        // Scrolling far past the end loads the second page: 10 + 2 = 12 rows, matching the total
        // shown in the count text.
        list.scrollBy(0, 100000);
        StandIns.await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("12 Results Found", text(R.id.number_of_result));
        row(0);
        list.scrollBy(0, 100000);
        // A second scroll after all twelve are in adds nothing; idle first runs any reply that
        // would have added rows.
        idle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void searchTextAndFilterDrawer() {
        open();
        EditText search = home.findViewById(R.id.search_post);
        search.setText("karen");
        // The query is submitted through the keyboard's search action; "karen" matches one post.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIns.await(() -> "1 Results Found".equals(text(R.id.number_of_result)));
        assertEquals("Karen Bungalow", text(row(0), R.id.property_name));

        click(R.id.sort_data);
        ((TextView) home.findViewById(R.id.kes_price)).setText("10000000");
        click(R.id.done);
        // A price without a unit is refused with a toast.
        assertEquals("Please Select Amount Type", ShadowToast.getTextOfLatestToast());

        ((TextView) home.findViewById(R.id.select_price_type)).setText("KSH");
        click(R.id.parking);
        // A click on parking toggles its text, here to "No".
        assertEquals("No", text(R.id.parking));
        click(R.id.done);
        StandIns.await(() -> "2 Results Found".equals(text(R.id.number_of_result)));
        // Applying the filter clears the search text, so the two results come from the filter
        // alone.
        assertEquals("", text(R.id.search_post));
        assertEquals("Nakuru Starter Home", text(row(0), R.id.property_name));
        assertEquals("Parklands Flat", text(row(1), R.id.property_name));

        ((TextView) home.findViewById(R.id.property_type)).setText("Rent");
        ((TextView) home.findViewById(R.id.kes_price)).setText("");
        // The same drawer is applied again, with type Rent and the price cleared.
        click(R.id.done);
        StandIns.await(() -> "South B Bedsitter".equals(text(row(0), R.id.property_name)));
        assertEquals("Kilimani Two Bedroom", text(row(1), R.id.property_name));

        // Reset puts the type back to Buy and clears the unit.
        click(R.id.reset);
        assertEquals("Buy", text(R.id.property_type));
        assertEquals("", text(R.id.select_price_type));
    }

    @Test
    public void favouriteNeedsSignInThenServerKeepsItAndHeartFlips() throws Exception {
        open();
        row(0).findViewById(R.id.fav).performClick();
        // Signed out, the heart leads to SignIn instead of toggling.
        assertEquals(SignIn.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        StandIns.signIn("2");
        // open() builds a fresh Welcome and Home, so the signed-in state applies.
        open();
        row(0).findViewById(R.id.fav).performClick();
        idle();
        // The heart flips as soon as the looper is idled; the server's copy is polled through
        // get_favourite_properties for ad_id 12, the first row's post.
        assertEquals(R.drawable.fav_green, heart(0));
        StandIns.await(() -> favourites("2").contains("\"ad_id\":\"12\""));
        row(0).findViewById(R.id.fav).performClick();
        idle();
        assertEquals(R.drawable.hrtun, heart(0));
        StandIns.await(() -> !favourites("2").contains("\"ad_id\":\"12\""));
    }

    @Test
    public void rowOpensDetailsAndResult101UpdatesHeart() {
        open();
        row(0).performClick();
        // The row is opened for a result, with the first row's post id as an extra.
        Intent details = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PropertyDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("12", details.getStringExtra("post_id"));

        // Result code 101 with fav_status "1" for post 12 turns that row's heart green.
        shadowOf(home).receiveResult(details, 101, new Intent().putExtra("post_id", "12").putExtra("fav_status", "1"));
        idle();
        assertEquals(R.drawable.fav_green, heart(0));
    }

    @Test
    public void underRentSignedInListsCheapRents() {
        StandIns.signIn("2");
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        // With user 2 signed in, the under-rent card leads to a Home listing a single rent.
        welcome.findViewById(R.id.under_rent_hao).performClick();
        home = Robolectric.buildActivity(Home.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        list = home.findViewById(R.id.properties_list);
        StandIns.await(() -> "1 Results Found".equals(text(R.id.number_of_result)));
        assertEquals("South B Bedsitter", text(row(0), R.id.property_name));
    }

    @Test
    public void serverDownHidesProgress() {
        // The server address is read from a system property; pointing it at a closed server makes
        // the load fail, and the progress bar must still end up hidden.
        System.setProperty("solletix.server", StandIns.closedServer());
        home = Robolectric.buildActivity(Home.class).setup().get();
        StandIns.await(() -> home.findViewById(R.id.property_progress).getVisibility() == View.GONE);
    }

    /** From Welcome's Buy card to Home showing its first page of 10 of the 12 posts. */
    private void open() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        welcome.findViewById(R.id.buy_property).performClick();
        home = Robolectric.buildActivity(Home.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        list = home.findViewById(R.id.properties_list);
        // The adapter is null until the first reply arrives, so it is checked before the count.
        StandIns.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("12 Results Found", text(R.id.number_of_result));
    }

    private View row(int position) {
        return StandIns.row(list, position);
    }

    private int heart(int position) {
        // Reads which drawable resource the heart image was created from, through Robolectric's
        // shadow.
        return shadowOf(((ImageView) row(position).findViewById(R.id.fav)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    private static String favourites(String userId) {
        try {
            // Returns the whole reply as text so callers can look for the ad id with contains; a
            // checked exception becomes a test failure.
            return StandIns.call("get_favourite_properties", new JSONObject().put("user_id", userId)).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String text(int id) {
        // Searches the whole window's view tree, which includes the filter drawer's views.
        return text(home.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
