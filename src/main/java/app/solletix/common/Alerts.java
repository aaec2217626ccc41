/*
 * Shows a dialog that lets the user choose between taking a photo and picking one from the
 * gallery. The choice is forwarded to the given ImagePicker, and the dialog closes afterwards.
 */
package app.solletix.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.solletix.R;

public class Alerts {

    /**
     * mContext must be an AppCompatActivity because its layout inflater is obtained by casting;
     * any other Context type throws ClassCastException.
     */
    public static void showAlertForImageSelection(Context mContext, final ImagePicker imagePicker) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.custom_alert_dialog);

        LayoutInflater inflater = ((AppCompatActivity) mContext).getLayoutInflater();
        View view = inflater.inflate(R.layout.choose_image_layout, null);


        TextView take_photo = view.findViewById(R.id.take_photo);
        TextView from_gallery = view.findViewById(R.id.from_gallery);

        builder.setView(view);

        // The dialog is created before the listeners are set so that each click handler can
        // dismiss it after calling the picker.
        final AlertDialog alertDialog = builder.create();

        take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePicker.fromCamera();
                alertDialog.dismiss();
            }
        });

        from_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePicker.fromGallery();
                alertDialog.dismiss();
            }
        });

        // A transparent window background lets the layout's own background show. The width is 90%
        // of the screen, for example 972 px on a 1080 px wide display, and the height wraps the
        // content.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.90), WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.show();
    }

}
