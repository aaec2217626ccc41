package app.solletix.common;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Password transformation that shows every typed character as '*' instead of the platform dot.
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    /**
     * Reads through to the typed text, so its length follows the field, with '*' at every index.
     */
    private class PasswordCharSequence implements CharSequence {

        private CharSequence source;

        PasswordCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new PasswordCharSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            StringBuilder stars = new StringBuilder();
            for (int i = 0; i < length(); i++) {
                stars.append('*');
            }
            return stars.toString();
        }
    }
}
