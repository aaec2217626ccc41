/*
 * Binds the Welcome screen's four choice cards to its fields and sends a click on any of them to
 * Welcome.submitButton, which tells them apart by view id. Each card goes through the same three
 * steps: find the required view, cast it into its field, and keep a reference for unbind. unbind
 * clears the fields, detaches all four listeners and may be called only once.
 */
package app.solletix.usersection;

import android.view.View;

import androidx.cardview.widget.CardView;

import app.solletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Welcome_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; this guards against a second call.
     */
    private Welcome target;

    /**
     * Kept apart from the activity's fields so unbind can still detach listeners after those
     * fields are nulled.
     */
    private View viewSellProperty;
    private View viewBuyProperty;
    private View viewRentHao;
    private View viewUnderRentHao;

    public Welcome_ViewBinding(Welcome target) {
        // Searches from the decor view, so it must run after setContentView; a missing card id
        // throws.
        this(target, target.getWindow().getDecorView());
    }

    public Welcome_ViewBinding(final Welcome target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, so a missing view reports everything
        // that depended on it.
        view = Utils.findRequiredView(source, R.id.sell_property, "field 'sell_property' and method 'submitButton'");
        target.sell_property = Utils.castView(view, R.id.sell_property, "field 'sell_property'", CardView.class);
        viewSellProperty = view;
        // Clicks pass through debouncing, so rapid repeated taps are not all delivered to
        // submitButton.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submitButton(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_property, "field 'buy_property' and method 'submitButton'");
        target.buy_property = Utils.castView(view, R.id.buy_property, "field 'buy_property'", CardView.class);
        viewBuyProperty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submitButton(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rent_hao, "field 'rent_hao' and method 'submitButton'");
        target.rent_hao = Utils.castView(view, R.id.rent_hao, "field 'rent_hao'", CardView.class);
        viewRentHao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submitButton(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.under_rent_hao, "field 'under_rent_hao' and method 'submitButton'");
        target.under_rent_hao = Utils.castView(view, R.id.under_rent_hao, "field 'under_rent_hao'", CardView.class);
        viewUnderRentHao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submitButton(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        Welcome target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sell_property = null;
        target.buy_property = null;
        target.rent_hao = null;
        target.under_rent_hao = null;

        // Removing each listener drops that anonymous class's captured reference to the activity.
        viewSellProperty.setOnClickListener(null);
        viewSellProperty = null;
        viewBuyProperty.setOnClickListener(null);
        viewBuyProperty = null;
        viewRentHao.setOnClickListener(null);
        viewRentHao = null;
        viewUnderRentHao.setOnClickListener(null);
        viewUnderRentHao = null;
    }
}
