/*
 * Runs one HTTP request per instance. The constructor fixes the task code, the path and an
 * optional body. callService then chooses GET or POST, performs the call and parses the reply on
 * the io scheduler, and delivers the result on the main thread. The caller first gets
 * onServiceNext and then either onServiceError or onServiceResponseCompleted, each tagged with the
 * code, so one ServiceResponse can tell several calls apart. An optional progress dialog opened at
 * the start is closed on error or on completion.
 */
package app.solletix.retrofit;

import android.app.Dialog;
import android.content.Context;

import app.solletix.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One call to the app's server: POSTs the JSON body (or GETs when there is none) to the server root
 * plus the path, and hands the parsed reply to the caller's ServiceResponse on the main thread under
 * the caller's code.
 */
public class Retrofit2 {

    private final Context context;
    private final ServiceResponse serviceResponse;
    private final int code;
    private final String path;
    private final JSONObject body;
    /**
     * This is set only when callService(true) runs; otherwise it stays null, which dismiss checks
     * for.
     */
    private Dialog pd;

    /**
     * The server root; the system property solletix.server points the app at another server.
     */
    public static String baseUrl() {
        // The path is appended with no separator, so the root has to end in "/". For example, the
        // path "login" becomes root + "login".
        return System.getProperty("solletix.server", "http://203.0.113.10/solletix-rest-api/public/");
    }

    public Retrofit2(Context context, ServiceResponse serviceResponse, int code, String path, JSONObject body) {
        this.context = context;
        this.serviceResponse = serviceResponse;
        this.code = code;
        this.path = path;
        this.body = body;
    }

    /**
     * With a null body, callService sends a GET instead of a POST.
     */
    public Retrofit2(Context context, ServiceResponse serviceResponse, int code, String path) {
        this(context, serviceResponse, code, path, null);
    }

    public void callService(boolean showProgress) {
        if (showProgress) {
            pd = new Dialog(context);
            pd.setCancelable(false);
            pd.setContentView(R.layout.progress_bar);
            // If getWindow returns null, this throws here. The transparent background leaves only
            // the progress layout visible.
            Objects.requireNonNull(pd.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            pd.show();
        }
        // A null body selects callGetService. Otherwise the body's JSON text is POSTed as
        // application/json in UTF-8.
        Observable<ResponseBody> observable = body == null
                ? ServiceSet.service().callGetService(baseUrl() + path)
                : ServiceSet.service().callPostService(baseUrl() + path,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()));
        // The request and responseBody.string(), which reads the whole reply, both run on the io
        // thread. A reply that is not a JSON object throws inside map and reaches onError.
        // Callbacks arrive on the main thread, so handlers may touch views.
        observable.subscribeOn(Schedulers.io())
                .map(responseBody -> new JSONObject(responseBody.string()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONObject response) {
                        // The dialog stays open here and closes only in onError or onComplete.
                        serviceResponse.onServiceNext(code, response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed before the callback, so the handler already sees it
                        // gone.
                        dismiss();
                        serviceResponse.onServiceError(code, e);
                    }

                    @Override
                    public void onComplete() {
                        dismiss();
                        serviceResponse.onServiceResponseCompleted(code);
                    }
                });
    }

    /**
     * Does nothing when no dialog was made or when it is already closed.
     */
    private void dismiss() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
