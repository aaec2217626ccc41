/*
 * Resolves a post id in onCreate, asks the server for that post under request code 1, and lets
 * onServiceNext hand the reply's data object to showPost. showPost fills every view and stores the
 * owner, phone number, coordinates and favourite state in fields. The tap handlers in click, the
 * call path and onBackPressed read those fields later. Before the reply arrives, a call, a
 * message, the map and the favourite toggle are therefore skipped, though a permission request or
 * the sign-in screen may still open. A call runs either at once or after the permission round trip
 * through showPermissionAlert and onRequestPermissionsResult.
 */
package app.solletix;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.solletix.adapter.NearAmenitiesListAdapter;
import app.solletix.adapter.PostListAmenitiesAdapter;
import app.solletix.common.CommonService;
import app.solletix.common.SharedPreference;
import app.solletix.common.setPermission.Permission;
import app.solletix.common.setPermission.PermissionGranted;
import app.solletix.dashboard.Drawer;
import app.solletix.dashboard.chat.Chatting;
import app.solletix.model.AmenitiesModel;
import app.solletix.pager.FullImagePager;
import app.solletix.retrofit.Retrofit2;
import app.solletix.retrofit.ServiceResponse;
import app.solletix.usersection.SignIn;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one property details screen: loads a post by the "post_id" extra or by a post link
 * (https://solletix.app/post/{id}), shows its images, texts, price, options, nearby amenities and
 * owner, and lets the user favourite, call, message, locate and share it. Back returns result 101
 * with "post_id" and "fav_status".
 */
public class DeepLinkPostData extends Drawer implements ServiceResponse, PermissionGranted {

    RecyclerView property_option;
    ViewPager image_pager;
    RecyclerView near_amenities;
    TextView title;
    Toolbar toolbar;
    CardView request_call;
    CardView send_message;
    TextView property_area;
    TextView number_of_attachment;
    TextView property_title;
    TextView property_description;
    TextView read_more;
    TextView sale;
    TextView sale_price;
    TextView locate_on_map;
    TextView user_type;
    LinearLayout user_profile;
    CircleImageView profile_image;
    TextView user_name;
    ImageView fav_image;
    TextView category;
    TextView type_office;
    TextView sub_category;
    TextView property_type;
    TextView property_other;
    LinearLayout other;
    RelativeLayout tool_layout;
    DrawerLayout drawerLayout;
    ImageView share;

    private Context context = this;
    private String post_id;
    /**
     * Null until the post has loaded; back only reports a result once it is known.
     */
    private String fav_status;
    /**
     * These owner and location fields stay empty strings until showPost fills them; each handler
     * that uses one checks isEmpty first, so a tap before loading does nothing.
     */
    private String to_user_id = "";
    private String owner_name = "";
    private String owner_image = "";
    private String phone_number = "";
    private String latitude = "";
    private String longitude = "";
    /**
     * True while the description shows all its lines; flipped by the read more tap.
     */
    private boolean expanded = false;
    /**
     * Kept as a field because the page listener reads its size on every page change to build the
     * counter.
     */
    private ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_details);
        // The screen has its own toolbar with a back arrow, so the shell's toolbar (the parent
        // of its tool_layout) is hidden.
        ((View) tool_layout.getParent()).setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
        title.setText(R.string.details_title);
        // Locked closed so a swipe cannot open the shell's menu over this details screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        share.setOnClickListener(v -> sharePost());

        // A post link carries the id as its last path segment, e.g. /post/12.
        post_id = getIntent().getStringExtra("post_id");
        Uri link = getIntent().getData();
        // The extra takes precedence; the link is read only when no extra was given.
        if (post_id == null && link != null) {
            post_id = link.getLastPathSegment();
        }
        // With neither source there is nothing to load, so the screen closes before any request is
        // sent.
        if (post_id == null) {
            finish();
            return;
        }
        setServicePostDetail();
    }

    /**
     * Posts the signed-in user's id to get_post_detail/{post_id} with request code 1;
     * onServiceNext receives the reply. When no one is signed in retriveData gives null, and
     * JSONObject.put with a null value leaves the key out.
     */
    private void setServicePostDetail() {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", SharedPreference.retriveData(context, "id"));
            new Retrofit2(context, this, 1, "get_post_detail/" + post_id, object).callService(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only request code 1 is handled. A reply with response false shows its message and closes the
     * screen. A missing key makes showPost throw part way, so the views filled before that key
     * keep their data and the rest keep their layout defaults.
     */
    @Override
    public void onServiceNext(int code, JSONObject object) {
        if (code != 1) return;
        try {
            if (!object.getBoolean("response")) {
                Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            showPost(object.getJSONObject("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The server's id replaces the one taken from the extra or link. Setting fav_status here is
     * what enables the favourite toggle and the back result.
     */
    private void showPost(JSONObject post) throws JSONException {
        post_id = post.getString("id");
        fav_status = post.getString("fav_status");
        fav_image.setImageResource(fav_status.equalsIgnoreCase("1") ? R.drawable.fav_green : R.drawable.hrtun);

        JSONArray ad_images = post.getJSONArray("ad_images");
        images.clear();
        for (int i = 0; i < ad_images.length(); i++) {
            images.add(ad_images.getJSONObject(i).getString("image"));
        }
        image_pager.setAdapter(new FullImagePager(context, images));
        // The counter starts on the first page, e.g. four images give "1/4"; with none the pager
        // is empty and "0/0" shows.
        number_of_attachment.setText(images.isEmpty() ? "0/0" : "1/" + images.size());
        image_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager's position is zero-based, so the third of four pages shows "3/4".
                number_of_attachment.setText((position + 1) + "/" + images.size());
            }
        });

        // An empty name falls back to the location, as the list rows do.
        String name = post.getString("property_name");
        // Besides an empty name, the literal text "null" also counts as no name.
        property_title.setText(name.isEmpty() || name.equalsIgnoreCase("null") ? post.getString("location") : name);
        property_description.setText(post.getString("description"));
        // Three lines is the collapsed height that the read more toggle also restores.
        property_description.setMaxLines(3);
        // The laid-out text is cut to three lines, so an ellipsis on its last line tells that more remains.
        property_description.post(() -> {
            Layout layout = property_description.getLayout();
            // post runs the check after layout; if no layout exists yet, read more stays hidden. A
            // ten-line description cut to three has an ellipsis on line three, so read more shows.
            read_more.setVisibility(layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) > 0 ? View.VISIBLE : View.GONE);
        });

        // Only the sub category "Rent" (any case) gets the rent label; every other value gets the
        // sale label.
        sale.setText(post.getString("sub_category_id").equalsIgnoreCase("Rent") ? R.string.details_rent_price : R.string.details_sale_price);
        sale_price.setText(post.getString("kes_price"));
        // Only one area is shown: acre first, then length*width, then square feet.
        if (!post.getString("acre").isEmpty()) {
            property_area.setText(post.getString("acre") + " Acre");
        } else if (!post.getString("length").isEmpty()) {
            property_area.setText(post.getString("length") + "*" + post.getString("width") + " Sq.Ft");
        } else if (!post.getString("square_feet").isEmpty() && !post.getString("square_feet").equalsIgnoreCase("null")) {
            property_area.setText(post.getString("square_feet") + " Sq.Ft");
        }
        category.setText(post.getString("category_id"));
        sub_category.setText(post.getString("sub_category_id"));
        property_type.setText(post.getString("property_type"));
        type_office.setText(post.getString("office"));
        // The office and other rows are hidden when their value is empty, so no blank label shows.
        type_office.setVisibility(post.getString("office").isEmpty() ? View.GONE : View.VISIBLE);
        property_other.setText(post.getString("name"));
        other.setVisibility(post.getString("name").isEmpty() ? View.GONE : View.VISIBLE);

        // The chips appear in this order: bathrooms, bedsitter, bedrooms, year built, parking;
        // each is added only when its value is present, and the bedsitter chip only when the value
        // equals "BedSitter" ignoring case.
        ArrayList<AmenitiesModel> options = new ArrayList<>();
        if (!post.getString("no_of_bathrooms").isEmpty()) {
            options.add(new AmenitiesModel("No. of Bathrooms " + post.getString("no_of_bathrooms"), R.drawable.bathroom));
        }
        if (post.getString("bedsitters").equalsIgnoreCase("BedSitter")) {
            options.add(new AmenitiesModel(post.getString("bedsitters"), R.drawable.bed));
        }
        if (!post.getString("no_of_bedrooms").isEmpty()) {
            options.add(new AmenitiesModel("No. of Bedrooms " + post.getString("no_of_bedrooms"), R.drawable.bed));
        }
        if (!post.getString("year").isEmpty()) {
            options.add(new AmenitiesModel("Built In " + post.getString("year"), R.drawable.posted));
        }
        if (!post.getString("car_parking").isEmpty()) {
            options.add(new AmenitiesModel(post.getString("car_parking"), R.drawable.parking));
        }
        property_option.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        property_option.setAdapter(new PostListAmenitiesAdapter(context, options));
        // Both horizontal lists turn off nested scrolling so they do not compete with the page's
        // own vertical scroll.
        property_option.setNestedScrollingEnabled(false);

        // The amenities are stored as one comma-joined string, e.g. "Gym & Spa Center,Parking".
        ArrayList<String> amenities = new ArrayList<>();
        // An empty string splits into one empty piece, which is dropped, so a post with no
        // amenities gives an empty list.
        for (String amenity : post.getString("amenity").split(",")) {
            if (!amenity.trim().isEmpty()) amenities.add(amenity.trim());
        }
        near_amenities.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        near_amenities.setAdapter(new NearAmenitiesListAdapter(context, amenities));
        near_amenities.setNestedScrollingEnabled(false);

        // Kept as the server's text and joined into the geo: link when locate on map is tapped.
        latitude = post.getString("latitude");
        longitude = post.getString("longitude");

        JSONObject user = post.getJSONObject("user");
        to_user_id = user.getString("id");
        // First and last names are joined with one space, e.g. "A" and "B" give "A B"; the name
        // and image also go to the chat screen.
        owner_name = user.getString("first_name") + " " + user.getString("last_name");
        owner_image = user.getString("profile_image");
        phone_number = user.getString("phone_number");
        user_name.setText(owner_name);
        // The post's own user_type (Owner or Agent) says how the owner lists it.
        user_type.setText(post.getString("user_type"));
        // The picture URL is the service base, then images/profile_img/, then the owner's file
        // name; noimage shows while it loads.
        Picasso.with(context)
                .load(Retrofit2.baseUrl() + "images/profile_img/" + owner_image)
                .placeholder(R.drawable.noimage)
                .into(profile_image);
    }

    /**
     * Handles taps by view id. Favourite and message send a signed-out user to SignIn first.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.fav_image:
                if (SharedPreference.retriveData(context, "id") == null) {
                    startActivity(new Intent(context, SignIn.class));
                } else if (fav_status != null) {
                    // The icon and fav_status flip at once, without waiting for the service's
                    // answer; the new value is what back reports.
                    if (fav_status.equalsIgnoreCase("1")) {
                        new CommonService().removeFavProperty(context, post_id);
                        fav_status = "0";
                        fav_image.setImageResource(R.drawable.hrtun);
                    } else {
                        new CommonService().favProperty(context, post_id);
                        fav_status = "1";
                        fav_image.setImageResource(R.drawable.fav_green);
                    }
                }
                break;
            case R.id.request_call:
                // Without the permission it is asked for first; the call follows when granted.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    callOwner();
                } else {
                    Permission.checkPermissionCall(context, this);
                }
                break;
            case R.id.send_message:
                if (SharedPreference.retriveData(context, "id") == null) {
                    startActivity(new Intent(context, SignIn.class));
                } else if (!to_user_id.isEmpty()) {
                    startActivity(new Intent(context, Chatting.class)
                            .putExtra("to_user_id", to_user_id)
                            .putExtra("name", owner_name)
                            .putExtra("profile_image", owner_image));
                }
                break;
            case R.id.read_more:
                // Toggles between all lines and the three-line cut, and swaps the label to match.
                expanded = !expanded;
                property_description.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
                read_more.setText(expanded ? R.string.details_read_less : R.string.details_read_more);
                break;
            case R.id.locate_on_map:
                if (!latitude.isEmpty() && !longitude.isEmpty()) {
                    // E.g. latitude 1.5 and longitude 2.5 give "geo:1.5,2.5", which any installed
                    // map app can open.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude)));
                }
                break;
        }
    }

    /**
     * ACTION_CALL dials straight away rather than opening the dialer, which is why CALL_PHONE must
     * be granted first; with no number nothing starts.
     */
    private void callOwner() {
        if (!phone_number.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone_number)));
        }
    }

    /**
     * Shares a link that onCreate reads back through its last path segment, so opening it returns
     * to this post.
     */
    private void sharePost() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://solletix.app/post/" + post_id);
        startActivity(Intent.createChooser(intent, getString(R.string.details_share)));
    }

    /**
     * Called by Permission when CALL_PHONE is missing; the system dialog answers through
     * onRequestPermissionsResult with the same request code.
     */
    @Override
    public void showPermissionAlert(ArrayList<String> permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only a single granted result under request code 2 places the call; every other result
        // goes to the parent.
        if (requestCode == 2 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callOwner();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The toolbar's back arrow goes through onBackPressed so the favourite result is set there
     * too.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Home and BookMarkedProperty copy the favourite state back into their rows.
        if (fav_status != null) {
            // The result must be set before the screen finishes; with no loaded post the caller
            // gets the default canceled result.
            setResult(101, new Intent().putExtra("post_id", post_id).putExtra("fav_status", fav_status));
        }
        super.onBackPressed();
    }

    /**
     * A failed load does nothing here; fav_status then stays null, so back reports no result.
     */
    @Override
    public void onServiceError(int code, Throwable e) {
    }

    @Override
    public void onServiceResponseCompleted(int code) {
    }
}
