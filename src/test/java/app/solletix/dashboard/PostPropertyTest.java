/*
 * Tests PostProperty end to end with user 1 signed in, with native graphics so that bitmaps hold
 * real pixels, and with a Geocoder shadow in place of the platform one. setUp builds the screen
 * and waits for its map fragment to deliver the GoogleMap, which the map tests then drive
 * directly. An image goes through a source dialog, then a pick or capture Intent, then the Croping
 * activity; the cropper's result is handed back, and the test waits for the upload's progress
 * dialog to close. Drop-downs are set through choose(), which mimics a tap on a list item, and the
 * finished post is read back from the server, with its image fetched over HTTP.
 */
package app.solletix.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;
import app.solletix.StandIns;
import app.solletix.app.App;
import app.solletix.common.SharedPreference;
import app.solletix.common.WorkaroundMapFragment;
import app.solletix.croppingImage.Croping;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Posting a property, signed in as Alice, against the stand-in server and places service: images
 * from the gallery and the camera through the cropper, the Land form, amenities, the price unit, the
 * location by autocomplete, GPS and map tap, and the submit; a failed upload, a place without details
 * and a sub-category chosen before the category.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PostPropertyTest.StreetGeocoder.class)
public class PostPropertyTest {
    private PostProperty post;
    /**
     * Set by the getMapAsync callback in setUp.
     */
    private GoogleMap map;

    @Before
    public void setUp() {
        StandIns.start();
        StandIns.signIn("1");
        post = Robolectric.buildActivity(PostProperty.class).setup().get();
        ((WorkaroundMapFragment) post.getSupportFragmentManager().findFragmentById(R.id.mapp))
                .getMapAsync(m -> map = m);
        // getMapAsync answers later, so every test waits for the map before it starts.
        StandIns.await(() -> map != null);
    }

    @Test
    public void imagesFormAmenityAndPlaceMakeAStoredPost() throws Exception {
        click(R.id.save_property);
        // With nothing filled in, the image count is the first check to fail.
        assertEquals("Please Select minimum 4 Images For Property", ShadowToast.getTextOfLatestToast());
        choose(R.id.select_category, 0);
        choose(R.id.select_sub_category, 1);
        // Sub-category 1 hides the area-type row and sub-category 0 shows it again; under category
        // 0 that choice is stored as "Commercial" with "Land".
        assertEquals(View.GONE, post.findViewById(R.id.relative_area_type).getVisibility());
        choose(R.id.select_sub_category, 0);
        assertEquals(View.VISIBLE, post.findViewById(R.id.relative_area_type).getVisibility());
        click(R.id.save_property);
        assertEquals("Please Select Images For Land Property", ShadowToast.getTextOfLatestToast());

        click(R.id.add_images);
        // One image comes from the gallery at 40x30 and one from the camera at 30x60.
        fromGallery(picture("first", 40, 30));
        click(R.id.add_images);
        fromCamera(picture("camera", 30, 60));
        RecyclerView images = post.findViewById(R.id.images);
        assertEquals(2, images.getAdapter().getItemCount());
        // Editing row 0 swaps in a 24x50 picture through the same crop path, and deleting row 1
        // leaves one image.
        StandIns.row(images, 0).findViewById(R.id.edit_image).performClick();
        fromGallery(picture("edited", 24, 50));
        StandIns.row(images, 1).findViewById(R.id.delete_image).performClick();
        assertEquals(1, images.getAdapter().getItemCount());

        type(R.id.description, "Flat plot near the tarmac");
        choose(R.id.area_type, 0);
        type(R.id.acre, "2");
        choose(R.id.user_type, 0);
        type(R.id.price, "2500");
        // Unit 3 with a price of 2500 is stored as "2500000000 KSH", a factor of one million.
        choose(R.id.select_price_type, 3);
        click(R.id.save_property);
        // Once the images and form are set, the missing property name is the next check to fail.
        assertEquals("Enter Your Property Name", ShadowToast.getTextOfLatestToast());
        type(R.id.property_name, "Plot Eight");

        click(R.id.selected_amenties);
        // Opening the list, tapping item 1 and closing it shows one chosen amenity; item 3 is
        // added next, and both are stored, joined by a comma.
        StandIns.row(post.findViewById(R.id.select_amenties), 1).performClick();
        click(R.id.selected_amenties);
        assertEquals(1, ((RecyclerView) post.findViewById(R.id.amenties_list)).getAdapter().getItemCount());
        click(R.id.selected_amenties);
        StandIns.row(post.findViewById(R.id.select_amenties), 3).performClick();

        AutoCompleteTextView location = post.findViewById(R.id.location);
        // Typing "westl" brings back one suggestion; picking it moves the single marker to that
        // place's coordinates.
        location.setText("westl");
        StandIns.await(() -> location.getAdapter().getCount() == 1);
        choose(R.id.location, 0);
        StandIns.await(() -> markerAt(-1.2676, 36.8108));

        click(R.id.save_property);
        // A successful save finishes the screen and stores the new_post flag.
        StandIns.await(post::isFinishing);
        assertEquals("new_post", SharedPreference.retriveData(post, "new_post"));
        JSONObject stored = StandIns.call("filter_by_user", new JSONObject().put("user_id", "1")
                .put("property_name", "Plot Eight")).getJSONObject("data").getJSONArray("rows").getJSONObject(0);
        StringBuilder fields = new StringBuilder();
        // Joins nine stored fields with '|', so a single assertEquals shows every mismatch at
        // once.
        for (String key : "category_id sub_category_id area_type acre user_type kes_price location latitude amenity".split(" ")) {
            fields.append(stored.getString(key)).append('|');
        }
        assertEquals("Commercial|Land|Acre|2|Owner|2500000000 KSH|Westlands, Nairobi, Kenya|-1.2676|Gym & Spa Center,Parking|",
                fields.toString());
        assertEquals(1, stored.getJSONArray("ad_images").length());
        String name = stored.getJSONArray("ad_images").getJSONObject(0).getString("image");
        // Fetches the uploaded file from images/ad_images/ on the server; the 24x50 edit comes
        // back cropped to 24x24.
        Bitmap served = BitmapFactory.decodeStream(new URL(System.getProperty("solletix.server")
                + "images/ad_images/" + name).openStream());
        assertEquals("edited, cropped to a square", 24 + "x" + 24, served.getWidth() + "x" + served.getHeight());
    }

    @Test
    public void gpsAndMapTapPlaceTheMarkerAndTakeTheGeocoderAddress() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-1.2921);
        fix.setLongitude(36.7856);
        fix.setTime(System.currentTimeMillis());
        // The simulated GPS fix is delivered once the looper is idled, before the my-location
        // button is pressed.
        shadowOf(post.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.performMyLocationButtonClick());
        assertTrue(markerAt(-1.2921, 36.7856));
        // The camera is centred on the fix at zoom 7.
        assertEquals("-1.2921,36.7856 x7.0", map.getCameraTarget().latitude + ","
                + map.getCameraTarget().longitude + " x" + map.getCameraZoom());
        // The location text comes from StreetGeocoder, so it repeats the fix's coordinates.
        assertEquals("Plot at -1.2921,36.7856", text(R.id.location));

        map.performMapClick(new LatLng(-4.0435, 39.72));
        assertTrue(markerAt(-4.0435, 39.72));
        assertEquals("Plot at -4.0435,39.72", text(R.id.location));

        // At latitude 0 the geocoder finds nothing, and the marker stays at the previous point.
        map.performMapClick(new LatLng(0, 39.72));
        assertTrue(markerAt(-4.0435, 39.72));

        // At latitude 20.5 nothing is found either, but here a toast shows, the marker is removed
        // and the location text is emptied.
        map.performMapClick(new LatLng(20.5, 60));
        assertEquals("Address Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, map.getMarkers().size());
        assertEquals("", text(R.id.location));
    }

    @Test
    public void aFailedUploadClosesTheDialogAndTakesBackItsRow() throws Exception {
        // Appending "gone/" to the server address makes the upload fail; the toast shows and the
        // image's row is removed.
        System.setProperty("solletix.server", System.getProperty("solletix.server") + "gone/");
        click(R.id.add_images);
        fromGallery(picture("first", 40, 30));
        assertEquals("Image Upload Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) post.findViewById(R.id.images)).getAdapter().getItemCount());
    }

    @Test
    public void aPlaceWithoutDetailsIsTakenBack() {
        map.performMapClick(new LatLng(-4.0435, 39.72));
        AutoCompleteTextView location = post.findViewById(R.id.location);
        location.setText("westl");
        StandIns.await(() -> location.getAdapter().getCount() == 1);
        // The places address is changed only after the suggestions have arrived, so only the
        // details lookup fails; the text clears and the marker from the earlier tap is removed.
        System.setProperty("solletix.places", System.getProperty("solletix.places") + "gone/");
        choose(R.id.location, 0);
        StandIns.await(() -> text(R.id.location).isEmpty());
        assertEquals(0, map.getMarkers().size());
    }

    @Test
    public void aSubCategoryChosenBeforeTheCategoryCounts() {
        // A sub-category chosen before its category is kept, so saving gives the Land images
        // toast.
        choose(R.id.select_sub_category, 0);
        choose(R.id.select_category, 0);
        click(R.id.save_property);
        assertEquals("Please Select Images For Land Property", ShadowToast.getTextOfLatestToast());
    }

    /** The geocoder: an address for points on land (latitude below 10), none at sea or at 0. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            // -1.29 and -4.04 get an address; 0 and 20.5 get an empty list.
            if (latitude != 0 && latitude < 10) {
                Address address = new Address(Locale.US);
                // The line embeds the coordinates, so a test can tell which point was looked up.
                address.setAddressLine(0, "Plot at " + latitude + "," + longitude);
                found.add(address);
            }
            return found;
        }
    }

    private void fromGallery(File picture) throws IOException {
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.from_gallery).performClick();
        Intent pick = shadowOf(post).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Each picture gets its own Uri from its file name's hash, and the shadow resolver serves
        // the file's bytes for that Uri.
        Uri uri = Uri.parse("content://media/external/images/media/" + picture.getName().hashCode());
        shadowOf(post.getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        crop();
    }

    private void fromCamera(File picture) throws IOException {
        // An activity is registered for ACTION_IMAGE_CAPTURE so the package manager finds a camera
        // to take the Intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(post.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.take_photo).performClick();
        Intent shot = shadowOf(post).getNextStartedActivity();
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera's output is made by copying the picture into App.getIMAGE(), under the last
        // path segment of EXTRA_OUTPUT; the result carries no Intent.
        Files.copy(picture.toPath(), new File(App.getIMAGE(), output.getLastPathSegment()).toPath());
        shadowOf(post).receiveResult(shot, Activity.RESULT_OK, null);
        crop();
    }

    /** Runs the cropper the screen opened, hands its answer back and waits for the upload. */
    private void crop() {
        Intent request = shadowOf(post).getNextStartedActivity();
        // Croping is built from the screen's own request and its done button is pressed; its
        // result code and Intent are passed back as the screen's result.
        Croping croping = Robolectric.buildActivity(Croping.class, request).setup().get();
        croping.findViewById(R.id.crop_done).performClick();
        shadowOf(post).receiveResult(request, shadowOf(croping).getResultCode(), shadowOf(croping).getResultIntent());
        // The latest dialog after the result is taken to be the upload's progress dialog; waiting
        // for it to close covers both success and failure.
        Dialog progress = ShadowDialog.getLatestDialog();
        StandIns.await(() -> !progress.isShowing());
    }

    private File picture(String name, int width, int height) throws IOException {
        File file = new File(post.getCacheDir(), name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Clicks a view and lets ButterKnife's one-click guard reset. */
    private void click(int id) {
        post.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a drop-down through the screen and picks an item, as the drop-down list does. */
    private void choose(int id, int position) {
        AutoCompleteTextView view = post.findViewById(id);
        // Only drop-downs that have a click listener are opened through the screen first.
        if (view.hasOnClickListeners()) {
            click(id);
        }
        // The false argument stops the text change from filtering the list and reopening
        // suggestions.
        view.setText(view.getAdapter().getItem(position).toString(), false);
        if (view.getOnItemClickListener() != null) {
            // Calls the item listener by hand with a null parent and the position as id, as the
            // list would on a tap.
            view.getOnItemClickListener().onItemClick(null, view, position, position);
        }
    }

    private void type(int id, String value) {
        ((TextView) post.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) post.findViewById(id)).getText().toString();
    }

    private boolean markerAt(double latitude, double longitude) {
        // True only when there is exactly one marker and it sits at exactly these coordinates.
        return map.getMarkers().size() == 1 && map.getMarkers().get(0).getPosition().latitude == latitude
                && map.getMarkers().get(0).getPosition().longitude == longitude;
    }

}
