/*
 * Exercises sign-in, sign-up and one-time-code screens under Robolectric against the server and
 * the SMS record kept by StandIns. Clicks go through tap, which idles the main looper first, or
 * click, which also waits for the intent of the next started screen. Sign-up passes the new user's
 * number and JSON to OtpScreen, and the code is read from the last SMS sent to that number and
 * typed into a hidden input. Each test then checks the saved preferences, the screen opened next,
 * or the absence of any intent or SMS.
 */
package app.solletix.usersection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.solletix.R;
import app.solletix.StandIns;
import app.solletix.common.SharedPreference;
import app.solletix.dashboard.MyProperties;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign in, sign up with a phone code and the code check, against the server and SMS stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * This number belongs to neither of the accounts with ids 1 and 2, and both the sign-up test
     * and the code test register it.
     */
    private static final String NEW_NUMBER = "254711111111";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIns.start();
    }

    @Test
    public void newPersonSignsUpFromSellWithTheSmsCode() throws Exception {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        Intent toSignIn = click(welcome, R.id.sell_property);
        assertEquals(SignIn.class.getName(), toSignIn.getComponent().getClassName());
        SignIn signIn = Robolectric.buildActivity(SignIn.class, toSignIn).setup().get();
        tap(signIn, R.id.show_sign_up);
        fillSignUp(signIn, "carol@example.com");
        Intent toOtp = click(signIn, R.id.sign_up);
        assertEquals(OtpScreen.class.getName(), toOtp.getComponent().getClassName());
        // The sign-up form reaches the code screen as extras: the number under mob_number and the
        // user's JSON under object.
        assertEquals(NEW_NUMBER, toOtp.getStringExtra("mob_number"));
        assertEquals("Carol", new JSONObject(toOtp.getStringExtra("object")).getString("first_name"));
        // Nothing is saved before the code is confirmed.
        assertNull(SharedPreference.retriveData(context, "id"));

        OtpScreen otp = Robolectric.buildActivity(OtpScreen.class, toOtp).setup().get();
        // Reads the SMS sent to the new number and takes its four-digit code.
        String code = code(StandIns.lastSms(NEW_NUMBER));
        type(otp, code);
        StringBuilder boxes = new StringBuilder();
        for (int box : new int[]{R.id.one, R.id.two, R.id.three, R.id.four}) {
            boxes.append(((EditText) otp.findViewById(box)).getText());
        }
        // The four boxes together are expected to spell out what was typed into the hidden input.
        assertEquals(code, boxes.toString());
        Intent toMine = click(otp, R.id.next_btn);
        assertEquals(MyProperties.class.getName(), toMine.getComponent().getClassName());
        String id = SharedPreference.retriveData(context, "id");
        assertNotNull(id);
        // A new account gets an id other than the two existing ones.
        assertFalse(id.equals("1") || id.equals("2"));
        assertEquals("Female", SharedPreference.retriveData(context, "gender"));
        assertFalse(Robolectric.buildActivity(MyProperties.class, toMine).setup().get().isFinishing());
        // Confirming the code creates the account with the sign-up password, so that password now
        // logs in.
        assertTrue(StandIns.call("login", new JSONObject().put("phone_number", NEW_NUMBER)
                .put("password", "secret3")).getBoolean("response"));
    }

    @Test
    public void knownUserSignsInAndWrongPasswordIsRefused() {
        SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        ((EditText) signIn.findViewById(R.id.login_phone)).setText("254700000001");
        ((EditText) signIn.findViewById(R.id.login_password)).setText("wrong1");
        tap(signIn, R.id.sign_in);
        // Login is answered asynchronously, so the test waits for the refusal toast; no id is
        // saved on refusal.
        StandIns.await(() -> "Invalid phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SharedPreference.retriveData(context, "id"));

        ((EditText) signIn.findViewById(R.id.login_password)).setText("secret1");
        Intent next = click(signIn, R.id.sign_in);
        assertEquals(MyProperties.class.getName(), next.getComponent().getClassName());
        assertEquals("1", SharedPreference.retriveData(context, "id"));
        assertEquals("Alice", SharedPreference.retriveData(context, "first_name"));
    }

    @Test
    public void emptyOrBadFieldIsRefusedAndNothingSent() {
        SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        // With every field empty, the phone number is checked first.
        tap(signIn, R.id.sign_in);
        assertEquals("Enter your phone number", ShadowToast.getTextOfLatestToast());

        tap(signIn, R.id.show_sign_up);
        // Only the email differs between these attempts: empty first, then "carol@", which has no
        // domain part.
        fillSignUp(signIn, "");
        tap(signIn, R.id.sign_up);
        assertEquals("Enter your email", ShadowToast.getTextOfLatestToast());
        fillSignUp(signIn, "carol@");
        tap(signIn, R.id.sign_up);
        assertEquals("Enter a valid email", ShadowToast.getTextOfLatestToast());
        // Runs anything still queued before checking that no screen was started and no SMS went
        // out.
        idle();
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertNull(StandIns.lastSms(NEW_NUMBER));
    }

    @Test
    public void wrongCodeIsRefusedAndResendSendsANewOne() throws Exception {
        JSONObject user = new JSONObject().put("first_name", "Dan").put("last_name", "Renter")
                .put("email", "dan@example.com").put("gender", "Male").put("phone_number", NEW_NUMBER)
                .put("additional_number", "").put("password", "secret4").put("user_type", "user");
        // The extras supply the expected code 1234, so the 4321 typed below is refused; the number
        // carries a leading plus, yet the resent SMS is looked up under the bare number.
        OtpScreen otp = Robolectric.buildActivity(OtpScreen.class, new Intent(context, OtpScreen.class)
                .putExtra("random_number", 1234).putExtra("mob_number", "+" + NEW_NUMBER)
                .putExtra("object", user.toString())).setup().get();
        type(otp, "4321");
        tap(otp, R.id.next_btn);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // A refused code clears all four boxes and the hidden fifth input.
        for (int id : new int[]{R.id.one, R.id.two, R.id.three, R.id.four, R.id.five}) {
            assertEquals("", ((EditText) otp.findViewById(id)).getText().toString());
        }
        assertNull(shadowOf(otp).getNextStartedActivity());

        tap(otp, R.id.resend_code);
        // No SMS has been recorded for this number before the resend, so waiting for one waits for
        // the resend.
        StandIns.await(() -> StandIns.lastSms(NEW_NUMBER) != null);
        String code = code(StandIns.lastSms(NEW_NUMBER));
        type(otp, code);
        // The code from the resent SMS, not the 1234 from the extras, is the one expected to pass.
        assertEquals(MyProperties.class.getName(), click(otp, R.id.next_btn).getComponent().getClassName());
        assertEquals("Dan", SharedPreference.retriveData(context, "first_name"));
    }

    private static void fillSignUp(Activity signIn, String email) {
        // texts and ids are parallel arrays matched by index; the additional number is left empty.
        String[] texts = {"Carol", "Seller", email, NEW_NUMBER, "", "secret3"};
        int[] ids = {R.id.first_name, R.id.last_name, R.id.email, R.id.phone_number, R.id.additional_number, R.id.password};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) signIn.findViewById(ids[i])).setText(texts[i]);
        }
        signIn.findViewById(R.id.female).performClick();
    }

    /** Types the code digit by digit into the hidden input the four boxes mirror. */
    private static void type(Activity otp, String code) {
        for (char digit : code.toCharArray()) {
            ((EditText) otp.findViewById(R.id.five)).append(String.valueOf(digit));
        }
    }

    private static String code(String sms) {
        // Captures exactly four digits after "OTP" and any non-digits, so "Your OTP is 4821"
        // yields "4821".
        Matcher matcher = Pattern.compile("OTP\\D*(\\d{4})").matcher(sms);
        // Passing the SMS as the assertion message shows its text when no code is found.
        assertTrue(sms, matcher.find());
        return matcher.group(1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view once the last click's debounce has passed. */
    private static void tap(Activity activity, int id) {
        // Idling the main looper before the click runs whatever earlier steps queued.
        idle();
        activity.findViewById(id).performClick();
    }

    /** Clicks a view and waits for the screen it starts. */
    private static Intent click(Activity activity, int id) {
        tap(activity, id);
        // A one-element array lets the lambda store the intent, since getNextStartedActivity
        // removes it from Robolectric's queue and a second call would not return it again.
        Intent[] next = new Intent[1];
        StandIns.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
