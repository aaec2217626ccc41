/*
 * Shows two panels in one screen and swaps between them in click. Sign-in posts the phone number
 * and password to "login" under task code 1. A successful reply stores the user data, sets the
 * user online, registers the device, and replaces the task with MyProperties. Sign-up validates
 * the fields, builds the addUser JSON and makes a four-digit code. RequestTask sends the code to
 * an SMS gateway by GET, and OtpScreen opens only if the gateway answers 200. The shared pd dialog
 * covers the SMS call, while Retrofit2 shows its own dialog for login.
 */
package app.solletix.usersection;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.solletix.R;
import app.solletix.common.CommonService;
import app.solletix.common.SharedPreference;
import app.solletix.dashboard.MyProperties;
import app.solletix.retrofit.Retrofit2;
import app.solletix.retrofit.ServiceResponse;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.security.SecureRandom;
import java.util.List;
import java.util.Objects;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs a person in with phone number and password, or takes the sign-up fields, sends a 4-digit
 * code by SMS and hands the addUser body to OtpScreen.
 */
public class SignIn extends AppCompatActivity implements ServiceResponse {

    /**
     * Its text switches between the sign-in and sign-up titles in click.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sign_in_layout)
    LinearLayout sign_in_layout;
    @BindView(R.id.sign_up_layout)
    LinearLayout sign_up_layout;
    /**
     * Validation and sendOtp both read its checked id, where -1 means no button is chosen.
     */
    @BindView(R.id.gender)
    RadioGroup gender;
    @BindView(R.id.sign_in)
    CardView sign_in;
    @BindView(R.id.sign_up)
    CardView sign_up;

    /**
     * Order matters: index 0 is the phone number and 1 the password.
     */
    @BindViews({R.id.login_phone, R.id.login_password})
    List<EditText> login;

    /**
     * Order matters: first name, last name, email, phone number, additional number, password.
     */
    @BindViews({R.id.first_name, R.id.last_name, R.id.email, R.id.phone_number,
            R.id.additional_number, R.id.password})
    List<EditText> values;

    private Context context = this;
    /**
     * Built once in onCreate, shown in sendOtp, and dismissed in RequestTask.onPostExecute.
     */
    private Dialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Binding must follow setContentView so the views exist, and must precede setToolbar,
        // which writes to title.
        ButterKnife.bind(this);
        setToolbar();

        // Neither back nor an outside touch closes it, so the user waits for the SMS request to
        // finish.
        pd = new Dialog(context);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.setContentView(R.layout.progress_bar);
        Objects.requireNonNull(pd.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        title.setText(R.string.signin_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            // The title lives in the custom title view, so the bar's own title is hidden.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One handler serves four ids. The two validators gate the network actions, and the two show_
     * cases only swap panels and title.
     */
    @OnClick({R.id.sign_in, R.id.sign_up, R.id.show_sign_up, R.id.show_sign_in})
    void click(View view) {
        switch (view.getId()) {
            case R.id.sign_in:
                if (loginValidation()) {
                    setServiceLogin();
                }
                break;
            case R.id.sign_up:
                if (Validation()) {
                    sendOtp();
                }
                break;
            case R.id.show_sign_up:
                sign_in_layout.setVisibility(View.GONE);
                sign_up_layout.setVisibility(View.VISIBLE);
                title.setText(R.string.signin_sign_up_title);
                break;
            case R.id.show_sign_in:
                sign_up_layout.setVisibility(View.GONE);
                sign_in_layout.setVisibility(View.VISIBLE);
                title.setText(R.string.signin_title);
                break;
        }
    }

    private boolean loginValidation() {
        // Only the phone number is trimmed. A password made only of spaces counts as entered and
        // is sent untrimmed.
        if (login.get(0).getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Enter your phone number", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (login.get(1).getText().toString().isEmpty()) {
            Toast.makeText(context, "Enter your password", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Checks the sign-up fields; the additional number may be left empty.
     */
    private boolean Validation() {
        // The checks run in order and stop at the first failure, so only one toast shows at a
        // time.
        if (values.get(0).getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Enter your first name", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (values.get(1).getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Enter your last name", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (values.get(2).getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Enter your email", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(values.get(2).getText().toString().trim()).matches()) {
            Toast.makeText(context, "Enter a valid email", Toast.LENGTH_SHORT).show();
            return false;
        }
        // This must run before sendOtp, which casts the view of the checked id and would find none
        // at -1.
        if (gender.getCheckedRadioButtonId() == -1) {
            Toast.makeText(context, "Select your gender", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (values.get(3).getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Enter your phone number", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The rule allows an optional leading plus followed by 9 to 15 digits. "+123456789"
        // passes, "12345678" has only eight digits and fails, and any space fails too.
        if (!values.get(3).getText().toString().trim().matches("\\+?[0-9]{9,15}")) {
            Toast.makeText(context, "Enter a valid phone number", Toast.LENGTH_SHORT).show();
            return false;
        }
        String additional = values.get(4).getText().toString().trim();
        // An empty additional number is skipped; a filled one must meet the same rule as the main
        // number.
        if (!additional.isEmpty() && !additional.matches("\\+?[0-9]{9,15}")) {
            Toast.makeText(context, "Enter a valid additional number", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Same rule as ChangePassword, which later checks this password.
        if (values.get(5).getText().toString().trim().length() < 6) {
            // Length is counted after trimming, so " 12345 " fails and "abc123" passes.
            Toast.makeText(context, "Password must be 6 digits", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void setServiceLogin() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone_number", login.get(0).getText().toString().trim());
            jsonObject.put("password", login.get(1).getText().toString());
            // Code 1 is the only code onServiceNext handles. Passing true shows Retrofit2's own
            // progress dialog for this call.
            new Retrofit2(context, SignIn.this, 1, "login", jsonObject).callService(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the code through the SMS gateway as OtpScreen does, then opens OtpScreen with the
     * code, the number and the addUser body.
     */
    private void sendOtp() {
        JSONObject postData = new JSONObject();
        try {
            postData.put("first_name", values.get(0).getText().toString().trim());
            postData.put("last_name", values.get(1).getText().toString().trim());
            postData.put("email", values.get(2).getText().toString().trim());
            // The text of the checked RadioButton is sent as the gender. Validation has already
            // ruled out -1.
            postData.put("gender", ((RadioButton) findViewById(gender.getCheckedRadioButtonId())).getText().toString());
            postData.put("phone_number", values.get(3).getText().toString().trim());
            // This may be an empty string, since Validation lets the field stay blank.
            postData.put("additional_number", values.get(4).getText().toString().trim());
            postData.put("password", values.get(5).getText().toString());
            postData.put("user_type", "user");
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning here means no code is sent with an incomplete body.
            return;
        }
        SecureRandom rnd = new SecureRandom();
        // nextInt(9000) gives 0 to 8999, and adding 1000 gives 1000 to 9999, always four digits; a
        // draw of 4321 becomes 5321.
        int random_number = 1000 + rnd.nextInt(9000);
        String mob_number = values.get(3).getText().toString().trim();
        String message = "Please do not share this otp with anyone. Your OTP : " + random_number + " All right reserved © homefinder.example";
        // Spaces are written as %20 because the message goes into the query string below.
        message = message.replace(" ", "%20");
        // Shown before the background task starts and dismissed in onPostExecute whatever the
        // outcome.
        pd.show();
        // The Intent is built now but started only after the gateway replies. The system property
        // solletix.sms can replace the gateway address. The plus is dropped from the number, so
        // "+123456789" is sent as "123456789".
        new RequestTask(new Intent(context, OtpScreen.class)
                .putExtra("random_number", random_number)
                .putExtra("mob_number", mob_number)
                .putExtra("object", postData.toString()))
                .execute(System.getProperty("solletix.sms", "https://sms.movesms.co.ke/api/compose") + "?username=YOUR_USERNAME&api_key=YOUR_API_KEY&sender=YOUR_SENDER_ID&to=" + mob_number.replace("+", "") + "&message=" + message + "&msgtype=5&dlr=0");
    }

    @Override
    public void onServiceNext(int taskCode, JSONObject jsonObject) {
        if (taskCode == 1) {
            try {
                // The server's message is shown for both successful and failed replies.
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                // A missing "response" or "data" key throws a JSONException, which is caught
                // below, so nothing is stored.
                if (jsonObject.getBoolean("response")) {
                    // The user fields are stored before the online and device calls and before
                    // MyProperties opens. UserProfile later reads them from here.
                    SharedPreference.storeAndParseJsonData(context, jsonObject.getJSONObject("data"));
                    new CommonService().setServiceOnline("online", context);
                    new CommonService().setAddDeviceService(context);
                    // These flags clear the back stack, so back from MyProperties does not return
                    // to this screen.
                    startActivity(new Intent(context, MyProperties.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                    SharedPreference.removeKey(context, "Property_type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceError(int taskCode, Throwable error) {
        Toast.makeText(context, "Could not reach the server", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServiceResponseCompleted(int taskCode) {
    }

    /**
     * Calls the SMS gateway off the main thread; opens OtpScreen once the gateway took the code.
     */
    class RequestTask extends AsyncTask<String, String, Boolean> {

        /**
         * Built by sendOtp; it is started only when the gateway accepts the request.
         */
        private final Intent otpScreen;

        RequestTask(Intent otpScreen) {
            this.otpScreen = otpScreen;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            HttpClient client = new DefaultHttpClient();
            try {
                // Runs on the background thread, so the blocking request does not stall the UI.
                HttpResponse responseGet = client.execute(new HttpGet(strings[0]));
                // The body is closed without being read; only the status code decides the result.
                if (responseGet.getEntity() != null) {responseGet.getEntity().getContent().close();}
                // Only status 200 counts as sent; any other status returns false.
                return responseGet.getStatusLine().getStatusCode() == 200;
            } catch (Exception e) {
                // Any failure, such as no network or a bad URL, is logged and reported as not
                // sent. Adding "" turns a null message into the text "null".
                Log.e("getMessage", e.getMessage() + "");
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            super.onPostExecute(sent);
            // Runs on the main thread, so the dialog can be closed and a screen or toast shown.
            if (pd.isShowing()) {pd.dismiss();}
            if (sent) {
                startActivity(otpScreen);
            } else {
                Toast.makeText(context, "Could not send the code, try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
