/*
 * Binds the two views of a NearAmenitiesListAdapter.ViewHolder row by id and clears them again in
 * unbind. No click listeners are involved, and a second unbind throws.
 */
package app.solletix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.solletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NearAmenitiesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearAmenitiesListAdapter.ViewHolder target;

  @UiThread
  public NearAmenitiesListAdapter$ViewHolder_ViewBinding(NearAmenitiesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent from source or the view has another type; the quoted name goes
    // into that error.
    target.amenity_name = Utils.findRequiredViewAsType(source, R.id.amenity_name, "field 'amenity_name'", TextView.class);
    target.amenity_image = Utils.findRequiredViewAsType(source, R.id.amenity_image, "field 'amenity_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearAmenitiesListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amenity_name = null;
    target.amenity_image = null;
  }
}
