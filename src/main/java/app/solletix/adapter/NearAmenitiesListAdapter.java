/*
 * Lists nearby amenity names, each with a matching icon when the name is one of a fixed set. Names
 * come straight from the string list given to the constructor. Each bind picks the icon by
 * comparing the text, then writes the name.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class NearAmenitiesListAdapter extends RecyclerView.Adapter<NearAmenitiesListAdapter.ViewHolder> {
    Context context;
    /**
     * Plain amenity names, one per row; held by reference, so changes appear once the adapter is
     * notified.
     */
    ArrayList<String> listModels;

    public NearAmenitiesListAdapter(Context context, ArrayList<String> listModels) {
        this.context = context;
        this.listModels = listModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, since there is only one view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.near_amenities_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Matching is by exact text, ignoring case. A name not listed below gets no icon, so a
        // recycled holder does not keep the previous row's icon. A null entry throws.
        if (listModels.get(i).equalsIgnoreCase("Hotels")) {
            holder.amenity_image.setBackgroundResource(R.drawable.hoptelsandrd);
        } else if (listModels.get(i).equalsIgnoreCase("Gym & Spa Center")) {
            holder.amenity_image.setBackgroundResource(R.drawable.gymandrd);
        } else if (listModels.get(i).equalsIgnoreCase("Theaters")) {
            holder.amenity_image.setBackgroundResource(R.drawable.cinemaandrd);
        } else if (listModels.get(i).equalsIgnoreCase("Parking")) {
            holder.amenity_image.setBackgroundResource(R.drawable.parkandrd);
        } else if (listModels.get(i).equalsIgnoreCase("Airport")) {
            holder.amenity_image.setBackgroundResource(R.drawable.airandrd100);
        } else {
            // Passing 0 removes the background.
            holder.amenity_image.setBackgroundResource(0);
        }
        holder.amenity_name.setText(listModels.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list throws here.
        return listModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amenity_name)
        TextView amenity_name;
        @BindView(R.id.amenity_image)
        ImageView amenity_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills amenity_name and amenity_image through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);

        }

    }
}
