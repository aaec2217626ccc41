/*
 * Binds each ChatInboxModel in the caller's list, held by reference, to one inbox row. The picture
 * URL is built from the service base and the stored file name. The last message time is parsed
 * with joda and turned into a "time ago" text by Constants.getTimeAgo. Taps are reported to the
 * listener set through click, with the row's current position.
 */
package app.solletix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;
import app.solletix.common.Constants;
import app.solletix.model.ChatInboxModel;
import app.solletix.retrofit.Retrofit2;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Lists the conversations of the chat inbox: the other person's picture and name, the last
 * message, how long ago it came and the count of unread messages. A tap is passed to ChatShow.
 */
public class ChatInboxListAdapter extends RecyclerView.Adapter<ChatInboxListAdapter.ViewHolder> {
    Context context;
    ArrayList<ChatInboxModel> listModels;
    private ChatShow chatShow;

    public ChatInboxListAdapter(Context context, ArrayList<ChatInboxModel> listModels) {
        this.context = context;
        this.listModels = listModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_inbox_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        ChatInboxModel model = listModels.get(i);
        Picasso.with(context).load(Retrofit2.baseUrl() + "images/profile_img/" + model.getProfile_image())
                .placeholder(R.drawable.noimage).into(holder.inbox_image);
        // First and last names are joined with one space.
        holder.inbox_name.setText(model.getFirst_name() + " " + model.getLast_name());
        holder.inbox_message.setText(model.getLast_message());
        // The server may send "2024-05-01 10:00:00"; joda wants the "T" between date and time.
        holder.inbox_time.setText(Constants.getTimeAgo(new DateTime(model.getLast_message_time().replace(" ", "T")).getMillis(), context));
        // The unread count shows only when there is something unread.
        holder.inbox_unread.setText(model.getUnread_count());
        // The count is compared as text, so only the exact string "0" hides the badge.
        holder.inbox_unread.setVisibility(model.getUnread_count().equals("0") ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listModels == null ? 0 : listModels.size();
    }

    /**
     * Until this is called the listener is null and taps are ignored.
     */
    public void click(ChatShow chatShow) {
        this.chatShow = chatShow;
    }

    public interface ChatShow {
        void show(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView inbox_image;
        TextView inbox_name;
        TextView inbox_message;
        TextView inbox_time;
        TextView inbox_unread;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            inbox_image = itemView.findViewById(R.id.inbox_image);
            inbox_name = itemView.findViewById(R.id.inbox_name);
            inbox_message = itemView.findViewById(R.id.inbox_message);
            inbox_time = itemView.findViewById(R.id.inbox_time);
            inbox_unread = itemView.findViewById(R.id.inbox_unread);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed or not yet placed, so such a tap
                    // is skipped.
                    if (chatShow != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        chatShow.show(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
