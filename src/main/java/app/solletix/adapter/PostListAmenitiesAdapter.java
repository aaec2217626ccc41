/*
 * Binds a list of AmenitiesModel items to rows of post_list_amenities_adapter, each row an icon
 * and a text taken from the item at that position. RecyclerView calls onCreateViewHolder to
 * inflate a row, ViewHolder finds its two views once, and onBindViewHolder then fills them for
 * each position.
 */
package app.solletix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;
import app.solletix.model.AmenitiesModel;

import java.util.ArrayList;

/**
 * The amenity chips of one property row (area, bathrooms, bedrooms, built year, parking), each an
 * icon with its text.
 */
public class PostListAmenitiesAdapter extends RecyclerView.Adapter<PostListAmenitiesAdapter.ViewHolder> {
    Context context;
    ArrayList<AmenitiesModel> listModels;

    public PostListAmenitiesAdapter(Context context, ArrayList<AmenitiesModel> listModels) {
        this.context = context;
        this.listModels = listModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout's own size parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_list_amenities_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // getImage is used as a drawable resource id, so it must name a drawable in the app.
        holder.amenity_image.setImageResource(listModels.get(i).getImage());
        holder.amenity_name.setText(listModels.get(i).getName());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return listModels == null ? 0 : listModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView amenity_image;
        TextView amenity_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            amenity_image = itemView.findViewById(R.id.amenity_image);
            amenity_name = itemView.findViewById(R.id.amenity_name);
        }
    }
}
