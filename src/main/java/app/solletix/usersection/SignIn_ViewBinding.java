/*
 * Connects SignIn's annotated fields and its click handler to the inflated layout. The constructor
 * looks up each view by id and assigns it to SignIn's package-visible fields. It also gives the
 * four clickable views listeners that call SignIn.click. unbind reverses all of this and may run
 * only once. The order inside the two lists fixes the index meaning that SignIn relies on.
 */
package app.solletix.usersection;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import app.solletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SignIn's views and clicks, in the form ButterKnife generates (no annotation processor runs
 * in this build).
 */
public class SignIn_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SignIn target;

  /**
   * Kept so that unbind can remove this listener later.
   */
  private View signInClickView;

  private View signUpClickView;

  private View showSignUpClickView;

  private View showSignInClickView;

  @UiThread
  public SignIn_ViewBinding(SignIn target) {
    // Searches the whole window, so it must be created after SignIn's setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignIn_ViewBinding(final SignIn target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has another type, so a layout
    // mismatch fails here rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sign_in_layout = Utils.findRequiredViewAsType(source, R.id.sign_in_layout, "field 'sign_in_layout'", LinearLayout.class);
    target.sign_up_layout = Utils.findRequiredViewAsType(source, R.id.sign_up_layout, "field 'sign_up_layout'", LinearLayout.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", RadioGroup.class);
    // sign_in is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.sign_in, "field 'sign_in' and method 'click'");
    target.sign_in = Utils.castView(view, R.id.sign_in, "field 'sign_in'", CardView.class);
    signInClickView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not start two
    // login calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'sign_up' and method 'click'");
    target.sign_up = Utils.castView(view, R.id.sign_up, "field 'sign_up'", CardView.class);
    signUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // show_sign_up has no field; it is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.show_sign_up, "method 'click'");
    showSignUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_sign_in, "method 'click'");
    showSignInClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Because each lookup is required, no null is ever filtered out. Index 0 is always the phone
    // number and index 1 the password.
    target.login = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'login'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login'", EditText.class));
    // Six entries in a fixed order: first name, last name, email, phone number, additional number,
    // password.
    target.values = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.first_name, "field 'values'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.last_name, "field 'values'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.email, "field 'values'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'values'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.additional_number, "field 'values'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.password, "field 'values'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SignIn target = this.target;
    // A second call throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.sign_in_layout = null;
    target.sign_up_layout = null;
    target.gender = null;
    target.sign_in = null;
    target.sign_up = null;
    target.login = null;
    target.values = null;

    // Removing the listeners stops these views from holding a path back to SignIn.
    signInClickView.setOnClickListener(null);
    signInClickView = null;
    signUpClickView.setOnClickListener(null);
    signUpClickView = null;
    showSignUpClickView.setOnClickListener(null);
    showSignUpClickView = null;
    showSignInClickView.setOnClickListener(null);
    showSignInClickView = null;
  }
}
