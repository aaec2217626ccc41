/*
 * Lets the signed-in user change their password. The three bound fields are masked on creation.
 * Tapping save runs Validation and, if it passes, posts the current and new password to
 * "changePassword/<stored id>" with request id 1. onServiceNext shows the server's message for
 * that id and clears the fields on success.
 */
package app.solletix.usersection;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.solletix.R;
import app.solletix.common.AsteriskPasswordTransformationMethod;
import app.solletix.common.SharedPreference;
import app.solletix.dashboard.Drawer;
import app.solletix.retrofit.Retrofit2;
import app.solletix.retrofit.ServiceResponse;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends Drawer implements ServiceResponse {


    /**
     * The list order is current, new, confirm, and every values.get index below relies on it.
     */
    @BindViews({R.id.current_password, R.id.new_password, R.id.confirm_password})
    List<EditText> values;


    @BindView(R.id.save_password)
    CardView save_password;


    private Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        values.get(0).setTransformationMethod(new AsteriskPasswordTransformationMethod());
        values.get(1).setTransformationMethod(new AsteriskPasswordTransformationMethod());
        values.get(2).setTransformationMethod(new AsteriskPasswordTransformationMethod());


        setBottomBar(R.drawable.homm, R.drawable.srchm, R.drawable.hrtm, R.drawable.msgm,
                R.drawable.usrmg_green);

    }


    /**
     * Checks run in order and stop at the first failure, which shows a toast and returns false.
     * The current-password field is never checked. Length is measured after trimming, so " 12345 "
     * counts as 5 and is rejected. The equality check compares untrimmed text, so "secret1 " and
     * "secret1" do not match.
     */
    private boolean Validation() {

        if (values.get(1).getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Enter your New Password", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (values.get(1).getText().toString().trim().length() < 6) {
            Toast.makeText(context, "Password must be 6 digits", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (values.get(2).getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Enter confirm password", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!values.get(2).getText().toString().equals(values.get(1).getText().toString())) {
            Toast.makeText(context, "Confirm password not match", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    private void setServiceChangePassword() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The confirm field is sent as new_password. Validation has already required it to
            // equal the new-password field exactly.
            jsonObject.put("password", values.get(0).getText().toString());
            jsonObject.put("new_password", values.get(2).getText().toString());

            // Request id 1 selects case 1 in onServiceNext. The path ends with the value stored
            // under "id" in SharedPreference.
            new Retrofit2(context, ChangePassword.this, 1, "changePassword/" +
                    SharedPreference.retriveData(context, "id"), jsonObject).callService(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.save_password})
    void click(View view) {
        switch (view.getId()) {
            case R.id.save_password:
                if (Validation()) {
                    setServiceChangePassword();
                }
                break;

        }
    }


    @Override
    public void onServiceNext(int id, JSONObject response) {

        switch (id) {
            case 1:
                try {
                    // Both branches show the server's "message", so a reply without it throws and
                    // no toast appears. Only a true "response" clears the three fields.
                    if (response.getBoolean("response")) {
                        Toast.makeText(context, response.getString("message"), Toast.LENGTH_SHORT).show();
                        values.get(0).setText("");
                        values.get(1).setText("");
                        values.get(2).setText("");

                    } else
                        Toast.makeText(context, response.getString("message"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Failures are ignored, so a network error gives the user no feedback.
     */
    @Override
    public void onServiceError(int id, Throwable e) {

    }

    @Override
    public void onServiceResponseCompleted(int id) {
    }
}
