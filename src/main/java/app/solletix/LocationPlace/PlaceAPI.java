package app.solletix.LocationPlace;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls the places web service for address suggestions and remembers each suggestion's place id.
 */
public class PlaceAPI {

    /** Suggestion text to place id, filled by {@link #autocomplete}; read when one is chosen. */
    public static Map<String, String> place_id = new ConcurrentHashMap<>();

    /** The places web service root, ending with '/'; the setting solletix.places points it elsewhere. */
    public static String root() {
        return System.getProperty("solletix.places", "https://maps.googleapis.com/maps/api/place/");
    }

    /** The suggestions for the typed text; empty when the service cannot be reached. */
    public ArrayList<String> autocomplete(String input) {
        ArrayList<String> resultList = new ArrayList<>();
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            URL url = new URL(root() + "autocomplete/json?input=" + URLEncoder.encode(input, "utf8")
                    + "&key=" + "YOUR_API_KEY");
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
            int read;
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("EXC", "Error encoding Places API input", e);
            return resultList;
        } catch (IOException e) {
            Log.e("EXC", "Error connecting to Places API", e);
            return resultList;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        try {
            JSONArray predictions = new JSONObject(jsonResults.toString()).getJSONArray("predictions");
            for (int i = 0; i < predictions.length(); i++) {
                JSONObject prediction = predictions.getJSONObject(i);
                resultList.add(prediction.getString("description"));
                place_id.put(prediction.getString("description"), prediction.getString("place_id"));
            }
        } catch (JSONException e) {
            Log.e("EXC", "Cannot process Places API results", e);
        }
        return resultList;
    }
}
