/*
 * Binds the profile screen's views from an inflated layout onto a UserProfile activity, on top of
 * the drawer bindings set up by the parent binding class. It also sends clicks on the
 * change-password card to UserProfile.click. The constructor must run after the layout is in
 * place. unbind then clears every field set here, detaches the listener and finally hands off to
 * the parent's cleanup.
 */
package app.solletix.usersection;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.solletix.R;
import app.solletix.dashboard.Drawer_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfile_ViewBinding extends Drawer_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private UserProfile target;

    /**
     * Kept only so unbind can detach the click listener from the same view it was set on.
     */
    private View viewChangePassword;

    public UserProfile_ViewBinding(UserProfile target) {
        // Searches from the window's decor view, so the activity's content must already be set;
        // otherwise each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public UserProfile_ViewBinding(final UserProfile target, View source) {
        // The parent runs first, so its drawer bindings exist before the ones below.
        super(target, source);

        this.target = target;

        View view;
        target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.email_user = Utils.findRequiredViewAsType(source, R.id.email_user, "field 'email_user'", TextView.class);
        target.email_snd = Utils.findRequiredViewAsType(source, R.id.email_snd, "field 'email_snd'", TextView.class);
        target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", TextView.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.additional = Utils.findRequiredViewAsType(source, R.id.additional, "field 'additional'", TextView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        // Fetched as a plain View first because the same view serves both the typed field and the
        // listener; the message names both so a missing view reports everything that depended on
        // it.
        view = Utils.findRequiredView(source, R.id.change_password, "field 'change_password' and method 'click'");
        target.change_password = Utils.castView(view, R.id.change_password, "field 'change_password'", CardView.class);
        viewChangePassword = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UserProfile target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profile_image = null;
        target.name = null;
        target.email_user = null;
        target.email_snd = null;
        target.full_name = null;
        target.gender = null;
        target.number = null;
        target.additional = null;
        target.drawerLayout = null;
        target.change_password = null;

        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;

        // Parent cleanup runs last, mirroring the constructor where the parent ran first.
        super.unbind();
    }
}
