package app.solletix.common;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

/**
 * Turns a picked image's Uri into a file path the app can read.
 */
public class ImageUtility {
    private final Activity activity;

    public ImageUtility(Activity activity) {
        this.activity = activity;
    }

    /**
     * A file Uri gives its path; a content Uri gives the media store's file path when it has a
     * readable one, else its bytes are copied into a file in the cache folder.
     */
    public String getPathFile(Uri uri) throws URISyntaxException {
        if (uri == null) {
            throw new URISyntaxException("null", "No image picked");
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = column >= 0 ? cursor.getString(column) : null;
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            // Some providers refuse the DATA column; the copy below still works for them.
        }
        File copy = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".img");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new URISyntaxException(uri.toString(), "Image cannot be read");
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new URISyntaxException(uri.toString(), "Image cannot be read: " + e.getMessage());
        }
        return copy.getPath();
    }
}
