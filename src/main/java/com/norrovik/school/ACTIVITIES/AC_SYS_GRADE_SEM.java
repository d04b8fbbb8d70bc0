/*
 * Shows a student's semester grades, fetched as JSON from grade_sem.php, with a two-tab bar that
 * picks the semester. onCreate reads stu_id and bran_id from the launching intent and builds url
 * and relativeUrl for semester 1 before the base onCreate runs. It then selects tab 1 and only
 * afterwards attaches the tab listener. From then on, each tab switch cancels requests tagged with
 * requestType, rebuilds both URLs with the new semId and calls loadData. Tab colours come from
 * appConfig colour values.
 */
package com.norrovik.school.ACTIVITIES;

import android.graphics.Color;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.norrovik.AelamAlhuda.R;

import helpers.RequestManager;

public class AC_SYS_GRADE_SEM extends BaseActivity {
    private Long stuId;
    /**
     * The initial 1 never reaches a URL, because onCreate overwrites it from the bran_id extra,
     * which falls back to 0 when absent.
     */
    private byte branId = 1;
    /**
     * Starts at 1 to match tab 1, which onCreate selects without triggering the listener.
     */
    private byte semId = 1;
    private TabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_sys_grade_sem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = "التحصيل الفصلي";
        requestType = "GET_GRADE_SEM";
        stuId = getIntent().getLongExtra("stu_id", 0);
        branId = getIntent().getByteExtra("bran_id", (byte) 0);
        // Both URLs are built before super.onCreate, so they are already set when the base
        // onCreate runs; relativeUrl carries the same query without the base address and json/
        // prefix.
        url = getString(R.string.website_base) + "json/grade_sem.php?bran_id=" + branId + "&stu_id=" + stuId + "&sem_id=" + semId;
        relativeUrl = "grade_sem.php?bran_id=" + branId + "&stu_id=" + stuId + "&sem_id=" + semId;
        super.onCreate(savedInstanceState);
        initViews();
        // The listener is not attached yet, so this selection fires no onTabSelected and starts no
        // second load; the layout must define at least two tabs or tab is null.
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        tab.select();
        setupTabListener();
        // Color.parseColor throws IllegalArgumentException if a configured colour string cannot be
        // parsed.
        tabLayout.setBackgroundColor(Color.parseColor(appConfig.getColorValue("RC_TabBgColor")));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(appConfig.getColorValue("RC_TabIndicatorColor")));
        tabLayout.setTabTextColors(Color.parseColor(appConfig.getColorValue("RC_TabNotSelectedColor")), Color.parseColor(appConfig.getColorValue("RC_TabSelectedColor")));
    }

    private void initViews() {
        tabLayout = findViewById(R.id.TL);
    }

    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Cancels requests tagged with requestType when a tab loses selection, before the
                // newly selected tab builds and starts its own load.
                RequestManager.getInstance(getApplicationContext()).cancelAll(requestType);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions map in reverse, so tab 0 gives semId 2; with branId 3 and stuId 42,
                // that yields grade_sem.php?bran_id=3&stu_id=42&sem_id=2.
                if (tab.getPosition() == 0) {
                    semId = 2;
                }else {
                    semId = 1;
                }
                url = getString(R.string.website_base) + "json/grade_sem.php?bran_id=" + branId + "&stu_id=" + stuId + "&sem_id=" + semId ;
                relativeUrl = "grade_sem.php?bran_id=" + branId + "&stu_id=" + stuId + "&sem_id=" + semId ;
                loadData();
            }
        });
    }
}
