/*
 * Replaces one of Typeface's static default fonts, by reflection, with a font loaded from the
 * app's assets, so text using that default family draws in the asset font.
 */
package app.solletix.app;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public final class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {

        Typeface customOne = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        replaceFont(staticTypefaceFieldName, customOne);
    }

    private static void replaceFont(String staticTypefaceFieldName, final Typeface newTypeface) {

        try {
            // The name must match a static field declared on Typeface, such as "MONOSPACE". An
            // unknown name or refused access is only printed and leaves the default unchanged.
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, newTypeface);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
