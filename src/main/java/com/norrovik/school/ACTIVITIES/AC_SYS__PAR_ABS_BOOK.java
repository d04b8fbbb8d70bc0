/*
 * Shows cumulative absence for a parent's students from par_abs_book.php, keyed only by the
 * user_id intent extra; the URLs are set before the base onCreate runs.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;

import com.norrovik.AelamAlhuda.R;

public class AC_SYS__PAR_ABS_BOOK extends BaseActivity {
    String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_sys__master;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = "الغياب التراكمي للطلاب";
        requestType = "GET_PAR_ABS_BOOK";
        // getStringExtra returns null when the extra is absent, and string concatenation then
        // sends the literal text null.
        userId = getIntent().getStringExtra("user_id");
        url = getString(R.string.website_base) + "json/par_abs_book.php?user_id=" + userId;
        relativeUrl = "par_abs_book.php?user_id=" + userId;
        super.onCreate(savedInstanceState);
    }
}
