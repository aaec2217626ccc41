package app.solletix.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The app's stored data: the signed-in user's fields and the browse mode, as strings in one
 * preferences file.
 */
public class SharedPreference {

    private static final String NAME = "solletix";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void storeData(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * The stored value, or null when the key was never stored or was removed.
     */
    public static String retriveData(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void removeKey(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    public static void removeAll(Context context) {
        preferences(context).edit().clear().apply();
    }

    /**
     * Stores each field of the server's user object (id, first_name, last_name, email, gender,
     * phone_number, additional_number, profile_image, user_type) under its own name.
     */
    public static void storeAndParseJsonData(Context context, JSONObject user) {
        SharedPreferences.Editor editor = preferences(context).edit();
        Iterator<String> keys = user.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!user.isNull(key)) {
                editor.putString(key, user.optString(key));
            }
        }
        editor.apply();
    }
}
