package app.solletix.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;

import java.net.URISyntaxException;
import java.util.UUID;

/**
 * Small helpers the screens share: dropdowns, the keyboard, relative times, device ids and
 * picked-file paths.
 */
public class Constants {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static void showDropDown(AutoCompleteTextView textView, Context context) {
        hideKeyboard(context, textView);
        textView.showDropDown();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * How long ago the given time was, in words ("just now", "5 minutes ago", "yesterday"...).
     */
    public static String getTimeAgo(long millis, Context context) {
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "just now";
        } else if (diff < 2 * MINUTE) {
            return "a minute ago";
        } else if (diff < HOUR) {
            return diff / MINUTE + " minutes ago";
        } else if (diff < 2 * HOUR) {
            return "an hour ago";
        } else if (diff < DAY) {
            return diff / HOUR + " hours ago";
        } else if (diff < 2 * DAY) {
            return "yesterday";
        }
        return diff / DAY + " days ago";
    }

    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The push token of this install. Push delivery is an outside service that can't run here, so
     * this is a plain stand-in: a random token made once and kept with the stored data.
     */
    public static String getFcmDeviceID(Context context) {
        String token = SharedPreference.retriveData(context, "device_token");
        if (token == null) {
            token = UUID.randomUUID().toString();
            SharedPreference.storeData(context, "device_token", token);
        }
        return token;
    }

    /**
     * The file path behind a picked image's uri: the media store's data column for content uris,
     * the path itself for file uris.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } catch (IllegalArgumentException e) {
                throw new URISyntaxException(uri.toString(), e.getMessage());
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
