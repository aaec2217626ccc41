/*
 * Fills BookMarkedProperty's list, error and progress fields with views looked up by id under a
 * root view, after the Drawer binding has filled the parent's fields; the one-argument form uses
 * the activity's window decor view. unbind clears this binding's target first, nulls the three
 * fields and then runs the Drawer unbind.
 */
package app.solletix.dashboard;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;

import butterknife.internal.Utils;

public class BookMarkedProperty_ViewBinding extends Drawer_ViewBinding {
    private BookMarkedProperty target;

    public BookMarkedProperty_ViewBinding(BookMarkedProperty target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookMarkedProperty_ViewBinding(BookMarkedProperty target, View source) {
        super(target, source);

        this.target = target;

        target.properties_list = Utils.findRequiredViewAsType(source, R.id.properties_list, "field 'properties_list'", RecyclerView.class);
        target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
        target.bookmark_progress = Utils.findRequiredViewAsType(source, R.id.bookmark_progress, "field 'bookmark_progress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BookMarkedProperty target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.properties_list = null;
        target.error = null;
        target.bookmark_progress = null;

        super.unbind();
    }
}
