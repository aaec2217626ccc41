/*
 * Binds the views of a MyProperties screen into its fields and sends clicks on six of them to its
 * click method, on top of the views the Drawer_ViewBinding parent binds. The constructor lets the
 * parent bind first, then finds each view by id under one source view and stores it on the target.
 * For each clickable view it also keeps its own reference. unbind reverses this once: it nulls the
 * target's fields, removes the six listeners, then lets the parent clear its part.
 */
package app.solletix.dashboard;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyProperties_ViewBinding extends Drawer_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind, so a null here means the binding is already
   * cleared and a second unbind throws.
   */
  private MyProperties target;

  /**
   * Each of these six fields keeps a view that got a click listener, so unbind can still remove
   * that listener after the target's own fields have been nulled.
   */
  private View view2131361838;

  private View view2131362522;

  private View view2131362359;

  private View view2131362193;

  private View view2131362526;

  private View view2131362527;

  /**
   * Searches from the window's decor view, so the screen's content must already be set; otherwise
   * every required lookup below throws.
   */
  public MyProperties_ViewBinding(MyProperties target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProperties_ViewBinding(MyProperties target, View source) {
    // The parent binds first with the same source, so its views are in place before any of this
    // screen's views are looked up.
    super(target, source);

    this.target = target;

    View view;
    target.properties_list = Utils.findRequiredViewAsType(source, R.id.properties_list, "field 'properties_list'", RecyclerView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    target.property_progress = Utils.findRequiredViewAsType(source, R.id.property_progress, "field 'property_progress'", ProgressBar.class);
    // Fetched as a plain View because this view is both a field and a click source; castView then
    // checks for TextView and throws IllegalStateException naming the field if the type differs.
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'click'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    view2131361838 = view;
    // The listener uses the target captured from the constructor argument, not the field, so it
    // keeps the screen reachable until unbind removes it. Debouncing drops a tap that comes before
    // the main thread has re-enabled clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.number_of_result = Utils.findRequiredViewAsType(source, R.id.number_of_result, "field 'number_of_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.property_type, "field 'property_type' and method 'click'");
    target.property_type = Utils.castView(view, R.id.property_type, "field 'property_type'", AutoCompleteTextView.class);
    view2131362522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parking, "field 'parking' and method 'click'");
    target.parking = Utils.castView(view, R.id.parking, "field 'parking'", TextView.class);
    view2131362359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.kes_price = Utils.findRequiredViewAsType(source, R.id.kes_price, "field 'kes_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_price_type, "field 'select_price_type' and method 'click'");
    target.select_price_type = Utils.castView(view, R.id.select_price_type, "field 'select_price_type'", AutoCompleteTextView.class);
    view2131362526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.bedroom = Utils.findRequiredViewAsType(source, R.id.bedroom, "field 'bedroom'", EditText.class);
    target.bathroom = Utils.findRequiredViewAsType(source, R.id.bathroom, "field 'bathroom'", EditText.class);
    target.built_in = Utils.findRequiredViewAsType(source, R.id.built_in, "field 'built_in'", EditText.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", EditText.class);
    target.width = Utils.findRequiredViewAsType(source, R.id.width, "field 'width'", EditText.class);
    target.acre_type = Utils.findRequiredViewAsType(source, R.id.acre_type, "field 'acre_type'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'click'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    view2131362193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.search_post = Utils.findRequiredViewAsType(source, R.id.search_post, "field 'search_post'", EditText.class);
    // Only a click handler is bound here, because the target has no field for this view, so the
    // only reference to it is view2131362527.
    view = Utils.findRequiredView(source, R.id.sort_data, "method 'click'");
    view2131362527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyProperties target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.properties_list = null;
    target.error = null;
    target.property_progress = null;
    target.done = null;
    target.number_of_result = null;
    target.property_type = null;
    target.parking = null;
    target.kes_price = null;
    target.select_price_type = null;
    target.bedroom = null;
    target.bathroom = null;
    target.built_in = null;
    target.length = null;
    target.width = null;
    target.acre_type = null;
    target.reset = null;
    target.search_post = null;

    // Listeners must be removed because each anonymous listener holds the screen directly; nulling
    // the fields alone would leave the screen reachable through these views.
    view2131361838.setOnClickListener(null);
    view2131361838 = null;
    view2131362522.setOnClickListener(null);
    view2131362522 = null;
    view2131362359.setOnClickListener(null);
    view2131362359 = null;
    view2131362193.setOnClickListener(null);
    view2131362193 = null;
    view2131362526.setOnClickListener(null);
    view2131362526 = null;
    view2131362527.setOnClickListener(null);
    view2131362527 = null;

    // Runs last, so the parent clears its own bindings only after this screen's bindings are gone,
    // in the reverse of the constructor's order.
    super.unbind();
  }
}
