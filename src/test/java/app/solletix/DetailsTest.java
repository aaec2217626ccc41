/*
 * Tests the property details screen in Robolectric, opened either as PropertyDetails with a
 * "post_id" extra or as DeepLinkPostData from a view link. Each test starts from fresh server
 * data, opens a screen through open(), which waits until the title is filled, and taps views
 * through click(), which idles the main looper. It then reads the intents the screen started
 * through next(). Server-side effects are checked through detail(), which asks the server for the
 * post as a given user.
 */
package app.solletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.solletix.dashboard.PropertyDetails;
import app.solletix.dashboard.chat.Chatting;
import app.solletix.usersection.SignIn;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Property details against the stand-in server: a post opened from a row or by its link, favourite,
 * call, message, map, share, and the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void setUp() {
        // Restarted before every test so that a description edit or a favourite toggle made by one
        // test is gone in the next.
        StandIns.start();
    }

    @Test
    public void rowAndLinkShowTheStoredPost() {
        // Row path: the post id arrives only as an extra.
        assertShowsPost1(open(PropertyDetails.class, new Intent().putExtra("post_id", "1")));

        // Checks that the manifest routes the shared post link to DeepLinkPostData, so link
        // handling is tested from resolution as well as from rendering.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://solletix.app/post/1"));
        assertEquals(DeepLinkPostData.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        // Link path: there is no "post_id" extra here, so the screen must take post 1 from the
        // link itself.
        assertShowsPost1(open(DeepLinkPostData.class, link));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text wraps into lines only under native graphics
    public void readMoreShowsOnlyForADescriptionPastThreeLines() throws Exception {
        // Seed post 1 has a short description; the extra idle lets any visibility change posted
        // after the title appears run before the check.
        DeepLinkPostData shortPost = open(PropertyDetails.class, new Intent().putExtra("post_id", "1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, shortPost.findViewById(R.id.read_more).getVisibility());

        // 25 characters repeated 30 times gives 750 characters, far more than three lines.
        String text = "A long description line. ".repeat(30);
        // Edits post 1 on the server as its owner, user "1"; a fresh screen is opened afterwards
        // so it fetches the new text.
        StandIns.call("editAdvertisement/1", new JSONObject().put("user_id", "1").put("description", text));
        DeepLinkPostData details = open(PropertyDetails.class, new Intent().putExtra("post_id", "1"));
        // Read More is set visible only after the text has been laid out, so the test polls for
        // it.
        StandIns.await(() -> details.findViewById(R.id.read_more).getVisibility() == View.VISIBLE);
        assertEquals("Read More", text(details, R.id.read_more));
        click(details, R.id.read_more);
        assertEquals("Read Less", text(details, R.id.read_more));
        TextView description = details.findViewById(R.id.property_description);
        // Expanding triggers a new layout, so the test waits for more than three lines before
        // reading the ellipsis count.
        StandIns.await(() -> description.getLayout().getLineCount() > 3);
        // No ellipsis on the last line means the whole description is shown.
        assertEquals(0, description.getLayout().getEllipsisCount(description.getLayout().getLineCount() - 1));
    }

    @Test
    public void unknownPostSaysNotFoundAndCloses() {
        // Built directly rather than through open(), because the title of a missing post never
        // fills and open() would time out.
        DeepLinkPostData details = Robolectric.buildActivity(PropertyDetails.class,
                new Intent().putExtra("post_id", "999")).setup().get();
        StandIns.await(details::isFinishing);
        assertEquals("Post not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteTogglesOnServerAndBackReportsIt() throws Exception {
        // Seed user "2" is not the owner, and post 1 starts among that user's favourites, so a
        // single tap turns fav_status to "0".
        StandIns.signIn("2");
        DeepLinkPostData details = open(PropertyDetails.class, new Intent().putExtra("post_id", "1"));
        click(details, R.id.fav_image);
        StandIns.await(() -> detail("1", "2").optString("fav_status").equals("0"));

        // Back returns result code 101 with the post id and new status, which is what
        // BookMarkedProperty uses to drop a row.
        details.onBackPressed();
        assertEquals(101, shadowOf(details).getResultCode());
        Intent result = shadowOf(details).getResultIntent();
        assertEquals("1", result.getStringExtra("post_id"));
        assertEquals("0", result.getStringExtra("fav_status"));
    }

    @Test
    public void signedOutFavouriteAndMessageOpenSignIn() {
        // Nobody is signed in, so both taps send the user to SignIn instead of acting.
        DeepLinkPostData details = open(PropertyDetails.class, new Intent().putExtra("post_id", "1"));
        click(details, R.id.fav_image);
        assertEquals(SignIn.class.getName(), next(details).getComponent().getClassName());
        click(details, R.id.send_message);
        assertEquals(SignIn.class.getName(), next(details).getComponent().getClassName());
    }

    @Test
    public void callMessageMapAndShare() {
        StandIns.signIn("2");
        DeepLinkPostData details = open(PropertyDetails.class, new Intent().putExtra("post_id", "1"));
        // The call intent dials the number that signIn builds for seed user "1", the post's owner;
        // CALL_PHONE was granted by start().
        click(details, R.id.request_call);
        Intent call = next(details);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:254700000001", call.getDataString());

        click(details, R.id.send_message);
        Intent chat = next(details);
        assertEquals(Chatting.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("to_user_id"));
        assertEquals("Alice Owner", chat.getStringExtra("name"));

        // The map opens a geo intent with the post's stored coordinates.
        click(details, R.id.locate_on_map);
        assertEquals("geo:-1.2676,36.8108", next(details).getDataString());

        click(details, R.id.share);
        // Share starts a chooser, and the real send intent is inside its EXTRA_INTENT; its text is
        // the same link checked at the top of the first test.
        Intent send = next(details).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://solletix.app/post/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tappingAnImageOpensTheGalleryThere() {
        DeepLinkPostData details = open(PropertyDetails.class, new Intent().putExtra("post_id", "1"));
        ViewPager pager = details.findViewById(R.id.image_pager);
        // Jumps to the second image without smooth scrolling; the idle lets the page listener
        // update the counter to "2/2".
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", text(details, R.id.number_of_attachment));
        // ViewPager keeps neighbouring pages as children in no fixed order, so the shown page is
        // found as the child whose left edge equals the scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).findViewById(R.id.page_image).performClick();
            }
        }
        Intent gallery = next(details);
        assertEquals(PropertyImages.class.getName(), gallery.getComponent().getClassName());
        assertEquals(Arrays.asList("p1a.png", "p1b.png"), gallery.getSerializableExtra("images"));

        // The gallery built from that intent must open on the tapped index 1, out of two images.
        PropertyImages images = Robolectric.buildActivity(PropertyImages.class, gallery).setup().get();
        ViewPager pro = images.findViewById(R.id.pro_images);
        assertEquals(1, pro.getCurrentItem());
        assertEquals(2, pro.getAdapter().getCount());
        pro.getChildAt(0).findViewById(R.id.page_image).performClick();
        // A tap inside the gallery starts nothing.
        assertNull(shadowOf(images).getNextStartedActivity());
    }

    private static DeepLinkPostData open(Class<? extends DeepLinkPostData> screen, Intent intent) {
        // setup() runs create, start and resume; the non-empty title is taken as the sign that the
        // post has loaded.
        DeepLinkPostData details = Robolectric.buildActivity(screen, intent).setup().get();
        StandIns.await(() -> text(details, R.id.property_title).length() > 0);
        return details;
    }

    private static void assertShowsPost1(Activity details) {
        // Seed values of post 1; "1/2" is the first of its two images, and the two lists hold two
        // amenities and four options.
        assertEquals("Westlands Villa", text(details, R.id.property_title));
        assertEquals("25000000 KSH", text(details, R.id.sale_price));
        assertEquals("Sale Price", text(details, R.id.sale));
        assertEquals("1/2", text(details, R.id.number_of_attachment));
        assertEquals("3200 Sq.Ft", text(details, R.id.property_area));
        assertEquals("Alice Owner", text(details, R.id.user_name));
        assertEquals("Owner", text(details, R.id.user_type));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.near_amenities)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) details.findViewById(R.id.property_option)).getAdapter().getItemCount());
    }

    private static JSONObject detail(String postId, String userId) {
        try {
            // Reads the "data" object of the reply; a JSONException is rethrown as an
            // AssertionError so the lambdas passed to await can call this.
            return StandIns.call("get_post_detail/" + postId, new JSONObject().put("user_id", userId))
                    .getJSONObject("data");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The binding's debounced listeners accept the next tap only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity) {
        // Each call removes one intent from the queue, so tests call it once per click.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
