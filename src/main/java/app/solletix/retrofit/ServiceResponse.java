/*
 * Callbacks reporting a service call's result, error and completion by request id.
 */
package app.solletix.retrofit;

import org.json.JSONObject;

public interface ServiceResponse {

    void onServiceNext(int id, JSONObject response);
    void onServiceError(int id, Throwable e);
    void onServiceResponseCompleted(int id);

}
