/*
 * Declares the Retrofit HTTP endpoints the app calls, each returning an RxJava Observable of the
 * raw ResponseBody so that callers parse the JSON themselves. Endpoints with a fixed path resolve
 * it against the Retrofit base URL, while the @Url methods take their path at call time. Multipart
 * methods send form fields as named RequestBody parts plus one file part.
 */
package app.solletix.retrofit;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface RetrofitService {


    /**
     * The unnamed file part must be a MultipartBody.Part that already carries its own form name
     * and filename.
     */
    @Multipart
    @POST("addImages")
    Observable<ResponseBody> updateImages(@Part("user_id") RequestBody user_id,
                                                 @Part("ad_id") RequestBody ad_id,
                                                 @Part MultipartBody.Part file);


    /**
     * Generic JSON POST and GET whose endpoint is supplied per call, so one method serves many
     * services.
     */
    @POST
    Observable<ResponseBody> callPostService(@Url String url,@Body RequestBody body);

    @GET
    Observable<ResponseBody> callGetService(@Url String url);


    /**
     * Sends the profile fields and the image as one multipart request to the given URL.
     */
    @Multipart
    @POST
    Observable<ResponseBody> editProfile(@Url String url,
                                        @Part("first_name") RequestBody firstName,
                                        @Part("last_name") RequestBody lastName,
                                        @Part("gender") RequestBody gender,
                                        @Part("email") RequestBody email,
                                        @Part("phone_number") RequestBody phoneNumber,
                                        @Part("additional_number") RequestBody additionalPhoneNumber,
                                        @Part MultipartBody.Part image);


    @Multipart
    @POST("update_image")
    Observable<ResponseBody> updateImagesEdit(@Part("image_id") RequestBody image_id,
                                       @Part MultipartBody.Part img);

}
