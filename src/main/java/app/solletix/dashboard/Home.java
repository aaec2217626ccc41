/*
 * Shows a home screen that lists properties page by page, with a keyword box, a filter drawer and
 * a strip of auto-scrolling advertisements. onCreate asks for the first page through
 * setServiceMyPost. The search box, through searchData, and the drawer's done button reset the
 * paging state and send a new query. Every list reply reaches onServiceNext under code 1, is
 * turned into PropertiesListModel rows and goes through pagination, which either rebuilds the
 * adapter or appends to temp_list. The adapter's onLoadMore repeats whichever request kind the
 * mode strings filter and search_field_type select, so count, total_count, first_page_shown and
 * canLoadMore must be reset before each new query. Advertisements are fetched on every onResume
 * and handled under code 0.
 */
package app.solletix.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.LocationPlace.GPSTracker;
import app.solletix.R;
import app.solletix.adapter.HomePropertiesListAdapter;
import app.solletix.advertisement.AdvertisementSliderAdapter;
import app.solletix.advertisement.AutoScrollViewPager;
import app.solletix.common.CommonService;
import app.solletix.common.ConnectionDetector;
import app.solletix.common.Constants;
import app.solletix.common.SharedPreference;
import app.solletix.model.AdsModel;
import app.solletix.model.AmenitiesModel;
import app.solletix.model.PropertiesListModel;
import app.solletix.retrofit.Retrofit2;
import app.solletix.retrofit.ServiceResponse;
import app.solletix.usersection.SignIn;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request results come back through the ServiceResponse callbacks below, told apart by the integer
 * code given to each Retrofit2 call: 1 for property lists and 0 for advertisements.
 */
public class Home extends Drawer implements ServiceResponse {

    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.properties_list)
    RecyclerView properties_list;
    @BindView(R.id.error)
    TextView error;
    /**
     * Used only in onCreate, to prompt for location settings when no location can be obtained.
     */
    GPSTracker gpsTracker;
    @BindView(R.id.search_post)
    EditText search_post;
    /**
     * Holds only the rows of the latest list reply; onServiceNext clears it before parsing each
     * page.
     */
    private ArrayList<PropertiesListModel> listModels = new ArrayList<>();
    @BindView(R.id.parking)
    TextView parking;
    @BindView(R.id.sort_data)
    ImageView sort_data;
    @BindView(R.id.kes_price)
    EditText kes_price;
    @BindView(R.id.length)
    EditText length;
    @BindView(R.id.width)
    EditText width;
    @BindView(R.id.bathroom)
    EditText bathroom;
    @BindView(R.id.bedroom)
    EditText bedroom;
    @BindView(R.id.acre_type)
    EditText acre_type;
    @BindView(R.id.built_in)
    EditText built_in;
    @BindView(R.id.number_of_result)
    TextView number_of_result;
    @BindView(R.id.property_type)
    AutoCompleteTextView property_type;
    @BindView(R.id.select_price_type)
    AutoCompleteTextView select_price_type;
    @BindView(R.id.property_progress)
    ProgressBar property_progress;

    /**
     * The list the adapter displays: pages accumulate here, and a null entry at the end stands for
     * the loading row while a later page is pending.
     */
    private ArrayList<PropertiesListModel> temp_list = new ArrayList<>();
    /**
     * Taken from the server's "count" field; paging stops once the offset reaches it.
     */
    private int total_count = 0;
    /**
     * 0 until the first page of the current query has been shown, then 1; new queries set it back
     * to 0.
     */
    private int first_page_shown = 0;
    /**
     * Offset sent with every list request; it starts at 0 and grows by 10 per page handled.
     */
    private int count = 0;
    /**
     * Gate for onLoadMore, so that at most one later-page request is pending at a time.
     */
    private boolean canLoadMore = false;
    private HomePropertiesListAdapter homePropertiesListAdapter;
    Context context = this;
    /**
     * Mirrors the parking label, whose text ("Yes" or "No") is what filterData sends as
     * car_parking.
     */
    private boolean b_parking = true;
    /**
     * filter, search and search_field_type record which kind of query is running, so onLoadMore
     * can ask for more of the same kind.
     */
    private String filter = "";
    private String search = "";
    private String search_field_type = "";
    private String[] price_type = {"KSH", "USH", "TSH", "USD", "EURO", "RFR"};
    /**
     * Remembers the currency picked before the price box was emptied, so it can be restored when a
     * price is typed again.
     */
    String last_type = "";
    /**
     * Options for the property type dropdown; filterData sends the chosen text itself as
     * sub_category_id.
     */
    private String[] sub_category = {"Buy", "Land", "Rent"};
    @BindView(R.id.viewPager)
    AutoScrollViewPager viewPager;
    private AdvertisementSliderAdapter adapter;
    private ArrayList<AdsModel> Adv_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_image.setVisibility(View.VISIBLE);
        gpsTracker = new GPSTracker(this);
        if (!gpsTracker.canGetLocation()) {
            gpsTracker.showSettingsAlert();
        }
        // Swipes cannot open the drawer; the sort_data button opens and closes the end drawer in
        // code instead.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setBottomBar(R.drawable.hommg_green, R.drawable.srchm, R.drawable.hrtm, R.drawable.msgm, R.drawable.usrm);
        // First page at offset 0 with show false, before the user has searched or filtered.
        setServiceMyPost(false);
        searchData();
        // Without focus the dropdown cannot be typed into; a click opens its option list through
        // click().
        property_type.setFocusable(false);
        property_type.setFocusableInTouchMode(false);
        property_type.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item_filter, sub_category));
        select_price_type.setFocusable(false);
        select_price_type.setFocusableInTouchMode(false);
        select_price_type.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, price_type));
        // Empties the currency when the price is cleared and puts it back when a price is typed
        // again. Example: pick USD, type 500, delete it, and the currency is blanked while
        // last_type keeps USD; type 6 and USD returns.
        kes_price.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equalsIgnoreCase("")) {
                    if (!select_price_type.getText().toString().trim().isEmpty()) {
                        last_type = select_price_type.getText().toString();
                    }
                    select_price_type.setText("");
                    // setText on an AutoCompleteTextView filters its adapter, so a fresh adapter
                    // is set to offer every currency again.
                    select_price_type.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, price_type));
                } else if (!last_type.equalsIgnoreCase("")) {
                    if (!select_price_type.getText().toString().trim().isEmpty()) {
                        last_type = select_price_type.getText().toString();
                    } else {
                        select_price_type.setText(last_type);
                    }
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        length.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Any text starting with 0, such as "0" or "05", is wiped. The setText call fires
                // this watcher again with "", which does not start with 0, so it does not loop.
                if (charSequence.toString().startsWith("0")) {
                    length.setText("");
                }
            }
        });
        width.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Same leading-zero rule as for length.
                if (charSequence.toString().startsWith("0")) {
                    width.setText("");
                }
            }
        });
    }

    /**
     * Runs after every successful advertisement reply, so each reply builds a new slider adapter
     * over Adv_list that cycles, scrolls automatically and stops scrolling while touched.
     */
    private void Adv_Items() {
        viewPager.startAutoScroll();
        viewPager.setInterval(2000);
        viewPager.setCycle(true);
        viewPager.setStopScrollWhenTouch(true);
        adapter = new AdvertisementSliderAdapter(context, Adv_list);
        viewPager.setAdapter(adapter);
    }

    private void searchData() {
        search_post.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // A hardware Enter key reports IME_NULL for both its press and its release; only
                // the press runs the search, so one keystroke does not start two queries.
                if (i == EditorInfo.IME_NULL && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // Resetting the paging state makes the reply count as a first page, so the adapter
                // is rebuilt instead of appended to.
                total_count = 0;
                first_page_shown = 0;
                count = 0;
                canLoadMore = false;
                // With no stored Property_type the query goes through filterData with search
                // "Yes", which sends only the keyword, offset and user id. With a stored category
                // it goes to search() instead.
                if (SharedPreference.retriveData(context, "Property_type") == null) {
                    filter = "Yes";
                    search = "Yes";
                    search_field_type = "";
                    property_progress.setVisibility(View.VISIBLE);
                    filterData(false);
                } else {
                    search(true);
                    // These mode values, not the call above, are what onLoadMore reads when it
                    // asks for later pages of this query.
                    search_field_type = "category";
                    filter = "";
                    search = "";
                }
                Constants.hideKeyboard(context, textView);
                // Returning true consumes the editor action after the keyboard is hidden.
                return true;
            }
        });
    }

    /**
     * Category keyword search. It sends the keyword, the current offset and the stored
     * Property_type, and passes show to callService: true from the search box, false from
     * onLoadMore.
     */
    private void search(boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", SharedPreference.retriveData(context, "id"));
            object.put("filter_another", search_post.getText().toString().trim());
            object.put("offset", String.valueOf(count));
            object.put("sub_category_id", SharedPreference.retriveData(context, "Property_type"));
            new Retrofit2(context, this, 1, "available_sub_category_new", object).callService(show);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the endpoint for the default listing. With a stored Property_type it uses
     * price_according_price when under_rent is stored, and available_sub_category otherwise;
     * either gets "/" plus the user id when an id is stored. Without a stored category it uses
     * search_property with user_id.
     */
    private void setServiceMyPost(boolean show) {
        JSONObject object = new JSONObject();
        try {
            object.put("offset", String.valueOf(count));
            if (SharedPreference.retriveData(context, "Property_type") != null) {
                object.put("sub_category_id", SharedPreference.retriveData(context, "Property_type"));
                if (SharedPreference.retriveData(context, "under_rent") != null) {
                    if (SharedPreference.retriveData(context, "id") != null) {
                        // As in the available_sub_category branch, the user id follows a "/".
                        new Retrofit2(context, this, 1, "price_according_price/" + SharedPreference.retriveData(context, "id"), object).callService(show);
                    } else {
                        new Retrofit2(context, this, 1, "price_according_price", object).callService(show);
                    }
                } else if (SharedPreference.retriveData(context, "id") != null) {
                    new Retrofit2(context, this, 1, "available_sub_category/" + SharedPreference.retriveData(context, "id"), object).callService(show);
                } else {
                    new Retrofit2(context, this, 1, "available_sub_category/", object).callService(show);
                }
            } else {
                object.put("user_id", SharedPreference.retriveData(context, "id"));
                new Retrofit2(context, this, 1, "search_property", object).callService(show);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.sort_data, R.id.parking, R.id.select_price_type, R.id.done, R.id.reset, R.id.property_type})
    void click(View view) {
        switch (view.getId()) {
            // Applies the drawer filters as a new query: the paging state is reset and the keyword
            // box is cleared, so filter_another goes out empty, and search "No" makes filterData
            // send every filter field.
            case R.id.done:
                drawerLayout.closeDrawer(GravityCompat.END);
                total_count = 0;
                first_page_shown = 0;
                count = 0;
                canLoadMore = false;
                search_post.setText("");
                property_progress.setVisibility(View.VISIBLE);
                filter = "Yes";
                search = "No";
                search_field_type = "";
                filterData(false);
                break;
            case R.id.parking:
                // Only the label changes here; the new value is sent when done runs filterData.
                if (b_parking) {
                    parking.setText("No");
                    b_parking = false;
                } else {
                    parking.setText("Yes");
                    b_parking = true;
                }
                break;
            case R.id.property_type:
                Constants.showDropDown(property_type, context);
                break;
            // Restores the filter fields to their defaults (type "Buy", no currency) without
            // sending a request; done must be pressed to query again.
            case R.id.reset:
                clearViews();
                break;
            case R.id.select_price_type:
                Constants.showDropDown(select_price_type, context);
                break;
            case R.id.sort_data:
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                } else {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
                break;
        }
    }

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

    private void filterData(boolean show) {
        // A price without a currency is refused before any request; the progress bar the caller
        // has just shown is hidden and a loading row added by onLoadMore is dropped.
        if (select_price_type.getText().toString().trim().isEmpty() && !kes_price.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please Select Amount Type", Toast.LENGTH_SHORT).show();
            property_progress.setVisibility(View.GONE);
            // remove(null) is true only if a loading row was present. Because that row was last,
            // the new size is its old position, e.g. size 21 becomes 20 and position 20 is
            // reported removed.
            if (temp_list.remove(null)) {
                homePropertiesListAdapter.notifyItemRemoved(temp_list.size());
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("filter_another", search_post.getText().toString().trim());
            // When search is "Yes", the query from the search box, every drawer field is left out
            // of the request.
            if (!search.equalsIgnoreCase("Yes")) {
                object.put("car_parking", parking.getText().toString().trim());
                if (!kes_price.getText().toString().trim().isEmpty()) {
                    // Price and currency are joined with a space, e.g. "500 USD".
                    object.put("kes_price", kes_price.getText().toString().trim() + " " + select_price_type.getText().toString());
                }
                if (!bedroom.getText().toString().trim().isEmpty()) {
                    object.put("no_of_bedrooms", bedroom.getText().toString().trim());
                }
                if (!bathroom.getText().toString().trim().isEmpty()) {
                    object.put("no_of_bathrooms", bathroom.getText().toString().trim());
                }
                // Length, width, acre and year are always sent, even when empty, while bedrooms
                // and bathrooms are sent only when filled in.
                object.put("length", length.getText().toString().trim());
                object.put("width", width.getText().toString().trim());
                object.put("acre", acre_type.getText().toString().trim());
                object.put("sub_category_id", property_type.getText().toString());
                object.put("year", built_in.getText().toString().trim());
            }
            object.put("offset", String.valueOf(count));
            object.put("user_id", SharedPreference.retriveData(context, "id"));
            new Retrofit2(context, this, 1, "search_property", object).callService(show);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 0 and no request body; it runs on every onResume, so the advertisements refresh
     * whenever the screen returns.
     */
    private void getAdv() {
        new Retrofit2(context, this, 0, "advertising").callService(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAdv();
    }

    @Override
    public void onServiceResponseCompleted(int code) {
    }

    @Override
    public void onServiceError(int code, Throwable error) {
        // A failed list request stops the spinner; a failed later page also drops the loading row,
        // so a later scroll can load it again.
        if (code == 1) {
            property_progress.setVisibility(View.GONE);
            if (temp_list.remove(null)) {
                homePropertiesListAdapter.notifyItemRemoved(temp_list.size());
                // setLoaded and canLoadMore are re-armed only when a loading row was removed,
                // which is the later-page case.
                homePropertiesListAdapter.setLoaded();
                canLoadMore = true;
            }
        }
    }

    @Override
    public void onServiceNext(int code, JSONObject object) {
        if (code == 1) {
            property_progress.setVisibility(View.GONE);
            try {
                // A reply whose response is false shows the error view and leaves paging
                // unchanged.
                if (object.getBoolean("response")) {
                    JSONObject jsonData = object.getJSONObject("data");
                    total_count = jsonData.getInt("count");
                    JSONArray data = jsonData.getJSONArray("rows");
                    listModels.clear();
                    if (data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.getJSONObject(i);
                            String fav_status = "0";
                            // Any entry in favourites marks the property as a favourite of the
                            // current user ("1").
                            JSONArray array = obj.getJSONArray("favourites");
                            if (array.length() > 0) {
                                fav_status = "1";
                            }
                            ArrayList<AmenitiesModel> aamenities_list = new ArrayList<>();
                            // The area shows the first available of acre, length*width or
                            // square_feet, skipping the literal "null". Example: acre "", length
                            // "40", width "60" gives "40*60 Sq.Ft".
                            if (!obj.getString("acre").equalsIgnoreCase("")) {
                                aamenities_list.add(new AmenitiesModel(obj.getString("acre") + " Acre", R.drawable.area));
                            } else if (!obj.getString("length").equalsIgnoreCase("")) {
                                aamenities_list.add(new AmenitiesModel(obj.getString("length") + "*" + obj.getString("width") + " Sq.Ft", R.drawable.area));
                            } else if (!obj.getString("square_feet").equalsIgnoreCase("") && !obj.getString("square_feet").equalsIgnoreCase("null")) {
                                aamenities_list.add(new AmenitiesModel(obj.getString("square_feet") + " Sq.Ft", R.drawable.area));
                            }
                            if (!obj.getString("no_of_bathrooms").equalsIgnoreCase("")) {
                                aamenities_list.add(new AmenitiesModel("No. of Bathrooms " + obj.getString("no_of_bathrooms"), R.drawable.bathroom));
                            }
                            // A bedsitter label is added only when the field equals "BedSitter",
                            // ignoring case.
                            if (obj.getString("bedsitters").equalsIgnoreCase("BedSitter")) {
                                aamenities_list.add(new AmenitiesModel(obj.getString("bedsitters"), R.drawable.bed));
                            }
                            if (!obj.getString("no_of_bedrooms").equalsIgnoreCase("")) {
                                aamenities_list.add(new AmenitiesModel("No. of Bedrooms " + obj.getString("no_of_bedrooms"), R.drawable.bed));
                            }
                            if (!obj.getString("year").equalsIgnoreCase("")) {
                                aamenities_list.add(new AmenitiesModel("Built In " + obj.getString("year"), R.drawable.posted));
                            }
                            if (!obj.getString("car_parking").equalsIgnoreCase("")) {
                                aamenities_list.add(new AmenitiesModel(obj.getString("car_parking"), R.drawable.parking));
                            }
                            // The first ad_images entry is the thumbnail. An empty array throws
                            // JSONException, which the catch below logs, and the rest of this
                            // reply is not processed.
                            PropertiesListModel listModel = new PropertiesListModel(obj.getString("id"), obj.getString("status"), obj.getString("property_name"),
                                    obj.getString("description"), obj.getString("amenity"), obj.getString("kes_price"), obj.getString("created_at"),
                                    obj.getJSONArray("ad_images").getJSONObject(0).getString("image"), fav_status, aamenities_list, obj.getString("location"));
                            listModels.add(listModel);

                        }
                        pagination();
                        // Shows the server's total, not the size of this page.
                        number_of_result.setText(total_count + " Results Found");
                        error.setVisibility(View.GONE);
                        properties_list.setVisibility(View.VISIBLE);
                    } else {
                        number_of_result.setText("0 Results Found");
                        error.setVisibility(View.VISIBLE);
                        properties_list.setVisibility(View.GONE);
                    }
                } else {
                    error.setVisibility(View.VISIBLE);
                    properties_list.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (code == 0) {
            try {
                if (object.getBoolean("response")) {
                    // Adv_list is replaced only when rows are present; an empty reply keeps the
                    // old ads, but the slider is still rebuilt.
                    JSONArray data = object.getJSONObject("data").getJSONArray("rows");
                    if (data.length() > 0) {
                        Adv_list.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject obj = data.getJSONObject(i);
                            AdsModel model = new AdsModel(obj.getString("id"), obj.getString("image"), obj.getString("url"));
                            Adv_list.add(model);
                        }
                    }
                    Adv_Items();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void pagination() {
        // first_page_shown 0 means this is the first page since a new search, filter or launch:
        // the adapter is rebuilt from listModels and the offset moves on by the page size of 10,
        // e.g. from 0 to 10 for the next request.
        if (first_page_shown == 0) {
            canLoadMore = true;
            setAdapter(listModels);
            first_page_shown = 1;
            count = count + 10;
        } else {
            // Later pages append to temp_list only while the offset is below the server's total
            // count, so a reply after the last page is ignored and canLoadMore stays false, which
            // stops further load-more requests.
            if (first_page_shown == 1 && count < total_count) {
                canLoadMore = true;
                count = count + 10;
                // Drops the trailing null loading row that onLoadMore added before this page was
                // requested.
                temp_list.remove(temp_list.size() - 1);
                homePropertiesListAdapter.notifyItemRemoved(temp_list.size());
                temp_list.addAll(listModels);
                // The append is followed by notifyDataSetChanged, and setLoaded lets the adapter
                // report the next scroll to the end.
                homePropertiesListAdapter.notifyDataSetChanged();
                homePropertiesListAdapter.setLoaded();
            }
        }
    }

    /**
     * Called once per query, for its first page. temp_list is refilled and a new adapter is
     * attached, so the list restarts at the top.
     */
    private void setAdapter(ArrayList<PropertiesListModel> listModels) {
        temp_list.clear();
        temp_list.addAll(listModels);
        properties_list.setHasFixedSize(true);
        properties_list.setLayoutManager(new LinearLayoutManager(context));
        homePropertiesListAdapter = new HomePropertiesListAdapter(context, temp_list, properties_list);
        properties_list.setAdapter(homePropertiesListAdapter);
        properties_list.setNestedScrollingEnabled(false);
        homePropertiesListAdapter.click(new HomePropertiesListAdapter.ItemClick() {
            @Override
            public void fav(View view, int pos) {
                // Guests are sent to SignIn. For signed-in users the favourite request is sent,
                // and the row's status flips at once, without waiting for a reply.
                if (SharedPreference.retriveData(context, "id") == null) {
                    startActivity(new Intent(context, SignIn.class));
                } else {
                    if (temp_list.get(pos).getFav_status().equalsIgnoreCase("1")) {
                        new CommonService().removeFavProperty(context, temp_list.get(pos).getId());
                        temp_list.get(pos).setFav_status("0");
                    } else {
                        new CommonService().favProperty(context, temp_list.get(pos).getId());
                        temp_list.get(pos).setFav_status("1");
                    }
                    homePropertiesListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void details(View view, int pos) {
                // Request code 100 is matched in onActivityResult, which applies a favourite
                // change made on the details screen.
                startActivityForResult(new Intent(context, PropertyDetails.class).putExtra("post_id", temp_list.get(pos).getId()), 100);
            }

            @Override
            public void onLoadMore() {
                if (!ConnectionDetector.isInternetAvailable(context)) {
                    return;
                }
                // canLoadMore is set only after a page has been handled or has failed, so a scroll
                // made while a request is pending does not start a second one for the same offset.
                if (canLoadMore) {
                    if (count < total_count) {
                        // null entry shows the loading row until the next page arrives
                        temp_list.add(null);
                        homePropertiesListAdapter.notifyItemInserted(temp_list.size() - 1);

                        if (filter.equalsIgnoreCase("yes")) {

                            filterData(false);

                        } else if (search_field_type.equalsIgnoreCase("category")) {

                            search(false);

                        } else {
                            setServiceMyPost(false);
                        }
                    }
                    // Cleared even when count has reached total_count, so no further load is tried
                    // until a new first page or a failure sets it again.
                    canLoadMore = false;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 101 carries post_id and fav_status. Every shown row with that id takes the new
        // status, and the list is redrawn.
        if (requestCode == 100 && resultCode == 101) {
            for (int i = 0; i < temp_list.size(); i++) {
                if (temp_list.get(i).getId().equalsIgnoreCase(data.getStringExtra("post_id"))) {
                    temp_list.get(i).setFav_status(data.getStringExtra("fav_status"));
                }
            }
            homePropertiesListAdapter.notifyDataSetChanged();
        }
    }
}
