/*
 * Sends single user actions to the server: adding or removing a favourite ad, setting online
 * status, enabling or disabling a property, and registering or removing this device for push
 * messages. Each method builds a JSON body and passes it, with an endpoint name and a command
 * code, to a new Retrofit2 call. This object is named as the response listener. Replies are
 * logged, and errors and completion are ignored.
 */
package app.solletix.common;

import android.content.Context;
import android.util.Log;

import app.solletix.retrofit.Retrofit2;
import app.solletix.retrofit.ServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonService implements ServiceResponse {


    /**
     * Sends the stored user id and the given ad id to add_to_favourite with command code 5.
     */
    public void favProperty(Context mContext, String productId) {
        JSONObject reqparam = new JSONObject();
        try {
            reqparam.put("user_id", SharedPreference.retriveData(mContext,"id"));
            reqparam.put("ad_id", productId);
            new Retrofit2(mContext, this,5, "add_to_favourite", reqparam).callService(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * active is sent as online_status; App passes "online" or "offline" here.
     */
    public void setServiceOnline(String active,Context mContext) {
        JSONObject reqparam = new JSONObject();
        try {
            reqparam.put("user_id", SharedPreference.retriveData(mContext,"id"));
            reqparam.put("online_status", active);
            new Retrofit2(mContext, this,5, "changeUserStatus", reqparam).callService(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void removeFavProperty(Context mContext, String productId) {
        JSONObject reqparam = new JSONObject();
        try {
            reqparam.put("user_id", SharedPreference.retriveData(mContext, "id"));
            reqparam.put("ad_id", productId);
            new Retrofit2(mContext, this,5, "remove_favourite", reqparam).callService(false);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * The product id goes into the path, so id 42 calls property_status/42. Only the status is
     * sent in the body, with no user id.
     */
    public void propertyEnableDisable(Context mContext, String productId, String available) {
        JSONObject reqparam = new JSONObject();
        try {
            reqparam.put("status", available);
            new Retrofit2(mContext, this,5, "property_status/"+productId, reqparam).callService(false);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Registers this device under the stored user, sending its unique id, push token and type
     * "android", with command code 10.
     */
    public void setAddDeviceService(Context context) {
        JSONObject reqparam = new JSONObject();
        try {
            reqparam.put("user_id", SharedPreference.retriveData(context, "id"));
            reqparam.put("device_id", Constants.getUniqueId(context));
            reqparam.put("device_token", Constants.getFcmDeviceID(context));
            reqparam.put("device_type", "android");
            new Retrofit2(context, this,10, "addGcmDevice", reqparam).callService(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the device id is sent; no user id is included in the body.
     */
    public void setRemoveDeviceService(Context context) {
        JSONObject reqparam = new JSONObject();
        try {
            reqparam.put("device_id", Constants.getUniqueId(context));
            new Retrofit2(context, this,10, "removeGcmDevice", reqparam).callService(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onServiceNext(int cmd, JSONObject data) {
        // Every command code arrives here. The reply is logged and not otherwise used.
        Log.e("data", "" + data.toString());


    }

    @Override
    public void onServiceError(int cmd, Throwable e) {
    }

    @Override
    public void onServiceResponseCompleted(int cmd) {

    }
}
