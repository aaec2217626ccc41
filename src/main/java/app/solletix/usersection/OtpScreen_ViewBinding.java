/*
 * Binds OtpScreen's annotated fields to views found under a source view and sends clicks on
 * resend_code and next_btn to submit. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. unbind undoes this work and may run only once.
 */
package app.solletix.usersection;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.solletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OtpScreen_ViewBinding implements Unbinder {
  private OtpScreen target;

  /**
   * Kept so unbind can remove the resend_code click listener.
   */
  private View view7f0b0226;

  private View view7f0b0206;

  public OtpScreen_ViewBinding(OtpScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtpScreen_ViewBinding(final OtpScreen target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.resend_code, "field 'resend_code' and method 'submit'");
    target.resend_code = Utils.castView(view, R.id.resend_code, "field 'resend_code'", TextView.class);
    view7f0b0226 = view;
    // Both click targets call the same submit, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'submit'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", CardView.class);
    view7f0b0206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The lookups are required, so a missing box throws. The list order one to five fixes the
    // indexes OtpScreen relies on, with five at index 4.
    target.values = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.one, "field 'values'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.two, "field 'values'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.three, "field 'values'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.four, "field 'values'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.five, "field 'values'", EditText.class));
  }

  @Override
  public void unbind() {
    OtpScreen target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resend_code = null;
    target.next_btn = null;
    target.title = null;
    target.values = null;

    view7f0b0226.setOnClickListener(null);
    view7f0b0226 = null;
    view7f0b0206.setOnClickListener(null);
    view7f0b0206 = null;
  }
}
