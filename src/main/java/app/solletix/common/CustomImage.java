/*
 * Builds the marker bitmap in code, sized in density-independent units and drawn with one
 * anti-aliased paint whose colour changes between shapes.
 */
package app.solletix.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import app.solletix.R;

/**
 * Draws the map marker: a pin in the app's colour with a white dot.
 */
public class CustomImage {

    public static Bitmap customImage(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        int width = Math.round(32 * density);
        // 32 by 44 dp, so at density 2 the bitmap is 64 by 88 pixels.
        int height = Math.round(44 * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        float radius = width / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        Path tip = new Path();
        // The tip's base runs across the circle 1.6 radii down, starting 0.35 radii in on each
        // side, and meets at the bottom centre. At radius 32 that base runs from 11.2 to 52.8 at y
        // 51.2, down to (32, 88).
        tip.moveTo(radius * 0.35f, radius * 1.6f);
        tip.lineTo(width - radius * 0.35f, radius * 1.6f);
        tip.lineTo(radius, height);
        tip.close();
        canvas.drawPath(tip, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(radius, radius, radius * 0.4f, paint);
        return bitmap;
    }
}
