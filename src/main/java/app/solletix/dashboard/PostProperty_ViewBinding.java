/*
 * Binds the views of a PostProperty screen into its fields and sends clicks on thirteen of them to
 * one click method, with no parent binding beneath it. The constructor finds every view by id
 * under a single source view and fails at once if one is missing or has the wrong type. It keeps
 * each clickable view in a field of its own. unbind undoes this only once, by nulling the target's
 * fields and then removing each stored listener.
 */
package app.solletix.dashboard;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PostProperty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses a null here to detect a repeat
   * call and reject it.
   */
  private PostProperty target;

  /**
   * Thirteen fields hold the clickable views, one per listener, because unbind must detach the
   * listeners after it has nulled the target's fields, most of which point at these same views.
   */
  private View view2131362108;

  private View view2131361952;

  private View view2131361855;

  private View view2131361854;

  private View view2131361851;

  private View view2131361853;

  private View view2131362507;

  private View view2131362477;

  private View view2131362092;

  private View view2131362197;

  private View view2131361856;

  private View view2131361828;

  private View view2131362049;

  /**
   * Searches from the window's decor view, so the content must be set before this runs or the
   * required lookups throw.
   */
  public PostProperty_ViewBinding(PostProperty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This class implements Unbinder directly, so no views are bound before these lookups and unbind
   * calls no parent.
   */
  public PostProperty_ViewBinding(PostProperty target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks up the id and casts the view, throwing
    // IllegalStateException with a message naming the field if the view is missing or is not the
    // requested class.
    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", RecyclerView.class);
    target.amenties_list = Utils.findRequiredViewAsType(source, R.id.amenties_list, "field 'amenties_list'", RecyclerView.class);
    target.select_amenties = Utils.findRequiredViewAsType(source, R.id.select_amenties, "field 'select_amenties'", RecyclerView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", AutoCompleteTextView.class);
    // Clickable views are fetched as a plain View, stored for unbind, then cast; the description
    // string tells the exception which field and method needed the view.
    view = Utils.findRequiredView(source, R.id.user_type, "field 'user_type' and method 'click'");
    target.user_type = Utils.castView(view, R.id.user_type, "field 'user_type'", AutoCompleteTextView.class);
    view2131362108 = view;
    // Every listener passes the clicked view to target.click, so that method must tell the sources
    // apart by the view it receives. All of them share the library's debounce, so a second tap on
    // any bound view is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_parking, "field 'car_parking' and method 'click'");
    target.car_parking = Utils.castView(view, R.id.car_parking, "field 'car_parking'", AutoCompleteTextView.class);
    view2131361952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_type, "field 'area_type' and method 'click'");
    target.area_type = Utils.castView(view, R.id.area_type, "field 'area_type'", AutoCompleteTextView.class);
    view2131361855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These two are AutoCompleteTextViews that are also click sources; the cast throws if the
    // layout gives either id any other widget type.
    view = Utils.findRequiredView(source, R.id.add_bedrooms, "field 'add_bedrooms' and method 'click'");
    target.add_bedrooms = Utils.castView(view, R.id.add_bedrooms, "field 'add_bedrooms'", AutoCompleteTextView.class);
    view2131361854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bathrooms, "field 'add_bathrooms' and method 'click'");
    target.add_bathrooms = Utils.castView(view, R.id.add_bathrooms, "field 'add_bathrooms'", AutoCompleteTextView.class);
    view2131361851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_category, "field 'select_category' and method 'click'");
    target.select_category = Utils.castView(view, R.id.select_category, "field 'select_category'", AutoCompleteTextView.class);
    view2131361853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_sub_category, "field 'select_sub_category' and method 'click'");
    target.select_sub_category = Utils.castView(view, R.id.select_sub_category, "field 'select_sub_category'", AutoCompleteTextView.class);
    view2131362507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The same id is bound in MyProperties_ViewBinding too, but each binding keeps its own target
    // and its own reference, so the two never touch each other's fields.
    view = Utils.findRequiredView(source, R.id.select_price_type, "field 'select_price_type' and method 'click'");
    target.select_price_type = Utils.castView(view, R.id.select_price_type, "field 'select_price_type'", AutoCompleteTextView.class);
    view2131362477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_currency, "field 'select_currency' and method 'click'");
    target.select_currency = Utils.castView(view, R.id.select_currency, "field 'select_currency'", AutoCompleteTextView.class);
    view2131362092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views get fields only and no listener, so unbind just nulls them and has nothing more
    // to clean up.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.new_property = Utils.findRequiredViewAsType(source, R.id.new_property, "field 'new_property'", RadioButton.class);
    target.old_property = Utils.findRequiredViewAsType(source, R.id.old_property, "field 'old_property'", RadioButton.class);
    // office must be a CheckBox and the two entries above must be RadioButtons, so changing a
    // widget's type makes the cast throw when the binding is made.
    target.office = Utils.findRequiredViewAsType(source, R.id.office, "field 'office'", CheckBox.class);
    target.property_name = Utils.findRequiredViewAsType(source, R.id.property_name, "field 'property_name'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    target.add_area = Utils.findRequiredViewAsType(source, R.id.add_area, "field 'add_area'", EditText.class);
    target.acre = Utils.findRequiredViewAsType(source, R.id.acre, "field 'acre'", EditText.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", EditText.class);
    target.width = Utils.findRequiredViewAsType(source, R.id.width, "field 'width'", EditText.class);
    target.built_in = Utils.findRequiredViewAsType(source, R.id.built_in, "field 'built_in'", EditText.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    // Setting a click listener makes a view clickable, so this ImageView reaches click even if the
    // layout does not mark it clickable.
    view = Utils.findRequiredView(source, R.id.selected_amenties, "field 'selected_amenties' and method 'click'");
    target.selected_amenties = Utils.castView(view, R.id.selected_amenties, "field 'selected_amenties'", ImageView.class);
    view2131362197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.image_bedroom_arrow = Utils.findRequiredViewAsType(source, R.id.image_bedroom_arrow, "field 'image_bedroom_arrow'", ImageView.class);
    target.image_bathroom_arrow = Utils.findRequiredViewAsType(source, R.id.image_bathroom_arrow, "field 'image_bathroom_arrow'", ImageView.class);
    target.image_car_arrow = Utils.findRequiredViewAsType(source, R.id.image_car_arrow, "field 'image_car_arrow'", ImageView.class);
    target.image_price_arrow = Utils.findRequiredViewAsType(source, R.id.image_price_arrow, "field 'image_price_arrow'", ImageView.class);
    target.area_linear = Utils.findRequiredViewAsType(source, R.id.area_linear, "field 'area_linear'", LinearLayout.class);
    // The CardView is stored under its own type on the target, while the plain View reference kept
    // here is used only to remove the listener later.
    view = Utils.findRequiredView(source, R.id.save_property, "field 'save_property' and method 'click'");
    target.save_property = Utils.castView(view, R.id.save_property, "field 'save_property'", CardView.class);
    view2131361856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.more_amenties = Utils.findRequiredViewAsType(source, R.id.more_amenties, "field 'more_amenties'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_images, "field 'add_images' and method 'click'");
    target.add_images = Utils.castView(view, R.id.add_images, "field 'add_images'", TextView.class);
    view2131361828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on most lookups are RelativeLayout containers, which the binding only stores; what
    // is done with them is up to the target.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.relative_area_type = Utils.findRequiredViewAsType(source, R.id.relative_area_type, "field 'relative_area_type'", RelativeLayout.class);
    target.relative_acre = Utils.findRequiredViewAsType(source, R.id.relative_acre, "field 'relative_acre'", RelativeLayout.class);
    target.relative_bathroom = Utils.findRequiredViewAsType(source, R.id.relative_bathroom, "field 'relative_bathroom'", RelativeLayout.class);
    target.relative_add_area = Utils.findRequiredViewAsType(source, R.id.relative_add_area, "field 'relative_add_area'", RelativeLayout.class);
    target.relative_bed = Utils.findRequiredViewAsType(source, R.id.relative_bed, "field 'relative_bed'", RelativeLayout.class);
    target.relative_car = Utils.findRequiredViewAsType(source, R.id.relative_car, "field 'relative_car'", RelativeLayout.class);
    target.relative_other = Utils.findRequiredViewAsType(source, R.id.relative_other, "field 'relative_other'", RelativeLayout.class);
    target.relative_description = Utils.findRequiredViewAsType(source, R.id.relative_description, "field 'relative_description'", RelativeLayout.class);
    target.relative_built = Utils.findRequiredViewAsType(source, R.id.relative_built, "field 'relative_built'", RelativeLayout.class);
    target.relative_price = Utils.findRequiredViewAsType(source, R.id.relative_price, "field 'relative_price'", RelativeLayout.class);
    target.relative_price_type = Utils.findRequiredViewAsType(source, R.id.relative_price_type, "field 'relative_price_type'", RelativeLayout.class);
    target.relative_property_name = Utils.findRequiredViewAsType(source, R.id.relative_property_name, "field 'relative_property_name'", RelativeLayout.class);
    // Must be the androidx NestedScrollView class named in the cast, or the type check throws
    // IllegalStateException.
    target.nest_scroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nest_scroll'", NestedScrollView.class);
    target.relative_bed_furnished = Utils.findRequiredViewAsType(source, R.id.relative_bed_furnished, "field 'relative_bed_furnished'", RelativeLayout.class);
    // The last clickable view; each lookup stands alone, so the order here does not matter as long
    // as every id exists under the source.
    view = Utils.findRequiredView(source, R.id.furnished_bedrooms, "field 'furnished_bedrooms' and method 'click'");
    target.furnished_bedrooms = Utils.castView(view, R.id.furnished_bedrooms, "field 'furnished_bedrooms'", AutoCompleteTextView.class);
    view2131362049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The last field lookup; once it succeeds, every field that unbind nulls has been assigned.
    target.image_bedroom_furnished_arrow = Utils.findRequiredViewAsType(source, R.id.image_bedroom_furnished_arrow, "field 'image_bedroom_furnished_arrow'", ImageView.class);
  }

  /**
   * Reverses the constructor in two passes, fields first and then listeners, and calls no parent
   * because this class has no parent binding.
   */
  @Override
  public void unbind() {
    PostProperty target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the screen's references to its views, so later code that uses them sees
    // null.
    target.images = null;
    target.amenties_list = null;
    target.select_amenties = null;
    target.location = null;
    target.user_type = null;
    target.car_parking = null;
    target.area_type = null;
    target.add_bedrooms = null;
    target.add_bathrooms = null;
    target.select_category = null;
    target.select_sub_category = null;
    target.select_price_type = null;
    target.select_currency = null;
    target.radioGroup = null;
    target.new_property = null;
    target.old_property = null;
    target.office = null;
    target.property_name = null;
    target.description = null;
    target.add_area = null;
    target.acre = null;
    target.length = null;
    target.width = null;
    target.built_in = null;
    target.other = null;
    target.price = null;
    target.selected_amenties = null;
    target.image_bedroom_arrow = null;
    target.image_bathroom_arrow = null;
    target.image_car_arrow = null;
    target.image_price_arrow = null;
    target.area_linear = null;
    target.save_property = null;
    target.more_amenties = null;
    target.add_images = null;
    target.title = null;
    target.relative_area_type = null;
    target.relative_acre = null;
    target.relative_bathroom = null;
    target.relative_add_area = null;
    target.relative_bed = null;
    target.relative_car = null;
    target.relative_other = null;
    target.relative_description = null;
    target.relative_built = null;
    target.relative_price = null;
    target.relative_price_type = null;
    target.relative_property_name = null;
    target.nest_scroll = null;
    target.relative_bed_furnished = null;
    target.furnished_bedrooms = null;
    target.image_bedroom_furnished_arrow = null;

    // Removing each listener drops the anonymous object that holds the constructor's target, which
    // is the last link from these views back to the screen.
    view2131362108.setOnClickListener(null);
    view2131362108 = null;
    view2131361952.setOnClickListener(null);
    view2131361952 = null;
    view2131361855.setOnClickListener(null);
    view2131361855 = null;
    view2131361854.setOnClickListener(null);
    view2131361854 = null;
    view2131361851.setOnClickListener(null);
    view2131361851 = null;
    view2131361853.setOnClickListener(null);
    view2131361853 = null;
    view2131362507.setOnClickListener(null);
    view2131362507 = null;
    view2131362477.setOnClickListener(null);
    view2131362477 = null;
    view2131362092.setOnClickListener(null);
    view2131362092 = null;
    view2131362197.setOnClickListener(null);
    view2131362197 = null;
    view2131361856.setOnClickListener(null);
    view2131361856 = null;
    view2131361828.setOnClickListener(null);
    view2131361828 = null;
    view2131362049.setOnClickListener(null);
    view2131362049 = null;
  }
}
