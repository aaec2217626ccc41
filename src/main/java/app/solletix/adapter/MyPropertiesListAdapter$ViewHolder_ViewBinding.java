/*
 * Connects a MyPropertiesListAdapter.ViewHolder to the views of its row and later releases them.
 * The constructor finds each required view by id and casts it into the holder's fields. Taps on
 * both the disable icon and the post status text go to the holder's single click method, which
 * tells them apart by view id. unbind clears the fields and both listeners, and may be called only
 * once.
 */
package app.solletix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daasuu.bl.BubbleLayout;

public class MyPropertiesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPropertiesListAdapter.ViewHolder target;

  /**
   * Both clickable views are kept in their own fields so unbind can remove their listeners after
   * the holder fields are set to null.
   */
  private View disableView;

  private View postStatusView;

  @UiThread
  public MyPropertiesListAdapter$ViewHolder_ViewBinding(
      final MyPropertiesListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.posted_date = Utils.findRequiredViewAsType(source, R.id.posted_date, "field 'posted_date'", TextView.class);
    // A missing view, or a view that is not a BubbleLayout, throws with the quoted field name in
    // the message.
    target.tip_layout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tip_layout'", BubbleLayout.class);
    // Fetched as a plain View because it is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.disable, "field 'disable' and method 'click'");
    target.disable = Utils.castView(view, R.id.disable, "field 'disable'", ImageView.class);
    disableView = view;
    // Each clickable view gets its own debounced listener instance, and both forward to the same
    // target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.property_image = Utils.findRequiredViewAsType(source, R.id.property_image, "field 'property_image'", ImageView.class);
    target.property_name = Utils.findRequiredViewAsType(source, R.id.property_name, "field 'property_name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.post_status, "field 'post_status' and method 'click'");
    target.post_status = Utils.castView(view, R.id.post_status, "field 'post_status'", TextView.class);
    postStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.amenties_data = Utils.findRequiredViewAsType(source, R.id.amenties_data, "field 'amenties_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPropertiesListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posted_date = null;
    target.tip_layout = null;
    target.disable = null;
    target.property_image = null;
    target.property_name = null;
    target.price = null;
    target.post_status = null;
    target.amenties_data = null;

    // Listeners are removed through the saved views because the holder's own fields are already
    // null by this point.
    disableView.setOnClickListener(null);
    disableView = null;
    postStatusView.setOnClickListener(null);
    postStatusView = null;
  }
}
