/*
 * Supplies a ViewPager with one page per AdsModel entry, each page an inflated slide whose image
 * Picasso loads from the server's advertising image folder. instantiateItem returns the inflated
 * view itself as the page key. That is why isViewFromObject compares the view and the key by
 * equality, and why destroyItem casts the key back to a View to remove it.
 */
package app.solletix.advertisement;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.solletix.R;
import app.solletix.model.AdsModel;
import app.solletix.retrofit.Retrofit2;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdvertisementSliderAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The list passed in is held as is, so getCount reflects its size at each call.
     */
    ArrayList<AdsModel> viewpagerlist;

    public AdvertisementSliderAdapter(Context context, ArrayList<AdsModel> viewpagerlist) {
        this.context = context;
        this.viewpagerlist = viewpagerlist;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return viewpagerlist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }


    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // attachToRoot is false because the page is added to the container explicitly below, and
        // the inflated root is what gets returned as the key.
        View imageLayout = inflater.inflate(R.layout.slide_advertisement, view, false);

        ImageView images = imageLayout.findViewById(R.id.slider_image);

        // The URL is the base URL plus the folder plus the ad's image name, so an image "a.jpg"
        // gives baseUrl() + "img/MobileAdvertising/a.jpg". The placeholder drawable shows until
        // loading finishes.
        Picasso.with(context).load(Retrofit2.baseUrl() + "img/MobileAdvertising/"+viewpagerlist.get(position).getImage()).placeholder(R.drawable.noimage).into(images);

        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
