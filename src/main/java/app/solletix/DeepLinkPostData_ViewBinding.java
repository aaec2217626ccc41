/*
 * Binds the DeepLinkPostData screen's views to the activity's fields and sends taps on five of
 * them to the activity's single click handler. The constructor first lets the Drawer_ViewBinding
 * superclass bind its views. It then looks up each id under the given root view and casts the
 * result to the field's declared type. The five clickable views are also kept in the
 * view7f-prefixed fields so that unbind can detach their listeners later. unbind undoes all of
 * this in order: it clears the activity's fields, removes the listeners and then hands off to the
 * superclass, and it may run only once per instance.
 */
package app.solletix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.solletix.dashboard.Drawer_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class DeepLinkPostData_ViewBinding extends Drawer_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DeepLinkPostData target;

  /**
   * Holds the request_call view so its click listener can be removed in unbind. The four fields
   * below do the same for send_message, read_more, locate_on_map and fav_image.
   */
  private View view7f09019d;

  private View view7f0901cd;

  private View view7f09018c;

  private View view7f090129;

  private View view7f0900d8;

  @UiThread
  public DeepLinkPostData_ViewBinding(DeepLinkPostData target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeepLinkPostData_ViewBinding(final DeepLinkPostData target, View source) {
    // The superclass runs first, so its bindings are in place before this class adds the
    // screen-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has the wrong type. A layout change that drops or retypes one of these ids therefore fails
    // at bind time, not later as a null.
    target.property_option = Utils.findRequiredViewAsType(source, R.id.property_option, "field 'property_option'", RecyclerView.class);
    target.image_pager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'image_pager'", ViewPager.class);
    target.near_amenities = Utils.findRequiredViewAsType(source, R.id.near_amenities, "field 'near_amenities'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_snd, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_snd, "field 'toolbar'", Toolbar.class);
    // The view is fetched as a plain View first so that one reference serves as the cast field
    // value, the listener holder and the saved view7f-prefixed field. The description names both
    // uses for error messages.
    view = Utils.findRequiredView(source, R.id.request_call, "field 'request_call' and method 'click'");
    target.request_call = Utils.castView(view, R.id.request_call, "field 'request_call'", CardView.class);
    view7f09019d = view;
    // The debouncing listener ignores a tap that follows another too closely. All five clickable
    // views forward to the same target.click, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_message, "field 'send_message' and method 'click'");
    target.send_message = Utils.castView(view, R.id.send_message, "field 'send_message'", CardView.class);
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.property_area = Utils.findRequiredViewAsType(source, R.id.property_area, "field 'property_area'", TextView.class);
    target.number_of_attachment = Utils.findRequiredViewAsType(source, R.id.number_of_attachment, "field 'number_of_attachment'", TextView.class);
    target.property_title = Utils.findRequiredViewAsType(source, R.id.property_title, "field 'property_title'", TextView.class);
    target.property_description = Utils.findRequiredViewAsType(source, R.id.property_description, "field 'property_description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.read_more, "field 'read_more' and method 'click'");
    target.read_more = Utils.castView(view, R.id.read_more, "field 'read_more'", TextView.class);
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.sale = Utils.findRequiredViewAsType(source, R.id.sale, "field 'sale'", TextView.class);
    target.sale_price = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'sale_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locate_on_map, "field 'locate_on_map' and method 'click'");
    target.locate_on_map = Utils.castView(view, R.id.locate_on_map, "field 'locate_on_map'", TextView.class);
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.user_type = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'user_type'", TextView.class);
    target.user_profile = Utils.findRequiredViewAsType(source, R.id.user_profile, "field 'user_profile'", LinearLayout.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fav_image, "field 'fav_image' and method 'click'");
    target.fav_image = Utils.castView(view, R.id.fav_image, "field 'fav_image'", ImageView.class);
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.type_office = Utils.findRequiredViewAsType(source, R.id.type_office, "field 'type_office'", TextView.class);
    target.sub_category = Utils.findRequiredViewAsType(source, R.id.sub_category, "field 'sub_category'", TextView.class);
    target.property_type = Utils.findRequiredViewAsType(source, R.id.property_type, "field 'property_type'", TextView.class);
    target.property_other = Utils.findRequiredViewAsType(source, R.id.property_other, "field 'property_other'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", LinearLayout.class);
    target.tool_layout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'tool_layout'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeepLinkPostData target = this.target;
    // target was set to null by the first call, so repeating unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from reaching these views after unbinding. Any later
    // access sees null.
    target.property_option = null;
    target.image_pager = null;
    target.near_amenities = null;
    target.title = null;
    target.toolbar = null;
    target.request_call = null;
    target.send_message = null;
    target.property_area = null;
    target.number_of_attachment = null;
    target.property_title = null;
    target.property_description = null;
    target.read_more = null;
    target.sale = null;
    target.sale_price = null;
    target.locate_on_map = null;
    target.user_type = null;
    target.user_profile = null;
    target.profile_image = null;
    target.user_name = null;
    target.fav_image = null;
    target.category = null;
    target.type_office = null;
    target.sub_category = null;
    target.property_type = null;
    target.property_other = null;
    target.other = null;
    target.tool_layout = null;
    target.drawerLayout = null;
    target.share = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    view7f09019d.setOnClickListener(null);
    view7f09019d = null;
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;

    // The superclass unbinds last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
