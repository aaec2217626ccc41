/*
 * Connects the Home screen's views to its fields. Each view is found by id under the given root,
 * cast to the field's type and stored on the target. Six of them also get a click listener that
 * forwards to target.click. The parent Drawer binding runs first on the same root. unbind undoes
 * all of this once, and throws if it is called a second time.
 */
package app.solletix.dashboard;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;
import app.solletix.advertisement.AutoScrollViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Home_ViewBinding extends Drawer_ViewBinding {
  /**
   * Holds the bound screen until unbind. Once unbind sets it to null, that null marks the bindings
   * as cleared.
   */
  private Home target;

  /**
   * The six clickable views (sort_data, done, property_type, parking, select_price_type and reset)
   * are kept as plain View references so unbind can detach their listeners after the target's
   * typed fields are nulled.
   */
  private View sortDataView;

  private View doneView;

  private View propertyTypeView;

  private View parkingView;

  private View selectPriceTypeView;

  private View resetView;

  /**
   * With no root given, the activity window's decor view is used, so every id is searched across
   * the whole window.
   */
  public Home_ViewBinding(Home target) {
    this(target, target.getWindow().getDecorView());
  }

  public Home_ViewBinding(final Home target, View source) {
    // The Drawer fields are bound first from the same root, before this class binds its own.
    super(target, source);

    this.target = target;

    target.properties_list = Utils.findRequiredViewAsType(source, R.id.properties_list, "field 'properties_list'", RecyclerView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    View view;
    // Lookup and cast are separate steps here because the same view needs both a typed field and a
    // listener. If the view is missing or has the wrong type, ButterKnife throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.sort_data, "field 'sort_data' and method 'click'");
    target.sort_data = Utils.castView(view, R.id.sort_data, "field 'sort_data'", ImageView.class);
    sortDataView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // It passes the clicked view on, so target.click can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'click'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views with no click handler are bound in one step with findRequiredViewAsType.
    target.number_of_result = Utils.findRequiredViewAsType(source, R.id.number_of_result, "field 'number_of_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.property_type, "field 'property_type' and method 'click'");
    target.property_type = Utils.castView(view, R.id.property_type, "field 'property_type'", AutoCompleteTextView.class);
    propertyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parking, "field 'parking' and method 'click'");
    target.parking = Utils.castView(view, R.id.parking, "field 'parking'", TextView.class);
    parkingView = view;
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
    target.property_progress = Utils.findRequiredViewAsType(source, R.id.property_progress, "field 'property_progress'", ProgressBar.class);
    target.kes_price = Utils.findRequiredViewAsType(source, R.id.kes_price, "field 'kes_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_price_type, "field 'select_price_type' and method 'click'");
    target.select_price_type = Utils.castView(view, R.id.select_price_type, "field 'select_price_type'", AutoCompleteTextView.class);
    selectPriceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'click'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The advertisement pager is bound as the app's own AutoScrollViewPager type, so the layout
    // must declare that class for this id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoScrollViewPager.class);
    target.search_post = Utils.findRequiredViewAsType(source, R.id.search_post, "field 'search_post'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work. A second
    // unbind therefore fails at the null check instead of nulling fields twice.
    Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.properties_list = null;
    target.error = null;
    target.sort_data = null;
    target.done = null;
    target.number_of_result = null;
    target.property_type = null;
    target.parking = null;
    target.bedroom = null;
    target.bathroom = null;
    target.built_in = null;
    target.length = null;
    target.width = null;
    target.acre_type = null;
    target.property_progress = null;
    target.kes_price = null;
    target.select_price_type = null;
    target.reset = null;
    target.viewPager = null;
    target.search_post = null;

    // Each listener is detached before its view reference is dropped, because the listener
    // captures the target and would keep it reachable from the view.
    sortDataView.setOnClickListener(null);
    sortDataView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    propertyTypeView.setOnClickListener(null);
    propertyTypeView = null;
    parkingView.setOnClickListener(null);
    parkingView = null;
    selectPriceTypeView.setOnClickListener(null);
    selectPriceTypeView = null;
    resetView.setOnClickListener(null);
    resetView = null;

    // The parent's fields are cleared last, after this class has released its own.
    super.unbind();
  }
}
