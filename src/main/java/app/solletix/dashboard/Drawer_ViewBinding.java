/*
 * Connects Drawer's annotated fields to the views in the window and routes taps on the nine
 * clickable views to Drawer.clickView. The constructor looks up each view by id and fails at once
 * if one is missing or of the wrong type. Clickable views are also kept in private view fields so
 * that unbind can detach their listeners. unbind clears every field on the target, and those
 * listeners, exactly once. A subclass binding such as ChatInbox_ViewBinding calls this constructor
 * first and this unbind last.
 */
package app.solletix.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.solletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

public class Drawer_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind is detected.
   */
  private Drawer target;

  /**
   * This field and the eight like it each hold one clickable view, kept only so unbind can remove
   * its listener; the same view is also stored on the target.
   */
  private View view7f0900f8;

  private View view7f090063;

  private View view7f09002b;

  private View view7f09016a;

  private View view7f09024f;

  private View view7f090175;

  private View view7f0901b5;

  private View view7f0900d9;

  private View view7f09012c;

  public Drawer_ViewBinding(Drawer target) {
    // Binds against the window's decor view, so every id must resolve somewhere in the whole
    // window, including the subclass layout placed in the content frame.
    this(target, target.getWindow().getDecorView());
  }

  public Drawer_ViewBinding(final Drawer target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar_image = Utils.findRequiredViewAsType(source, R.id.toolbar_image, "field 'toolbar_image'", ImageView.class);
    target.tool_layout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'tool_layout'", RelativeLayout.class);
    target.content_frame_layout = Utils.findRequiredViewAsType(source, R.id.content_frame_layout, "field 'content_frame_layout'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.navigation_sort = Utils.findRequiredViewAsType(source, R.id.navigation_sort, "field 'navigation_sort'", NavigationView.class);
    // Clickable views are found first as plain Views and then cast, so one lookup serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'clickView'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", ImageView.class);
    view7f0900f8 = view;
    // DebouncingOnClickListener drops taps that follow each other too quickly. Each tap that gets
    // through is passed to clickView, which chooses the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'clickView'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favorite' and method 'clickView'");
    target.favorite = Utils.castView(view, R.id.favorite, "field 'favorite'", ImageView.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'clickView'");
    target.chat = Utils.castView(view, R.id.chat, "field 'chat'", ImageView.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user, "field 'user' and method 'clickView'");
    target.user = Utils.castView(view, R.id.user, "field 'user'", ImageView.class);
    view7f09024f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_layout, "field 'profile_layout' and method 'clickView'");
    target.profile_layout = Utils.castView(view, R.id.profile_layout, "field 'profile_layout'", LinearLayout.class);
    view7f090175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.advertisement_layout, "field 'advertisement_layout' and method 'clickView'");
    target.advertisement_layout = Utils.castView(view, R.id.advertisement_layout, "field 'advertisement_layout'", LinearLayout.class);
    view7f09002b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_adv_lay, "field 'post_adv_lay' and method 'clickView'");
    target.post_adv_lay = Utils.castView(view, R.id.post_adv_lay, "field 'post_adv_lay'", LinearLayout.class);
    view7f09016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out_lay, "field 'log_out_lay' and method 'clickView'");
    target.log_out_lay = Utils.castView(view, R.id.log_out_lay, "field 'log_out_lay'", LinearLayout.class);
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The drawer header views take no clicks, so they are bound by type only.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.drawer_profile_image, "field 'profile_image'", CircleImageView.class);
    target.email_snd = Utils.findRequiredViewAsType(source, R.id.drawer_email_snd, "field 'email_snd'", TextView.class);
    target.full_name = Utils.findRequiredViewAsType(source, R.id.drawer_full_name, "field 'full_name'", TextView.class);
    target.user_data = Utils.findRequiredViewAsType(source, R.id.user_data, "field 'user_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Drawer target = this.target;
    // A second call throws here; the target reference is dropped before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds its views after unbind.
    target.toolbar = null;
    target.title = null;
    target.toolbar_image = null;
    target.tool_layout = null;
    target.content_frame_layout = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.navigation_sort = null;
    target.home = null;
    target.search = null;
    target.favorite = null;
    target.chat = null;
    target.user = null;
    target.profile_layout = null;
    target.advertisement_layout = null;
    target.post_adv_lay = null;
    target.log_out_lay = null;
    target.profile_image = null;
    target.email_snd = null;
    target.full_name = null;
    target.user_data = null;

    // Listeners are removed through the stored views, because the target's own fields are already
    // null at this point.
    view7f0900f8.setOnClickListener(null);
    view7f0900f8 = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f09024f.setOnClickListener(null);
    view7f09024f = null;
    view7f090175.setOnClickListener(null);
    view7f090175 = null;
    view7f09002b.setOnClickListener(null);
    view7f09002b = null;
    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
  }
}
