/*
 * Shows each string of the given list as one row of post_selected_amenities_layout, with the
 * string as the row's text. The list is held by reference, so the caller's later changes show once
 * the adapter is notified.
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

import java.util.ArrayList;

/**
 * Shows the names of the ticked amenities of a post being written.
 */
public class PostSelectedAmenitiesListAdapter extends RecyclerView.Adapter<PostSelectedAmenitiesListAdapter.ViewHolder> {
    Context context;
    ArrayList<String> listModels;

    public PostSelectedAmenitiesListAdapter(Context context, ArrayList<String> listModels) {
        this.context = context;
        this.listModels = listModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_selected_amenities_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // The string at the position is the whole row; there is no model to unpack.
        holder.amenity_name.setText(listModels.get(i));
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so adding or removing names and then
        // notifying the adapter changes the rows shown.
        return listModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView amenity_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            amenity_name = itemView.findViewById(R.id.amenity_name);
        }
    }
}
