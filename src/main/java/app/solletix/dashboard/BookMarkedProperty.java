/*
 * Lists the properties the stored user has marked as favourites, page by page, on a drawer screen
 * whose drawer stays closed. onCreate asks for offset 0, and each reply comes to onServiceNext,
 * which rebuilds listModels from that page. pagination then either creates the adapter over
 * temp_list or appends to it. Scrolling to the end runs onLoadMore, which adds a null loading
 * entry and requests the next offset, and canLoadMore blocks another request until a reply or
 * error arrives. Unmarking a favourite here or on the details screen takes its row out of
 * temp_list and lowers count.
 */
package app.solletix.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;
import app.solletix.adapter.HomePropertiesListAdapter;
import app.solletix.common.CommonService;
import app.solletix.common.ConnectionDetector;
import app.solletix.common.SharedPreference;
import app.solletix.model.AmenitiesModel;
import app.solletix.model.PropertiesListModel;
import app.solletix.retrofit.Retrofit2;
import app.solletix.retrofit.ServiceResponse;

import butterknife.BindView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookMarkedProperty extends Drawer implements ServiceResponse {

    @BindView(R.id.properties_list)
    RecyclerView properties_list;
    @BindView(R.id.error)
    TextView error;


    private HomePropertiesListAdapter homePropertiesListAdapter;
    /**
     * listModels holds only the page just parsed. temp_list is the list handed to the adapter,
     * with every shown row plus, while a page is loading, a null entry at the end.
     */
    private ArrayList<PropertiesListModel> listModels = new ArrayList<>();
    private ArrayList<PropertiesListModel> temp_list = new ArrayList<>();
    /**
     * total_count holds the server's total number of rows. count is the offset of the next
     * request, and it goes up by 10 for each page and down by 1 for each removed favourite.
     * first_page_shown is 0 until the first page has been shown.
     */
    private int total_count = 0;
    private int first_page_shown = 0;
    private int count = 0;
    /**
     * canLoadMore is true only while a further scroll may request a page; onLoadMore clears it,
     * and pagination or onServiceError sets it again.
     */
    private boolean canLoadMore = false;
    @BindView(R.id.bookmark_progress)
    ProgressBar bookmark_progress;
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_marked_property);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar_image.setVisibility(View.VISIBLE);
        setBottomBar(R.drawable.homm, R.drawable.srchm, R.drawable.hrtmg_green, R.drawable.msgm, R.drawable.usrm);
        // The first page is requested at offset 0 without a dialog, and the spinner is hidden when
        // the reply or error arrives.
        setServiceFavPost(false);

        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /* Service Call phase */
    private void setServiceFavPost(boolean dialog) {
        // Sends the current offset, as a string, and the stored user id under request code 9, so
        // the reply comes back to this activity's onServiceNext or onServiceError. If building the
        // JSON fails, nothing is sent.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("offset", String.valueOf(count));
            jsonObject.put("user_id", SharedPreference.retriveData(context, "id"));
            new Retrofit2(context, this, 9, "get_favourite_properties", jsonObject).callService(dialog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceNext(int request, JSONObject object) {

        switch (request) {
            case 9:

                bookmark_progress.setVisibility(View.GONE);

                try {
                    if (object.getBoolean("response")) {

                        JSONObject data = object.getJSONObject("data");
                        // total_count is refreshed from every reply, so paging follows the
                        // server's latest total.
                        total_count = data.getInt("count");
                        JSONArray rows = data.getJSONArray("rows");

                        // Clearing first makes listModels hold only this page, which pagination
                        // then shows or appends.
                        listModels.clear();
                        if (rows.length() > 0) {
                            for (int j = 0; j < rows.length(); j++) {
                                JSONObject rows_jsonObject = rows.getJSONObject(j);
                                String favourite_properties = rows_jsonObject.getString("favourite_properties");
                                // A favourite whose property is gone comes back as the string
                                // "null", and it is skipped. A first page of only such rows takes
                                // the empty branch and hides the list.
                                if (!favourite_properties.equalsIgnoreCase("null")) {
                                    JSONObject jsonObject = rows_jsonObject.getJSONObject("favourite_properties");
                                    ArrayList<AmenitiesModel> amenities = new ArrayList<>();
                                    // Only the first non-empty of acre, length or square_feet
                                    // gives the area entry. For example, acre "" and length "40"
                                    // with width "60" give "40*60 Sq.Ft", and square_feet is then
                                    // ignored.
                                    if (!jsonObject.getString("acre").equalsIgnoreCase("")) {
                                        amenities.add(new AmenitiesModel(jsonObject.getString("acre") + " Acre", R.drawable.area));
                                    } else if (!jsonObject.getString("length").equalsIgnoreCase("")) {
                                        amenities.add(new AmenitiesModel(jsonObject.getString("length") + "*" + jsonObject.getString("width") + " Sq.Ft", R.drawable.area));
                                    } else if (!jsonObject.getString("square_feet").equalsIgnoreCase("")) {
                                        amenities.add(new AmenitiesModel(jsonObject.getString("square_feet") + " Sq.Ft", R.drawable.area));
                                    }
                                    if (!jsonObject.getString("no_of_bathrooms").equalsIgnoreCase("")) {
                                        amenities.add(new AmenitiesModel("No. of Bathrooms " + jsonObject.getString("no_of_bathrooms"), R.drawable.bathroom));
                                    }
                                    // The bedsitter entry appears only when the field reads
                                    // BedSitter, in any letter case.
                                    if (jsonObject.getString("bedsitters").equalsIgnoreCase("BedSitter")) {
                                        amenities.add(new AmenitiesModel(jsonObject.getString("bedsitters"), R.drawable.bed));
                                    }
                                    if (!jsonObject.getString("no_of_bedrooms").equalsIgnoreCase("")) {
                                        amenities.add(new AmenitiesModel("No. of Bedrooms " + jsonObject.getString("no_of_bedrooms"), R.drawable.bed));
                                    }
                                    if (!jsonObject.getString("year").equalsIgnoreCase("")) {
                                        amenities.add(new AmenitiesModel("Built In " + jsonObject.getString("year"), R.drawable.posted));
                                    }
                                    if (!jsonObject.getString("car_parking").equalsIgnoreCase("")) {
                                        amenities.add(new AmenitiesModel(jsonObject.getString("car_parking"), R.drawable.parking));
                                    }

                                    // The picture is the first entry of ad_images. An empty array
                                    // throws JSONException, which the catch below takes, ending
                                    // the handling of the whole reply with nothing shown from it.
                                    PropertiesListModel model = new PropertiesListModel(jsonObject.getString("id")
                                            , jsonObject.getString("status")
                                            , jsonObject.getString("property_name")
                                            , jsonObject.getString("description")
                                            , jsonObject.getString("amenity")
                                            , jsonObject.getString("kes_price")
                                            , jsonObject.getString("created_at")
                                            , jsonObject.getJSONArray("ad_images").getJSONObject(0).getString("image")
                                            , "1",
                                            amenities,
                                            jsonObject.getString("location"));
                                    listModels.add(model);
                                }
                            }
                            // On the first page this needs at least one usable row; otherwise the
                            // error view replaces the list.
                            if (listModels.size() > 0 || first_page_shown == 1) {
                                // A later page runs pagination() even with no usable row, so the
                                // loading footer added by onLoadMore is removed and paging goes on.
                                pagination();
                                error.setVisibility(View.GONE);
                                properties_list.setVisibility(View.VISIBLE);
                            } else {
                                error.setVisibility(View.VISIBLE);
                                properties_list.setVisibility(View.GONE);
                            }
                        } else {
                            error.setVisibility(View.VISIBLE);
                            properties_list.setVisibility(View.GONE);
                        }

                    } else {
                        error.setVisibility(View.VISIBLE);
                        properties_list.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // On a parse error the spinner is already hidden, and the list and error views
                    // keep their state.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onServiceError(int request, Throwable error) {
        // A failed request stops the spinner; a failed later page also drops the loading footer,
        // so a later scroll can load it again.
        bookmark_progress.setVisibility(View.GONE);
        // remove(null) drops the loading entry and is true only if one was there. Since that entry
        // was last, the new size is its old index.
        if (temp_list.remove(null)) {
            homePropertiesListAdapter.notifyItemRemoved(temp_list.size());
            homePropertiesListAdapter.setLoaded();
            canLoadMore = true;
        }
    }

    @Override
    public void onServiceResponseCompleted(int request) {

    }

    /**
     * The first call builds the adapter. Later calls append a page while count < total_count. For
     * example, with 25 rows in total, the offsets go 0, 10, 20, and then paging stops.
     */
    private void pagination() {

        // On the first page nothing is appended, and there is no loading entry to remove.
        if (first_page_shown == 0) {
            canLoadMore = true;
            setAdapter(listModels);
            first_page_shown = 1;
            count = count + 10;
        } else if (first_page_shown == 1 && count < total_count) {
            // This is checked with count still at the offset just fetched. With 25 rows, the reply
            // for offset 20 sees 20 < 25 and appends, moving count to 30, after which onLoadMore
            // asks for no more.
            canLoadMore = true;

            count = count + 10;

            // drop the loading placeholder before appending the next page
            temp_list.remove(temp_list.size() - 1);
            // After removal the size equals the removed entry's former position, so this notifies
            // the right row.
            homePropertiesListAdapter.notifyItemRemoved(temp_list.size());
            temp_list.addAll(listModels);
            // A full refresh follows because the appended rows were not announced one by one.
            homePropertiesListAdapter.notifyDataSetChanged();
            homePropertiesListAdapter.setLoaded();
        }
    }

    /**
     * temp_list, not listModels, is passed to the adapter; all later edits and notifications go
     * through temp_list, while listModels is cleared for each page.
     */
    private void setAdapter(ArrayList<PropertiesListModel> listModels) {

        temp_list.clear();
        temp_list.addAll(listModels);

        properties_list.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        properties_list.setLayoutManager(mLayoutManager);
        homePropertiesListAdapter = new HomePropertiesListAdapter(context, temp_list, properties_list);
        properties_list.setAdapter(homePropertiesListAdapter);
        properties_list.setNestedScrollingEnabled(false);

        homePropertiesListAdapter.click(new HomePropertiesListAdapter.ItemClick() {
            @Override
            public void details(View view, int position) {
                // Details opens with request code 100 and the row's id as post_id, and its result
                // is handled in onActivityResult.
                startActivityForResult(new Intent(context, PropertyDetails.class).putExtra("post_id", temp_list.get(position).getId()), 100);
            }

            @Override
            public void fav(View view, int position) {

                // The row is removed right away, without waiting for the server call to succeed.
                // The server's later rows move up by one, and so does the next offset.
                new CommonService().removeFavProperty(context, temp_list.get(position).getId());
                temp_list.remove(position);
                count = count - 1;
                homePropertiesListAdapter.notifyDataSetChanged();
                if (temp_list.size() == 0) {
                    error.setVisibility(View.VISIBLE);
                    properties_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadMore() {

                // Without a connection it returns before clearing canLoadMore, so the next scroll
                // can try again.
                if (!ConnectionDetector.isInternetAvailable(context)) {
                    return;

                } else {
                    if (canLoadMore) {
                        if (count < total_count) {
                            // null entry acts as the loading placeholder
                            temp_list.add(null);
                            // The null entry sits at the last index, which is what
                            // notifyItemInserted gets here and what pagination and onServiceError
                            // later remove.
                            homePropertiesListAdapter.notifyItemInserted(temp_list.size() - 1);
                            setServiceFavPost(false);
                        }
                        // This blocks further loads until pagination() or onServiceError sets
                        // canLoadMore again. It also happens when no more pages remain.
                        canLoadMore = false;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result of 101 from the details screen is handled. A fav_status of "0" for the
        // returned post_id takes that row out and lowers count, as a removal here does.
        if (requestCode == 100 && resultCode == 101) {

            for (int i = 0; i < temp_list.size(); i++) {

                if (temp_list.get(i).getId().equalsIgnoreCase(data.getStringExtra("post_id"))) {
                    if (data.getStringExtra("fav_status").equalsIgnoreCase("0")) {
                        temp_list.remove(i);
                        count = count - 1;
                    }
                }
            }
            // The whole list is refreshed even when no row was removed.
            homePropertiesListAdapter.notifyDataSetChanged();
        }


    }
}
