/*
 * Reads an image file, decodes it at a reduced size, crops and shows its centre square, then lets
 * the user return it or cancel. The cropped bitmap is kept in a field between onCreate and save.
 * onCreate finishes early when no bitmap is made, so save only runs with one.
 */
package app.solletix.croppingImage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.solletix.R;
import app.solletix.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image at the "PROFILE" path to its centre square, shows it, and on "Done" writes it as
 * a PNG file and answers with result code 1001 and the file's path under "PATH".
 */
public class Croping extends AppCompatActivity {
    /**
     * Largest side the returned square may have, in pixels. It is also the floor the sampling loop
     * keeps the short side above.
     */
    private static final int MAX_SIDE = 1024;
    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croping);
        String path = getIntent().getStringExtra("PROFILE");
        cropped = path == null ? null : squareOf(path);
        if (cropped == null) {
            Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(cropped);
        findViewById(R.id.crop_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.crop_done).setOnClickListener(v -> save());
    }

    /** The centre square of the image, at most MAX_SIDE pixels a side; null if it cannot be read. */
    private Bitmap squareOf(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size. When the file is unreadable or not an image,
        // outWidth stays at zero or below.
        options.inJustDecodeBounds = true;
        decode(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // Doubles the sample size while the short side would still reach MAX_SIDE. For 4000 by
        // 3000 the short side is 1500 at 2 and 750 at 4, so the loop stops at 2 and about 2000 by
        // 1500 is decoded.
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = decode(path, options);
        if (source == null) {
            return null;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // The offsets centre the square: for 2000 by 1500 the side is 1500 and the crop starts at
        // x 250, y 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        // A square larger than MAX_SIDE, like 1500 here, is scaled down to 1024; smaller ones keep
        // their size.
        if (side > MAX_SIDE) {
            square = Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true);
        }
        return square;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private void save() {
        File folder = App.getIMAGE() != null ? new File(App.getIMAGE()) : getCacheDir();
        File file = new File(folder, "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Image Not Saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The result code is 1001, not RESULT_OK, so the caller must check for that value.
        setResult(1001, new Intent().putExtra("PATH", file.getPath()));
        finish();
    }
}
