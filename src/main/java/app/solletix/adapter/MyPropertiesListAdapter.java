/*
 * Shows the user's own property ads in a paged RecyclerView, with a spinner row for each null
 * entry and a near-end scroll check that asks the host for the next page. Each card shows name,
 * image, price, posted time and amenities. Its status button reads Disable Ad or Enable Ad,
 * depending on whether the ad's status is Active. A card tap opens PropertyDetails directly with
 * the listing id, and the status button goes to the host through ItemClick.enable. The disable
 * icon only toggles a tip bubble kept in each holder. isLoading stays true after onLoadMore until
 * the host calls setLoaded.
 */
package app.solletix.adapter;

import android.content.Context;
import android.content.Intent;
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
import app.solletix.dashboard.PropertyDetails;
import app.solletix.model.PropertiesListModel;
import app.solletix.retrofit.Retrofit2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daasuu.bl.BubbleLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class MyPropertiesListAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Held by reference, not copied; entries may be null to mark a loading row, and the card tap
     * reads ids from this list at tap time.
     */
    ArrayList<PropertiesListModel> listModels;

    private int VIEW_TYPE_ITEM = 0;
    private int VIEW_TYPE_LOADING = 1;
    /**
     * Set when a load is requested and cleared only by setLoaded.
     */
    private boolean isLoading;
    /**
     * Example: with 15 items and the last visible position at 14, 15 <= 14 + 1, so a load is
     * requested; at position 13 it is not.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private ItemClick itemClick;

    public MyPropertiesListAdapter(Context context, ArrayList<PropertiesListModel> listModels, RecyclerView recyclerView) {
        this.context = context;
        this.listModels = listModels;

        // The RecyclerView must already have a LinearLayoutManager set; any other manager fails
        // the cast.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Requests the next page once the list is scrolled near its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Runs on every scroll callback but does nothing while isLoading is true.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                    if (itemClick != null) {
                        itemClick.onLoadMore();
                    }
                    // Set even when no host listener is registered, which blocks later requests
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_property_list_adapter, parent, false);
            return new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pagination_loading, parent, false);
            return new LoadingViewHolder(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry means the spinner row; any model means a card.
        return listModels.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listModels == null ? 0 : listModels.size();
    }

    /**
     * The host calls this once the requested page is in, which re-arms the scroll check.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The location is shown instead when the name is empty or is the word null; a null
            // name throws here.
            if (listModels.get(i).getProperty_name().equalsIgnoreCase("") || listModels.get(i).getProperty_name().equalsIgnoreCase("null"))
                viewHolder.property_name.setText(listModels.get(i).getLocation());
            else
                viewHolder.property_name.setText(listModels.get(i).getProperty_name());
            // The image URL is the base URL, then images/ad_images/, then the model's file name;
            // noimage shows while it loads.
            Picasso.with(context).load(Retrofit2.baseUrl() + "images/ad_images/" + listModels.get(i).getImage()).placeholder(R.drawable.noimage).into(viewHolder.property_image);
            viewHolder.price.setText(listModels.get(i).getKes_price());
            // Parses created_at with Joda, converts it to millis, and shows it as a relative time
            // after the Posted : prefix.
            DataHandler.postedDate(viewHolder.posted_date, "Posted : ", Constants.getTimeAgo(new DateTime(listModels.get(i).getCreated_at()).getMillis(), context));
            // Only the status Active, in any case, offers to disable the ad; every other status
            // offers to enable it.
            if (listModels.get(i).getStatus().equalsIgnoreCase("Active"))
                viewHolder.post_status.setText(" Disable Ad ");
            else
                viewHolder.post_status.setText(" Enable Ad ");
            // The tip is hidden on every bind so a recycled row does not show the previous item's
            // tip, and tipHidden follows so the first tap on disable shows it.
            viewHolder.tip_layout.setVisibility(View.GONE);
            viewHolder.tipHidden = true;
            // Rebuilt on every bind, so a recycled card shows only this item's amenities.
            viewHolder.amenties_data.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            PostListAmenitiesAdapter amenitiesAdapter = new PostListAmenitiesAdapter(context, listModels.get(i).getOther_data());
            viewHolder.amenties_data.setAdapter(amenitiesAdapter);
            viewHolder.amenties_data.setHasFixedSize(true);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public void click(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * enable receives the status button's view and the adapter position; onLoadMore asks for the
     * next page.
     */
    public interface ItemClick {
        void enable(View view, int position);

        void onLoadMore();
    }

    /**
     * Spinner row for null entries.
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
        @BindView(R.id.tip_layout)
        BubbleLayout tip_layout;
        @BindView(R.id.disable)
        ImageView disable;
        @BindView(R.id.property_image)
        ImageView property_image;
        @BindView(R.id.property_name)
        TextView property_name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.post_status)
        TextView post_status;
        @BindView(R.id.amenties_data)
        RecyclerView amenties_data;

        /**
         * Tracks whether tip_layout is hidden so the disable icon can toggle it; onBindViewHolder
         * resets it to true together with the view.
         */
        boolean tipHidden = true;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            // Binds the annotated fields and routes disable and post_status taps to click.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any tap on the card closes an open tip first, even when the position is no
                    // longer available.
                    tip_layout.setVisibility(View.GONE);
                    // Opens details directly and reads the id at the current adapter position; a
                    // tap while a layout change leaves no position (-1) is ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        context.startActivity(new Intent(context, PropertyDetails.class)
                        .putExtra("post_id", listModels.get(getAdapterPosition()).getId()));
                    }
                }
            });
        }

        /**
         * A single handler serves both views and tells them apart by id.
         */
        @OnClick({R.id.disable, R.id.post_status})
        void click(View view) {
            switch (view.getId()) {
                case R.id.disable:
                    // The first tap shows the tip, the next hides it, and so on; this stays inside
                    // the holder and is never sent to the host.
                    if (tipHidden) {
                        tip_layout.setVisibility(View.VISIBLE);
                        tipHidden = false;
                    } else {
                        tip_layout.setVisibility(View.GONE);
                        tipHidden = true;
                    }
                    break;
                case R.id.post_status:
                    // Changing the ad's status is left to the host, which receives the position.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        itemClick.enable(view, getAdapterPosition());
                    }
                    break;
            }
        }

    }
}
