/*
 * Binds each ChatInboxModel in the caller's list to a round picture and first name. The list is
 * held by reference, so the caller changes it and notifies this adapter. The click listener is set
 * through click, and each row's tap reports the row's current position to it.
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
import app.solletix.model.ChatInboxModel;
import app.solletix.retrofit.Retrofit2;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * The horizontal strip of chat partners who are online: picture and first name. A tap is passed
 * to ChatShow.
 */
public class ActiveUserListAdapter extends RecyclerView.Adapter<ActiveUserListAdapter.ViewHolder> {
    Context context;
    ArrayList<ChatInboxModel> listModels;
    /**
     * Null until click is called; taps are ignored until then.
     */
    private ChatShow chatShow;

    public ActiveUserListAdapter(Context context, ArrayList<ChatInboxModel> listModels) {
        this.context = context;
        this.listModels = listModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.active_user_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // The picture URL is the service base, then images/profile_img/, then the stored file
        // name; noimage shows while it loads.
        Picasso.with(context).load(Retrofit2.baseUrl() + "images/profile_img/" + listModels.get(i).getProfile_image())
                .placeholder(R.drawable.noimage).into(holder.online_image);
        holder.online_name.setText(listModels.get(i).getFirst_name());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listModels == null ? 0 : listModels.size();
    }

    public void click(ChatShow chatShow) {
        this.chatShow = chatShow;
    }

    public interface ChatShow {
        void show(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView online_image;
        TextView online_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            online_image = itemView.findViewById(R.id.online_image);
            online_name = itemView.findViewById(R.id.online_name);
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
