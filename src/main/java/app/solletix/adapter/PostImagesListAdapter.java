/*
 * Binds each AddPostModel in the caller's list to a thumbnail with edit and delete buttons. The
 * buttons report the row's current position to the Click listener. The adapter never removes or
 * replaces an image itself: the listener changes the list and then notifies the adapter.
 */
package app.solletix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;
import app.solletix.model.AddPostModel;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Lists the images of a post being written, each with an edit and a delete button.
 */
public class PostImagesListAdapter extends RecyclerView.Adapter<PostImagesListAdapter.ViewHolder> {
    Context context;
    ArrayList<AddPostModel> listModels;
    /**
     * Null until adapterClick is called; button taps are ignored until then.
     */
    Click click;

    public PostImagesListAdapter(Context context, ArrayList<AddPostModel> listModels) {
        this.context = context;
        this.listModels = listModels;
    }

    public void adapterClick(Click click) {
        this.click = click;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_images_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // An image still uploading has an empty file and shows the placeholder.
        if (listModels.get(i).getImage().getPath().isEmpty()) {
            holder.post_image.setImageResource(R.drawable.noimage);
        } else {
            // Picasso scales the image to fill a 200 by 200 square and crops the overflow, keeping
            // thumbnails small in memory.
            Picasso.with(context).load(listModels.get(i).getImage()).placeholder(R.drawable.noimage)
                    .resize(200, 200).centerCrop().into(holder.post_image);
        }
        // Both listeners read the position at tap time, so after a delete the remaining rows still
        // report their current index; NO_POSITION taps are skipped.
        holder.edit_image.setOnClickListener(v -> {
            if (click != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                click.editImage(v, holder.getAdapterPosition());
            }
        });
        holder.delete_image.setOnClickListener(v -> {
            if (click != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                click.deleteImage(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; there is no null check here.
        return listModels.size();
    }

    /**
     * editImage and deleteImage receive the tapped button and the row's position in the list.
     */
    public interface Click {
        void editImage(View view, int position);

        void deleteImage(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView post_image;
        ImageView edit_image;
        ImageView delete_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            post_image = itemView.findViewById(R.id.post_image);
            edit_image = itemView.findViewById(R.id.edit_image);
            delete_image = itemView.findViewById(R.id.delete_image);
        }
    }
}
