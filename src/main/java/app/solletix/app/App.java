/*
 * Sets process-wide state when the application starts. It swaps the MONOSPACE default typeface,
 * initializes AccountKit, and reports the signed-in user's online or offline status as the app
 * moves between foreground and background. It also creates an image folder whose path is kept in
 * AppIMAGE. The static fields give code without a Context of its own access to the application
 * context, instance and folder path, so they hold values only after onCreate has run.
 */
package app.solletix.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import app.solletix.common.AppVisibilityDetector;
import app.solletix.common.CommonService;
import app.solletix.common.SharedPreference;

import com.facebook.accountkit.AccountKit;

import java.io.File;

public class App extends Application {

    /**
     * Assigned in onCreate and null before that.
     */
    public  static   Context mcontext;

    public static App mInstance;

    public static   String AppIMAGE;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance=this;

        FontsOverride.setDefaultFont(this, "MONOSPACE", "AvenirLTStd-Book.ttf");
        mcontext=getApplicationContext();
        AccountKit.initialize(mcontext);


        // Both callbacks send a status only when a user id is stored, so nothing is sent before
        // sign-in.
        AppVisibilityDetector.init(App.this, new AppVisibilityDetector.AppVisibilityCallback() {
            @Override
            public void onAppGotoForeground() {
                if (SharedPreference.retriveData(mcontext,"id")!=null) {
                    CommonService commonService=new CommonService();
                    commonService.setServiceOnline("online",mcontext);
                }
            }

            @Override
            public void onAppGotoBackground() {
                if (SharedPreference.retriveData(mcontext,"id")!=null) {
                    CommonService commonService=new CommonService();
                    commonService.setServiceOnline("offline",mcontext);
                }

            }
        });



        System.gc();
        File folder;
        // External storage is used when it is mounted; otherwise an app-private directory named
        // Solletix is used, so a folder is chosen in either branch.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            folder = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "Solletix");
            if (!folder.exists()) {folder.mkdirs();
            }
        } else {folder = getApplicationContext().getDir(
                "Solletix", MODE_PRIVATE);
            if (!folder.exists()) {folder.mkdirs();
            }
        }
        if (folder != null) {
            // The image subfolder is created if it is absent, and AppIMAGE then holds its path,
            // for example <folder>/image.
            File imagefolder = new File(folder + File.separator + "image");
            if (!imagefolder.exists())
                imagefolder.mkdirs();

            AppIMAGE = folder + File.separator + "image";
        }
    }



    /**
     * Returns null until onCreate has set the path.
     */
    public static String getIMAGE() {
        return AppIMAGE;

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so the extra dex files are loaded before onCreate uses classes
        // from them.
        MultiDex.install(this);
    }


}
