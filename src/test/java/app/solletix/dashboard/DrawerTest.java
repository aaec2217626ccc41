/*
 * Checks the Drawer shell's navigation as seen from Home: clicking each bottom-bar or side-menu
 * view starts a target activity, and the signed-out or signed-in state decides between that target
 * and SignIn. Before each test the seed data is restored and "Property_type" is stored as "Buy".
 * Every click goes through next(), which idles the main looper before reading the started Intent,
 * so work the click posted has run. Log out is traced through the server's online_status and
 * through the "data" log tag, where the app writes the replies it gets.
 */
package app.solletix.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import app.solletix.R;
import app.solletix.StandIns;
import app.solletix.common.SharedPreference;
import app.solletix.usersection.SignIn;
import app.solletix.usersection.UserProfile;
import app.solletix.usersection.Welcome;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The bottom bar and side menu of the Drawer shell (seen from Home), their sign-in
 * gates and log out, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIns.start();
        // Stored before each test; the log-out test checks that it is cleared along with the user
        // id.
        SharedPreference.storeData(context, "Property_type", "Buy");
    }

    @Test
    public void bottomBarAndSideMenuOpenTheirScreensWithSignInGates() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Signed out, the drawer's user panel is hidden, and favourites and the user tab lead to
        // SignIn while search and chat open directly.
        assertEquals(View.GONE, home.findViewById(R.id.user_data).getVisibility());
        assertEquals(SearchProperty.class, click(home, R.id.search));
        assertEquals(SignIn.class, click(home, R.id.favorite));
        assertEquals(ChatInbox.class, click(home, R.id.chat));
        assertEquals(SignIn.class, click(home, R.id.user));

        StandIns.signIn("1");
        // A new Home is built so that the signed-in state is in place from setup onwards.
        home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_data).getVisibility());
        assertEquals("Alice Owner", ((TextView) home.findViewById(R.id.drawer_full_name)).getText().toString());
        assertEquals(BookMarkedProperty.class, click(home, R.id.favorite));
        assertEquals(MyProperties.class, click(home, R.id.user));
        assertEquals(UserProfile.class, click(home, R.id.profile_layout));
        assertEquals(MyProperties.class, click(home, R.id.advertisement_layout));
        assertEquals(PostProperty.class, click(home, R.id.post_adv_lay));
        // The home item starts Home again and finishes the current instance.
        assertEquals(Home.class, click(home, R.id.home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void searchTabIsHomeWithTheSearchBoxFocused() {
        SearchProperty search = Robolectric.buildActivity(SearchProperty.class).setup().get();
        assertTrue(search.findViewById(R.id.search_post).hasFocus());
        StandIns.await(() -> "12 Results Found".equals(((TextView) search.findViewById(R.id.number_of_result)).getText().toString()));
    }

    @Test
    public void logOutReportsOfflineRemovesDeviceClearsDataAndReturnsToWelcome() throws Exception {
        // The device id is fixed so that the id registered through addGcmDevice is the same one
        // the app removes on log out.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        StandIns.signIn("1");
        StandIns.call("addGcmDevice", new JSONObject().put("user_id", "1").put("device_id", "device-1"));
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Starting Home reports the user online; the log is then cleared, so the later "Status
        // changed" can only come from the log out.
        StandIns.await(() -> replies().contains("Status changed"));
        assertEquals("online", status());
        ShadowLog.clear();

        Intent welcome = next(home, R.id.log_out_lay);
        assertEquals(Welcome.class.getName(), welcome.getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TASK set, Welcome replaces the whole back stack.
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
        assertNull(SharedPreference.retriveData(context, "id"));
        assertNull(SharedPreference.retriveData(context, "Property_type"));
        StandIns.await(() -> replies().contains("Status changed") && replies().contains("Device removed"));
        assertEquals("offline", status());
    }

    private static Class<?> click(Home home, int id) {
        try {
            // Turns the started Intent's class name back into a Class so that assertEquals
            // compares classes; a class that cannot be found fails the test.
            return Class.forName(next(home, id).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent next(Home home, int id) {
        home.findViewById(id).performClick();
        // Idling runs anything the click posted to the main thread before the started Intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private static String status() throws Exception {
        // Logs in as user 1 on the server only to read online_status from the reply.
        return StandIns.call("login", new JSONObject().put("phone_number", "254700000001").put("password", "secret1"))
                .getJSONObject("data").getString("online_status");
    }

    /** What the app's fire-and-forget calls (CommonService) got back, as it logs them. */
    private static String replies() {
        // Joins every message under the tag, so a contains check passes if any logged reply held
        // the text.
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("data")) {
            all.append(item.msg);
        }
        return all.toString();
    }
}
