/*
 * Shows a parent's semester grade summary from par_grade_sem.php, keyed by user_id, with a two-tab
 * bar for the semester. The URLs are built for semester 1 before the base onCreate runs; tab 1 is
 * then selected before the listener exists, so no extra load happens. Afterwards, leaving a tab
 * cancels requests tagged with requestType, and selecting one rebuilds both URLs and calls
 * loadData. Tab colours are parsed from appConfig values.
 */
package com.norrovik.school.ACTIVITIES;

import android.graphics.Color;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.norrovik.AelamAlhuda.R;

import helpers.RequestManager;

public class AC_SYS__PAR_GRADE_SEM extends BaseActivity {
    /**
     * Starts at 1 to match tab 1, which is selected in onCreate.
     */
    byte semId = 1;
    String userId;
    TabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_sys_grade_sem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = "ملخص التحصيل الفصلي";
        requestType = "GET_PAR_GRADE_SEM";
        userId = getIntent().getStringExtra("user_id");
        url = getString(R.string.website_base) + "json/par_grade_sem.php?user_id=" + userId + "&sem_id=" + semId;
        relativeUrl = "par_grade_sem.php?user_id=" + userId + "&sem_id=" + semId;
        super.onCreate(savedInstanceState);
        initViews();
        // This needs at least two tabs in the layout, or tab is null.
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        tab.select();
        setupTabListener();
        tabLayout.setBackgroundColor(Color.parseColor(appConfig.getColorValue("RC_TabBgColor")));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(appConfig.getColorValue("RC_TabIndicatorColor")));
        tabLayout.setTabTextColors(Color.parseColor(appConfig.getColorValue("RC_TabNotSelectedColor")), Color.parseColor(appConfig.getColorValue("RC_TabSelectedColor")));
    }

    void initViews() {
        tabLayout = findViewById(R.id.TL);
    }

    void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Cancels requests tagged with requestType before the newly selected tab starts
                // its own load.
                RequestManager.getInstance(getApplicationContext()).cancelAll(requestType);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 means semId 2 and tab 1 means semId 1, so switching to tab 0 produces
                // par_grade_sem.php?user_id=…&sem_id=2.
                if (tab.getPosition() == 0) {
                    semId = 2;
                }else {
                    semId = 1;
                }
                url = getString(R.string.website_base) + "json/par_grade_sem.php?user_id=" + userId + "&sem_id=" + semId ;
                relativeUrl = "par_grade_sem.php?user_id=" + userId + "&sem_id=" + semId ;
                loadData();
            }
        });
    }
}
