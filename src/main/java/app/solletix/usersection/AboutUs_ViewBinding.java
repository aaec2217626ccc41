/*
 * ButterKnife binding for AboutUs. The constructor finds the required views in the source view and
 * assigns them to the activity's fields. It also routes taps on next_screen through a debouncing
 * listener to AboutUs.click. unbind clears those references and the listener.
 */
package app.solletix.usersection;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import app.solletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutUs_ViewBinding implements Unbinder {
  private AboutUs target;

  private View next_screenClickView;

  @UiThread
  public AboutUs_ViewBinding(AboutUs target) {
    // Uses the window's decor view as the root in which to search for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUs_ViewBinding(final AboutUs target, View source) {
    this.target = target;

    View view;
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
    view = Utils.findRequiredView(source, R.id.next_screen, "field 'next_screen' and method 'click'");
    target.next_screen = Utils.castView(view, R.id.next_screen, "field 'next_screen'", CardView.class);
    next_screenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUs target = this.target;
    // Calling unbind a second time throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView1 = null;
    target.next_screen = null;

    // The listener is removed so the view no longer holds the activity through its anonymous
    // class.
    next_screenClickView.setOnClickListener(null);
    next_screenClickView = null;
  }
}
