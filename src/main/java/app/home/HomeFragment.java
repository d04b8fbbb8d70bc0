/*
 * Builds the home screen: an auto-advancing image slider, a horizontal news strip, and a set of
 * tiles and social links that all route through onClick. onCreateView must assign prefs before
 * anything else, because the slider and the news list both read values cached in default shared
 * preferences. Each of them shows cached data first and then sends a tagged Volley POST whose
 * reply updates the cache. News replies also refresh the list on screen, while slider replies only
 * take effect the next time the view is built. onDestroy cancels both request tags and stops the
 * handler loop that advances the slider every five seconds.
 */
package app.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.ACTIVITIES.AC_BRAN_DETAIL;
import com.norrovik.school.ACTIVITIES.AC_BRAN_MAIN;
import com.norrovik.school.ACTIVITIES.AC_CONTENT;
import com.norrovik.school.ACTIVITIES.AC_NEWS_LIST;
import com.norrovik.school.ACTIVITIES.AC_SCHOOL_PROGRAMS;

import app.ui.adapters.NewsAdapter;

import app.ui.adapters.ImageSliderAdapter;

import helpers.RequestManager;

import helpers.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import models.NewsItem;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.DeviceIds;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public class HomeFragment extends Fragment implements View.OnClickListener {

	/**
	 * Becomes visible only when a news reply or error leaves newsList empty, and is hidden
	 * otherwise.
	 */
	private CardView noDataCard;
	private ViewPager pager;
	/**
	 * Last page reported by onPageSelected; the scroll-state callback reads it to spot the padding
	 * pages at either end of the slider.
	 */
	private int currentPage = 0;

	/**
	 * The four modal fields are filled by the V_3 and V_7 branches of onClick just before
	 * showModal reads them.
	 */
	private int modalIcon = 0;
	private String modalTitle = "";
	private String modalText = "";
	private String modalType = "";

	/**
	 * The adapter receives this same list, so the list is refilled in place with clear and add
	 * rather than replaced.
	 */
	private List<NewsItem> newsList = new ArrayList<>();
	private NewsAdapter newsAdapter;
	private ContentLoadingProgressBar progressBar;
	/**
	 * Stays null until scheduleSliderAdvance runs; onDestroy removes callbacks that match the
	 * current reference.
	 */
	private Runnable sliderRunnable = null;
	/**
	 * A Handler built with no arguments posts to the looper of the thread that constructs the
	 * fragment.
	 */
	private Handler handler = new Handler();
    private SharedPreferences prefs;

	private void setupNewsList(View v) {

		RecyclerView RV = v.findViewById(R.id.RV);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		layoutManager.setReverseLayout(true);

		RV.setLayoutManager(layoutManager);
		// The adapter shares newsList, so the later clear and add calls change what it draws once
		// it is notified.
		newsAdapter = new NewsAdapter(Glide.with(this), newsList, (byte) 1, getContext());
		RV.setAdapter(newsAdapter);

		// A non-empty cache is drawn at once, but the network request below is sent in both cases.
		// For a cached "[]" the check passes, nothing loads, and onCreateView shows the progress
		// bar.
		if (prefs.getString("REF_LAST_NEWS", "").length() > 0) {
			loadCachedNews();
		} else {
			progressBar.show();// show
		}
		requestNews();
	}

	private void loadCachedNews() {
		try {
			// Reads back the raw array that onNewsResponse stored. Any exception, such as a
			// missing key or a non-numeric N_ID failing Long.parseLong, ends the loop silently.
			JSONArray news_jsonArray = new JSONArray(prefs.getString("REF_LAST_NEWS", ""));
			newsList.clear();
			for (int i = 0; i < news_jsonArray.length(); i++) {
				JSONObject jsonNews = news_jsonArray.getJSONObject(i);
				NewsItem news;
				String N_ID = jsonNews.getString("N_ID");
				String TITLE = jsonNews.getString("TITLE");
				String N_TIME = jsonNews.getString("N_TIME");
				String INTRO = jsonNews.getString("INTRO");
				String CONTENT = jsonNews.getString("CONTENT");
				String S_IMG = jsonNews.getString("S_IMG");
				String B_IMG = jsonNews.getString("B_IMG");

				news = new NewsItem(Long.parseLong(N_ID), TITLE, new Date(), INTRO, CONTENT, S_IMG, B_IMG);
				newsList.add(news);

			}
			newsAdapter.setNewsItems(newsList);
			newsAdapter.notifyDataSetChanged();

			// The bar is hidden only when at least one cached item was loaded; otherwise it stays
			// up until the reply arrives.
			if (newsList.size() > 0)
				progressBar.hide();// hide
		} catch (Exception ignored) {

		}
	}

	private void requestNews() {
		String POST_FETCH_URL = getString(R.string.website_base) + "json/news_list.php?key=last10";

		// Cancelling the same tag first means that a cancelled earlier request does not deliver,
		// so only the latest reply reaches onNewsResponse.
		RequestManager.getInstance(getActivity().getApplicationContext()).cancelAll("GET_NEWS_FR");

		sendNewsRequest(POST_FETCH_URL);
	}

	/**
	 * Also reached on parse failures from onNewsResponse. Whether the no-data card shows depends
	 * on whether cached items are still in the list.
	 */
	private void onNewsError(VolleyError error) {
		progressBar.hide();// hide

		if (newsList.size() == 0)
			noDataCard.setVisibility(View.VISIBLE);
		else noDataCard.setVisibility(View.GONE);
	}

	private void sendNewsRequest(String url) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("na", "YOUR_API_KEY");
			jsonObject.put("app_version", 5);
			Request<JSONObject> vrequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST,
					url, jsonObject,
					this::onNewsResponse,
					this::onNewsError);
			// The tag links this request to the cancelAll calls in requestNews and onDestroy, and
			// disabling the cache makes Volley fetch from the network each time.
			vrequest.setTag("GET_NEWS_FR");
			vrequest.setShouldCache(false);
			RequestManager.getInstance(getActivity().getApplicationContext()).addToRequestQueue(vrequest);

		} catch (Exception ignored) {

		}
	}

	private void onNewsResponse(JSONObject response) {
		try {
			// When "result" is present but is not an array, nothing happens and the progress bar
			// keeps its state. When "result" is missing, get throws and the catch reports it as an
			// error.
			if (response.get("result") instanceof JSONArray) {
				JSONArray news_jsonArray = response.getJSONArray("result");

				// The list and the cache change only after every entry parsed.
				List<NewsItem> parsed = new ArrayList<>();
				for (int i = 0; i < news_jsonArray.length(); i++) {
					JSONObject jsonNews = news_jsonArray.getJSONObject(i);
					NewsItem news;
					String N_ID = jsonNews.getString("N_ID");
					String TITLE = jsonNews.getString("TITLE");
					String N_TIME = jsonNews.getString("N_TIME");
					String INTRO = jsonNews.getString("INTRO");
					String CONTENT = jsonNews.getString("CONTENT");
					String S_IMG = jsonNews.getString("S_IMG");
					String B_IMG = jsonNews.getString("B_IMG");

					news = new NewsItem(Long.parseLong(N_ID), TITLE, new Date(), INTRO, CONTENT, S_IMG, B_IMG);
					parsed.add(news);
				}
				// Stores the raw array, not the parsed items, in the format loadCachedNews expects
				// on the next launch.
				prefs.edit().putString("REF_LAST_NEWS", news_jsonArray.toString()).apply();
				newsList.clear();
				newsList.addAll(parsed);
				newsAdapter.setNewsItems(newsList);
				newsAdapter.notifyDataSetChanged();
				progressBar.hide();// hide

				if (newsList.size() == 0)
					noDataCard.setVisibility(View.VISIBLE);
				else noDataCard.setVisibility(View.GONE);

			}
		} catch (Exception e) {
			// A reply with an entry that cannot be read ends as a failed request.
			onNewsError(new ParseError(e));
		}

	}

	/**
	 * Asks the package manager for the installed Facebook app's versionCode. Versions at or above
	 * the threshold get the facewebmodal link wrapping the web page, and older ones get the fb
	 * page scheme. When the package is absent, getPackageInfo throws and the catch opens the plain
	 * web URL instead.
	 */
	private void openFacebook() {
		String fbpage_id = getString(R.string.facebook_school_page_id);

		String facebookUrl = "https://www.facebook.com/" + fbpage_id;
		String facebookUrlScheme = "fb://page/" + fbpage_id;
		try {
			int versionCode = getContext().getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
			if (versionCode >= 3002850) {
				Uri uri = Uri.parse("fb://facewebmodal/f?href=" + facebookUrl);
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} else {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrlScheme)));
			}
		} catch (Exception ignored) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
		}
	}

	/**
	 * Removes any dialog still tagged "modal" in the same transaction, so repeated taps leave one
	 * dialog. The back-stack entry lets Back dismiss it, and show commits the transaction.
	 */
	private void showModal() {
		FragmentTransaction ft = getParentFragmentManager().beginTransaction();
		Fragment prev = getParentFragmentManager().findFragmentByTag("modal");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		ModalFragment modalFr = ModalFragment.newInstance(modalType, modalIcon, modalTitle, modalText);
		modalFr.show(ft, "modal");
	}

	private void requestMainSlider() {
		String POST_FETCH_URL = getString(R.string.website_base) + "json/get_main_slider.php";

		RequestManager.getInstance(getContext().getApplicationContext()).cancelAll("GET_MAIN_SLIDER");
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("na", "YOUR_API_KEY");
			jsonObject.put("app_version", 5);
			Request<JSONObject> vrequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST,
					POST_FETCH_URL, jsonObject,
					this::onSliderResponse, null);
			vrequest.setTag("GET_MAIN_SLIDER");
			vrequest.setShouldCache(false);
			RequestManager.getInstance(getActivity().getApplicationContext()).addToRequestQueue(vrequest);
		} catch (Exception ignored) {
		}
	}

	/**
	 * Only saves the comma-separated URL string. The pager on screen is not rebuilt, so new images
	 * appear the next time setupSlider runs.
	 */
	private void onSliderResponse(JSONObject response) {
		try {
			String result = response.getString("result");

			if (result.toUpperCase().equals("OK")) {
				String img_urls_str = response.getString("data");
				prefs.edit().putString("REF_MAIN_SLIDER_URLS", img_urls_str).apply();
			}
		} catch (Exception ignored) {
		}
	}

	private void setupSlider() {
		// The reply arrives asynchronously, so this build reads whatever an earlier run stored.
		requestMainSlider();

		ImageSliderAdapter adapter = null;

		String img_urls_str = prefs.getString("REF_MAIN_SLIDER_URLS", "");
		if (img_urls_str.length() > 0) {
			adapter = new ImageSliderAdapter(getContext().getApplicationContext(), "str");
			// For "a,b,c", urls becomes [c,a,b,c,a]: a copy of the last image at position 0 and of
			// the first at the end. The real images sit at positions 1 to 3. A single URL "a"
			// gives [a,a,a].
			List<String> urls = new ArrayList<>(Arrays.asList(img_urls_str.split(",")));

			//add last item as first
			String lastItem = urls.get(0);
			urls.add(0, urls.get(urls.size() - 1));
			urls.add(lastItem);

			adapter.setUrls(urls);
		} else {
			adapter = new ImageSliderAdapter(getContext().getApplicationContext(), "int");

			List<Integer> res_urls = new ArrayList<>();
			// With seven drawables and the two padding copies, the pager has nine pages.
			int[] drawables = {R.drawable.r01, R.drawable.r02, R.drawable.r03, R.drawable.r04, R.drawable.r05, R.drawable.r06, R.drawable.r07};
			for (int res : drawables) {
				res_urls.add(res);
			}

			//add last item as first
			Integer lastItem = res_urls.get(0);
			res_urls.add(0, res_urls.get(res_urls.size() - 1));
			res_urls.add(lastItem);

			adapter.setResIds(res_urls);
		}

		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// With nine pages, settling on position 0 jumps without animation to 7, the real
				// last image, and settling on 8 jumps to 1. Because the jump is not animated, the
				// loop looks seamless.
				int countItem = pager.getAdapter().getCount();
				//if slider item was tuned then reset else continue current queue
				if (currentPage == 0) {
					pager.setCurrentItem(countItem - 2, false);
				} else if (currentPage == countItem - 1) {
					pager.setCurrentItem(1, false);
				}
			}

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
			}
		});

		// Change slide duration between slides size
		try {
			// Replaces the pager's private scroller by reflection. If the field does not exist,
			// the exception is swallowed and the default scroll speed stays.
			Field mScroller = pager.getClass().getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			mScroller.set(pager, new FixedSpeedScroller(getContext(), 750));
		} catch (Exception ignored) {
		}

		// Starts on position 1, the first real image, because position 0 is a padding copy.
		pager.setCurrentItem(1);

		scheduleSliderAdvance();
	}

	private void openApp(String packageName, String appUrl, String webUrl) {
		try {
			Intent upIntent = new Intent(Intent.ACTION_VIEW);
			Uri uri;
			// Package names of two characters or fewer, such as the empty one passed for the web
			// link, skip the install check and go straight to the web URL. Otherwise the app URL
			// is opened only when the package is installed.
			if (packageName.length() > 2 && isPackageInstalled(packageName)) {
				upIntent.setPackage(packageName);
				uri = Uri.parse(appUrl);
			} else {
				uri = Uri.parse(webUrl);
			}
			upIntent.setData(uri);
			getActivity().startActivity(upIntent);
		} catch (Exception ignored) {

		}
	}

	/**
	 * GET_ACTIVITIES is only the lookup flag here; the answer is whether getPackageInfo throws
	 * NameNotFoundException.
	 */
	private boolean isPackageInstalled(String packagename) {
		try {
			getContext().getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);

			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void advanceSlider() {
		// Advancing past the last real page lands on the padding copy, which the scroll-state
		// listener then swaps for page 1.
		pager.setCurrentItem(pager.getCurrentItem() + 1, true);
		// Reposts itself, so the slider keeps moving every 5000 ms until the runnable is removed.
		handler.postDelayed(sliderRunnable, 5000);
	}

	public static HomeFragment newInstance() {
		HomeFragment fragment = new HomeFragment();
		return fragment;
	}

	private void scheduleSliderAdvance() {
		// Each call stores a new method reference, and only the latest one is what onDestroy
		// removes.
		sliderRunnable = this::advanceSlider;

		// Start the loop
		handler.postDelayed(sliderRunnable, 5000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Must run before setupSlider and setupNewsList, which both read prefs.
		prefs = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fr_main, container, false);
		progressBar = v.findViewById(R.id.PB);
		noDataCard = v.findViewById(R.id.card_no_data);
		// Every tile and social link shares this fragment's onClick, which dispatches on the view
		// id.
		v.findViewById(R.id.V_1).setOnClickListener(this);
		v.findViewById(R.id.V_2).setOnClickListener(this);
		v.findViewById(R.id.V_3).setOnClickListener(this);
		v.findViewById(R.id.V_4).setOnClickListener(this);
		v.findViewById(R.id.V_5).setOnClickListener(this);
		v.findViewById(R.id.V_6).setOnClickListener(this);
		v.findViewById(R.id.V_7).setOnClickListener(this);

		v.findViewById(R.id.V_ALL_NEWS).setOnClickListener(this);
		v.findViewById(R.id.SO_FACEBOOK).setOnClickListener(this);
		v.findViewById(R.id.SO_WEB).setOnClickListener(this);
		v.findViewById(R.id.SO_YOUTUBE).setOnClickListener(this);
		v.findViewById(R.id.SO_WHATSAPP).setOnClickListener(this);

		pager = v.findViewById(R.id.pager);

		// The height is half the shorter screen side, so 1080 by 2340 gives 540. It is set on the
		// params object before the view is attached, so the first layout pass uses it.
		ViewGroup.LayoutParams params = pager.getLayoutParams();
		params.height = (DeviceIds.getScreenWidth() < DeviceIds.getScreenHeight()) ? DeviceIds.getScreenWidth() : DeviceIds.getScreenHeight();
		params.height = params.height / 2;

		// Runs before setupNewsList, which may fill newsList from the cache and so decide whether
		// the progress bar is shown below.
		setupSlider();
		setupNewsList(v);

		// Cached news already shown keeps the progress bar hidden.
		if (newsList.size() == 0)
			progressBar.show();

		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels both tagged requests so their callbacks do not touch this fragment after it is
		// destroyed.
		RequestManager.getInstance(getActivity().getApplicationContext()).cancelAll("GET_NEWS_FR");
		RequestManager.getInstance(getActivity().getApplicationContext()).cancelAll("GET_MAIN_SLIDER");
		// The slider's self-reposting step stops with the fragment; a new view starts its own.
		handler.removeCallbacks(sliderRunnable);
	}

	/**
	 * V_1, V_2 and V_6 open AC_CONTENT with text stored under their content_code key, falling back
	 * to a string resource when that text is empty or "default". V_3 and V_7 fill the modal fields
	 * and call showModal. Every tile title comes from the child view tagged "txt".
	 */
	@Override
	public void onClick(View v) {
		Intent ac;
		switch (v.getId()) {
			case R.id.V_1:
				ac = new Intent(getActivity(), AC_CONTENT.class);

				ac.putExtra("ac_title", ((TextView) v.findViewWithTag("txt")).getText().toString());
				ac.putExtra("img", R.drawable.sh);
				// Fixed heading text passed as the title extra; the body text is chosen separately
				// below.
				String content = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u064e\u0651\u0640\u0647\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0640\u0670\u0646\u0650 \u0627\u0644\u0631\u064e\u0651\u062d\u0650\u064a\u0645\n\n (\u0648\u064e\u0642\u064f\u0644\u0650 \u0627\u0639\u0652\u0645\u064e\u0644\u064f\u0648\u0627 \u0641\u064e\u0633\u064e\u064a\u064e\u0631\u064e\u0649 \u0627\u0644\u0644\u064e\u0651\u0647\u064f \u0639\u064e\u0645\u064e\u0644\u064e\u0643\u064f\u0645\u0652 \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0644\u064f\u0647\u064f \u0648\u064e\u0627\u0644\u0652\u0645\u064f\u0624\u0652\u0645\u0650\u0646\u064f\u0648\u0646\u064e) ";
				ac.putExtra("title", content);

				String saved_content = "manager_essay";
				ac.putExtra("content_code", saved_content);
				// The variable is reused, so the heading above is already stored in the intent
				// before being overwritten here.
				content = prefs.getString(saved_content, "");

				if (content.length() == 0 || content.equals("default")) {
					content = getString(R.string.Content_1);
				}
				ac.putExtra("content", content);
				startActivity(ac);
				break;
			case R.id.V_2:
				ac = new Intent(getActivity(), AC_CONTENT.class);

				ac.putExtra("ac_title", ((TextView) v.findViewWithTag("txt")).getText().toString());

				saved_content = "school_in_lines";
				ac.putExtra("content_code", saved_content);
				content = prefs.getString(saved_content, "");

				if (content.length() == 0 || content.equals("default")) {
					content = getString(R.string.School_in_lines);
				}
				ac.putExtra("content", content);
				startActivity(ac);
				break;
			case R.id.V_3:
				modalType = "content";
				modalIcon = R.drawable.ico_vision;
				modalTitle = ((TextView) v.findViewWithTag("txt")).getText().toString();
				modalText = getString(R.string.Roeytona);
				showModal();
				break;
			case R.id.V_4:
				ac = new Intent(getActivity(), AC_SCHOOL_PROGRAMS.class);

				startActivity(ac);

				break;
			case R.id.V_5:
				// When the bool resource is false, a single branch detail screen opens with id 1;
				// otherwise the branch list opens.
				if (!getResources().getBoolean(R.bool.is_HAS_BRANS)) {
					ac = new Intent(getActivity(), AC_BRAN_DETAIL.class);
					ac.putExtra("id", 1);
				} else {
					ac = new Intent(getActivity(), AC_BRAN_MAIN.class);
				}
				startActivity(ac);

				break;
			case R.id.V_6:
				ac = new Intent(getActivity(), AC_CONTENT.class);

				ac.putExtra("ac_title", ((TextView) v.findViewWithTag("txt")).getText().toString());

				saved_content = "features";
				ac.putExtra("content_code", saved_content);
				content = prefs.getString(saved_content, "");

				if (content.length() == 0 || content.equals("default")) {
					content = getString(R.string.Featurs);
				}
				ac.putExtra("content", content);
				startActivity(ac);
				break;
			case R.id.V_7:
				modalType = "content";
				modalIcon = R.drawable.ico_smart;
				modalTitle = ((TextView) v.findViewWithTag("txt")).getText().toString();
				modalText = getString(R.string.Resalatona);
				showModal();
				break;
			case R.id.V_ALL_NEWS:
				ac = new Intent(getActivity(), AC_NEWS_LIST.class);
				startActivity(ac);
				break;
			case R.id.SO_FACEBOOK:
				openFacebook();
				break;
			case R.id.SO_WEB:
				// The empty package name makes openApp always use the browser URL.
				openApp("", getString(R.string.url_web_app),
						getString(R.string.url_web_brawser));
				break;
			case R.id.SO_YOUTUBE:
				openApp("com.google.android.youtube", getString(R.string.url_youtube_app),
						getString(R.string.url_youtube_brawser));
				break;
			case R.id.SO_WHATSAPP:
				// Remote Config returns an empty string for an unset key, and any link of five
				// characters or fewer makes the tap do nothing.
				String link = FirebaseRemoteConfig.getInstance().getString("RC_whatsApp_link");
				if (link.length() > 5) {
					openApp("com.whatsapp", link, link);
				}

				break;
		}
	}
}
