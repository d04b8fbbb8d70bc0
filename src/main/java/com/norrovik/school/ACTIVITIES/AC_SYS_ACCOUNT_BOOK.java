/*
 * Shows a student's account statement: onCreate fills the title, the request type and the full and
 * relative account_book URLs from the intent's ids, then hands off to BaseActivity with the shared
 * master layout.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;

import com.norrovik.AelamAlhuda.R;

public class AC_SYS_ACCOUNT_BOOK extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ac_sys__master;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate; a missing extra puts 0 into both URLs.
        this.title = "كشف حساب الطالب";
        this.requestType = "GET_STU_ACC_BOOK";

        long stuId = getIntent().getLongExtra("stu_id", 0);
        byte branchId = getIntent().getByteExtra("bran_id", (byte) 0);

        this.url = getString(R.string.website_base) + "json/account_book.php?bran_id=" + branchId + "&stu_id=" + stuId;
        this.relativeUrl = "account_book.php?bran_id=" + branchId + "&stu_id=" + stuId;

        super.onCreate(savedInstanceState);
    }
}
