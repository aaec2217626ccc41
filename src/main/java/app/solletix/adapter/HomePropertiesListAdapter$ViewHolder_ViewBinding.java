/*
 * Wires a HomePropertiesListAdapter.ViewHolder to the views inside its row and later releases
 * them. The constructor finds each required view by id, casts it into the holder's fields, and
 * sends taps on the fav view to the holder's click method. unbind undoes all of that and may run
 * only once per binding.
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

public class HomePropertiesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomePropertiesListAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the listener from the same view after the holder's fav field has
   * been cleared.
   */
  private View favView;

  @UiThread
  public HomePropertiesListAdapter$ViewHolder_ViewBinding(
      final HomePropertiesListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or the view is of another type; the quoted field
    // name goes into that error.
    target.posted_date = Utils.findRequiredViewAsType(source, R.id.posted_date, "field 'posted_date'", TextView.class);
    target.property_image = Utils.findRequiredViewAsType(source, R.id.property_image, "field 'property_image'", ImageView.class);
    target.property_name = Utils.findRequiredViewAsType(source, R.id.property_name, "field 'property_name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // Fetched as a plain View first because it serves both as the fav field and as the click
    // source; the cast follows.
    view = Utils.findRequiredView(source, R.id.fav, "field 'fav' and method 'click'");
    target.fav = Utils.castView(view, R.id.fav, "field 'fav'", ImageView.class);
    favView = view;
    // The debouncing listener drops extra taps that arrive before the first one is handled, then
    // forwards to the holder's click.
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
    HomePropertiesListAdapter.ViewHolder target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posted_date = null;
    target.property_image = null;
    target.property_name = null;
    target.price = null;
    target.fav = null;
    target.amenties_data = null;

    // The listener is removed through favView because target.fav is already null at this point.
    favView.setOnClickListener(null);
    favView = null;
  }
}
