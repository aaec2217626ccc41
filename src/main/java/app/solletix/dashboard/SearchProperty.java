package app.solletix.dashboard;

import android.os.Bundle;
import android.view.WindowManager;

import app.solletix.R;

/**
 * The bottom bar's search tab: Home's listing, search and filter, opened with the search box
 * focused and the keyboard up.
 */
public class SearchProperty extends Home {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBottomBar(R.drawable.homm, R.drawable.srchm, R.drawable.hrtm, R.drawable.msgm, R.drawable.usrm);
        search_post.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
