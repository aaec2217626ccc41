/*
 * Binds ChatInbox's four extra views on top of the Drawer views and releases them again on unbind.
 */
package app.solletix.dashboard;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;

import butterknife.internal.Utils;

public class ChatInbox_ViewBinding extends Drawer_ViewBinding {
  private ChatInbox target;

  public ChatInbox_ViewBinding(ChatInbox target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatInbox_ViewBinding(ChatInbox target, View source) {
    // The parent binds the Drawer fields and click listeners first. A missing or mistyped view for
    // any of the four ids below throws from Utils.findRequiredViewAsType.
    super(target, source);

    this.target = target;

    target.user_online = Utils.findRequiredViewAsType(source, R.id.user_online, "field 'user_online'", RecyclerView.class);
    target.inbox = Utils.findRequiredViewAsType(source, R.id.inbox, "field 'inbox'", RecyclerView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    target.chat_progress = Utils.findRequiredViewAsType(source, R.id.chat_progress, "field 'chat_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChatInbox target = this.target;
    // A second unbind throws. This class clears its own fields before the parent clears the Drawer
    // fields and listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_online = null;
    target.inbox = null;
    target.error = null;
    target.chat_progress = null;

    super.unbind();
  }
}
