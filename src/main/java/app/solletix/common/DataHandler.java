package app.solletix.common;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * Puts a label and its value into one text view, the two told apart by style.
 */
public class DataHandler {

    /**
     * "Posted : 5 minutes ago", with the label in bold.
     */
    public static void postedDate(TextView textView, String label, String value) {
        SpannableString text = new SpannableString(label + value);
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    /**
     * "Didn't Recieve a Code? Resend", with the action underlined and bold.
     */
    public static void resendCode(TextView textView, String label, String action) {
        SpannableString text = new SpannableString(label + action);
        text.setSpan(new StyleSpan(Typeface.BOLD), label.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new UnderlineSpan(), label.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
