/*
 * Shows a student's absence record: onCreate fills the title, the request type and the full and
 * relative abs_book URLs from the intent's student and branch ids, then hands off to BaseActivity
 * with the shared master layout.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;

import com.norrovik.AelamAlhuda.R;

public class AC_SYS_ABS_BOOK extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.ac_sys__master;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate so they already hold their values when the base
        // onCreate runs.
        this.title = "سجل غياب الطالب";
        this.requestType = "GET_STU_ABS_BOOK";

        long stuId = getIntent().getLongExtra("stu_id", 0);
        byte branchId = getIntent().getByteExtra("bran_id", (byte) 0);

        this.url = getString(R.string.website_base) + "json/abs_book.php?bran_id=" + branchId + "&stu_id=" + stuId;
        this.relativeUrl = "abs_book.php?bran_id=" + branchId + "&stu_id=" + stuId;

        super.onCreate(savedInstanceState);
    }
}
