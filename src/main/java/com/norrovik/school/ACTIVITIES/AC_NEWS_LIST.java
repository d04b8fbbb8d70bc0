/*
 * Lists news items in a RecyclerView. It first loads them from the JSON array cached in prefs
 * under "REF_LAST_NEWS", then from a POST to news_list.php. onCreate sets up the views and
 * adapter, fills the list from the cache if one exists and calls requestNews. onNewsResponse
 * parses the reply, replaces the cache and the shared newsList, and refreshes the adapter. Network
 * failures, and replies with an entry that cannot be parsed, go to showError. Swipe refresh and
 * the reload panel set userRequested and call requestNews again. Each request carries the tag
 * "GET_NEWS_AC", so a new load or onDestroy cancels the earlier one.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.adapters.NewsAdapter;

import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.norrovik.AelamAlhuda.R;

import helpers.RequestManager;
import helpers.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import models.NewsItem;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.DeviceIds;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;

public class AC_NEWS_LIST extends BaseActivity2 {

    private RecyclerView recyclerView;
    private NewsAdapter newsAdapter;
    /**
     * This one instance is passed to the adapter and refilled in place, so the activity and the
     * adapter share the same list.
     */
    private List<NewsItem> newsList = new ArrayList<>() ;
    private CardView noDataCard;
    private View reloadLayout ;
    private SwipeRefreshLayout refreshLayout;
    private ContentLoadingProgressBar progressBar ;
    // set once the user asked for a reload; error messages are shown only then
    private boolean userRequested = false ;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_news_list ;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = "الأنشطة والفعاليات المدرسية" ;
        super.onCreate(savedInstanceState);
       try{
           noDataCard = findViewById(R.id.card_no_data);
           reloadLayout = findViewById(R.id.L_RELOAD) ;

           refreshLayout = findViewById(R.id.swipeToRefresh) ;
           refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

           recyclerView = findViewById(R.id.RV);
           RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);

           recyclerView.setLayoutManager(mLayoutManager);
           // Converts 5 dp to pixels for this device's density.
           SpacingItemDecoration itemDecoration = new SpacingItemDecoration(0, DeviceIds.dpToPx(this, 5));

           recyclerView.addItemDecoration(itemDecoration);

           newsAdapter = new NewsAdapter(Glide.with(this), newsList,(byte) 2,this);

           recyclerView.setAdapter(newsAdapter);

           progressBar = findViewById(R.id.PB);
           progressBar.show();

           setupListeners();


           // With a cached reply, the list appears at once and the progress bar is hidden. The
           // network request below still runs and replaces the cached items when it succeeds.
           if(prefs.getString("REF_LAST_NEWS","").length()>0) {
               loadCachedNews();
               progressBar.hide();
           }
           else{
               progressBar.show();
           }

           // After a cache load the list is not empty, so requestNews leaves the progress bar
           // hidden.
           requestNews();
       }
       catch (Exception e){

       }
    }
    @Override protected void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance(getApplicationContext()).cancelAll("GET_NEWS_AC");
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        reloadLayout.setOnClickListener(this::onReloadClick);
    }

    /**
     * Parses what onNewsResponse stored, which is the bare "result" array and not the whole reply.
     * newsList is cleared before the loop. If an entry throws, the items read up to that point
     * stay in newsList and the adapter is not notified.
     */
    private void loadCachedNews() {
        try{
            String json = prefs.getString("REF_LAST_NEWS","") ;

            if(json.length()>0) {
                JSONArray response = new JSONArray(json);
                newsList.clear();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject finalObject = response.getJSONObject(i);
                    String news_id = finalObject.getString("N_ID");
                    String title = finalObject.getString("TITLE");
                    // N_TIME must be present, but the item gets the current date
                    finalObject.getString("N_TIME") ;
                    String intro = finalObject.getString("INTRO");
                    String content = finalObject.getString("CONTENT");

                    String s_img = finalObject.getString("S_IMG");
                    String b_img = finalObject.getString("B_IMG");

                    // Long.parseLong throws on a non-numeric N_ID, which ends the loop the same
                    // way a missing key does.
                    NewsItem item = new NewsItem(Long.parseLong(news_id),title,new Date(),intro,content,s_img,b_img);

                    newsList.add(item);

                }
                newsAdapter.setNewsItems(newsList);
                newsAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e){

        }

    }

    /**
     * Snackbars appear only when userRequested is set, so the automatic load at launch shows no
     * message over cached items. With an empty list, a network failure shows the reload panel
     * whether or not the user asked. Server, auth and parse errors only stop the indicators.
     */
    private void showError(VolleyError error) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        progressBar.setVisibility(View.GONE);

        if (error instanceof NetworkError) {

            if(newsList.size()>0) {
                if(userRequested) {
                    Snackbar.make(recyclerView, "جهازك غير متصل بشبكة الانترنت", Snackbar.LENGTH_LONG).show();
                }
            }
            else {
                reloadLayout.setVisibility(View.VISIBLE);
            }
        }
        else if (error instanceof ServerError) {

        } else if (error instanceof AuthFailureError) {

        } else if (error instanceof ParseError) {


        } else if (error instanceof TimeoutError) {
            // A timeout never shows the reload panel, even when the list is empty.
            if(userRequested) {
                Snackbar.make(recyclerView, "انتهى وقت الطلب يرجى إعادة المحاولة", Snackbar.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Hides the reload panel. During a swipe refresh the progress bar is hidden because the swipe
     * spinner is showing. Otherwise the progress bar appears only when the list is empty, so
     * cached items are not covered.
     */
    private void requestNews(){
        if(refreshLayout.isRefreshing()) {
            reloadLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        else{
            reloadLayout.setVisibility(View.GONE);

            if(newsList.size() == 0){
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        String URL = getString(R.string.website_base) + "json/news_list.php?key="+"DSD" ;

        // Cancels any earlier list request, so only the newest reply fills the list.
        RequestManager.getInstance(getApplicationContext()).cancelAll("GET_NEWS_AC");

        fetchNews(URL);


    }

    private void fetchNews(String URL){
        try{
            JSONObject params = new JSONObject();
            params.put("na", "API_KEY_PLACEHOLDER");
            params.put( "app_version",  5) ;

            Request<JSONObject> jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL,
                    params,
                    this::onNewsResponse,
                    this::showError);

            // Turning the cache off makes a refresh always reach the server.
            jsonObjReq.setTag("GET_NEWS_AC");   jsonObjReq.setShouldCache(false);

            RequestManager.getInstance(getApplicationContext()).addToRequestQueue(jsonObjReq);
        }catch (Exception e) {

        }
    }


    private void onNewsResponse(JSONObject json){
        try{
            // If "result" is present but not an array, newsList and the cache are left as they
            // are, but the display code below still runs. If "result" is missing, get throws, and
            // the catch passes the failure to showError as a ParseError.
            if(json.get("result") instanceof JSONArray) {
                JSONArray response = json.getJSONArray("result");



                // The list and the cache change only after every item parsed.
                List<NewsItem> parsed = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    JSONObject finalObject = response.getJSONObject(i);
                    String news_id = finalObject.getString("N_ID");
                    String title = finalObject.getString("TITLE");
                    // N_TIME must be present, but the item gets the current date
                    finalObject.getString("N_TIME") ;
                    String intro = finalObject.getString("INTRO");
                    String content = finalObject.getString("CONTENT");

                    String s_img = finalObject.getString("S_IMG");
                    String b_img = finalObject.getString("B_IMG");

                    NewsItem item = new NewsItem(Long.parseLong(news_id),title,new Date(),intro,content,s_img,b_img);

                    parsed.add(item);

                }
                // Stores only the array, which is the form loadCachedNews parses on the next
                // launch.
                prefs.edit().putString("REF_LAST_NEWS",response.toString()).apply();
                newsList.clear();
                newsList.addAll(parsed);
            }


            newsAdapter.setNewsItems(newsList);
            newsAdapter.notifyDataSetChanged();

            // Both branches hide the progress bar and the reload panel; they differ only in the
            // no-data card.
            if(newsList.size()==0) {
                noDataCard.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
            }
            else{
                noDataCard.setVisibility(View.GONE);

                progressBar.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
            }
            // Stops the swipe spinner when the refresh came from a pull.
            refreshLayout.setRefreshing(false);


        }
        catch (Exception e){
            // A reply with an item that cannot be read ends as a failed request.
            showError(new ParseError(e));
        }
    }


    /**
     * Nothing resets userRequested afterwards, so every later failure can show a message.
     */
    private void onRefresh() {
        userRequested = true ;
        requestNews();
    }
    private void onReloadClick(View v) {
        userRequested = true ;
        requestNews();
    }





}
