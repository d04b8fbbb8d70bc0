/*
 * Background job that reports the stored push token to the server and records whether the server
 * accepted it. doWork reads TOKEN_ID from the default shared preferences. refreshToken posts the
 * token together with the user id, the Android id and a platform type, and blocks for the reply.
 * doWork sets REF_IS_TOKEN_SENT to true only when the reply's result is ok in any letter case.
 */
package com.norrovik.school.UTILITES;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.Worker;

import com.norrovik.AelamAlhuda.R;

import helpers.RequestManager;

import org.json.JSONObject;

import utils.DeviceIds;

import com.android.volley.Request;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

public class FCM_TOKEN_WORKER extends Worker {
    public FCM_TOKEN_WORKER(Context context, androidx.work.WorkerParameters workerParams) {
        super(context, workerParams);
    }
    @Override
    public Result doWork()
    {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // An unset TOKEN_ID is sent as an empty string.
            String response = refreshToken(getApplicationContext(), sharedPreferences.getString("TOKEN_ID", ""));
            JSONObject jsonResponse = new JSONObject(response);
            // A network error yields result ERROR, which leaves the flag as it was while the job
            // still returns success. A reply without a result key makes get throw, and the job
            // fails.
            if (jsonResponse.get("result").toString().toLowerCase().equals("ok")) {
                sharedPreferences.edit().putBoolean("REF_IS_TOKEN_SENT", true).apply();
            }
            return Result.success();
        } catch (Exception ignore) {return Result.failure();}
    }

    private String refreshToken(Context context, String tokenId)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String url_link = context.getString(R.string.website_base) + "fcm/refresh_token.php";
        // Called with the same tag this method later sets on its own request, so it targets
        // earlier requests of this kind before a new one is queued.
        RequestManager.getInstance(context.getApplicationContext()).cancelAll("FCM_TOKEN");

        // Without a stored REF_USER_ID, the server receives -1 as USER_ID.
        String refUserId = sharedPreferences.getString("REF_USER_ID", "-1");
        JSONObject json = new JSONObject();
        try
        {
            json.put("app_version", 5);
            json.put("USER_ID", refUserId);
            json.put("ANDROID_ID", DeviceIds.getAndroidId(context));
            json.put("TOKEN_ID", tokenId);
            json.put("TYPE", "android");
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            Request<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.POST, url_link, json, future, future);
            jsonRequest.setTag("FCM_TOKEN");
            jsonRequest.setShouldCache(false);
            RequestManager.getInstance(context.getApplicationContext()).addToRequestQueue(jsonRequest);
            // Blocks this worker thread until Volley delivers the reply or an error; any exception
            // returns the fallback object with result ERROR.
            JSONObject response = future.get();
            return response.toString();
        }
        catch (Exception ignore) { return "{'result':'ERROR'}"; }
    }
}
