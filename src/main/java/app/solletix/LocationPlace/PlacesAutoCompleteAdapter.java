/*
 * Keeps its suggestions in its own resultList rather than in ArrayAdapter's storage, which is why
 * getCount and getItem are overridden. The filter fetches suggestions through
 * PlaceAPI.autocomplete on the filter's thread; that call also records each suggestion's place id
 * in PlaceAPI.place_id. publishResults then swaps in the new list on the main thread.
 */
package app.solletix.LocationPlace;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of address suggestions, fetched from the places web service as the user types.
 */
public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {
    /**
     * Replaced as a whole by publishResults, never changed in place.
     */
    private List<String> resultList = new ArrayList<>();
    private final PlaceAPI placeAPI = new PlaceAPI();

    public PlacesAutoCompleteAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the filter's own thread, so the web call does not block the screen.
                FilterResults filterResults = new FilterResults();
                // A null constraint, as when the text is cleared, makes no web call and reports a
                // count of zero.
                if (constraint != null) {
                    ArrayList<String> list = placeAPI.autocomplete(constraint.toString());
                    filterResults.values = list;
                    filterResults.count = list.size();
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With no suggestions the old list is kept and the view is told its data is
                // invalid.
                if (results != null && results.count > 0) {
                    resultList = (List<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
