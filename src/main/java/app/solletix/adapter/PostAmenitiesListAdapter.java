/*
 * Shows each AmenitiesListModel as an icon, a name and a tick taken from the model's isChecked. A
 * tap on the row changes nothing itself; it only reports the row's position to the Click listener.
 * To change a tick, the listener must update the model and notify this adapter.
 */
package app.solletix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;
import app.solletix.model.AmenitiesListModel;

import java.util.ArrayList;

/**
 * Lists the amenities a post can offer, each with its icon and a tick; a tap on a row is passed
 * to the click listener.
 */
public class PostAmenitiesListAdapter extends RecyclerView.Adapter<PostAmenitiesListAdapter.ViewHolder> {
    Context context;
    ArrayList<AmenitiesListModel> listModels;
    /**
     * Null until adapterClick is called; taps are ignored until then.
     */
    Click click;

    public PostAmenitiesListAdapter(Context context, ArrayList<AmenitiesListModel> listModels) {
        this.context = context;
        this.listModels = listModels;
    }

    public void adapterClick(Click click) {
        this.click = click;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_amenities_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // The image is a drawable resource id, set as the background rather than the image.
        holder.amenity_image.setBackgroundResource(listModels.get(i).getImage());
        holder.amenity_name.setText(listModels.get(i).getName());
        // Set on every bind so a recycled row never keeps the previous row's tick.
        holder.amenity_check.setChecked(listModels.get(i).isChecked());
        // The position is read at tap time, not bind time, so a row that has moved reports its
        // current index; NO_POSITION taps are skipped.
        holder.itemView.setOnClickListener(v -> {
            if (click != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                click.select(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; there is no null check here.
        return listModels.size();
    }

    public interface Click {
        void select(View view, int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView amenity_image;
        TextView amenity_name;
        CheckBox amenity_check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            amenity_image = itemView.findViewById(R.id.amenity_image);
            amenity_name = itemView.findViewById(R.id.amenity_name);
            amenity_check = itemView.findViewById(R.id.amenity_check);
        }
    }
}
