/*
 * Profile screen built on the Drawer activity. onCreate sets the layout, hands five bottom-bar
 * drawables to setBottomBar, and then fills the views from values stored at sign-in. Apart from
 * Picasso loading the picture, it makes no network call. Tapping the change-password card opens
 * ChangePassword.
 */
package app.solletix.usersection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.solletix.R;
import app.solletix.common.SharedPreference;
import app.solletix.dashboard.Drawer;
import app.solletix.retrofit.Retrofit2;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Profile screen inside the drawer shell: shows the stored user's picture, name, email, gender and
 * numbers, and opens ChangePassword from its "change password" card.
 */
public class UserProfile extends Drawer {

    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.email_user)
    TextView email_user;
    @BindView(R.id.email_snd)
    TextView email_snd;
    @BindView(R.id.full_name)
    TextView full_name;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.additional)
    TextView additional;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.change_password)
    CardView change_password;

    /**
     * Kept so that Picasso, SharedPreference and the Intent all receive this activity as their
     * Context.
     */
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        // Passes five drawables in order, the last one in its green form.
        setBottomBar(R.drawable.homm, R.drawable.srchm, R.drawable.hrtm, R.drawable.msgm,
                R.drawable.usrmg_green);
        setUserData();
    }

    /**
     * Fills the views from the user fields stored at sign-in.
     */
    private void setUserData() {
        // The URL is the server root, then "images/profile_img/", then the stored file name. The
        // noimage drawable shows while the picture loads.
        Picasso.with(context)
                .load(Retrofit2.baseUrl() + "images/profile_img/" + SharedPreference.retriveData(context, "profile_image"))
                .placeholder(R.drawable.noimage)
                .into(profile_image);
        // The two stored names are joined with one space, so "Ann" and "Lee" become "Ann Lee", and
        // the result fills both name views.
        String fullName = SharedPreference.retriveData(context, "first_name") + " "
                + SharedPreference.retriveData(context, "last_name");
        name.setText(fullName);
        full_name.setText(fullName);
        // The same stored email fills two separate views.
        email_user.setText(SharedPreference.retriveData(context, "email"));
        email_snd.setText(SharedPreference.retriveData(context, "email"));
        gender.setText(SharedPreference.retriveData(context, "gender"));
        number.setText(SharedPreference.retriveData(context, "phone_number"));
        // This may be empty, because sign-up lets the additional number stay blank.
        additional.setText(SharedPreference.retriveData(context, "additional_number"));
    }

    @OnClick({R.id.change_password})
    void click(View view) {
        // Only one id is handled; a new card needs its id both in the OnClick list and as a case
        // here.
        switch (view.getId()) {
            case R.id.change_password:
                startActivity(new Intent(context, ChangePassword.class));
                break;
        }
    }
}
