/*
 * Landing screen offering four choices: sell, buy, rent and under-rent. One click method handles
 * all four, records the chosen mode in shared preferences and opens the next screen. Selling opens
 * the property list only when a stored "id" exists, and clears both mode keys; otherwise it opens
 * sign-in. The back button needs two presses within two seconds to leave.
 */
package app.solletix.usersection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.solletix.R;
import app.solletix.common.SharedPreference;
import app.solletix.dashboard.Home;
import app.solletix.dashboard.MyProperties;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class Welcome extends AppCompatActivity {

    /**
     * The activity itself, held so the click handler and preference calls have a context.
     */
    private Context context = this;

    @BindView(R.id.buy_property)
    CardView buy_property;
    @BindView(R.id.sell_property)
    CardView sell_property;
    @BindView(R.id.rent_hao)
    CardView rent_hao;

    @BindView(R.id.under_rent_hao)
    CardView under_rent_hao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Must follow setContentView, because binding looks up the cards in the content just set.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }


    @OnClick({R.id.sell_property, R.id.buy_property, R.id.rent_hao, R.id.under_rent_hao})
    void submitButton(View view) {
        // Modes: buy stores Property_type "Buy" and removes under_rent; rent stores "Rent" and
        // removes under_rent; under-rent stores "Rent" plus under_rent. So tapping rent after
        // under-rent clears the leftover flag before Home opens.
        switch (view.getId()) {
            case R.id.sell_property:
                // Without a stored "id" the user is sent to SignIn and both mode keys are left as
                // they were.
                if (SharedPreference.retriveData(context, "id") != null) {
                    startActivity(new Intent(context, MyProperties.class));
                    SharedPreference.removeKey(context, "Property_type");
                    SharedPreference.removeKey(context, "under_rent");
                } else
                    startActivity(new Intent(context, SignIn.class));
                break;
            case R.id.buy_property:
                SharedPreference.storeData(context, "Property_type", "Buy");
                SharedPreference.removeKey(context, "under_rent");
                startActivity(new Intent(context, Home.class));
                break;
            case R.id.rent_hao:
                SharedPreference.storeData(context, "Property_type", "Rent");
                SharedPreference.removeKey(context, "under_rent");
                startActivity(new Intent(context, Home.class));
                break;
            case R.id.under_rent_hao:
                SharedPreference.storeData(context, "Property_type", "Rent");
                SharedPreference.storeData(context, "under_rent", "under_rent");
                startActivity(new Intent(context, Home.class));
                break;

        }
    }

    /**
     * Set by the first back press and cleared 2000 ms later by the posted runnable.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click Back again to exit", Toast.LENGTH_SHORT).show();

        // Example: a press at 0 ms shows the toast; a press at 1500 ms exits, while one at 2500 ms
        // finds the flag cleared and shows the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
