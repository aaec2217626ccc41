package app.solletix.retrofit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the RetrofitService on the server root that Retrofit2 calls.
 */
public class ServiceSet {

    public static RetrofitService service() {
        return new Retrofit.Builder()
                .baseUrl(Retrofit2.baseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }
}
