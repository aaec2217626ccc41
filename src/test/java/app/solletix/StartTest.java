/*
 * Tests the app start-up. Application start-up is checked for AccountKit, the font and the image
 * folder, then the AboutUs page is shown with text taken from the server. AboutUs leads on to
 * Welcome, whose cards each store a browsing mode in SharedPreference and open a screen. Another
 * test checks that online and offline status reach the server only for a signed-in user. The
 * servers are restarted before each test, and a test that signs in stays signed in only until the
 * next start.
 */
package app.solletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.webkit.WebView;

import app.solletix.app.App;
import app.solletix.common.SharedPreference;
import app.solletix.dashboard.Home;
import app.solletix.dashboard.MyProperties;
import app.solletix.usersection.AboutUs;
import app.solletix.usersection.SignIn;
import app.solletix.usersection.Welcome;

import com.facebook.accountkit.AccountKit;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.shadows.ShadowWebView;

/**
 * The Application, the launcher AboutUs, Welcome's four cards and the online/offline
 * report, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Robolectric creates the Application from the manifest, so this is the App instance, or a
     * subclass of it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIns.start();
    }

    @Test
    public void appStartsAndAboutShowsServerTextThenWelcome() throws Exception {
        assertTrue(context instanceof App);
        // App.onCreate is expected to have initialised AccountKit.
        assertTrue(AccountKit.isInitialized());
        // The app replaces the monospace typeface with one loaded from the bundled Avenir font
        // file; the font's origin is read through Robolectric's shadow.
        assertTrue(((ShadowTypeface) Shadow.extract(Typeface.MONOSPACE)).getFontDescription().getFamilyName()
                .endsWith("AvenirLTStd-Book.ttf"));
        assertTrue(new File(App.getIMAGE()).isDirectory());

        // The expected text comes straight from the server, so the test does not hard-code the
        // seed.
        String about = StandIns.call("terms_condition_about", new JSONObject().put("type", "about_us"))
                .getJSONObject("data").getString("about");
        AboutUs aboutUs = Robolectric.buildActivity(AboutUs.class).setup().get();
        ShadowWebView webView = shadowOf((WebView) aboutUs.findViewById(R.id.webView1));
        StandIns.await(() -> webView.getLastLoadDataWithBaseURL() != null);
        // Checks that the seed text contains "#" and "%", characters that loadData treats
        // specially, so the equality below also covers them.
        assertTrue(about.contains("#") && about.contains("%"));
        assertEquals(about, webView.getLastLoadDataWithBaseURL().data);

        // The next button leads to Welcome, and all four cards must be visible there.
        aboutUs.findViewById(R.id.next_screen).performClick();
        Intent next = shadowOf(aboutUs).getNextStartedActivity();
        assertEquals(Welcome.class.getName(), next.getComponent().getClassName());
        Welcome welcome = Robolectric.buildActivity(Welcome.class, next).setup().get();
        for (int id : new int[]{R.id.buy_property, R.id.sell_property, R.id.rent_hao, R.id.under_rent_hao}) {
            assertTrue(welcome.findViewById(id).isShown());
        }
    }

    @Test
    public void welcomeCardsStoreModeAndOpenTheirScreen() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();

        // Each card starts Home. Buy stores "Buy", and the under-rent card stores "Rent" together
        // with an "under_rent" flag.
        assertEquals(Home.class, click(welcome, R.id.buy_property));
        assertEquals("Buy", SharedPreference.retriveData(context, "Property_type"));
        assertEquals(Home.class, click(welcome, R.id.under_rent_hao));
        assertEquals("Rent", SharedPreference.retriveData(context, "Property_type"));
        assertEquals("under_rent", SharedPreference.retriveData(context, "under_rent"));
        // The plain rent card stores "Rent" again and clears the under_rent flag that the previous
        // tap left.
        assertEquals(Home.class, click(welcome, R.id.rent_hao));
        assertEquals("Rent", SharedPreference.retriveData(context, "Property_type"));
        assertNull(SharedPreference.retriveData(context, "under_rent"));

        // Signed out, sell opens SignIn and leaves the stored mode unchanged.
        assertEquals(SignIn.class, click(welcome, R.id.sell_property));
        assertEquals("Rent", SharedPreference.retriveData(context, "Property_type"));
        StandIns.signIn("1");
        // Once signed in, sell opens MyProperties and clears the mode.
        assertEquals(MyProperties.class, click(welcome, R.id.sell_property));
        assertNull(SharedPreference.retriveData(context, "Property_type"));

        // Back needs two presses: the first only shows a toast, and the second finishes the
        // screen.
        welcome.onBackPressed();
        assertFalse(welcome.isFinishing());
        assertEquals("Please click Back again to exit", ShadowToast.getTextOfLatestToast());
        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void statusReportedOnlyWhenSignedIn() throws Exception {
        // Signed out: the app is pointed at a bare socket that must get no connection.
        String server = System.getProperty("solletix.server");
        // A loopback socket with a backlog of one catches any connection the app makes while
        // signed out; a one-second accept timeout counts as success, and the catch block puts the
        // real server address back.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("solletix.server", "http://127.0.0.1:" + probe.getLocalPort() + "/");
            // Runs Welcome through its whole visible lifetime, where any status report would be
            // sent.
            Robolectric.buildActivity(Welcome.class).setup().pause().stop();
            shadowOf(Looper.getMainLooper()).idle();
            probe.setSoTimeout(1000);
            probe.accept().close();
            fail("a status was sent while signed out");
        } catch (SocketTimeoutException expected) {
            System.setProperty("solletix.server", server);
        }

        StandIns.signIn("2");
        // Forces the status to offline first, so the "online" seen next can only come from this
        // screen starting.
        StandIns.call("changeUserStatus", new JSONObject().put("user_id", "2").put("online_status", "offline"));
        ActivityController<Welcome> signedIn = Robolectric.buildActivity(Welcome.class).setup();
        StandIns.await(() -> "online".equals(statusOf("2")));
        // Pausing and stopping the screen must report the user offline again.
        signedIn.pause().stop();
        StandIns.await(() -> "offline".equals(statusOf("2")));
    }

    /** The online status of seed user 2 as user 1's chat list shows it. */
    private static String statusOf(String userId) {
        try {
            // Reads user 1's first chat; the two user objects hold either side of it, so the one
            // whose id matches is chosen, and otherwise the other one.
            JSONObject chat = StandIns.call("get_chats", new JSONObject().put("user_id", "1"))
                    .getJSONArray("data").getJSONObject(0);
            JSONObject from = chat.getJSONObject("userData");
            return (from.getString("id").equals(userId) ? from : chat.getJSONObject("userDataa"))
                    .getString("online_status");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a Welcome card and returns the class of the screen it started. */
    private static Class<?> click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets the click listener run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // Returns a Class object so that callers can compare it directly with a screen class.
            return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
