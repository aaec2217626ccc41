/*
 * Shows the signed-in user's own property posts in a paged list. The user can search them by text,
 * filter them through a right-hand drawer, and switch each post between Active and Inactive. Three
 * requests (all posts, text search and drawer filter) each send an offset, and all of them answer
 * through onServiceNext under request code 1. There the rows become list models, and pagination
 * either builds a new adapter or appends to temp_list. count, total_count, first_page_shown and
 * canLoadMore are shared by those paths, while filter and search_by record which request a
 * scroll-triggered onLoadMore repeats.
 */
package app.solletix.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.LocationPlace.GPSTracker;
import app.solletix.R;
import app.solletix.adapter.MyPropertiesListAdapter;
import app.solletix.common.CommonService;
import app.solletix.common.ConnectionDetector;
import app.solletix.common.Constants;
import app.solletix.common.SharedPreference;
import app.solletix.model.AmenitiesModel;
import app.solletix.model.PropertiesListModel;
import app.solletix.retrofit.Retrofit2;
import app.solletix.retrofit.ServiceResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProperties extends Drawer implements ServiceResponse {

    @BindView(R.id.properties_list)
    RecyclerView properties_list;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.number_of_result)
    TextView number_of_result;
    @BindView(R.id.property_type)
    AutoCompleteTextView property_type;
    @BindView(R.id.parking)
    TextView parking;
    @BindView(R.id.length)
    EditText length;
    @BindView(R.id.width)
    EditText width;
    @BindView(R.id.bedroom)
    EditText bedroom;
    @BindView(R.id.bathroom)
    EditText bathroom;
    @BindView(R.id.built_in)
    EditText built_in;
    @BindView(R.id.kes_price)
    EditText kes_price;
    @BindView(R.id.select_price_type)
    AutoCompleteTextView select_price_type;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.search_post)
    EditText search_post;
    @BindView(R.id.acre_type)
    EditText acre_type;
    @BindView(R.id.property_progress)
    ProgressBar property_progress;

    /**
     * The list the adapter displays. A null entry at its end is the loading row while a later page
     * is requested.
     */
    private ArrayList<PropertiesListModel> temp_list = new ArrayList<>();
    private MyPropertiesListAdapter myPropertiesListAdapter;
    /**
     * Holds only the rows of the most recent response; it is cleared before each page is parsed.
     */
    private ArrayList<PropertiesListModel> listModels = new ArrayList<>();
    /**
     * The server's total row count for the current query, read from data.count on each response.
     */
    private int total_count = 0;
    /**
     * While it is 0, the next page builds a new adapter. While it is 1, pages are appended to
     * temp_list.
     */
    private int first_page_shown = 0;
    /**
     * The offset sent with each request; it grows by 10 per page received. With total_count 25,
     * requests go out at offsets 0, 10 and 20. After the third page count is 30, so onLoadMore
     * stops requesting.
     */
    private int count = 0;
    /**
     * Set after each page arrives or fails and cleared once onLoadMore fires, so at most one page
     * request is in flight.
     */
    private boolean canLoadMore = false;
    Context context = this;
    /**
     * Currency options for the price. The chosen one is appended to the price text in filterData.
     */
    private String[] price_type = {"KSH", "USH", "TSH", "USD", "EURO", "RFR"};
    /**
     * Tracks the parking text, which each click flips between "No" and "Yes".
     */
    private boolean b_parking = true;
    private boolean b_type = true;
    /**
     * Set to "Yes" by the Done button. onLoadMore compares it ignoring case to decide whether to
     * repeat filterData.
     */
    private String filter = "";
    /**
     * Set to "field" by a text search, which makes onLoadMore repeat search instead of the
     * all-posts request.
     */
    private String search_by = "";
    /**
     * Remembers the last chosen currency so it can be restored after the price is cleared and
     * typed again.
     */
    private String last_type = "";
    /**
     * Options for the property type. The chosen text itself is sent as sub_category_id.
     */
    private String[] sub_category = {"Buy", "Land", "Rent"};
    GPSTracker gpsTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_properties);
        ButterKnife.bind(this);
        // Locking the drawer closed stops swipes from opening it. The sort_data button still opens
        // the end drawer through openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        gpsTracker = new GPSTracker(this);
        if (!gpsTracker.canGetLocation()) {
            gpsTracker.showSettingsAlert();
        }

        setBottomBar(R.drawable.homm, R.drawable.srchm, R.drawable.hrtm, R.drawable.msgm, R.drawable.usrmg_green);
        // The field is not focusable, so tapping it shows no keyboard. The click handler opens its
        // dropdown instead.
        property_type.setFocusable(false);
        property_type.setFocusableInTouchMode(false);
        property_type.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item_filter, sub_category));

        // Loads the first page of all the user's posts; count is still 0 here, so the offset is
        // "0".
        setServiceMyPost(false);

        select_price_type.setFocusable(false);
        select_price_type.setFocusableInTouchMode(false);
        select_price_type.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, price_type));
        kes_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the price is emptied, the current currency is remembered and then blanked.
                // The dropdown gets a fresh adapter with all six options.
                if (s.toString().equalsIgnoreCase("")) {
                    if (!select_price_type.getText().toString().trim().isEmpty()) {
                        last_type = select_price_type.getText().toString();
                    }
                    select_price_type.setText("");
                    select_price_type.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, price_type));
                } else {
                    // Restores the remembered currency once a price is typed again. For example:
                    // pick USD, type 500, clear it (currency blanks, last_type is USD), then type
                    // 6 and USD reappears. If a currency is already shown, it becomes the new
                    // remembered one.
                    if (!last_type.equalsIgnoreCase("")) {
                        if (!select_price_type.getText().toString().trim().isEmpty()) {
                            last_type = select_price_type.getText().toString();
                        } else {
                            select_price_type.setText(last_type);
                        }
                    }
                }
            }
        });
        length.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading zero empties the field, so for example typing "0" first leaves it
                // blank. The setText call re-enters this watcher with empty text, which does not
                // start with "0", so the loop ends there.
                if (s.toString().startsWith("0")) {
                    length.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        width.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies the same leading-zero rule to width as to length.
                if (s.toString().startsWith("0")) {
                    width.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Registers the search box's action handler; it does not run a search yet.
        searchData();
    }

    private void searchData() {
        search_post.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Acts on any editor action other than IME_NULL. IME_NULL comes with the Enter key
                // event, so for it only the key-down is handled and the matching key-up is
                // ignored.
                if ((actionId != EditorInfo.IME_NULL) || (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Resets paging so the response to this query replaces the list instead of
                    // being appended to it.
                    total_count = 0;
                    first_page_shown = 0;
                    count = 0;
                    canLoadMore = false;
                    // An empty search goes back to the full list. filter and search_by are cleared
                    // so onLoadMore repeats the all-posts request.
                    if (search_post.getText().toString().trim().isEmpty()) {
                        setServiceMyPost(false);
                        filter = "";
                        search_by = "";
                    } else {
                        search_by = "field";
                        filter = "";
                        search(true);

                    }
                    // hide virtual keyboard
                    Constants.hideKeyboard(context, v);
                    // Returning true consumes the action, so the editor does not handle it again.
                    return true;
                }
                return false;
            }

        });
    }

    /**
     * Sends the user id, the trimmed search text and the current offset. The reply arrives under
     * request code 1, like the other two queries.
     */
    private void search(boolean show) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", SharedPreference.retriveData(context, "id"));
            jsonObject.put("filter_another", search_post.getText().toString().trim());
            jsonObject.put("offset", String.valueOf(count));
            new Retrofit2(context, this, 1, "get_all_advertisements_new", jsonObject).callService(show);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife routes clicks on these six ids here, and the switch picks the action by id.
     */
    @OnClick({R.id.sort_data, R.id.done, R.id.property_type, R.id.parking, R.id.reset, R.id.select_price_type})
    void click(View v) {
        switch (v.getId()) {
            case R.id.sort_data:
                // Closes the start drawer if it is open, then toggles the end drawer that holds
                // the filter fields.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                }
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                break;
            case R.id.parking:
                // Only the visible text changes here; filterData later sends that text as
                // car_parking.
                if (b_parking) {
                    parking.setText("No");
                    b_parking = false;
                } else {
                    parking.setText("Yes");
                    b_parking = true;
                }
                break;
            case R.id.reset:
                clearViews();
                break;
            // Closes the filter drawer and starts a new filtered query from offset 0. The search
            // text is cleared and search_by reset, so a later onLoadMore repeats filterData.
            case R.id.done:
                drawerLayout.closeDrawer(Gravity.END);
                total_count = 0;
                first_page_shown = 0;
                count = 0;
                canLoadMore = false;
                search_post.setText("");
                filter = "Yes";
                search_by = "";
                filterData(true);
                break;
            case R.id.property_type:
                Constants.showDropDown(property_type, context);
                break;
            case R.id.select_price_type:
                Constants.showDropDown(select_price_type, context);
                break;
        }
    }

    /**
     * Resets the filter fields, with the property type back to "Buy". It does not touch parking
     * and sends no request.
     */
    private void clearViews() {
        kes_price.setText("");
        length.setText("");
        width.setText("");
        bathroom.setText("");
        bedroom.setText("");
        acre_type.setText("");
        built_in.setText("");
        property_type.setText("Buy");
        property_type.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item_filter, sub_category));
        select_price_type.setText("");
        select_price_type.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, price_type));
    }

    /**
     * Only price, bedrooms and bathrooms are left out when empty. Length, width, acre,
     * sub-category and year are always sent, possibly as empty strings. A price of "5000" with
     * "USD" is sent as "5000 USD".
     */
    private void filterData(boolean show) {
        // A price without a currency is rejected, because the server receives the price and the
        // currency together as one string; a loading row added by onLoadMore is dropped.
        if (select_price_type.getText().toString().trim().isEmpty() && !kes_price.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please Select Amount Type", Toast.LENGTH_SHORT).show();
            // remove(null) is true only if a loading row was present. Since that row is always
            // last, the list's new size is the index it had.
            if (temp_list.remove(null)) {
                myPropertiesListAdapter.notifyItemRemoved(temp_list.size());
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("property_name", "");
                jsonObject.put("car_parking", parking.getText().toString().trim());
                if (!kes_price.getText().toString().trim().isEmpty()) {
                    jsonObject.put("kes_price", kes_price.getText().toString().trim() + " " + select_price_type.getText().toString());
                }
                if (!bedroom.getText().toString().trim().isEmpty()) {
                    jsonObject.put("no_of_bedrooms", bedroom.getText().toString().trim());
                }
                if (!bathroom.getText().toString().trim().isEmpty()) {
                    jsonObject.put("no_of_bathrooms", bathroom.getText().toString().trim());
                }
                jsonObject.put("length", length.getText().toString().trim());
                jsonObject.put("width", width.getText().toString().trim());
                jsonObject.put("acre", acre_type.getText().toString().trim());
                // Sends the shown type text, such as "Buy", under this key.
                jsonObject.put("sub_category_id", property_type.getText().toString());
                jsonObject.put("year", built_in.getText().toString().trim());
                jsonObject.put("offset", String.valueOf(count));
                jsonObject.put("user_id", SharedPreference.retriveData(context, "id"));
                new Retrofit2(context, this, 1, "filter_by_user", jsonObject).callService(show);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The user id goes in the path and only the offset goes in the body.
     */
    private void setServiceMyPost(boolean show) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("offset", String.valueOf(count));
            new Retrofit2(context, this, 1, "get_all_advertisements/" + SharedPreference.retriveData(context, "id"), jsonObject).callService(show);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The new_post key is set elsewhere after a post is created; reloading all posts from
        // offset 0 then shows it, and removing the key stops the reload on every resume.
        if (SharedPreference.retriveData(context, "new_post") != null) {
            total_count = 0;
            first_page_shown = 0;
            count = 0;
            canLoadMore = false;
            filter = "";
            search_by = "";
            setServiceMyPost(true);
            SharedPreference.removeKey(context, "new_post");
        }
        // Refreshes the drawer header's image, email and name on every resume, from the values
        // stored in SharedPreference.
        Picasso.with(context)
                .load(Retrofit2.baseUrl() + "images/profile_img/" + SharedPreference.retriveData(context, "profile_image"))
                .placeholder(R.drawable.noimage).into(profile_image);
        email_snd.setText(SharedPreference.retriveData(context, "email"));
        full_name.setText(SharedPreference.retriveData(context, "first_name") + " " + SharedPreference.retriveData(context, "last_name"));
    }

    @Override
    public void onServiceNext(int request_code, JSONObject jsonObject) {
        // All three queries use request code 1, so they share this single parsing path.
        if (request_code == 1) {
            property_progress.setVisibility(View.GONE);
            try {
                if (jsonObject.getBoolean("response")) {
                    JSONObject object = jsonObject.getJSONObject("data");
                    // The total from data.count is what pagination and onLoadMore compare against
                    // count.
                    total_count = object.getInt("count");

                    JSONArray jsonArray = object.getJSONArray("rows");
                    listModels.clear();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject row = jsonArray.getJSONObject(i);

                            ArrayList<AmenitiesModel> amenitiesModels = new ArrayList<>();
                            // The area is taken from the first non-empty of acre, length and
                            // width, or square_feet. For example, acre "" with length "40" and
                            // width "60" gives "40*60 Sq.Ft".
                            if (!row.getString("acre").equalsIgnoreCase("")) {
                                amenitiesModels.add(new AmenitiesModel(row.getString("acre") + " Acre", R.drawable.area));
                            } else if (!row.getString("length").equalsIgnoreCase("")) {
                                amenitiesModels.add(new AmenitiesModel(
                                        row.getString("length") + "*" + row.getString("width") + " Sq.Ft"
                                        , R.drawable.area));
                            } else if (!row.getString("square_feet").equalsIgnoreCase("")) {
                                amenitiesModels.add(new AmenitiesModel(row.getString("square_feet") + " Sq.Ft", R.drawable.area));
                            }
                            if (!row.getString("no_of_bathrooms").equalsIgnoreCase("")) {
                                amenitiesModels.add(new AmenitiesModel("No. of Bathrooms " + row.getString("no_of_bathrooms"), R.drawable.bathroom));
                            }
                            // The bedsitter line is added only when the value equals "BedSitter",
                            // ignoring case.
                            if (row.getString("bedsitters").equalsIgnoreCase("BedSitter")) {
                                amenitiesModels.add(new AmenitiesModel(row.getString("bedsitters"), R.drawable.bed));
                            }
                            if (!row.getString("no_of_bedrooms").equalsIgnoreCase("")) {
                                amenitiesModels.add(new AmenitiesModel("No. of Bedrooms " + row.getString("no_of_bedrooms"), R.drawable.bed));
                            }
                            if (!row.getString("year").equalsIgnoreCase("")) {
                                amenitiesModels.add(new AmenitiesModel("Built In " + row.getString("year"), R.drawable.posted));
                            }
                            if (!row.getString("car_parking").equalsIgnoreCase("")) {
                                amenitiesModels.add(new AmenitiesModel(row.getString("car_parking"), R.drawable.parking));
                            }

                            // The first entry of ad_images is used as the post's image.
                            PropertiesListModel model = new PropertiesListModel(row.getString("id"), row.getString("status"),
                                    row.getString("property_name"), row.getString("description"),
                                    row.getString("amenity"), row.getString("kes_price"),
                                    row.getString("created_at"), row.getJSONArray("ad_images").getJSONObject(0).getString("image"),
                                    amenitiesModels, row.getString("location"));

                            listModels.add(model);
                        }
                        // Pagination runs only when the page has rows. An empty page instead shows
                        // the error text and hides the list.
                        pagination();
                        number_of_result.setText(total_count + " Results Found");
                        error.setVisibility(View.GONE);
                        properties_list.setVisibility(View.VISIBLE);
                    } else {
                        number_of_result.setText("0 Results Found");
                        error.setVisibility(View.VISIBLE);
                        properties_list.setVisibility(View.GONE);
                    }

                } else {
                    // A false response flag hides the list and shows the error text, leaving the
                    // result count unchanged.
                    error.setVisibility(View.VISIBLE);
                    properties_list.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first page after a reset builds a new adapter. A later page is appended only while count
     * is below total_count; otherwise the page is ignored.
     */
    private void pagination() {
        if (this.first_page_shown == 0) {
            this.canLoadMore = true;
            setAdapter(this.listModels);
            this.first_page_shown = 1;
            count = count + 10;
        } else if (this.first_page_shown == 1 && (count < total_count)) {
            this.canLoadMore = true;
            count = count + 10;
            // drop the loading placeholder added in onLoadMore
            temp_list.remove(temp_list.size() - 1);
            // After the removal, the list's size equals the removed row's former index.
            myPropertiesListAdapter.notifyItemRemoved(temp_list.size());
            this.temp_list.addAll(listModels);

            // After the whole page is appended, the full list is redrawn and setLoaded is called
            // on the adapter.
            myPropertiesListAdapter.notifyDataSetChanged();
            myPropertiesListAdapter.setLoaded();
        }
    }

    /**
     * temp_list is cleared and refilled rather than replaced, then handed to a new adapter. This
     * is the same list object that later pages append to.
     */
    private void setAdapter(ArrayList<PropertiesListModel> properties_all_list) {
        this.temp_list.clear();
        this.temp_list.addAll(properties_all_list);
        properties_list.setHasFixedSize(true);
        properties_list.setLayoutManager(new LinearLayoutManager(context));
        myPropertiesListAdapter = new MyPropertiesListAdapter(context, this.temp_list, properties_list);
        properties_list.setAdapter(myPropertiesListAdapter);
        properties_list.setNestedScrollingEnabled(false);
        myPropertiesListAdapter.click(new MyPropertiesListAdapter.ItemClick() {
            @Override
            public void onLoadMore() {
                // With no connection it returns before canLoadMore is cleared, so a later scroll
                // can try again.
                if (!ConnectionDetector.isInternetAvailable(context)) {
                    return;
                }
                // canLoadMore is false while a page is in flight, which blocks repeated requests
                // from further scroll events.
                if (MyProperties.this.canLoadMore) {
                    if (count < total_count) {
                        // The null added here is the loading row. pagination, the rejected-price
                        // path in filterData, or onServiceError later removes it.
                        temp_list.add(null);
                        myPropertiesListAdapter.notifyItemInserted(temp_list.size() - 1);
                        // Repeats whichever query started the list: the drawer filter first, then
                        // the text search, otherwise all posts.
                        if (filter.equalsIgnoreCase("yes")) {
                            filterData(false);
                        } else {
                            if (search_by.equalsIgnoreCase("field")) {
                                search(false);
                            } else {
                                setServiceMyPost(false);
                            }
                        }

                    }
                    // This is cleared even when count has reached total_count, so after the last
                    // page nothing more loads until a new query resets paging.
                    MyProperties.this.canLoadMore = false;
                }
            }

            @Override
            public void enable(View view, int pos) {
                // Flips the post's status locally and sends the new value through CommonService.
                // The row is redrawn at once, without waiting for the server.
                if (temp_list.get(pos).getStatus().equalsIgnoreCase("Active")) {
                    temp_list.get(pos).setStatus("Inactive");
                    new CommonService().propertyEnableDisable(context
                            , temp_list.get(pos).getId(), "Inactive");
                } else {
                    temp_list.get(pos).setStatus("Active");
                    new CommonService().propertyEnableDisable(context
                            , temp_list.get(pos).getId(), "Active");
                }

                myPropertiesListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onServiceResponseCompleted(int request_code) {

    }

    @Override
    public void onServiceError(int request_code, Throwable throwable) {
        // A failed request stops the spinner; a failed later page also drops the loading row, so
        // a later scroll can load it again.
        property_progress.setVisibility(View.GONE);
        // Without a loading row, for example after a failed first page, the error only hides the
        // spinner.
        if (temp_list.remove(null)) {
            myPropertiesListAdapter.notifyItemRemoved(temp_list.size());
            myPropertiesListAdapter.setLoaded();
            canLoadMore = true;
        }
    }
}
