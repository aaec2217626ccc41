/*
 * Shows the about-us text. On creation the activity posts {"type":"about_us"} to
 * "terms_condition_about" through Retrofit2 with request id 0. The response comes back through
 * onServiceNext, which renders the "about" HTML in the WebView. Tapping next_screen opens Welcome.
 */
package app.solletix.usersection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.solletix.R;
import app.solletix.retrofit.Retrofit2;
import app.solletix.retrofit.ServiceResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUs extends AppCompatActivity implements ServiceResponse {


    @BindView(R.id.webView1)
    WebView webView1;

    @BindView(R.id.next_screen)
    CardView next_screen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        setTermsService();

    }


    @OnClick({R.id.next_screen})
    void click(View view) {
        switch (view.getId()) {
            case R.id.next_screen:
                startActivity(new Intent(AboutUs.this, Welcome.class));
                break;

        }
    }


    /**
     * The request id 0 passed here is what selects case 0 in onServiceNext, so the two must stay
     * equal.
     */
    private void setTermsService() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "about_us");
            new Retrofit2(this, AboutUs.this, 0, "terms_condition_about", jsonObject).callService(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onServiceNext(int id, JSONObject response) {


        try {

            JSONObject data;
            switch (id) {

                case 0:

                    // Content is rendered only when "response" is true. Otherwise the WebView
                    // stays empty, and a missing key throws JSONException, which the catch below
                    // logs.
                    if (response.getBoolean("response")) {
                        data = response.getJSONObject("data");
                        webView1.getSettings().setJavaScriptEnabled(true);
                        webView1.setWebViewClient(new MyWebViewClient());
                        webView1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webView1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                        // The about field is loaded as HTML text, not as a URL, so "#" and "%" stay text.
                        webView1.loadDataWithBaseURL(null, data.getString("about"), "text/html", "UTF-8", null);

                    }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are ignored, so a failed request leaves the page blank with no message.
     */
    @Override
    public void onServiceError(int id, Throwable e) {

    }

    @Override
    public void onServiceResponseCompleted(int id) {

    }

    /**
     * Returning false lets the WebView load tapped links itself instead of handing them to another
     * app.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
