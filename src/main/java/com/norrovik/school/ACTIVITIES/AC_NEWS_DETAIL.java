/*
 * Shows one news item whose id arrives as the "n_id" intent extra. onCreate binds the views and
 * calls loadDetail. loadDetail sets the loading state, cancels any request still tagged for this
 * id and passes the URL to requestDetail. The POST reply goes to showDetail on success or to
 * onLoadError on failure. Both the swipe-refresh gesture and the reload panel call loadDetail
 * again. The tag "GET_NEWS_"+newsId ties each request to this screen, so a new load or onDestroy
 * can cancel it.
 */
package com.norrovik.school.ACTIVITIES;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.norrovik.AelamAlhuda.R;

import helpers.RequestManager;

import org.json.JSONObject;

import utils.DeviceIds;

import com.android.volley.NetworkError;

public class AC_NEWS_DETAIL extends BaseActivity2 {

    /**
     * Read once in onCreate and used in both the request URL and the request tag. It must not
     * change while a request is queued, or cancelAll would look for the wrong tag.
     */
    private long newsId = 0;
    private ContentLoadingProgressBar progressBar ;
    private TextView  titleView;
    private TextView  contentView  ;
    private ImageView  imageView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Appears only after a failed load while no content is on screen; tapping it calls loadDetail
     * again.
     */
    private View reloadLayout ;
    /**
     * Stays hidden until showDetail runs. onLoadError checks its visibility to choose between
     * showing the reload panel and showing a snackbar.
     */
    private View contentLayout ;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_news_detail ;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // title must be set before super.onCreate, which reads it while building the base
        // layout.
        title = "الأنشطة والفعاليات المدرسية" ;
        super.onCreate(savedInstanceState);

        // Falls back to 0 when the extra is absent, which requests id=0.
        newsId = getIntent().getLongExtra("n_id",0) ;
        progressBar = findViewById(R.id.PB);
        titleView = findViewById(R.id.TXT_TITLE);
        contentView = findViewById(R.id.TXT_CONTENT);
        imageView = findViewById(R.id.IMG1) ;
        refreshLayout = findViewById(R.id.SRL);
        reloadLayout = findViewById(R.id.L_RELOAD) ;
        contentLayout = findViewById(R.id.GC);
        reloadLayout.setOnClickListener(this::onReloadClick);
        // The refresh listener calls loadDetail directly. The swipe spinner is already turning at
        // that point, so loadDetail takes its refreshing branch.
        refreshLayout.setOnRefreshListener(this::loadDetail);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // mirror the progress bar for right-to-left layouts
        if(DeviceIds.isRtl(this)) {
            progressBar.setRotationY(180);
        }

        loadDetail();

    }

    /**
     * Has two loading states. During a swipe refresh, the current content stays visible and the
     * swipe spinner is the only indicator, so the progress bar is hidden. Otherwise the content is
     * hidden and the progress bar is shown until showDetail or onLoadError hides it.
     */
    private void loadDetail(){
        if(refreshLayout.isRefreshing()) {
            reloadLayout.setVisibility(View.GONE);
            progressBar.hide() ;
        }
        else{
            reloadLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            progressBar.show();
        }

        // The id goes in the query string; for example, newsId 42 gives website_base +
        // "json/news_detail.php?id=42". The request body carries only the fixed parameters.
        String URL = getString(R.string.website_base) + "json/news_detail.php?id="+newsId ;

        // Cancelling by the same tag first stops repeated reloads from leaving two replies that
        // both try to fill the views.
        RequestManager.getInstance(getApplicationContext()).cancelAll("GET_NEWS_"+newsId);

        requestDetail(URL);
    }
    private void onReloadClick(View v) {
        loadDetail();
    }
    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a late reply from reaching the views of a destroyed activity.
        RequestManager.getInstance(getApplicationContext()).cancelAll("GET_NEWS_"+newsId);
    }

    private void requestDetail(String URL){
        try{
            // The request body is a JSON object with two fixed fields.
            JSONObject params = new JSONObject();
            params.put("na", "API_KEY_PLACEHOLDER");
            params.put( "app_version",  5) ;

            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, URL,
                    params, this::showDetail,this::onLoadError);
            // Turning the cache off makes every load, including a refresh, go to the network
            // instead of returning Volley's stored copy.
            jsonRequest.setTag("GET_NEWS_"+newsId);   jsonRequest.setShouldCache(false);
            RequestManager.getInstance(getApplicationContext()).addToRequestQueue(jsonRequest);
        }catch (Exception e) {

        }
    }

    private void showDetail(JSONObject response){
        try{
            // The content panel becomes visible before any field is read. So a reply that lacks
            // every key still counts as loaded, and later errors show a snackbar rather than the
            // reload panel.
            contentLayout.setVisibility(View.VISIBLE);

           // Each field is optional. A missing key leaves that view as the layout or an earlier
           // load left it.
           if(response.has("TITLE")){
               titleView.setVisibility(View.VISIBLE);
               titleView.setText(response.getString("TITLE"));
           }

            if(response.has("CONTENT"))contentView.setText(response.getString("CONTENT"));

            // An image value of three characters or fewer counts as no image; an empty string, for
            // example, skips Glide.
            if(response.has("B_IMG") && (response.getString("B_IMG").length()>3))
            {
                // ARGB_8888 decodes at full colour quality. DiskCacheStrategy.ALL keeps both the
                // source and the transformed bitmap on disk, encoded as JPEG, so reopening the
                // item can reuse them.
                RequestOptions options = new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .encodeFormat(Bitmap.CompressFormat.JPEG)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // Lets the ImageView adjust its bounds to match the bitmap's aspect ratio.
                imageView.setAdjustViewBounds(true);

                Glide.with(this).asBitmap().load(response.getString("B_IMG") ).apply(options).into(imageView);
            }

        }
        catch (Exception e){

        }

        // These run after the try block, so both indicators stop even if reading a field threw.
        refreshLayout.setRefreshing(false);
        progressBar.hide();
    }
    /**
     * Every error type is handled the same way. With no content yet, the reload panel appears;
     * otherwise a snackbar is shown over the content that is already displayed.
     */
    private void onLoadError(VolleyError error) {
        progressBar.hide();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (error instanceof NetworkError) {
            if (contentLayout.getVisibility() != View.VISIBLE) {
                reloadLayout.setVisibility(View.VISIBLE);
            } else {
                Snackbar.make(contentLayout, "لا يمكن الاتصال بالسيرفر", Snackbar.LENGTH_LONG).show();
            }
        } else if (error instanceof TimeoutError) {
            if (contentLayout.getVisibility() != View.VISIBLE) {
                reloadLayout.setVisibility(View.VISIBLE);
            } else {
                Snackbar.make(contentLayout, "لا يمكن الاتصال بالسيرفر", Snackbar.LENGTH_LONG).show();
            }
        } else {
            if (contentLayout.getVisibility() != View.VISIBLE) {
                reloadLayout.setVisibility(View.VISIBLE);
            } else {
                Snackbar.make(contentLayout, "لا يمكن الاتصال بالسيرفر", Snackbar.LENGTH_LONG).show();
            }
        }
    }





}
