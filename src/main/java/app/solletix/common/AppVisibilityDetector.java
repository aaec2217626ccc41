/*
 * Counts the app's started activities in one listener registered on the Application. The count
 * rising from zero reports foreground and falling to zero reports background, and only the start
 * and stop events are used.
 */
package app.solletix.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the whole app comes to the foreground (its first activity starts) and goes to the
 * background (its last started activity stops).
 */
public class AppVisibilityDetector {

    public interface AppVisibilityCallback {
        void onAppGotoForeground();

        void onAppGotoBackground();
    }

    public static void init(Application application, final AppVisibilityCallback callback) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int started = 0;

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment tests the count before it rises, so only the step from 0 to 1
                // fires.
                if (started++ == 0) {
                    callback.onAppGotoForeground();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Opening one activity from another starts the new one before the old one stops,
                // so the count goes 1, 2, 1 and no background call fires.
                if (--started == 0) {
                    callback.onAppGotoBackground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
