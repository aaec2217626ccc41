/*
 * Opens the profile and change-password activities under Robolectric after StandIns.signIn selects
 * a user by id, and checks them against what the server holds. The profile test compares each text
 * view with the user's login reply and follows the change-password button. The password test goes
 * through the form's checks in order, then submits a wrong current password and then a correct
 * one, and confirms each outcome by logging in again with the new and old passwords.
 */
package app.solletix.usersection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.solletix.R;
import app.solletix.StandIns;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile and change-password screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        StandIns.start();
    }

    @Test
    public void profileShowsSignedInUserAndOpensChangePassword() throws Exception {
        // Id "1" is the account whose login is 254700000001 with secret1; the login reply supplies
        // the fields the screen is compared against.
        StandIns.signIn("1");
        JSONObject user = StandIns.call("login", new JSONObject()
                .put("phone_number", "254700000001").put("password", "secret1")).getJSONObject("data");
        UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();

        // Both name views are expected to show the first and last name joined by a space.
        assertEquals("Alice Owner", text(profile, R.id.name));
        assertEquals("Alice Owner", text(profile, R.id.full_name));
        assertEquals(user.getString("email"), text(profile, R.id.email_user));
        assertEquals(user.getString("email"), text(profile, R.id.email_snd));
        assertEquals(user.getString("gender"), text(profile, R.id.gender));
        assertEquals("254700000001", text(profile, R.id.number));
        assertEquals(user.getString("additional_number"), text(profile, R.id.additional));

        // Robolectric does not start the activity; the intent the click would have launched is
        // recorded and read back here.
        profile.findViewById(R.id.change_password).performClick();
        assertEquals(ChangePassword.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksThenServerTakesNewPassword() throws Exception {
        StandIns.signIn("2");
        ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        EditText current = screen.findViewById(R.id.current_password);
        EditText fresh = screen.findViewById(R.id.new_password);
        EditText confirm = screen.findViewById(R.id.confirm_password);
        // The password fields mask each character, so "abc" is shown as "***".
        assertEquals("***", current.getTransformationMethod().getTransformation("abc", current).toString());

        // Each save shows one toast, and the checks fire in this order: empty new password, new
        // password shorter than six characters (five here), empty confirmation, and confirmation
        // that differs.
        save(screen, "secret2", "", "");
        assertEquals("Enter your New Password", ShadowToast.getTextOfLatestToast());
        save(screen, "secret2", "abcde", "abcde");
        assertEquals("Password must be 6 digits", ShadowToast.getTextOfLatestToast());
        save(screen, "secret2", "newpass2", "");
        assertEquals("Enter confirm password", ShadowToast.getTextOfLatestToast());
        save(screen, "secret2", "newpass2", "newpass3");
        assertEquals("Confirm password not match", ShadowToast.getTextOfLatestToast());

        save(screen, "wrong", "newpass2", "newpass2");
        // The four check toasts plus the server's refusal of the wrong current password make five,
        // so waiting for that count waits for the server reply.
        StandIns.await(() -> ShadowToast.shownToastCount() == 5);
        // A refused change leaves the fields filled, and the new password does not log in.
        assertEquals("newpass2", fresh.getText().toString());
        assertFalse(login("newpass2"));

        save(screen, "secret2", "newpass2", "newpass2");
        // On success the screen clears its fields, so an empty new-password field marks the reply
        // as handled.
        StandIns.await(() -> fresh.getText().length() == 0);
        assertEquals("", current.getText().toString());
        assertEquals("", confirm.getText().toString());
        assertTrue(login("newpass2"));
        assertFalse(login("secret2"));
    }

    private static String text(UserProfile profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private static void save(ChangePassword screen, String current, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.current_password)).setText(current);
        ((EditText) screen.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.confirm_password)).setText(confirm);
        screen.findViewById(R.id.save_password).performClick();
        // Runs the work queued on the main looper so that the toast is shown before the caller
        // asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in as the account with id "2" and reports the server's response flag.
     */
    private static boolean login(String password) throws Exception {
        return StandIns.call("login", new JSONObject()
                .put("phone_number", "254700000002").put("password", password)).getBoolean("response");
    }
}
