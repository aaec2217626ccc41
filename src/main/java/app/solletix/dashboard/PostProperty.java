/*
 * Runs the screen where a user builds a property listing and sends it to the server. Picking a
 * category and a sub-category stores catValue and subCatValue and calls one of six selection
 * methods that enable, dim or hide field groups; on save, the same pair picks one of five
 * validators. Each image comes from the gallery or the camera, passes through the cropper and goes
 * out as a multipart upload, and each successful upload stores the returned ad id in
 * created_post_id for the next new-image upload and for the final JSON submit to
 * "editAdvertisement/". The map, the GPS fix and the place autocomplete all write the shared lat
 * and lng strings and the location text, and every validator refuses to submit while lat is empty.
 */
package app.solletix.dashboard;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.LocationPlace.GPSTracker;
import app.solletix.LocationPlace.PlaceAPI;
import app.solletix.LocationPlace.PlacesAutoCompleteAdapter;
import app.solletix.R;
import app.solletix.adapter.PostAmenitiesListAdapter;
import app.solletix.adapter.PostImagesListAdapter;
import app.solletix.adapter.PostSelectedAmenitiesListAdapter;
import app.solletix.app.App;
import app.solletix.common.Alerts;
import app.solletix.common.Constants;
import app.solletix.common.CustomImage;
import app.solletix.common.ImagePicker;
import app.solletix.common.ImageUtility;
import app.solletix.common.SharedPreference;
import app.solletix.common.WorkaroundMapFragment;
import app.solletix.common.setPermission.Permission;
import app.solletix.common.setPermission.PermissionGranted;
import app.solletix.croppingImage.Croping;
import app.solletix.model.AddPostModel;
import app.solletix.model.AmenitiesListModel;
import app.solletix.retrofit.Retrofit2;
import app.solletix.retrofit.ServiceResponse;
import app.solletix.retrofit.ServiceSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own callback for the map (onMapReady, onMapLoaded), for Retrofit2 requests
 * (onServiceNext, keyed by request code), for the image source dialog (fromGallery, fromCamera)
 * and for permission requests (showPermissionAlert). The Retrofit2 requests sent from here use
 * code 2 to delete an image and code 3 to submit the listing; image uploads go through ServiceSet
 * and RxJava instead and report to their own Observer in postImages.
 */
public class PostProperty extends AppCompatActivity implements OnMapReadyCallback,
        ServiceResponse, ImagePicker, PermissionGranted, GoogleMap.OnMapLoadedCallback {

    /**
     * Keeps the discard confirmation built in onBackPressed; each back press builds and stores a
     * new one.
     */
    AlertDialog alertDialog;
    /**
     * The activity itself, passed to adapters, toasts, dialogs and Retrofit2 wherever a Context is
     * needed.
     */
    private Context context = this;
    private Toolbar toolbar;
    private FragmentManager fragmentManager;
    private SupportMapFragment supportMapFragment;
    /**
     * Set in onMapReady and null before it; setLocation, the map tap handler, serviceArrive and
     * getAddress all draw on it, so they assume the map is already ready.
     */
    private GoogleMap mMap;
    /**
     * Supplies the device position: its coordinates seed the first marker in setLocation and the
     * my-location button handler, where a latitude of exactly 0 is taken as no fix.
     */
    GPSTracker gpsTracker;
    private Dialog pd;
    /**
     * The marker for the chosen point; each new choice clears the map or removes this marker
     * before adding the next, so at most one chosen point is shown.
     */
    Marker mark;
    private GoogleMap googleMap;

    /**
     * Parent scroll container of the form; the map's touch listener in mapViewShow asks it to stop
     * intercepting, so a drag pans the map instead of scrolling the page.
     */
    @BindView(R.id.nest_scroll)
    NestedScrollView nest_scroll;

    /*----------------------- All Views ------------------------*/

    @BindView(R.id.title)
    TextView title;

    /**
     * These ten drop-downs are made non-focusable in initializedView, so the user can change their
     * text only by picking an item from the list that click() opens through
     * Constants.showDropDown.
     */
    @BindView(R.id.select_category)
    AutoCompleteTextView select_category;
    @BindView(R.id.select_sub_category)
    AutoCompleteTextView select_sub_category;
    @BindView(R.id.user_type)
    AutoCompleteTextView user_type;
    @BindView(R.id.car_parking)
    AutoCompleteTextView car_parking;
    @BindView(R.id.furnished_bedrooms)
    AutoCompleteTextView furnished_bedrooms;
    @BindView(R.id.area_type)
    AutoCompleteTextView area_type;
    @BindView(R.id.add_bedrooms)
    AutoCompleteTextView add_bedrooms;
    @BindView(R.id.add_bathrooms)
    AutoCompleteTextView add_bathrooms;
    @BindView(R.id.select_price_type)
    AutoCompleteTextView select_price_type;
    @BindView(R.id.select_currency)
    AutoCompleteTextView select_currency;

    /**
     * relative_acre holds the acre field and area_linear the length and width fields, switched by
     * areaType; relative_add_area wraps the single area field used outside Land;
     * relative_bed_furnished wraps the furnished bedroom count shown by bedroomType.
     */
    @BindView(R.id.relative_acre)
    RelativeLayout relative_acre;
    @BindView(R.id.relative_bed_furnished)
    RelativeLayout relative_bed_furnished;
    @BindView(R.id.relative_add_area)
    RelativeLayout relative_add_area;
    @BindView(R.id.area_linear)
    LinearLayout area_linear;

    /**
     * Drop-down arrows whose alpha the selection methods set to 0.5 when the field beside them is
     * disabled and to 1.0 when it is usable.
     */
    @BindView(R.id.image_car_arrow)
    ImageView image_car_arrow;
    @BindView(R.id.image_bathroom_arrow)
    ImageView image_bathroom_arrow;
    @BindView(R.id.image_bedroom_arrow)
    ImageView image_bedroom_arrow;
    @BindView(R.id.image_price_arrow)
    ImageView image_price_arrow;

    @BindView(R.id.image_bedroom_furnished_arrow)
    ImageView image_bedroom_furnished_arrow;



    /**
     * Free-text inputs; the selection methods enable or disable them per category and
     * sub-category, and the validators check and clear them before the JSON is built.
     */
    @BindView(R.id.property_name)
    EditText property_name;
    @BindView(R.id.description)
    EditText description;
    @BindView(R.id.acre)
    EditText acre;
    @BindView(R.id.length)
    EditText length;
    @BindView(R.id.width)
    EditText width;
    @BindView(R.id.built_in)
    EditText built_in;
    /**
     * When ticked, its own label text is sent as the office value; unticked sends an empty string.
     */
    @BindView(R.id.office)
    CheckBox office;
    @BindView(R.id.add_area)
    EditText add_area;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.other)
    EditText other;
    /**
     * Place autocomplete input; besides suggestions, getAddress writes the reverse-geocoded
     * address into it after a map tap or a GPS fix.
     */
    @BindView(R.id.location)
    AutoCompleteTextView location;
    /**
     * Its first child maps to property_type "New" and its second to "Old" through setRadioGroup.
     */
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.new_property)
    RadioButton new_property;
    @BindView(R.id.old_property)
    RadioButton old_property;
    @BindView(R.id.add_images)
    TextView add_images;
    /**
     * Horizontal summary of the ticked amenities, rebuilt by selectedList; select_amenties below
     * is the full tickable list that click() shows and hides.
     */
    @BindView(R.id.amenties_list)
    RecyclerView amenties_list;
    @BindView(R.id.more_amenties)
    TextView more_amenties;
    /**
     * Icon whose taps show the full amenity list or hide it and refresh the summary.
     */
    @BindView(R.id.selected_amenties)
    ImageView selected_amenties;
    /**
     * Save button; click() runs the image-count checks, the matching validator and then the
     * submit.
     */
    @BindView(R.id.save_property)
    CardView save_property;
    @BindView(R.id.select_amenties)
    RecyclerView select_amenties;
    /**
     * Horizontal list of the uploaded images in postModels, with edit and delete actions wired in
     * images().
     */
    @BindView(R.id.images)
    RecyclerView images;




    /**
     * Field wrappers whose background the selection methods switch between radius_corner_black for
     * a usable field and radius_corner_light_black for one that does not apply.
     */
    @BindView(R.id.relative_property_name)
    RelativeLayout relative_property_name;
    @BindView(R.id.relative_area_type)
    RelativeLayout relative_area_type;
    @BindView(R.id.relative_description)
    RelativeLayout relative_description;
    @BindView(R.id.relative_built)
    RelativeLayout relative_built;
    @BindView(R.id.relative_other)
    RelativeLayout relative_other;
    @BindView(R.id.relative_bed)
    RelativeLayout relative_bed;
    @BindView(R.id.relative_bathroom)
    RelativeLayout relative_bathroom;
    @BindView(R.id.relative_car)
    RelativeLayout relative_car;
    @BindView(R.id.relative_price)
    RelativeLayout relative_price;
    @BindView(R.id.relative_price_type)
    RelativeLayout relative_price_type;



    /**
     * The listeners act on the picked position, so the order here must match their index checks:
     * category 0 is Commercial, 1 is Residential.
     */
    private  String[] category={"Commercial","Residential"};
    /**
     * Positions 0, 1 and 2 are stored by subCategoryClick as "Land", "Rent" and "Buy"; every later
     * branch compares against those stored values, not against the labels shown here.
     */
    private  String[] sub_category={"Land","Rent","Sell"};
    private  String[] carParking={"Yes","No"};
    private  String[] userType={"Owner","Agent"};
    /**
     * indexOf finds the picked unit's index, which selects its power. Example: "Cr" is index 2
     * with power 7, so a price of 4 becomes 40000000, and toPlainString keeps it from being
     * written as 4E+7.
     */
    private  String[] price_type={"K","Lacs","Cr","M","B","T"};
    // The power of ten each price unit stands for, in the order of price_type.
    private  int[] price_power={3,5,7,6,9,12};
    /**
     * Position 0 (Acre) shows the acre field and position 1 (Square Feet) the length and width
     * fields; the choice also decides what the land validator requires.
     */
    private  String[] areaType={"Acre","Square Feet"};
    /**
     * Currency codes appended after a space to the scaled price; "KSH" is preset in
     * initializedView.
     */
    private  String[] currency={"KSH","USH","TSH","USD","EURO","RFR"};
    /**
     * Counts "1" to "6+", used for bathrooms and for the furnished bedroom count.
     */
    private List<String> numbers=new ArrayList<>();
    /**
     * Bedroom options: two named kinds at positions 0 and 1, which bedroomType treats specially,
     * followed by the same counts as numbers.
     */
    private List<String> b_numbers=new ArrayList<>();


    /**
     * The five amenity rows, each with a checked flag that the list adapter's click toggles;
     * select_amenties appends to this list, so it must be empty before that call.
     */
    private ArrayList<AmenitiesListModel> amenities=new ArrayList<>();
    /**
     * Names of the ticked amenities, cleared and rebuilt from the checked flags each time
     * selectedList runs.
     */
    private ArrayList<String> SelectedAmenities=new ArrayList<>();

    private PostAmenitiesListAdapter amenitiesListAdapter;
    private PostSelectedAmenitiesListAdapter selectedAmenitiesListAdapter;
    /**
     * Adapters are created in images(), select_amenties and selectedList; selectedList builds a
     * new summary adapter on every call.
     */
    private PostImagesListAdapter postImagesListAdapter;


    /**
     * catValue and subCatValue hold the chosen category and sub-category names and steer both the
     * form layout and the validator choice; created_post_id stays empty until an upload succeeds;
     * edit_image is "new_image" or "edit_image" and decides whether a cropped image is appended or
     * replaces the one at position.
     */
    private String catValue="",subCatValue="",created_post_id="",edit_image="new_image";
    /**
     * Chosen coordinates as strings; the empty string means no point, and every validator refuses
     * to submit while lat is empty.
     */
    private String lat="",lng="";
    /**
     * Empty until an area type is picked; the land validator requires it and the other validators
     * reset it to empty.
     */
    private String Area_type="";
    /**
     * Set to "New" or "Old" by the radio group; every validator except the land one requires it,
     * and the land one resets it.
     */
    private String property_type="";
    /**
     * Set to "Bedsitter" when the first bedroom option is picked and to empty otherwise; sent as
     * the bedsitters value.
     */
    private String BedSitter_type="";
    /**
     * The picked bedroom option text for positions 1 and up, empty for the bedsitter choice;
     * combined with the furnished count when one is set.
     */
    private String no_of_bed="";
    /**
     * Holds the same name as subCatValue and is sent as sub_category_id.
     */
    private String sub_cat="";

    /**
     * True while the full amenity list is hidden; each tap on the selected_amenties icon flips it.
     */
    private boolean showList=true;
    /**
     * Index in postModels of the image being replaced; the listener callbacks' own position
     * parameters shadow it, which is why images() writes it through PostProperty.this.
     */
    private int position=0;
    /**
     * file is the latest cropped image, sent in the upload and stored into the matching list entry
     * on success; photo_file is where the camera writes its picture.
     */
    File file,photo_file;
    /**
     * Multipart pieces for the current upload, built in onActivityResult from file and read by
     * postImages.
     */
    private RequestBody req;
    private MultipartBody.Part body;
    /**
     * Images of the listing; entries with id "000" are uploads still in progress. Its size drives
     * the 30-image cap and the minimum-image checks.
     */
    private ArrayList<AddPostModel>postModels=new ArrayList<>();
    private int imageCount=0;

 @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in order: bind views, ask for permissions, build the toolbar and the
        // progress dialog, prompt for location settings, then fill the form and start the map.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_property);
        // Fills every @BindView field; setToolbar, initializedView and everything after them touch
        // those views, so this must follow setContentView and come before them.
        ButterKnife.bind(this);
        gpsTracker=new GPSTracker(this);
        // Passes this activity as the PermissionGranted callback, so any permissions still needed
        // come back through showPermissionAlert.
        Permission.checkPermission(context,this);
        setToolbar();
        // One blocking progress dialog is kept for image uploads. It cannot be dismissed by the
        // user and is closed in onComplete, or in onError.
        pd=new Dialog(context);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.setContentView(R.layout.progress_bar);
        Objects.requireNonNull(pd.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        // Without a location source only the settings prompt is shown; the form still builds and
        // the map still starts at whatever position gpsTracker reports.
        if (!gpsTracker.canGetLocation()){
            gpsTracker.showSettingsAlert();
        }

        // initializedView sets up the drop-downs and listeners, placeData the autocomplete, and
        // select_amenties the amenity list on a still empty amenities list; mapViewShow starts the
        // asynchronous map load whose onMapReady places the first marker.
        initializedView();
        placeData();
        select_amenties();
        mapViewShow();

    }

    /*------------ initialized all view --------------*/
    private void initializedView() {

        /*---------------- set number for bedroom -------------*/
        numbers.clear();
        // numbers and b_numbers are cleared before filling, so running this setup again would not
        // duplicate entries.
        numbers.add("1");
        numbers.add("2");
        numbers.add("3");
        numbers.add("4");
        numbers.add("5");
        numbers.add("6");
        numbers.add("6+");

        b_numbers.clear();
        b_numbers.add("BedSitter");
        b_numbers.add("Furnished");
        b_numbers.add("1");
        b_numbers.add("2");
        b_numbers.add("3");
        b_numbers.add("4");
        b_numbers.add("5");
        b_numbers.add("6");
        b_numbers.add("6+");
        /*-------------------------------------------------------*/

        user_type.setFocusable(false);
        // Turning off both kinds of focus keeps the keyboard away and stops typing in these
        // fields; a tap still reaches click(), which opens the drop-down.
        car_parking.setFocusable(false);
        area_type.setFocusable(false);
        add_bedrooms.setFocusable(false);
        add_bathrooms.setFocusable(false);
        select_category.setFocusable(false);
        select_sub_category.setFocusable(false);
        select_price_type.setFocusable(false);
        select_currency.setFocusable(false);
        furnished_bedrooms.setFocusable(false);


        user_type.setFocusableInTouchMode(false);
        car_parking.setFocusableInTouchMode(false);
        area_type.setFocusableInTouchMode(false);
        add_bedrooms.setFocusableInTouchMode(false);
        add_bathrooms.setFocusableInTouchMode(false);
        select_category.setFocusableInTouchMode(false);
        select_sub_category.setFocusableInTouchMode(false);
        select_price_type.setFocusableInTouchMode(false);
        select_currency.setFocusableInTouchMode(false);
        furnished_bedrooms.setFocusableInTouchMode(false);

        /*--------------------------all spinners ------------------*/
        select_category.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, category));
        // Each adapter is built straight from an array or list above, so the positions the
        // listeners receive are indexes into that array.
        select_sub_category.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, sub_category));
        user_type.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, userType));
        car_parking.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, carParking));
        add_bedrooms.setAdapter(new ArrayAdapter<String>(context, R.layout.drop_item, b_numbers));
        furnished_bedrooms.setAdapter(new ArrayAdapter<String>(context, R.layout.drop_item, numbers));
        add_bathrooms.setAdapter(new ArrayAdapter<String>(context, R.layout.drop_item, numbers));
        area_type.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, areaType));
        select_price_type.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, price_type));
        // Preset values let a price be scaled and labelled even if the user never opens these
        // drop-downs.
        select_price_type.setText("K");
        select_currency.setText("KSH");
        select_currency.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, currency));


        /*---------------------- edit text listener ---------------*/
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Text that begins with "0" empties the field: typing "0" or pasting "05" leaves
                // nothing. The nested call that this setText causes sees an empty string, which
                // does not start with "0", so it stops there.
                if (s.toString().startsWith("0")) {
                    price.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        built_in.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The same leading-zero rule as for price, so a year such as "0199" cannot be
                // entered.
                if (s.toString().startsWith("0")) {
                    built_in.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /*------------------- call all click listener ---------------*/
        categoryClick();
        // These register the listeners for category, sub-category, area type, the image list, the
        // radio group and the bedroom choice; all of them act later, on user input.
        subCategoryClick();
        areaType();
        images();
        setRadioGroup();
        bedroomType();

    }

    /*------------------ bedroom type click ----------------*/
    private void bedroomType() {
        // position here is the lambda's parameter, the index picked in b_numbers. 0 marks a
        // bedsitter with no bedroom count, 1 keeps its text and shows the furnished count field,
        // and 2 and up store the picked count, such as "3". The two branches that hide the
        // furnished field also clear it, so an earlier furnished count is not sent.
        add_bedrooms.setOnItemClickListener((parent, view, position, id) -> {
            if (position==0){
                BedSitter_type="Bedsitter";
                no_of_bed    ="";
                relative_bed_furnished.setVisibility(View.GONE);
                furnished_bedrooms.setText("");
                furnished_bedrooms.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, numbers));
            }
            else if (position==1){
                BedSitter_type="";
                no_of_bed    =add_bedrooms.getText().toString();
                relative_bed_furnished.setVisibility(View.VISIBLE);

            }else if (position>1){
                BedSitter_type="";
                no_of_bed    =add_bedrooms.getText().toString();
                relative_bed_furnished.setVisibility(View.GONE);
                furnished_bedrooms.setText("");
                furnished_bedrooms.setAdapter(new ArrayAdapter<>(context, R.layout.drop_item, numbers));
            }

        });
    }

    /*-------------- radio group listener -----------*/
    private void setRadioGroup() {

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // findViewById gives the checked button and indexOfChild its index: 0 is "New", 1
                // is "Old", and any other index leaves property_type unchanged.
                RadioButton radioButton =  radioGroup.findViewById(checkedId);
                int idx = radioGroup.indexOfChild(radioButton);
                if (idx==0){
                  property_type="New";
                }else if (idx==1){
                    property_type="Old";
                }
            }
        });
    }

    /*---------------- on View clicked ----------------*/
    @OnClick({R.id.select_category,R.id.select_sub_category,R.id.select_price_type,
            R.id.car_parking,R.id.add_bedrooms,R.id.add_bathrooms,R.id.area_type,
            R.id.user_type,R.id.select_currency,R.id.add_images,R.id.selected_amenties,
            R.id.furnished_bedrooms,R.id.save_property})
   void click(View view){
        // ButterKnife calls this for each listed id; most cases only open that field's drop-down
        // through Constants.showDropDown.
        switch (view.getId()){

           case R.id.select_category:
               Constants.showDropDown(select_category,context);
               break;

           case R.id.select_sub_category:
               Constants.showDropDown(select_sub_category,context);
               break;

           case R.id.select_price_type:
               Constants.showDropDown(select_price_type,context);
               break;

           case R.id.car_parking:
               Constants.showDropDown(car_parking,context);
               break;

           case R.id.add_bedrooms:
               Constants.showDropDown(add_bedrooms,context);
               break;

           case R.id.add_bathrooms:
               Constants.showDropDown(add_bathrooms,context);
               break;

           case R.id.area_type:
               Constants.showDropDown(area_type,context);
               break;

           case R.id.user_type:
               Constants.showDropDown(user_type,context);
               break;

           case R.id.select_currency:
               Constants.showDropDown(select_currency,context);
               break;

           case R.id.furnished_bedrooms:
               Constants.showDropDown(furnished_bedrooms,context);
               break;

           case R.id.add_images:
               // Resets the mode to "new_image" so the next crop result appends an entry; once
               // postModels holds 30 entries, this tap does nothing.
               edit_image="new_image";
               if (postModels.size()<30){
                   Alerts.showAlertForImageSelection(context,this);
               }
               break;

           case R.id.selected_amenties:
               // The first tap shows the tickable list; the next hides it and redraws the summary
               // from the ticks through selectedList.
               if (showList){
                   showList=false;
                   select_amenties.setVisibility(View.VISIBLE);
               }else {
                   showList=true;
                   select_amenties.setVisibility(View.GONE);
                   selectedList();
               }
               break;

           case R.id.save_property:
               // Image counts are checked first: Land needs at least 1 and every other case at
               // least 4, including an unset sub-category. Example: 3 images with Rent gives the
               // 4-image message and stops.
               if (subCatValue.equalsIgnoreCase("Land")){
                  if (postModels.size()<1){
                      Toast.makeText(context, "Please Select Images For Land Property", Toast.LENGTH_SHORT).show();
                      return;
                  }
               }else{
       if (postModels.size()<4){
           Toast.makeText(context, "Please Select minimum 4 Images For Property", Toast.LENGTH_SHORT).show();
           return;
                  }
               }
               // Only after the count passes are the category and sub-category texts checked; each
               // failing check shows one message and nothing is sent.
               if (select_category.getText().toString().trim().isEmpty()){
                   Toast.makeText(context, "Please Select Category", Toast.LENGTH_SHORT).show();
               }else if (select_sub_category.getText().toString().trim().isEmpty()){
                   Toast.makeText(context, "Please Select Sub-Category", Toast.LENGTH_SHORT).show();
               }else {

                    // catValue "Commercial" picks the commercial validators and anything else the
                    // residential ones; Land uses one validator for both. The three sub-category
                    // tests are separate ifs, but subCatValue holds one value, so at most one
                    // validator runs, and a true result from it is the only path to
                    // setServiceSubmitProperty.
                    if (catValue.equalsIgnoreCase("Commercial")){

                        if (subCatValue.equalsIgnoreCase("Land")){
                            if (CommercialResidentialLandValidation()){
                                setServiceSubmitProperty();
                            }
                        }
                        if (subCatValue.equalsIgnoreCase("Rent")){
                            if (commercialRentValidation()){
                                setServiceSubmitProperty();
                            }
                        }
                        if (subCatValue.equalsIgnoreCase("Buy")){
                            if (commercialBuyValidation()){
                                setServiceSubmitProperty();
                            }
                        }

                    }else {

                        if (subCatValue.equalsIgnoreCase("Land")){
                            if (CommercialResidentialLandValidation()){
                                setServiceSubmitProperty();
                            }
                        }
                        if (subCatValue.equalsIgnoreCase("Rent")){
                           if (residentialRentValidation()){
                               setServiceSubmitProperty();
                           }
                        }
                        if (subCatValue.equalsIgnoreCase("Buy")){
                          if (residentialBuyValidation()){
                              setServiceSubmitProperty();
                          }
                        }
                    }

               }

               break;

       }
   }

   /*------------ post property service ------------*/
    private void setServiceSubmitProperty() {
        // Builds the listing as one JSON object from the current widget texts and the stored
        // selection fields; the validator that ran just before has already emptied the fields that
        // do not apply, so they are sent as empty strings. "name" comes from the other field,
        // user_id from the saved "id" preference, and category_id is the category text itself.
        JSONObject object=new JSONObject();
        try {
             object.put("name",other.getText().toString());
             object.put("user_id", SharedPreference.retriveData(context,"id"));
             object.put("category_id",select_category.getText().toString());
             object.put("sub_category_id",sub_cat);
             object.put("property_type",property_type);
            // A ticked office box sends its label text, an unticked one an empty string.
            if (!office.isChecked()){
                object.put("office","");
            }else {
                object.put("office",office.getText().toString());
            }
             object.put("property_name",property_name.getText().toString());
             object.put("description",description.getText().toString());
             object.put("no_of_bathrooms",add_bathrooms.getText().toString());
             object.put("bedsitters",BedSitter_type);
            // The furnished count is put before the bedroom option with a space: "3" with
            // "Furnished" gives "3 Furnished". With no furnished count only no_of_bed goes out,
            // for example "2", or an empty string for a bedsitter.
            if (!furnished_bedrooms.getText().toString().equalsIgnoreCase("")){
                object.put("no_of_bedrooms",furnished_bedrooms.getText().toString()+" "+no_of_bed);
            }else {
                object.put("no_of_bedrooms",no_of_bed);
            }
            object.put("area_type",Area_type);
            object.put("square_feet",add_area.getText().toString());
            object.put("acre",acre.getText().toString());
            object.put("length",length.getText().toString());
            object.put("width",width.getText().toString());
            object.put("year",built_in.getText().toString());
            object.put("car_parking",car_parking.getText().toString());
            object.put("user_type",user_type.getText().toString());
            // The price is multiplied out by its unit and joined with the currency by a space. For
            // example, "2500" with "M" and "KSH" is sent as "2500000000 KSH".
            object.put("kes_price",new BigDecimal(price.getText().toString()).scaleByPowerOfTen(price_power[
                    Arrays.asList(price_type).indexOf(select_price_type.getText().toString())]).toPlainString()
                    +" "+select_currency.getText().toString());
            // Coordinates go out as the strings last set by a map tap, the GPS fix or a picked
            // place; the validator has already refused an empty lat.
            object.put("location",location.getText().toString());
            object.put("longitude",lng);
            object.put("latitude",lat);

            // The selection is built again from the ticks here, so ticks made while the amenity
            // panel is still open are sent too.
            selectedList();
            // Ticked names are joined with commas and the trailing comma is cut off: "Gym & Spa
            // Center" and "Airport" become "Gym & Spa Center,Airport"; with none ticked an empty
            // string is sent.
            if (SelectedAmenities.size()>0){
                StringBuilder builder=new StringBuilder("");
                for (int i=0;i<SelectedAmenities.size();i++){
                    builder.append(SelectedAmenities.get(i)).append(",");
            }
                object.put("amenity",String.valueOf(builder).substring(0,String.valueOf(builder).length()-1));
            }else {
                object.put("amenity","");
            }

            // Request code 3 sends the answer to case 3 of onServiceNext. The path ends with the
            // ad id from the last successful image upload, and the image-count checks in click()
            // mean at least one upload has been started before this runs.
            new Retrofit2(context, this,3,"editAdvertisement/"+created_post_id,object).callService(true);
        } catch (JSONException e) {
            // A failure while putting values is only logged and no request is sent.
            e.printStackTrace();
        }

    }

    /*------------------ category click listener ---------------*/
    private void categoryClick() {
        // Changing the category redraws the form only when a sub-category is already set; with
        // subCatValue still empty none of the tests match and only catValue changes.
        select_category.setOnItemClickListener((parent, view, position, id) -> {
            if (position==0){
                catValue="Commercial";
              if (subCatValue.equalsIgnoreCase("Land")){
                  commercialLandSelection();
              }
                if (subCatValue.equalsIgnoreCase("Rent")){
                    commercialRentSelection();
                }
                if (subCatValue.equalsIgnoreCase("Buy")){
                    commercialBuySelection();
                }

            }else if (position==1){
                catValue="Residential";
                if (subCatValue.equalsIgnoreCase("Land")){
                    residentialLandSelection();
                }
                if (subCatValue.equalsIgnoreCase("Rent")){
                    residentialRentSelection();
                    office.setVisibility(View.GONE);
                }
                if (subCatValue.equalsIgnoreCase("Buy")){
                    residentialBuySelection();
                }
            }
        });
    }

   /*------------------ sub category click listener ---------------*/
    private void subCategoryClick() {
        // Stores the picked sub-category in both subCatValue and sub_cat and redraws the form for
        // the current category.
        select_sub_category.setOnItemClickListener((parent, view, position, id) -> {

            // Any category other than "Commercial" takes the residential branch, so a sub-category
            // chosen before the category counts too; choosing the category then redraws the form.
            if (catValue.equalsIgnoreCase("Commercial")){
                if (position==0){
                    subCatValue="Land";
                    sub_cat="Land";
                    commercialLandSelection();
                }else if (position==1){
                    subCatValue="Rent";
                    sub_cat="Rent";
                    commercialRentSelection();
                } else if (position==2){
                    subCatValue="Buy";
                    sub_cat="Buy";
                    commercialBuySelection();
                }
            }else {

                if (position==0){
                    subCatValue="Land";
                    sub_cat="Land";
                    residentialLandSelection();
                }else if (position==1){
                    subCatValue="Rent";
                    sub_cat="Rent";
                    residentialRentSelection();
                } else if (position==2){
                    subCatValue="Buy";
                    sub_cat="Buy";
                    residentialBuySelection();
                }
            }

        });
    }

    /*---------------- click listener area type -----------------*/
    private void areaType() {
        // Area_type records the choice for the land validator and the JSON; only one of the acre
        // field and the length-width pair is visible at a time.
        area_type.setOnItemClickListener((parent, view, position, id) -> {
            if (position==0){
                Area_type="Acre";
                relative_acre.setVisibility(View.VISIBLE);
                area_linear.setVisibility(View.GONE);
            }else if (position==1){
                Area_type="Square Feet";
                relative_acre.setVisibility(View.GONE);
                area_linear.setVisibility(View.VISIBLE);
            }
        });
    }

    /*------------------- commercial land selection --------------*/
    private void commercialLandSelection() {
        // Land layout: name, description, other text and price stay usable, while year, new/old,
        // office, bathrooms, bedrooms and parking are disabled and dimmed. The area type chooser
        // is shown and the single area field hidden, since land size is given as acres or as
        // length by width. Field values are left as they are; the land validator clears the unused
        // ones on save.
        relative_property_name.setBackgroundResource(R.drawable.radius_corner_black);
        property_name.setEnabled(true);

        relative_built.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_description.setBackgroundResource(R.drawable.radius_corner_black);
        relative_other.setBackgroundResource(R.drawable.radius_corner_black);
        other.setEnabled(true);
        built_in.setEnabled(false);
        description.setEnabled(true);

        radioGroup.setEnabled(false);
        new_property.setEnabled(false);
        old_property.setEnabled(false);

        office.setEnabled(false);

        add_bathrooms.setEnabled(false);
        add_bedrooms.setEnabled(false);

        car_parking.setEnabled(false);
        new_property.setAlpha((float) 0.5);
        old_property.setAlpha((float) 0.5);
        office.setAlpha((float) 0.5);

        image_bathroom_arrow.setAlpha((float) 0.5);
        image_bedroom_arrow.setAlpha((float) 0.5);
        image_car_arrow.setAlpha((float) 0.5);

        image_price_arrow.setAlpha((float) 1.0);

        select_price_type.setEnabled(true);
        price.setEnabled(true);

        relative_price.setBackgroundResource(R.drawable.radius_corner_black);
        relative_price_type.setBackgroundResource(R.drawable.radius_corner_black);

        relative_bathroom.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_bed.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_car.setBackgroundResource(R.drawable.radius_corner_light_black);

        relative_add_area.setVisibility(View.GONE);
        relative_area_type.setVisibility(View.VISIBLE);

        office.setVisibility(View.VISIBLE);
    }



    /**
     * Commercial rent layout: year, new/old, office and parking become usable, bedrooms and
     * bathrooms are disabled, and the single area field is shown but disabled, with the area type
     * chooser and both area inputs hidden.
     */
    private void commercialRentSelection() {

        relative_property_name.setBackgroundResource(R.drawable.radius_corner_black);
        property_name.setEnabled(true);

        relative_built.setBackgroundResource(R.drawable.radius_corner_black);
        relative_description.setBackgroundResource(R.drawable.radius_corner_black);
        relative_other.setBackgroundResource(R.drawable.radius_corner_black);
        other.setEnabled(true);
        built_in.setEnabled(true);
        description.setEnabled(true);

        radioGroup.setEnabled(true);
        new_property.setEnabled(true);
        old_property.setEnabled(true);

        office.setEnabled(true);

        add_bathrooms.setEnabled(false);
        add_bedrooms.setEnabled(false);

        car_parking.setEnabled(true);
        add_area.setEnabled(false);

        new_property.setAlpha((float) 1.0);
        old_property.setAlpha((float) 1.0);
        office.setAlpha((float) 1.0);

        image_bathroom_arrow.setAlpha((float) 0.5);
        image_bedroom_arrow.setAlpha((float) 0.5);
        image_car_arrow.setAlpha((float) 1.0);

        image_price_arrow.setAlpha((float) 1.0);

        select_price_type.setEnabled(true);
        price.setEnabled(true);

        relative_price.setBackgroundResource(R.drawable.radius_corner_black);
        relative_price_type.setBackgroundResource(R.drawable.radius_corner_black);

        relative_bed.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_bathroom.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_car.setBackgroundResource(R.drawable.radius_corner_black);
        relative_add_area.setBackgroundResource(R.drawable.radius_corner_light_black);

        relative_area_type.setVisibility(View.GONE);
        relative_add_area.setVisibility(View.VISIBLE);
        relative_acre.setVisibility(View.GONE);
        area_linear.setVisibility(View.GONE);

        office.setVisibility(View.VISIBLE);
    }

    /**
     * Commercial buy layout: year, new/old, office and parking are usable, bedrooms and bathrooms
     * are disabled, and the single area field is shown while the area type chooser, the acre field
     * and the length-width pair are hidden.
     */
    private void commercialBuySelection() {

        relative_property_name.setBackgroundResource(R.drawable.radius_corner_black);
        property_name.setEnabled(true);

        relative_built.setBackgroundResource(R.drawable.radius_corner_black);
        relative_description.setBackgroundResource(R.drawable.radius_corner_black);
        relative_other.setBackgroundResource(R.drawable.radius_corner_black);
        other.setEnabled(true);
        built_in.setEnabled(true);
        description.setEnabled(true);

        radioGroup.setEnabled(true);
        new_property.setEnabled(true);
        old_property.setEnabled(true);

        office.setEnabled(true);

        add_bathrooms.setEnabled(false);
        add_bedrooms.setEnabled(false);

        car_parking.setEnabled(true);
        image_price_arrow.setAlpha((float) 1.0);

        select_price_type.setEnabled(true);
        price.setEnabled(true);

        relative_price.setBackgroundResource(R.drawable.radius_corner_black);
        relative_price_type.setBackgroundResource(R.drawable.radius_corner_black);

        new_property.setAlpha((float) 1.0);
        old_property.setAlpha((float) 1.0);
        office.setAlpha((float) 1.0);

        image_bathroom_arrow.setAlpha((float) 0.5);
        image_bedroom_arrow.setAlpha((float) 0.5);
        image_car_arrow.setAlpha((float) 1.0);

        relative_bed.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_bathroom.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_car.setBackgroundResource(R.drawable.radius_corner_black);

        relative_add_area.setVisibility(View.VISIBLE);
        relative_acre.setVisibility(View.GONE);
        relative_area_type.setVisibility(View.GONE);
        relative_acre.setVisibility(View.GONE);
        area_linear.setVisibility(View.GONE);

        office.setVisibility(View.VISIBLE);

    }



    /**
     * Residential land layout: the same as commercial land, except that the office box is hidden
     * rather than shown disabled.
     */
    private void residentialLandSelection() {
        relative_property_name.setBackgroundResource(R.drawable.radius_corner_black);
        property_name.setEnabled(true);

        relative_built.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_description.setBackgroundResource(R.drawable.radius_corner_black);
        relative_other.setBackgroundResource(R.drawable.radius_corner_black);
        other.setEnabled(true);
        built_in.setEnabled(false);
        description.setEnabled(true);

        radioGroup.setEnabled(false);
        new_property.setEnabled(false);
        old_property.setEnabled(false);


        add_bathrooms.setEnabled(false);
        add_bedrooms.setEnabled(false);

        car_parking.setEnabled(false);
        new_property.setAlpha((float) 0.5);
        old_property.setAlpha((float) 0.5);
        office.setAlpha((float) 0.5);

        image_bathroom_arrow.setAlpha((float) 0.5);
        image_bedroom_arrow.setAlpha((float) 0.5);
        image_car_arrow.setAlpha((float) 0.5);

        image_price_arrow.setAlpha((float) 1.0);

        select_price_type.setEnabled(true);
        price.setEnabled(true);

        relative_price.setBackgroundResource(R.drawable.radius_corner_black);
        relative_price_type.setBackgroundResource(R.drawable.radius_corner_black);

        relative_bathroom.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_bed.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_car.setBackgroundResource(R.drawable.radius_corner_light_black);
        office.setVisibility(View.GONE);
        relative_add_area.setVisibility(View.GONE);
        relative_area_type.setVisibility(View.VISIBLE);




    }

    /**
     * Residential rent layout: name, description, other text and year are disabled, bedrooms and
     * parking are usable, the single area field is shown but disabled, and the office box is
     * hidden; the residential rent validator later empties the disabled text fields.
     */
    private void residentialRentSelection() {

        relative_property_name.setBackgroundResource(R.drawable.radius_corner_light_black);
        property_name.setEnabled(false);

        radioGroup.setEnabled(true);
        new_property.setEnabled(true);
        old_property.setEnabled(true);

        // The second call wins, so the bedroom drop-down ends up enabled.
        add_bedrooms.setEnabled(false);
        add_bedrooms.setEnabled(true);

        add_area.setEnabled(false);

        car_parking.setEnabled(true);

        new_property.setAlpha((float) 1.0);
        old_property.setAlpha((float) 1.0);

        image_bedroom_arrow.setAlpha((float) 1.0);
        image_bathroom_arrow.setAlpha((float) 0.5);
        image_car_arrow.setAlpha((float) 1.0);
        image_price_arrow.setAlpha((float) 1.0);

        select_price_type.setEnabled(true);
        price.setEnabled(true);

        relative_price.setBackgroundResource(R.drawable.radius_corner_black);
        relative_price_type.setBackgroundResource(R.drawable.radius_corner_black);

        relative_bathroom.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_bed.setBackgroundResource(R.drawable.radius_corner_black);
        relative_add_area.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_car.setBackgroundResource(R.drawable.radius_corner_black);

        relative_built.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_description.setBackgroundResource(R.drawable.radius_corner_light_black);
        relative_other.setBackgroundResource(R.drawable.radius_corner_light_black);
        other.setEnabled(false);

        built_in.setEnabled(false);
        description.setEnabled(false);

        relative_add_area.setVisibility(View.VISIBLE);
        relative_area_type.setVisibility(View.GONE);
        relative_acre.setVisibility(View.GONE);
        area_linear.setVisibility(View.GONE);

        office.setVisibility(View.GONE);

    }

    /**
     * Residential buy layout: every field group is usable, including bathrooms, bedrooms and the
     * single area field, while the area type chooser and the office box are hidden.
     */
    private void residentialBuySelection() {

        relative_property_name.setBackgroundResource(R.drawable.radius_corner_black);
        property_name.setEnabled(true);

        relative_built.setBackgroundResource(R.drawable.radius_corner_black);
        relative_description.setBackgroundResource(R.drawable.radius_corner_black);
        relative_other.setBackgroundResource(R.drawable.radius_corner_black);
        other.setEnabled(true);
        built_in.setEnabled(true);
        description.setEnabled(true);

        radioGroup.setEnabled(true);
        new_property.setEnabled(true);
        old_property.setEnabled(true);


        add_bathrooms.setEnabled(true);
        add_bedrooms.setEnabled(true);

        car_parking.setEnabled(true);
        add_area.setEnabled(true);

        new_property.setAlpha((float) 1.0);
        old_property.setAlpha((float) 1.0);


        image_bathroom_arrow.setAlpha((float) 1.0);
        image_bedroom_arrow.setAlpha((float) 1.0);
        image_car_arrow.setAlpha((float) 1.0);
        image_price_arrow.setAlpha((float) 1.0);


        select_price_type.setEnabled(true);
        price.setEnabled(true);

        relative_price.setBackgroundResource(R.drawable.radius_corner_black);
        relative_price_type.setBackgroundResource(R.drawable.radius_corner_black);

        relative_add_area.setBackgroundResource(R.drawable.radius_corner_black);
        relative_bathroom.setBackgroundResource(R.drawable.radius_corner_black);
        relative_bed.setBackgroundResource(R.drawable.radius_corner_black);
        relative_car.setBackgroundResource(R.drawable.radius_corner_black);

        relative_add_area.setVisibility(View.VISIBLE);
        relative_acre.setVisibility(View.GONE);

        relative_area_type.setVisibility(View.GONE);
        relative_acre.setVisibility(View.GONE);
        area_linear.setVisibility(View.GONE);

        office.setVisibility(View.GONE);

    }





    /*----------------- images method  ---------------*/
    private void images() {
        // A horizontal, fixed-size list that does not scroll on its own inside the page; edits and
        // deletes from its rows come back through the Click callback below.
        images.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        postImagesListAdapter=new PostImagesListAdapter(context,postModels);
        images.setAdapter(postImagesListAdapter);
        images.setHasFixedSize(true);
        images.setNestedScrollingEnabled(false);

        postImagesListAdapter.adapterClick(new PostImagesListAdapter.Click() {
            @Override
            public void editImage(View view, int position) {
                // Remembers which entry to replace and switches to edit mode before the source
                // dialog opens, so the crop result replaces that entry instead of appending.
                PostProperty.this.position=position;
                edit_image="edit_image";
                Alerts.showAlertForImageSelection(context,PostProperty.this);
            }

            @Override
            public void deleteImage(View view, int position) {
                // The delete request (code 2, whose answer is only logged) is sent with the
                // entry's id, and the entry is removed at once without waiting for the server.
                setServiceDeleteImage(postModels.get(position).getId());
                postModels.remove(position);
                postImagesListAdapter.notifyDataSetChanged();
            }
        });
    }

    /*----------- mapview show method -----------*/
    private void mapViewShow() {
        // Reuses a map fragment already in the mapp container or adds a new one there; either way
        // getMapAsync reports back through onMapReady.
        fragmentManager=getSupportFragmentManager();
        supportMapFragment=(SupportMapFragment)fragmentManager.findFragmentById(R.id.mapp);
        if (supportMapFragment==null){
            supportMapFragment= SupportMapFragment.newInstance();
            FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.mapp,supportMapFragment).commit();
        }
        supportMapFragment.getMapAsync(this);

        ((WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapp)).setListener(new WorkaroundMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                // The request covers the current touch gesture only, so the next gesture that
                // starts outside the map scrolls the form as usual.
                nest_scroll.requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    /*-------------- set toolbar data ----------------*/
    private void setToolbar() {
        // title is a bound view, so this must run after ButterKnife.bind; the action bar's own
        // title is hidden, the text goes into that view, and back_arrow is the up icon.
        toolbar=findViewById(R.id.toolbar);
        title.setText(R.string.add_post);
        setSupportActionBar(toolbar);
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
        }
    }

    /*------------- on back pressed ------------*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same discard prompt as the back key.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:return super.onOptionsItemSelected(item);
        }
    }

    /*-------------------- back  press  ------------*/
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only through Yes; the dialog is
        // not cancelable, so outside taps and the back key leave it open, and No only closes it.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Pata Hao");
        builder.setMessage("Are you sure you want to discard the post !");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog=builder.create();
        alertDialog.show();
    }

    /*------------------ map ready method -----------------*/
    @Override
    public void onMapReady(GoogleMap mMap) {
        // Both fields get the same map. setLocation runs before the permission check, so the first
        // marker and address come from gpsTracker even without location permission; only the
        // my-location layer and its button handler need a granted fine or coarse permission. The
        // loaded callback set here is what later installs the tap listener in onMapLoaded.
        this.mMap=mMap;
        googleMap=mMap;
        setLocation();
        this.mMap.setOnMapLoadedCallback(this);
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                &&ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        this.mMap.setMyLocationEnabled(true);
        // The marker bitmap is built once and reused by every tap of the my-location button.
        Bitmap image= CustomImage.customImage(this);
        this.mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                // A latitude of exactly 0 is treated as no fix and the tap does nothing. Otherwise
                // the marker moves to the fix at zoom 7, lat and lng follow it and getAddress
                // fills the location text. Returning true consumes the tap, so the map's own move
                // to the location does not also run.
                if (gpsTracker.getLatitude()!=0){
                    PostProperty.this.mMap.clear();
                    mark=PostProperty.this.mMap.addMarker(new MarkerOptions()
                            .position(new LatLng(gpsTracker.getLatitude(),gpsTracker.getLongitude())).
                                    icon(BitmapDescriptorFactory.fromBitmap(image)));
                    PostProperty.this.mMap.animateCamera(CameraUpdateFactory.
                            newLatLngZoom(new LatLng( gpsTracker.getLatitude(),gpsTracker.getLongitude()),7));
                    PostProperty.this.mMap.getUiSettings().setMapToolbarEnabled(true);
                    lat=String.valueOf(gpsTracker.getLatitude());
                    lng=String.valueOf(gpsTracker.getLongitude());
                    getAddress();

                 }

                return true;
            }
        });

    }

    /*----------- service success result -------------*/
    @Override
    public void onServiceNext(int requestCode, JSONObject responseData) {
        // Dispatches Retrofit2 answers by the request code they were sent with; for codes 0 and 3
        // only a true "response" field leads to any action.
        switch (requestCode){
            case 0:

                try {
                    if (responseData.getBoolean("response")){
                        JSONArray array=responseData.getJSONArray("data");
                        // amenities is cleared before select_amenties appends its five rows, so
                        // they are not doubled; the data array's length only decides whether the
                        // list and the map are built again.
                        amenities.clear();

                        if (array.length()>0){
                            select_amenties();
                            mapViewShow();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case 1:

                break;

            case 2:
                // The delete answer is only logged.
                Log.e("data",responseData.toString());
                break;

            case 3:
                try {
                    if (responseData.getBoolean("response")){
                        // finish only marks the activity to close, so the preference write after
                        // it still runs and stores "new_post" under the key "new_post" once the
                        // success message is shown.
                        Toast.makeText(context, responseData.getString("message"), Toast.LENGTH_SHORT).show();
                        finish();
                        SharedPreference.storeData(context,"new_post","new_post");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /*------------ service error method ---------------*/
    @Override
    public void onServiceError(int requestCode, Throwable responseThrowable) {

    }

    /**
     * Completion and error callbacks from Retrofit2 do nothing here; only onServiceNext reacts to
     * answers.
     */
    @Override
    public void onServiceResponseCompleted(int requestCode) {

    }

    /*------------ select amenties method -----------*/
    private void select_amenties() {
        // Appends the five amenities unticked, then creates a new adapter over them; since nothing
        // is cleared here, the caller must empty amenities first.
        amenities.add(new AmenitiesListModel("Hotels","",false,R.drawable.hoptelsandrd));
        amenities.add(new AmenitiesListModel("Gym & Spa Center","",false,R.drawable.gymandrd));
        amenities.add(new AmenitiesListModel("Theaters","",false,R.drawable.cinemaandrd));
        amenities.add(new AmenitiesListModel("Parking","",false,R.drawable.parkandrd));
        amenities.add(new AmenitiesListModel("Airport","",false,R.drawable.airandrd100));

        select_amenties.setLayoutManager(new LinearLayoutManager(this));
        amenitiesListAdapter=new PostAmenitiesListAdapter(context,amenities);
        select_amenties.setAdapter(amenitiesListAdapter);
        select_amenties.setHasFixedSize(true);

        amenitiesListAdapter.adapterClick(new PostAmenitiesListAdapter.Click() {
            @Override
            public void select(View view, int pos) {
                // Tapping a row flips its checked flag and redraws the list; the summary and
                // SelectedAmenities change only when selectedList runs.
                if (amenities.get(pos).isChecked()){
                    amenities.get(pos).setChecked(false);
                }else {
                    amenities.get(pos).setChecked(true);
                }
                amenitiesListAdapter.notifyDataSetChanged();

            }
        });

    }

    /*------------ select list method ------------*/
    private void selectedList() {
        // Rebuilds SelectedAmenities from the checked flags and shows the summary row, replacing
        // its layout manager and adapter on every call.
        SelectedAmenities.clear();
        amenties_list.setVisibility(View.VISIBLE);
        for (int i=0;i<amenities.size();i++){
            if (amenities.get(i).isChecked()){
                SelectedAmenities.add(amenities.get(i).getName());
            }
        }
        amenties_list.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

        // With more than three picks only the first two are shown, and the label counts the rest:
        // 5 picks show two names and "3 More". Three or fewer are all shown and the label is
        // hidden.
        if (SelectedAmenities.size()>3){
            more_amenties.setVisibility(View.VISIBLE);
            more_amenties.setText(String.valueOf(SelectedAmenities.size()-2)+" More");
            ArrayList<String>lis=new ArrayList<>();
            lis.add(SelectedAmenities.get(0));
            lis.add(SelectedAmenities.get(1));
            selectedAmenitiesListAdapter=new PostSelectedAmenitiesListAdapter(context,lis);
        }else {
            more_amenties.setVisibility(View.GONE);
            more_amenties.setText("");
            selectedAmenitiesListAdapter=new PostSelectedAmenitiesListAdapter(context,SelectedAmenities);
        }

        amenties_list.setAdapter(selectedAmenitiesListAdapter);
        amenties_list.setHasFixedSize(true);
    }

    /*-------------------- image picker callbacks ---------------*/
    @Override
    public void fromGallery() {
        // Opens a picker for any image type; the answer returns to onActivityResult under request
        // code 22.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, 22);

    }

    @Override
    public void fromCamera() {
        // The camera path goes through dispatchTakePictureIntent and returns under request code
        // 33.
        dispatchTakePictureIntent();
    }

    /*------------------ permission show -------------------*/
    @Override
    public void showPermissionAlert(ArrayList<String> permissionResult, int resultCode) {
        // Runtime permission requests exist from Android 6.0 (API 23); below that nothing is asked
        // here. The resultCode from Permission is used as the request code, and
        // onRequestPermissionsResult handles code 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionResult.toArray(new String[permissionResult.size()]), resultCode);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch(requestCode) {
            case 2: {
                // Each outcome is only logged; onMapReady checks location permission itself when
                // the map is ready.
                for(int i=0;i<permissions.length; i++){
                    if(grantResults[i]==PackageManager.PERMISSION_GRANTED) {
                        Log.d("Permissions granted ", permissions[i]);
                    }
                    else if(grantResults[i]==PackageManager.PERMISSION_DENIED) {
                        Log.d("Permissions denied ", permissions[i]);
                    }
                }
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /*--------------------------- activity result ----------------*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three steps chain here: the camera (33) and gallery (22) results each open the cropper
        // under 301, and the cropper's result code 1001 starts the upload. Any other request code,
        // a cancelled pick or a different cropper result is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==33 && resultCode==RESULT_OK){

            // Camera result: the photo was written to photo_file through the FileProvider URI.
            // That file path, not the returned intent, is passed to the cropper under request code
            // 301.
            Uri uri=Uri.parse(photo_file.getPath());
            startActivityForResult(new Intent(context, Croping.class).putExtra("PROFILE",uri.getPath()), 301);
        } else if (requestCode == 22 && resultCode == RESULT_OK && data != null) {
            String val;

            try {
                // Constants.getPath's result is only logged; the path handed to the cropper comes
                // from ImageUtility.getPathFile. A URISyntaxException from these is logged and the
                // cropper is not opened.
                Uri uri=data.getData();
                val = Constants.getPath(context, uri);
                Log.e("path", "" + val);
                String realPath = new ImageUtility(this).getPathFile(data.getData());
                startActivityForResult(new Intent(context, Croping.class).putExtra("PROFILE", realPath), 301);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        }else if (requestCode==301 && resultCode==1001){
            // The cropper returns the cropped file's path in the "PATH" extra; file keeps it for
            // the upload and for the entry that onNext updates.
            file=new File(data.getExtras().get("PATH").toString());
            if (!edit_image.equalsIgnoreCase("edit_image")){
                // A new image gets a placeholder entry with id "000" and an empty file before the
                // upload starts. This keeps the 30-image cap and the minimum-count checks counting
                // it straight away. onNext later finds every "000" entry and gives it the server
                // id and the cropped file; onError takes it back.
                postModels.add(new AddPostModel("000",new File("")));
            }
            // The image goes out as form field "image", with type image/png and the cropped file's
            // name; postImages sends it along with the ids for new or edit mode.
            req = RequestBody.create(MediaType.parse("image/png"), file);
            body = MultipartBody.Part.createFormData("image", file.getName(), req);
           postImages();
        }



    }

    /*------------------------ set post images ----------------------*/
    private void postImages() {

        // The dialog is shown before subscribing and blocks the screen until onComplete or onError
        // closes it.
        pd.show();
        Observable<ResponseBody> bodyObservable;
        if (!edit_image.equalsIgnoreCase("edit_image")){
            // New image: sends the user id from preferences and created_post_id, which is empty
            // for the very first upload of a new listing.
            RequestBody adIdBody=RequestBody.create(MediaType.parse("multipart/form-data"),created_post_id);
            RequestBody userIdBody=RequestBody.create(MediaType.parse("multipart/form-data"),SharedPreference.retriveData(context,"id"));
            Log.e("created_post_id","=======>>>>"+created_post_id);
            bodyObservable=ServiceSet.service().updateImages(userIdBody,adIdBody,body);
        }else {
            // Edit: sends only the server id of the entry at position, with the new image.
            RequestBody imageIdBody=RequestBody.create(MediaType.parse("multipart/form-data"),postModels.get(position).getId());
            bodyObservable=ServiceSet.service().updateImagesEdit(imageIdBody,body);
        }

        // The request runs on the io scheduler and its callbacks on the main thread, so they may
        // change postModels and the views directly.
        bodyObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject object=new JSONObject(responseBody.string());
                    if (object.getBoolean("response")){
                        JSONObject object1=object.getJSONObject("data");
                        // Every successful answer overwrites created_post_id with its ad_id, so
                        // the next upload and the final submit refer to the same listing.
                        created_post_id=object1.getString("ad_id");

                        if (!edit_image.equalsIgnoreCase("edit_image")){

                            for (int i=0;i<postModels.size();i++){
                                // Every entry still marked "000" is replaced, not just the newest
                                // one. If a placeholder was added and the server answered its upload
                                // with no success, it stays "000" and takes the id and file of the
                                // next upload that succeeds.
                                if (postModels.get(i).getId().equalsIgnoreCase("000")){
                                    postModels.get(i).setId(object1.getString("id"));
                                    postModels.get(i).setImage(file);
                                }
                            }

                            postImagesListAdapter.notifyDataSetChanged();

                        }else {

                            // The entry at position always matches its own id, so it takes the new
                            // id and the new file.
                            for (int i=0;i<postModels.size();i++){
                                if (postModels.get(i).getId().equalsIgnoreCase(postModels.get(position).getId())){
                                    postModels.get(i).setId(object1.getString("id"));
                                    postModels.get(i).setImage(file);
                                    postImagesListAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    // A parse or read failure is only logged; the entry keeps its old id (or
                    // "000"), and onComplete still closes the dialog.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed upload closes the dialog, says so and takes back the placeholder entry
                // that a new image added.
                pd.cancel();
                Toast.makeText(context, "Image Upload Failed", Toast.LENGTH_SHORT).show();
                if (!edit_image.equalsIgnoreCase("edit_image")){
                    // The dialog blocks other taps while the upload runs, so the placeholder added
                    // for it is still the last entry here.
                    postModels.remove(postModels.size()-1);
                    postImagesListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onComplete() {
                // The progress dialog is closed when the stream completes, or in onError.
                if (pd.isShowing()){
                    pd.cancel();
                }
            }
        });
    }

    /*-------------------- service delete image -------------*/
    private void setServiceDeleteImage(String id) {
    // Request code 2 routes the answer to onServiceNext, which only logs it.
    JSONObject object=new JSONObject();
        try {
            object.put("image_id",id);
            new Retrofit2(context,this,2,"delete_image",object).callService(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /*-----------------take photo callback camera method -------------------*/
    private void dispatchTakePictureIntent() {
        // Asks the camera app to write its picture to a file through a content URI; the
        // "outputFormat" extra asks for JPEG.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                // The file name is the time stamp in yyyyMMdd_HHmmss form followed by post.png,
                // inside App.getIMAGE(); photo_file is kept in a field because onActivityResult
                // needs it when the camera returns.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                 photo_file=new File(App.getIMAGE(), timeStamp +"post.png");
                // The authority string must match the FileProvider declared for the app; otherwise
                // getUriForFile throws, the exception is only logged and the camera does not open.
                Uri photoURI = FileProvider.getUriForFile(context,
                        "app.solletix.provider",
                        photo_file);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 33);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /*---------------- place api ----------------*/
    private void placeData() {
        // Suggestions come from PlacesAutoCompleteAdapter; choosing one looks up its place id in
        // PlaceAPI.place_id by matching the field's text against the map keys without regard to
        // case.
        PlacesAutoCompleteAdapter addapter = new PlacesAutoCompleteAdapter(context, R.layout.support_simple_spinner_dropdown_item);
        location.setAdapter(addapter);

        location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                for (Map.Entry<String, String> entry : PlaceAPI.place_id.entrySet()) {
                    if (location.getText().toString().equalsIgnoreCase(entry.getKey())) {
                        String value=entry.getValue();
                        Log.e("value",value);
                        // The place-details request is built from PlaceAPI.root(), the place id
                        // and a key parameter, and fetched on an AsyncTask thread because network
                        // calls are not allowed on the main thread.
                        String url = PlaceAPI.root()+"details/json?placeid="+value+"&key="+ "YOUR_API_KEY";
                        new AsyncTask<Void, Void, String>(){
                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();

                            }

                            @Override
                            protected String doInBackground(Void... params) {

                                try {
                                    // serviceArrive does the fetch and posts all UI work to the
                                    // main thread itself, so the task returns null and
                                    // onPostExecute does nothing.
                                    serviceArrive(url);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                return null;
                            }

                            @Override
                            protected void onPostExecute(String s) {

                            }
                        }.execute();
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /*-------------------- set location -------------*/
    private void setLocation() {
        // Puts the single marker at the GPS position, zooms to level 7 and stores the same
        // coordinates in lat and lng before getAddress, which parses them back to doubles.
        Bitmap image= CustomImage.customImage(this);
        lat=String.valueOf(gpsTracker.getLatitude());
        lng=String.valueOf(gpsTracker.getLongitude());
        mMap.clear();
        mark=mMap.addMarker(new MarkerOptions()
                .position(new LatLng(gpsTracker.getLatitude(),gpsTracker.getLongitude())).
                        icon(BitmapDescriptorFactory.fromBitmap(image)));
        mMap.animateCamera(CameraUpdateFactory.
                newLatLngZoom(new LatLng(gpsTracker.getLatitude(),gpsTracker.getLongitude()),7));
        mMap.getUiSettings().setMapToolbarEnabled(true);
        getAddress();
    }


/*------------- google api service -------------*/
    private void serviceArrive(String apiStr) {
        // Downloads the place-details JSON in 1024-character chunks; connection errors are logged
        // and leave the buffer empty, which the parsing step below then treats as a missing place.
        // The connection is closed in finally either way.
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {

            URL url = new URL(apiStr);
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            Log.e("url",""+url);
            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }

        } catch (MalformedURLException e) {
            Log.e("EXC", "Error processing Places API URL", e);
        } catch (IOException e) {
            Log.e("EXC", "Error connecting to Places API", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        try {
            // The coordinates are read from result.geometry.location of the place-details JSON. If
            // the response is missing or has any other shape, a JSONException is thrown, and the
            // catch below takes the chosen place back.
            JSONObject jsonObj = new JSONObject(jsonResults.toString()).getJSONObject("result").getJSONObject("geometry").getJSONObject("location");
            // The coordinates are read as strings, so a JSON number 1.29 becomes "1.29"; the
            // posted code parses them back with Double.valueOf.
            String placeLat=jsonObj.getString("lat");
            String placeLng=jsonObj.getString("lng");
            Log.e("LOCATION","//"+placeLat+"--->>>>"+placeLng);

            // This method runs on the AsyncTask background thread. The coordinates and map calls
            // belong to the main thread, so they are set there, posted to the main looper.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    lat=placeLat;
                    lng=placeLng;
                    Bitmap image=CustomImage.customImage(PostProperty.this);
                    // Only the old marker is removed, not everything on the map, and the camera
                    // zooms to level 5 for a picked place.
                    if (mark!=null){
                        mark.remove();
                    }
                    mark=mMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(lat),Double.valueOf(lng))).
                            icon(BitmapDescriptorFactory.fromBitmap(image)));
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                            Double.valueOf(lat),Double.valueOf(lng)),5));
                    mMap.getUiSettings().setMapToolbarEnabled(true);


                }
            });


        } catch (JSONException e) {
            // No coordinates for the chosen place: as getAddress does for a point with no address,
            // the marker, coordinates and location text are reset, so no post goes out with the
            // old coordinates under the new text.
            runOnUiThread(() -> {
                Toast.makeText(context, "Address Not Found", Toast.LENGTH_SHORT).show();
                mMap.clear();
                lat="";
                lng="";
                location.setText("");
            });
        }
    }

    /*--------- land validation ----------*/
    private boolean CommercialResidentialLandValidation() {
        // Land validator for both categories. Checks run in order, and the first failure shows its
        // message and returns false: category, sub-category, images, name, description, area type,
        // then acre for Acre or length and width for Square Feet, then user type, price, location
        // text and lat.
        if (select_category.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Please Select Category", Toast.LENGTH_SHORT).show();
            return false;
        }else if (select_sub_category.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Please Select Sub-Category", Toast.LENGTH_SHORT).show();
            return false;
        }else if (postModels.size()==0){
            Toast.makeText(context, "Please Select Ad Images", Toast.LENGTH_SHORT).show();
            return false;
        }else if (property_name.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Your Property Name", Toast.LENGTH_SHORT).show();
            return false;
        }else if (description.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Description About Property", Toast.LENGTH_SHORT).show();
            return false;
        }else if (Area_type.equalsIgnoreCase("")){
            Toast.makeText(context, "Please Select Property Area Size", Toast.LENGTH_SHORT).show();
            return false;
        }else {
            if (Area_type.equalsIgnoreCase("Acre")){
                if (acre.getText().toString().trim().isEmpty()){
                    Toast.makeText(context, "Enter Property Acre", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }else {
                if (length.getText().toString().trim().isEmpty()){
                    Toast.makeText(context, "Enter Property Length", Toast.LENGTH_SHORT).show();
                    return false;
                }else if (width.getText().toString().trim().isEmpty()){
                    Toast.makeText(context, "Enter Property Width", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }

        // These four checks close every validator: user type, a price, location text and a
        // non-empty lat.
        if (user_type.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Select User Type", Toast.LENGTH_SHORT).show();
            return false;
        }else if (price.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter KES Price", Toast.LENGTH_SHORT).show();
            return false;
        }else if (location.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Your Property Location", Toast.LENGTH_SHORT).show();
            return false;
        }else if (lat.equalsIgnoreCase("")){
            Toast.makeText(context, "Select Address From Google Suggestions Only", Toast.LENGTH_SHORT).show();
            return false;
        }

        // On success the fields that do not apply to land are emptied, so the JSON sends them as
        // empty strings: year, new/old, bathrooms, bedrooms, bedsitter, bedroom count, single area
        // and parking.
        built_in.setText("");
        property_type="";
        add_bathrooms.setText("");
        add_bedrooms.setText("");
        BedSitter_type="";
        no_of_bed="";
        add_area.setText("");
        car_parking.setText("");
        return true;
    }

    /*---------------- commercial rent validation ----------------*/
    private boolean commercialRentValidation() {
        // Commercial rent needs images, new/old, name, description, year and parking before the
        // closing checks.
        if (select_category.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Please Select Category", Toast.LENGTH_SHORT).show();
            return false;
        }else if (select_sub_category.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Please Select Sub-Category", Toast.LENGTH_SHORT).show();
            return false;
        } else if (postModels.size()==0){
            Toast.makeText(context, "Please Select Ad Images", Toast.LENGTH_SHORT).show();
            return false;
        }else if (property_type.equalsIgnoreCase("")){
            Toast.makeText(context, "Select Property Type", Toast.LENGTH_SHORT).show();
            return false;
        }else if (property_name.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Your Property Name", Toast.LENGTH_SHORT).show();
            return false;
        }else if (description.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Description About Property", Toast.LENGTH_SHORT).show();
            return false;
        }else if (built_in.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Built Year", Toast.LENGTH_SHORT).show();
            return false;
        }else if (car_parking.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Select Car Parking", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (user_type.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Select User Type", Toast.LENGTH_SHORT).show();
            return false;
        }else if (price.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter KES Price", Toast.LENGTH_SHORT).show();
            return false;
        }else if (location.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Your Property Location", Toast.LENGTH_SHORT).show();
            return false;
        }else if (lat.equalsIgnoreCase("")){
            Toast.makeText(context, "Select Address From Google Suggestions Only", Toast.LENGTH_SHORT).show();
            return false;
        }

        // On success the bedroom, bathroom, single area and area-type fields are emptied, so only
        // the rent fields are sent with values.
        add_bathrooms.setText("");
        add_bedrooms.setText("");
        BedSitter_type="";
        no_of_bed="";
        add_area.setText("");
        Area_type="";
        acre.setText("");
        length.setText("");
        width.setText("");

        return true;
    }

    /*------------- commercial buy validation --------------*/
    private boolean commercialBuyValidation() {
        // Commercial buy asks for the same fields as commercial rent, in the same order.
        if (select_category.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Please Select Category", Toast.LENGTH_SHORT).show();
            return false;
        }else if (select_sub_category.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Please Select Sub-Category", Toast.LENGTH_SHORT).show();
            return false;
        }  else if (postModels.size()==0){
            Toast.makeText(context, "Please Select Ad Images", Toast.LENGTH_SHORT).show();
            return false;
        }else if (property_type.equalsIgnoreCase("")){
            Toast.makeText(context, "Select Property Type", Toast.LENGTH_SHORT).show();
            return false;
        }else if (property_name.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Your Property Name", Toast.LENGTH_SHORT).show();
            return false;
        }else if (description.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Description About Property", Toast.LENGTH_SHORT).show();
            return false;
        }else if (built_in.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Built Year", Toast.LENGTH_SHORT).show();
            return false;
        }else if (car_parking.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Select Car Parking", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (user_type.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Select User Type", Toast.LENGTH_SHORT).show();
            return false;
        }else if (price.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter KES Price", Toast.LENGTH_SHORT).show();
            return false;
        }else if (location.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Your Property Location", Toast.LENGTH_SHORT).show();
            return false;
        }else if (lat.equalsIgnoreCase("")){
            Toast.makeText(context, "Select Address From Google Suggestions Only", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Clears the same set as commercial rent on success: single area, area type with its
        // inputs, bathrooms and bedrooms.
        add_area.setText("");
        Area_type="";
        acre.setText("");
        length.setText("");
        width.setText("");

        add_bathrooms.setText("");
        add_bedrooms.setText("");
        BedSitter_type="";
        no_of_bed="";

        return true;
    }

    /*-------------- residential rent validation -------------*/
    private boolean residentialRentValidation() {
        // Residential rent needs images, new/old, a bedroom option and parking, but no name,
        // description or year, since residentialRentSelection disables those fields.
        if (select_category.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Please Select Category", Toast.LENGTH_SHORT).show();
            return false;
        }else if (select_sub_category.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Please Select Sub-Category", Toast.LENGTH_SHORT).show();
            return false;
        } else if (postModels.size()==0){
            Toast.makeText(context, "Please Select Ad Images", Toast.LENGTH_SHORT).show();
            return false;
        }else if (property_type.equalsIgnoreCase("")){
            Toast.makeText(context, "Select Property Type", Toast.LENGTH_SHORT).show();
            return false;
        }else if (add_bedrooms.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Select Number Of Bedrooms", Toast.LENGTH_SHORT).show();
            return false;
        }else if (car_parking.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Select Car Parking", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (user_type.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Select User Type", Toast.LENGTH_SHORT).show();
            return false;
        }else if (price.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter KES Price", Toast.LENGTH_SHORT).show();
            return false;
        }else if (location.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Your Property Location", Toast.LENGTH_SHORT).show();
            return false;
        }else if (lat.equalsIgnoreCase("")){
            Toast.makeText(context, "Select Address From Google Suggestions Only", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The disabled text fields are emptied on success, so name, description, year and the
        // other field (sent as "name") go out empty, together with bathrooms and all area values.
        property_name.setText("");
        description.setText("");
        add_bathrooms.setText("");
        add_area.setText("");
        Area_type="";
        acre.setText("");
        length.setText("");
        width.setText("");
        built_in.setText("");
        other.setText("");

        return true;
    }

    /*-------------- residential buy validation -----------------*/
    private boolean residentialBuyValidation() {
        // Residential buy requires images, new/old, name, description, bedrooms, single area, year
        // and parking; bathrooms is not checked.
        if (select_category.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Please Select Category", Toast.LENGTH_SHORT).show();
            return false;
        }else if (select_sub_category.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Please Select Sub-Category", Toast.LENGTH_SHORT).show();
            return false;
        }else if (postModels.size()==0){
            Toast.makeText(context, "Please Select Ad Images", Toast.LENGTH_SHORT).show();
            return false;
        } else if (property_type.equalsIgnoreCase("")){
            Toast.makeText(context, "Select Property Type", Toast.LENGTH_SHORT).show();
            return false;
        }else if (property_name.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Your Property Name", Toast.LENGTH_SHORT).show();
            return false;
        }else if (description.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Description About Property", Toast.LENGTH_SHORT).show();
            return false;
        }else if (add_bedrooms.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Select Number Of Bedrooms", Toast.LENGTH_SHORT).show();
            return false;
        }else if (add_area.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Add Area", Toast.LENGTH_SHORT).show();
            return false;
        }else if (built_in.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Built Year", Toast.LENGTH_SHORT).show();
            return false;
        }else if (car_parking.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Select Car Parking", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (user_type.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Select User Type", Toast.LENGTH_SHORT).show();
            return false;
        }else if (price.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter KES Price", Toast.LENGTH_SHORT).show();
            return false;
        }else if (location.getText().toString().trim().isEmpty()){
            Toast.makeText(context, "Enter Your Property Location", Toast.LENGTH_SHORT).show();
            return false;
        }else if (lat.equalsIgnoreCase("")){
            Toast.makeText(context, "Select Address From Google Suggestions Only", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only the acre and length-width inputs and Area_type are cleared, since this layout uses
        // the single area field instead.
        Area_type="";
        acre.setText("");
        length.setText("");
        width.setText("");

        return true;
    }

    /*-------------- map click method -------------*/
    @Override
    public void onMapLoaded() {
        // The tap listener is set once the map has loaded; the marker bitmap is built once here
        // and reused for every tap.
        Bitmap image= CustomImage.customImage(PostProperty.this);
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap at latitude exactly 0 is ignored. Otherwise the map is cleared, the marker
                // placed at the tap, lat and lng stored and getAddress called; the camera does not
                // move.
                if (latLng.latitude!=0){
                    mMap.clear();
                    mark=mMap.addMarker(new MarkerOptions().position(new LatLng(latLng.latitude,latLng.longitude)).
                            icon(BitmapDescriptorFactory.fromBitmap(image)));
                    mMap.getUiSettings().setMapToolbarEnabled(true);
                    lat=String.valueOf(latLng.latitude);
                    lng=String.valueOf(latLng.longitude);
                    getAddress();
                }
            }
        });
    }

    /*-------------- method to get address for lat lng ---------*/
    private void getAddress() {
        // Reverse-geocodes lat and lng, which must hold numeric strings, asking for at most one
        // address and copying its first line into the location field. Geocoder runs on the calling
        // thread, which here is the main thread.
        Geocoder geocoder=new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses=geocoder.getFromLocation(Double.parseDouble(lat),Double.parseDouble(lng),1);
            // No address for the point resets the marker, the coordinates and the text, so the
            // validators block the submit until another point is chosen.
            if (addresses.size()>0){
                String address=addresses.get(0).getAddressLine(0);

                location.setText(address);
            }else {
                Toast.makeText(context, "Address Not Found", Toast.LENGTH_SHORT).show();
                mMap.clear();
                lat="";
                lng="";
                location.setText("");
            }

        } catch (IOException e) {
            // An IOException from the geocoder is only logged, leaving lat, lng and the location
            // text as they were.
            e.printStackTrace();
        }
    }


}
