/*
 * ButterKnife binding for ChangePassword, built on Drawer_ViewBinding so the drawer's views are
 * bound first by the super constructor. It then binds save_password, routes its taps through a
 * debouncing listener to ChangePassword.click, and collects the three password fields into the
 * values list. unbind clears these references before the superclass clears its own.
 */
package app.solletix.usersection;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import app.solletix.R;
import app.solletix.dashboard.Drawer_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePassword_ViewBinding extends Drawer_ViewBinding {
  private ChangePassword target;

  private View save_passwordClickView;

  @UiThread
  public ChangePassword_ViewBinding(ChangePassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassword_ViewBinding(final ChangePassword target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_password, "field 'save_password' and method 'click'");
    target.save_password = Utils.castView(view, R.id.save_password, "field 'save_password'", CardView.class);
    save_passwordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Fields are listed as current, new, confirm, matching the indices used in ChangePassword.
    // Each lookup is required, so a layout lacking one of the ids fails at bind time.
    target.values = Utils.listFilteringNull(Utils.<EditText>findRequiredViewAsType(source, R.id.current_password, "field 'values'", EditText.class), Utils.<EditText>findRequiredViewAsType(source, R.id.new_password, "field 'values'", EditText.class), Utils.<EditText>findRequiredViewAsType(source, R.id.confirm_password, "field 'values'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassword target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save_password = null;
    target.values = null;

    save_passwordClickView.setOnClickListener(null);
    save_passwordClickView = null;

    // The superclass unbind runs last, clearing the drawer bindings after this class has released
    // its own.
    super.unbind();
  }
}
