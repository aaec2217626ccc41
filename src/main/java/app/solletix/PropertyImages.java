/*
 * Shows a full-screen, swipeable gallery of the image entries passed in the launching intent,
 * opening at a requested index. onCreate binds the pager, reads the "images" list and the
 * "position" string, and then calls image_pager. image_pager wraps the list in a FullImagePager
 * and moves to that index.
 */
package app.solletix;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.solletix.pager.FullImagePager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class PropertyImages extends AppCompatActivity {

    private Context context = PropertyImages.this;
    private List<String> images =  new ArrayList<>();
    int pos = 0;
    @BindView(R.id.pro_images)
    ViewPager pro_images;
    private FullImagePager fullImagePager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_images);
        // Must come before image_pager, because pro_images stays null until binding fills it.
        ButterKnife.bind(this);
        images = (List<String>) getIntent().getSerializableExtra("images");
        // The index arrives as a String and is parsed, so a missing or non-numeric extra throws
        // here.
        pos = Integer.parseInt(getIntent().getStringExtra("position"));
        image_pager();
    }

    private void image_pager() {
        fullImagePager = new FullImagePager(context, images);
        pro_images.setAdapter(fullImagePager);
        // Comes after setAdapter, because the pager can only move to pages its adapter provides.
        pro_images.setCurrentItem(pos);
    }
}
