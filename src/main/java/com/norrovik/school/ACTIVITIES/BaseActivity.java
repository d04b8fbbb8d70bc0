/*
 * Loads a screen's content from the server and draws it, falling back to the last stored answer
 * when the request fails. onCreate finds the container, progress and reload views and calls
 * loadData. A success stores the JSON in prefs and rebuilds the container. A failure rebuilds from
 * the stored copy or, with none, shows the reload view, whose tap calls loadData again.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norrovik.AelamAlhuda.R;

import app.json.view.JsonViewBuilder;
import helpers.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the report screens: subclasses set the request fields before super.onCreate, which sets
 * the layout and title and makes the first load. Each answer is a view tree drawn by
 * JsonViewBuilder, and kept under relativeUrl to be shown again when the server can't be reached.
 */
public abstract class BaseActivity extends BaseActivity2 {

    /**
     * requestType is the Volley tag, url the endpoint and relativeUrl the prefs key of the stored
     * answer; all three must be set before super.onCreate, which starts the first load.
     */
    protected String requestType;
    protected String url;
    protected String relativeUrl;
    private ViewGroup container;
    private View progressView;
    private View reloadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = findViewById(R.id.sys_container);
        progressView = findViewById(R.id.PB);
        reloadView = findViewById(R.id.L_RELOAD);
        reloadView.setOnClickListener(v -> loadData());
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance(getApplicationContext()).cancelAll(requestType);
    }

    public void loadData() {
        // Drops a request still in flight under this tag, so repeated reload taps leave only the
        // newest request to answer.
        RequestManager.getInstance(getApplicationContext()).cancelAll(requestType);
        reloadView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        try {
            JSONObject params = new JSONObject();
            params.put("na", "YOUR_API_KEY");
            params.put("app_version", 5);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, params,
                    this::onDataLoaded, this::onLoadError);
            request.setTag(requestType);
            RequestManager.getInstance(getApplicationContext()).addToRequestQueue(request);
        } catch (JSONException ignored) {
        }
    }

    private void onDataLoaded(JSONObject response) {
        // Stored before drawing, so a later failed load can show this answer offline.
        prefs.edit().putString(relativeUrl, response.toString()).apply();
        showData(response);
    }

    private void onLoadError(VolleyError error) {
        progressView.setVisibility(View.GONE);
        try {
            // With nothing stored the default is an empty string, which new JSONObject rejects
            // with JSONException, sending control to the reload branch.
            showData(new JSONObject(prefs.getString(relativeUrl, "")));
        } catch (JSONException noCopy) {
            container.removeAllViews();
            reloadView.setVisibility(View.VISIBLE);
        }
    }

    private void showData(JSONObject data) {
        progressView.setVisibility(View.GONE);
        // Cleared first so a reload replaces the old views instead of adding a second copy.
        container.removeAllViews();
        JsonViewBuilder.buildViews(data, container);
    }
}
