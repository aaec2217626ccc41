/*
 * Adapts a list of image file names to a ViewPager, one inflated page per name. getCount sizes the
 * pager, instantiateItem builds a page and loads its picture from the server's ad_images folder
 * with Picasso, and destroyItem takes the page away again. The page view itself serves as the
 * page's key object. Outside the PropertyImages screen, a tap starts that screen with a copy of
 * the list and the tapped position.
 */
package app.solletix.pager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.solletix.PropertyImages;
import app.solletix.R;
import app.solletix.retrofit.Retrofit2;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a post's image names, one image page each; tapping a page opens the PropertyImages
 * gallery at that image (inside the gallery itself a tap does nothing).
 */
public class FullImagePager extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> images;

    public FullImagePager(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of a NullPointerException.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so the view and its key are the same
        // object.
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View page = inflater.inflate(R.layout.image_page, container, false);
        ImageView image = page.findViewById(R.id.page_image);
        // The URL is the server root, then "images/ad_images/", then the name, so the name "a.jpg"
        // becomes root + "images/ad_images/a.jpg". The noimage drawable shows while the picture
        // loads.
        Picasso.with(context).load(Retrofit2.baseUrl() + "images/ad_images/" + images.get(position)).placeholder(R.drawable.noimage).into(image);
        // Copying into a new ArrayList makes the extra Serializable, whatever List implementation
        // the caller passed in.
        if (!(context instanceof PropertyImages)) {
            // PropertyImages reads "images" as a serializable list and "position" as a string.
            image.setOnClickListener(v -> context.startActivity(new Intent(context, PropertyImages.class)
                    .putExtra("images", new ArrayList<String>(images))
                    .putExtra("position", String.valueOf(position))));
        }
        // The page has to be added to the container here, and destroyItem removes this same view
        // later.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
