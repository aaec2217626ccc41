/*
 * Base screen that places any subclass layout inside a shared drawer shell with a toolbar, side
 * drawers and a bottom bar. setContentView inflates the shell, inflates the subclass layout into
 * its content frame and binds the views, then configures the toolbar and the drawer toggle, in
 * that order. Every bottom-bar and drawer-menu tap ends in clickView, which closes open drawers
 * and starts the target screen; some tabs require sign-in first. Whether a user counts as signed
 * in is read each time from the stored "id" preference. onResume refreshes the drawer's profile
 * picture, email and name from stored preferences.
 */
package app.solletix.dashboard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.solletix.R;
import app.solletix.common.CommonService;
import app.solletix.common.SharedPreference;
import app.solletix.retrofit.Retrofit2;
import app.solletix.usersection.SignIn;
import app.solletix.usersection.UserProfile;
import app.solletix.usersection.Welcome;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class Drawer extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar_image)
    ImageView toolbar_image;
    @BindView(R.id.tool_layout)
    RelativeLayout tool_layout;
    @BindView(R.id.content_frame_layout)
    FrameLayout content_frame_layout;
    @BindView(R.id.favorite)
    ImageView favorite;
    @BindView(R.id.chat)
    ImageView chat;
    @BindView(R.id.user)
    ImageView user;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.home)
    ImageView home;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.navigation_sort)
    NavigationView navigation_sort;
    @BindView(R.id.profile_layout)
    LinearLayout profile_layout;
    @BindView(R.id.advertisement_layout)
    LinearLayout advertisement_layout;
    @BindView(R.id.post_adv_lay)
    LinearLayout post_adv_lay;
    @BindView(R.id.log_out_lay)
    LinearLayout log_out_lay;
    @BindView(R.id.drawer_profile_image)
    CircleImageView profile_image;
    @BindView(R.id.drawer_email_snd)
    TextView email_snd;
    @BindView(R.id.drawer_full_name)
    TextView full_name;
    @BindView(R.id.user_data)
    LinearLayout user_data;

    /**
     * Drives the toolbar navigation button. Its hamburger indicator is turned off, so the button
     * shows the icon set in setToolbarContent.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Root of the inflated drawer shell, which becomes the content view.
     */
    View view;
    /**
     * The activity itself, passed wherever a Context is needed.
     */
    Context context = this;

    // Wraps the given layout inside the drawer layout
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The shell is inflated with no parent, and the subclass layout is inflated into the
        // shell's content frame with attach true, so the subclass views become children of that
        // frame; the shell then replaces the first content view.
        view = getLayoutInflater().inflate(R.layout.activity_drawer, null);
        content_frame_layout = view.findViewById(R.id.content_frame_layout);
        getLayoutInflater().inflate(layoutResID, content_frame_layout, true);
        super.setContentView(view);
        // ButterKnife binds through the runtime class's binding, so subclass fields are bound here
        // too; nothing may touch a bound view before this line.
        ButterKnife.bind(this);
        // Must come before initialized(), which calls getSupportActionBar(); that would be null
        // before setSupportActionBar has run.
        setToolbarContent();
        initialized();
    }

    //DrawerLayout Initialized
    private void initialized() {
        // Private, so a subclass declaring its own initialized() does not replace this one; this
        // one always runs from setContentView.
        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                toolbar, R.string.app_name,
                R.string.app_name) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Invalidating lets the options menu be rebuilt whenever the drawer opens or
                // closes.
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                supportInvalidateOptionsMenu();
            }
        };
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerLayout.setDrawerListener(drawerToggle);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.syncState();
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open end drawer is closed first, then the start drawer is toggled. With both
                // open, both end closed; with neither open, the start drawer ends open.
                if (drawerLayout.isDrawerOpen(Gravity.END))
                    drawerLayout.closeDrawer(Gravity.END);
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }

            }
        });
        // Request code 10 is the code that onRequestPermissionsResult checks.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
        }
        // The drawer's profile block is shown only when a stored user id exists. This is decided
        // once at setup, not on every resume.
        if (SharedPreference.retriveData(context, "id") != null) {
            user_data.setVisibility(View.VISIBLE);
        } else {
            user_data.setVisibility(View.GONE);
        }
    }

    // Drawer user data
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes to stored profile data show when the user returns; the
        // placeholder shows until the image loads.
        Picasso.with(context)
                .load(Retrofit2.baseUrl() + "images/profile_img/" + SharedPreference.retriveData(context, "profile_image"))
                .placeholder(R.drawable.noimage)
                .into(profile_image);
        email_snd.setText(SharedPreference.retriveData(context, "email"));
        full_name.setText(SharedPreference.retriveData(context, "first_name") + " " + SharedPreference.retriveData(context, "last_name"));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on a single-permission reply to request code 10.
        if (requestCode == 10 && grantResults.length == 1) {
            if (grantResults[0]==PackageManager.PERMISSION_GRANTED) {


            }
        }
    }

    // setToolbarContent
    public void setToolbarContent() {
        title.setText(R.string.app);
        toolbar.setNavigationIcon(R.drawable.home_button);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    // Drawer menu and bottom bar item actions
    @OnClick({R.id.home,
            R.id.search,
            R.id.favorite,
            R.id.chat,
            R.id.user,
            R.id.profile_layout,
            R.id.advertisement_layout,
            R.id.post_adv_lay,
            R.id.log_out_lay})
    void clickView(View view) {
        // Drawers are closed before navigating so they are not left open when the user comes back
        // to this screen.
        if (drawerLayout.isDrawerOpen(Gravity.END)) drawerLayout.closeDrawer(Gravity.END);
        drawerLayout.closeDrawers();
        switch (view.getId()) {
            case R.id.home:
                // Clearing the task and finishing leaves Home as the only screen in the back
                // stack.
                startActivity(new Intent(context, Home.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
            case R.id.search:
                startActivity(new Intent(context, SearchProperty.class));
                break;
            case R.id.favorite:
                // The favourites and user tabs need a stored id; without one the user is sent to
                // SignIn instead.
                if (SharedPreference.retriveData(context, "id") != null) {
                    startActivity(new Intent(context, BookMarkedProperty.class));
                } else {
                    startActivity(new Intent(context, SignIn.class));
                }
                break;
            case R.id.chat:
                startActivity(new Intent(context, ChatInbox.class));
                break;
            case R.id.user:
                if (SharedPreference.retriveData(context, "id") != null) {
                    startActivity(new Intent(context, MyProperties.class));
                } else {
                    startActivity(new Intent(context, SignIn.class));
                }
                break;
            case R.id.profile_layout:
                startActivity(new Intent(context, UserProfile.class));
                break;
            case R.id.advertisement_layout:
                startActivity(new Intent(context, MyProperties.class));
                break;
            case R.id.post_adv_lay:
                startActivity(new Intent(context, PostProperty.class));
                break;
            case R.id.log_out_lay:
                // Both service calls run before removeAll, so any stored value they read is still
                // present. Welcome then starts in a new, cleared task.
                new CommonService().setServiceOnline("offline",context);
                new CommonService().setRemoveDeviceService(context);
                SharedPreference.removeAll(context);
                startActivity(new Intent(context, Welcome.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
        }
    }

    // Bottom Bar
    public void setBottomBar(int home1, int search1, int favorite1, int chat1, int user1) {
        home.setImageResource(home1);
        search.setImageResource(search1);
        favorite.setImageResource(favorite1);
        chat.setImageResource(chat1);
        user.setImageResource(user1);
    }

}
