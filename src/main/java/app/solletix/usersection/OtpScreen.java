/*
 * Checks a four-digit one-time code before registering a user. Digits are typed into a fifth input
 * (index 4). onTextChanged copies its text into the four display boxes, and onKey trims it on
 * backspace. onFocusChange sends any tap on a display box back to that input. submit joins the
 * four boxes and compares them with random_number, which comes from the launching intent or from
 * sendOtpAgain. On a match it posts the intent's JSON to addUser, and onServiceNext stores the
 * returned user data and opens MyProperties, while RequestTask sends the resend SMS off the main
 * thread and reports the outcome with toasts.
 */
package app.solletix.usersection;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.solletix.R;
import app.solletix.common.CommonService;
import app.solletix.common.DataHandler;
import app.solletix.common.SharedPreference;
import app.solletix.dashboard.MyProperties;
import app.solletix.retrofit.Retrofit2;
import app.solletix.retrofit.ServiceResponse;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Objects;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own input boxes for focus, key and text events, and receives Retrofit2 callbacks
 * through ServiceResponse, where task code 1 is the only one acted on.
 */
public class OtpScreen extends AppCompatActivity implements View.OnKeyListener, TextWatcher, View.OnFocusChangeListener,ServiceResponse {
    @BindView(R.id.next_btn)
    CardView next_btn;
    @BindView(R.id.resend_code)
    TextView resend_code;
    @BindView(R.id.title)
    TextView title;
    /**
     * Bound in layout order one to five; indexes 0-3 are the display boxes and index 4 is the
     * input that receives keystrokes and feeds the other four.
     */
    @BindViews({R.id.one, R.id.two, R.id.three, R.id.four,R.id.five})
    List<EditText> values;
    private Toolbar toolbar;
    private String otp="";
    private Context context=this;
    /**
     * Expected code; stays 0 until onCreate reads the intent extra, and is replaced on each
     * resend.
     */
    private int random_number=0;
    /**
     * Non-cancelable progress dialog shown while a resend request is running.
     */
    private Dialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, because the binding looks views up
        // in the window's decor view; setToolbar and initialized both use bound fields, so they
        // come after bind.
        setContentView(new MainLayout(this,null));
        ButterKnife.bind(this);
        setToolbar();
        initialized();
        // Defaults to 0 when the extra is absent.
        random_number=getIntent().getIntExtra("random_number",0);
    }

    /**
     * Draws a new code and texts it by HTTP GET to the number in the mob_number extra, with its
     * plus sign removed. nextInt(9000) gives 0..8999, so the code lies in 1000..9999 and always
     * has four digits, matching the four display boxes; e.g. nextInt returning 3821 gives 4821.
     * random_number is replaced at once, before the send result is known.
     */
    private void sendOtpAgain() {
        SecureRandom rnd = new SecureRandom();
        random_number = 1000 + rnd.nextInt(9000);
        String message="Please do not share this otp with anyone. Your OTP : "+random_number+" All right reserved © homefinder.example";
        // Only spaces are escaped to make the message usable as a query value; other characters go
        // into the URL unchanged.
        message = message.replace(" ", "%20");
        // RequestTask dismisses this dialog when the request ends.
        pd.show();
        // The base address comes from the solletix.sms system property when it is set, else from
        // the built-in default.
        new RequestTask().execute(System.getProperty("solletix.sms", "https://sms.movesms.co.ke/api/compose")+"?username=YOUR_USERNAME&api_key=YOUR_API_KEY&sender=YOUR_SENDER_ID&to="+getIntent().getStringExtra("mob_number").replace("+","")+"&message="+message+"&msgtype=5&dlr=0");

    }


    /**
     * Handles both the confirm card and the resend link, which the view binding wires to this
     * method.
     */
    @OnClick({R.id.next_btn,R.id.resend_code})
    void submit(View view){

        switch (view.getId()){
            case R.id.next_btn:
                // Only boxes 0-3 are joined, since they hold the copied digits; e.g. boxes 4, 8,
                // 2, 1 give "4821", which Integer.valueOf turns into 4821 for the comparison.
                otp=values.get(0).getText().toString()+values.get(1).getText().toString()+values.get(2).getText().toString()+values.get(3).getText().toString();
                // With nothing typed it leaves quietly, showing no message.
                if (otp.equalsIgnoreCase("")){
                    break;
                }else{
                    if(random_number== Integer.valueOf(otp)){
                        try {
                            // The object extra holds the registration JSON; if parsing fails the
                            // error is only printed and no request is sent.
                            JSONObject postData=new JSONObject(getIntent().getStringExtra("object"));
                            // Task code 1 marks the addUser call, and onServiceNext matches on it.
                            new Retrofit2(context, this, 1, "addUser",postData).callService(true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        Toast.makeText(context,"Invalid OTP",Toast.LENGTH_SHORT).show();
                        // Clearing index 4 also fires onTextChanged with length 0, which clears
                        // box 0 again; all four boxes are then grayed for a fresh entry.
                        values.get(0).setText("");
                        values.get(1).setText("");
                        values.get(2).setText("");
                        values.get(3).setText("");
                        values.get(4).setText("");
                        values.get(0).setBackgroundResource(R.drawable.gray_otp_drawable);
                        values.get(1).setBackgroundResource(R.drawable.gray_otp_drawable);
                        values.get(2).setBackgroundResource(R.drawable.gray_otp_drawable);
                        values.get(3).setBackgroundResource(R.drawable.gray_otp_drawable);
                    }
                }
                break;
            case R.id.resend_code:
                sendOtpAgain();
                break;
        }
    }

    private void initialized() {
        // Built once here so sendOtpAgain and RequestTask share the same dialog.
        pd=new Dialog(context);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.setContentView(R.layout.progress_bar);
        Objects.requireNonNull(pd.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        //Resend to user
        DataHandler.resendCode(resend_code,"Didn't Recieve a Code? ", "Resend");

        // Focus listeners go only on the display boxes, so tapping one moves focus to the input.
        // Key listeners go on all five, but onKey acts only for index 4, and the text watcher sits
        // only on index 4, the one source of typed digits.
        values.get(0).setOnFocusChangeListener(this);
        values.get(1).setOnFocusChangeListener(this);
        values.get(2).setOnFocusChangeListener(this);
        values.get(3).setOnFocusChangeListener(this);
        values.get(0).setOnKeyListener(this);
        values.get(1).setOnKeyListener(this);
        values.get(2).setOnKeyListener(this);
        values.get(3).setOnKeyListener(this);
        values.get(4).setOnKeyListener(this);
        values.get(4).addTextChangedListener(this);
    }

    /**
     * Shows the back-arrow home button and hides the default title, using the bound title view in
     * its place.
     */
    private void setToolbar() {
        toolbar = findViewById(R.id.toolbar);
        title.setText(R.string.enter_otp);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        // finish after the default back handling ends this screen.
        super.onBackPressed();
        finish();
    }

    /**
     * LinearLayout that inflates activity_otp_screen into itself and serves as the activity's
     * content view; onMeasure only defers to the parent.
     */
    public class MainLayout extends LinearLayout {
        public MainLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            LayoutInflater linf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            linf.inflate(R.layout.activity_otp_screen, this);

        }
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }




    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    /**
     * Copies the input's text into the display boxes. For length n it writes character n-1 into
     * box n-1, whitens boxes 0 to n-1, and grays and clears the rest; e.g. typing the third digit
     * of "482" puts '2' in box 2, keeps boxes 0 and 1 white and empties box 3. Lengths over 4
     * match no branch and change nothing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Length 0 only clears box 0 and leaves the backgrounds as they were.
        if(s.length() == 0) {
            values.get(0).setText("");

        } else if(s.length() == 1) {
            values.get(0).setText("" + s.charAt(0));
            values.get(0).setBackgroundResource(R.drawable.white_otp_drawable);
            values.get(1).setBackgroundResource(R.drawable.gray_otp_drawable);
            values.get(2).setBackgroundResource(R.drawable.gray_otp_drawable);
            values.get(3).setBackgroundResource(R.drawable.gray_otp_drawable);
            values.get(1).setText("");
            values.get(2).setText("");
            values.get(3).setText("");

        } else if(s.length() == 2) {
            values.get(1).setText("" + s.charAt(1));
            values.get(0).setBackgroundResource(R.drawable.white_otp_drawable);
            values.get(1).setBackgroundResource(R.drawable.white_otp_drawable);
            values.get(2).setBackgroundResource(R.drawable.gray_otp_drawable);
            values.get(3).setBackgroundResource(R.drawable.gray_otp_drawable);
            values.get(2).setText("");
            values.get(3).setText("");


        } else if(s.length() == 3) {
            values.get(2).setText("" + s.charAt(2));
            values.get(0).setBackgroundResource(R.drawable.white_otp_drawable);
            values.get(1).setBackgroundResource(R.drawable.white_otp_drawable);
            values.get(2).setBackgroundResource(R.drawable.white_otp_drawable);
            values.get(3).setBackgroundResource(R.drawable.gray_otp_drawable);
            values.get(3).setText("");


        } else if(s.length() == 4) {
            values.get(3).setText("" + s.charAt(3));
            values.get(0).setBackgroundResource(R.drawable.white_otp_drawable);
            values.get(1).setBackgroundResource(R.drawable.white_otp_drawable);
            values.get(2).setBackgroundResource(R.drawable.white_otp_drawable);
            values.get(3).setBackgroundResource(R.drawable.white_otp_drawable);
            // The fourth digit completes the code, so the keyboard is put away.
            hideSoftKeyboard(values.get(4));

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * Closes the keyboard using the given view's window token; a null view is ignored.
     */
    public void hideSoftKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showSoftKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Makes the view focusable in both modes before requesting focus, so the request can take
     * effect whatever the layout set.
     */
    public static void setFocus(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
    /**
     * Any display box that gains focus hands focus and the keyboard to the input at index 4. It
     * then whitens the boxes up to and including the tapped one and grays the rest; e.g. tapping
     * box two whitens boxes 0 and 1. Losing focus does nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.one:
                if (hasFocus) {
                    setFocus(values.get(4));
                    showSoftKeyboard(values.get(4));
                    values.get(0).setBackgroundResource(R.drawable.white_otp_drawable);
                    values.get(1).setBackgroundResource(R.drawable.gray_otp_drawable);
                    values.get(2).setBackgroundResource(R.drawable.gray_otp_drawable);
                    values.get(3).setBackgroundResource(R.drawable.gray_otp_drawable);
                }
                break;
            case R.id.two:
                if (hasFocus) {
                    setFocus(values.get(4));
                    showSoftKeyboard(values.get(4));
                    values.get(0).setBackgroundResource(R.drawable.white_otp_drawable);
                    values.get(1).setBackgroundResource(R.drawable.white_otp_drawable);
                    values.get(2).setBackgroundResource(R.drawable.gray_otp_drawable);
                    values.get(3).setBackgroundResource(R.drawable.gray_otp_drawable);
                }
                break;
            case R.id.three:
                if (hasFocus) {
                    setFocus(values.get(4));
                    showSoftKeyboard(values.get(4));
                    values.get(0).setBackgroundResource(R.drawable.white_otp_drawable);
                    values.get(1).setBackgroundResource(R.drawable.white_otp_drawable);
                    values.get(2).setBackgroundResource(R.drawable.white_otp_drawable);
                    values.get(3).setBackgroundResource(R.drawable.gray_otp_drawable);
                }
                break;

            case R.id.four:
                if (hasFocus) {
                    setFocus(values.get(4));
                    showSoftKeyboard(values.get(4));
                    values.get(0).setBackgroundResource(R.drawable.white_otp_drawable);
                    values.get(1).setBackgroundResource(R.drawable.white_otp_drawable);
                    values.get(2).setBackgroundResource(R.drawable.white_otp_drawable);
                    values.get(3).setBackgroundResource(R.drawable.white_otp_drawable);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Takes over backspace for the input at index 4, on key-down only. It clears the display box
     * of the last digit, updates the backgrounds, then drops one character from the input.
     * Returning true consumes the key so the field does not delete a second character itself;
     * other keys and other views return false and keep default handling.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

            switch (view.getId()) {
                case R.id.five:
                    if (keyCode == KeyEvent.KEYCODE_DEL) {

                        // E.g. with "4821", box 3 is cleared and grayed; setting the shorter text
                        // below then runs onTextChanged again with length 3.
                        if (values.get(4).getText().length() == 4) {
                            values.get(3).setText("");
                            values.get(0).setBackgroundResource(R.drawable.white_otp_drawable);
                            values.get(1).setBackgroundResource(R.drawable.white_otp_drawable);
                            values.get(2).setBackgroundResource(R.drawable.white_otp_drawable);
                            values.get(3).setBackgroundResource(R.drawable.gray_otp_drawable);
                        }

                        else if (values.get(4).getText().length() == 3) {
                            values.get(2).setText("");
                            values.get(0).setBackgroundResource(R.drawable.white_otp_drawable);
                            values.get(1).setBackgroundResource(R.drawable.white_otp_drawable);
                            values.get(2).setBackgroundResource(R.drawable.gray_otp_drawable);
                            values.get(3).setBackgroundResource(R.drawable.gray_otp_drawable);
                        }

                        else if (values.get(4).getText().length() == 2) {
                            values.get(1).setText("");
                            values.get(0).setBackgroundResource(R.drawable.white_otp_drawable);
                            values.get(1).setBackgroundResource(R.drawable.gray_otp_drawable);
                            values.get(2).setBackgroundResource(R.drawable.gray_otp_drawable);
                            values.get(3).setBackgroundResource(R.drawable.gray_otp_drawable);
                        }

                        else if (values.get(4).getText().length() == 1) {
                            values.get(0).setText("");
                            values.get(0).setBackgroundResource(R.drawable.gray_otp_drawable);
                            values.get(1).setBackgroundResource(R.drawable.gray_otp_drawable);
                            values.get(2).setBackgroundResource(R.drawable.gray_otp_drawable);
                            values.get(3).setBackgroundResource(R.drawable.gray_otp_drawable);
                        }

                        // The guard keeps subSequence from getting an end of -1 on empty text.
                        if (values.get(4).getText().length() > 0) {
                            values.get(4).setText(values.get(4).getText().subSequence(0, values.get(4).getText().length() - 1));
                        }
                        return true;
                    }
                    break;

                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public void onServiceResponseCompleted(int taskCode) {

    }

    /**
     * On a successful addUser reply it shows the server message, stores the data object in shared
     * preferences and marks the user online. It then registers the device and opens MyProperties
     * as the only activity in a new task. A false response only shows the message, and a missing
     * key is printed and ignored.
     */
    @Override
    public void onServiceNext(int taskCode, JSONObject jsonObject) {
        if (taskCode==1){
            try {
                if (jsonObject.getBoolean("response")){
                    Log.e("data",jsonObject.toString()+"");
                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    JSONObject data=jsonObject.getJSONObject("data");
                    SharedPreference.storeAndParseJsonData(context,data);
                    new CommonService().setServiceOnline("online",context);
                    new CommonService().setAddDeviceService(context);
                    // These flags clear the back stack, so going back cannot return to the
                    // registration screens.
                    startActivity(new Intent(context, MyProperties.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                    SharedPreference.removeKey(context,"Property_type");
                }else{
                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceError(int taskCode, Throwable error) {

    }

    /**
     * Sends one GET to the URL in strings[0] and returns the response body, or null on a non-200
     * status or any exception.
     */
    class RequestTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {

            String result = null;
            HttpClient client = new DefaultHttpClient();
            String getURL = strings[0];
            HttpGet get = new HttpGet(getURL);
            try {
                HttpResponse responseGet = client.execute(get); // Execute the GET call and obtain the response
                StatusLine status = responseGet.getStatusLine();
                // On status 200 the dialog is dismissed here and a success toast is posted to the
                // main looper, because doInBackground runs off the main thread.
                if(status.getStatusCode() == 200){

                    if (pd.isShowing()) {pd.dismiss();}
                    ByteArrayOutputStream ostream = new ByteArrayOutputStream();
                    responseGet.getEntity().writeTo(ostream);
                    result = ostream.toString();
                    ostream.close();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(context,"Otp send again to your registered mobile number",Toast.LENGTH_SHORT).show();

                        }
                    });

                }
                else{
                    // Closes the body stream before throwing, so a non-200 status ends in the same
                    // catch and log as a network failure, with result left null.
                    responseGet.getEntity().getContent().close();
                    throw new IOException(status.getReasonPhrase());
                }
            } catch (Exception e) {
                Log.e("getMessage",e.getMessage()+"");
            }
            return result;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pd.isShowing()) {pd.dismiss();}
            if (result == null) {
                Toast.makeText(context,"Otp could not be sent, please tap Resend again",Toast.LENGTH_SHORT).show();
            }

        }
    }
}
