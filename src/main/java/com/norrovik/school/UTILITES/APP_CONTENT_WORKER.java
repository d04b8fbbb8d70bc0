/*
 * Background job that downloads one piece of app content and caches it in the default shared
 * preferences. doWork takes the content code from the input data. fetchContent then posts to the
 * server and blocks until a JSON reply or an error arrives. doWork stores the reply's content
 * under the reply's own content_code key, not under the input code.
 */
package com.norrovik.school.UTILITES;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.Worker;

import com.norrovik.AelamAlhuda.R;

import helpers.RequestManager;

import org.json.JSONObject;

import com.android.volley.Request;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

public class APP_CONTENT_WORKER extends Worker {
    public APP_CONTENT_WORKER(Context context, androidx.work.WorkerParameters workerParams) {
        super(context, workerParams);
    }
    @Override
    public Result doWork()
    {
        try {
            // "CC" is the content code that AC_CONTENT hands over.
            String contentCode = getInputData().getString("CC");
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String jsonResponse = fetchContent(getApplicationContext(), contentCode);
            JSONObject jsonObject = new JSONObject(jsonResponse);
            // A failed fetch returns the fallback object, which has no content key, so the worker
            // still reports success and leaves preferences untouched.
            if (jsonObject.has("content")) {
                // If content is present but content_code is missing, getString throws and the
                // catch turns that into Result.failure().
                sharedPreferences.edit().putString(jsonObject.getString("content_code"), jsonObject.getString("content")).apply();
            }
            return Result.success();
        } catch (Exception ignore) {return Result.failure();}
    }
    private String fetchContent(Context context, String contentCode) {
        // A missing CC input makes contentCode null, which string concatenation turns into the
        // literal text null in the query, giving ...app_content.php?code=null.
        String url_link = context.getString(R.string.website_base) + "json/app_content.php?code=" + contentCode;
        RequestManager.getInstance(getApplicationContext()).cancelAll("GET_CONTENT");
        try {
            JSONObject json = new JSONObject();
            json.put("na", "YOUR_API_KEY");
            json.put("app_version", 5);
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            // The future is both the success and the error listener, so get() below either returns
            // the parsed body or throws, and any throw makes this method return the fallback
            // object with result ERROR.
            Request<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.POST, url_link, json, future, future);
            jsonRequest.setTag("APP_CONTENT");
            jsonRequest.setShouldCache(false);
            RequestManager.getInstance(context.getApplicationContext()).addToRequestQueue(jsonRequest);
            JSONObject response = future.get(); // blocks this thread, not the UI thread
            return response.toString();
        } catch (Exception ignore) {return "{'result':'ERROR'}";}
    }
}
