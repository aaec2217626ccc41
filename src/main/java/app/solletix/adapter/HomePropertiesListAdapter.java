/*
 * Feeds a paged list of property listings into a RecyclerView and asks the host for more when the
 * user nears the end. A null entry in listModels marks a loading row and gets a spinner holder.
 * Every other entry becomes a card with name, image, price, posted time, favourite icon and a
 * horizontal list of amenities. The scroll listener set up in the constructor calls
 * ItemClick.onLoadMore at most once until the host calls setLoaded. Taps on a card or its heart go
 * to the ItemClick registered through click.
 */
package app.solletix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.solletix.R;
import app.solletix.common.Constants;
import app.solletix.common.DataHandler;
import app.solletix.model.PropertiesListModel;
import app.solletix.retrofit.Retrofit2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class HomePropertiesListAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Held by reference, not copied, so the adapter sees the caller's changes; entries may be
     * null, which marks a loading row.
     */
    ArrayList<PropertiesListModel> listModels;

    private int VIEW_TYPE_ITEM = 0;
    private int VIEW_TYPE_LOADING = 1;
    /**
     * Becomes true when a load is requested and is cleared only by setLoaded, which blocks repeat
     * requests in between.
     */
    private boolean isLoading;
    /**
     * Sets how close to the end counts as near. With 20 items and a threshold of 1, the last
     * visible position must reach 19 (20 <= 19 + 1) before a load is requested.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private ItemClick itemClick;

    public HomePropertiesListAdapter(Context context, ArrayList<PropertiesListModel> listModels, RecyclerView recyclerView) {
        this.context = context;
        this.listModels = listModels;

        // The RecyclerView must already have a LinearLayoutManager set before this adapter is
        // built, since the scroll check reads item counts and positions from it.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Requests the next page once the list is scrolled near its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                    if (itemClick != null) {
                        itemClick.onLoadMore();
                    }
                    // Set even when no host listener is registered, so no further request is made
                    // until setLoaded.
                    isLoading = true;
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.property_list_adapter, parent, false);
            return new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pagination_loading, parent, false);
            return new LoadingViewHolder(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A null at the position selects the spinner layout; any non-null model gets the card
        // layout.
        return listModels.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return listModels == null ? 0 : listModels.size();
    }

    /**
     * The host calls this after a page arrives, so the next scroll near the end can request
     * another one.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Falls back to the location when the name is empty or is the literal text null; a
            // null name itself throws here.
            if (listModels.get(i).getProperty_name().equalsIgnoreCase("") || listModels.get(i).getProperty_name().equalsIgnoreCase("null"))
                viewHolder.property_name.setText(listModels.get(i).getLocation());
            else
                viewHolder.property_name.setText(listModels.get(i).getProperty_name());
            // The image URL is the base URL, then the fixed images/ad_images/ folder, then the
            // model's file name; noimage shows until the download finishes.
            Picasso.with(context).load(Retrofit2.baseUrl() + "images/ad_images/" + listModels.get(i).getImage()).placeholder(R.drawable.noimage).into(viewHolder.property_image);
            viewHolder.price.setText(listModels.get(i).getKes_price());
            // created_at is parsed by Joda DateTime, converted to epoch millis, and shown as a
            // relative time after the Posted : prefix.
            DataHandler.postedDate(viewHolder.posted_date, "Posted : ", Constants.getTimeAgo(new DateTime(listModels.get(i).getCreated_at()).getMillis(), context));
            // Only the string 1 marks a favourite; any other value shows the empty heart.
            if (listModels.get(i).getFav_status().equalsIgnoreCase("1")) {
                viewHolder.fav.setImageResource(R.drawable.fav_green);
            } else {
                viewHolder.fav.setImageResource(R.drawable.hrtun);
            }
            // A new layout manager and amenities adapter are built on every bind, so a recycled
            // card never keeps the previous item's amenities.
            viewHolder.amenties_data.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            PostListAmenitiesAdapter amenitiesAdapter = new PostListAmenitiesAdapter(context, listModels.get(i).getOther_data());
            viewHolder.amenties_data.setAdapter(amenitiesAdapter);
            viewHolder.amenties_data.setHasFixedSize(true);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Registers the host callback used by the scroll listener and by the card and heart taps.
     */
    public void click(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * details receives card taps, fav receives heart taps, and onLoadMore asks for the next page;
     * positions are adapter positions read at tap time.
     */
    public interface ItemClick {
        void details(View view, int position);

        void fav(View view, int position);

        void onLoadMore();
    }

    /**
     * Holder for the spinner row shown in place of a null entry.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.posted_date)
        TextView posted_date;
        @BindView(R.id.property_image)
        ImageView property_image;
        @BindView(R.id.property_name)
        TextView property_name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.fav)
        ImageView fav;
        @BindView(R.id.amenties_data)
        RecyclerView amenties_data;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class, which also routes
            // fav taps to click.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() may be NO_POSITION (-1) while the layout is changing;
                    // such a tap is ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemClick.details(v, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Receives fav taps through the binding; the switch has only the fav case.
         */
        @OnClick(R.id.fav)
        void click(View view) {
            switch (view.getId()) {
                case R.id.fav:
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemClick.fav(view, getAdapterPosition());
                    }
                    break;
            }
        }

    }
}
