/*
 * Binds PropertyImages' pro_images pager, found under the activity's decor view, and clears it on
 * unbind. A missing pro_images id makes binding throw, and unbind may run only once.
 */
package app.solletix;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PropertyImages_ViewBinding implements Unbinder {
  private PropertyImages target;

  @UiThread
  public PropertyImages_ViewBinding(PropertyImages target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyImages_ViewBinding(PropertyImages target, View source) {
    this.target = target;

    target.pro_images = Utils.findRequiredViewAsType(source, R.id.pro_images, "field 'pro_images'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyImages target = this.target;
    // The first call sets target to null, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pro_images = null;
  }
}
