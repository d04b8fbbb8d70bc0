/*
 * Shows a student's violations and the measures taken, from stu_violations.php, using the stu_id
 * and bran_id intent extras; both URLs are set before the base onCreate runs.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;

import com.norrovik.AelamAlhuda.R;

public class AC_SYS_VIOLATIONS extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.ac_sys__master;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = "المخالفات والإجراءات";
        requestType = "GET_STU_VIOLATIONS";
        // A missing stu_id or bran_id becomes 0 in the query.
        long stuId = getIntent().getLongExtra("stu_id", 0);
        byte branId = getIntent().getByteExtra("bran_id", (byte) 0);
        url = getString(R.string.website_base) + "json/stu_violations.php?bran_id=" + branId + "&stu_id=" + stuId;
        relativeUrl = "stu_violations.php?bran_id=" + branId + "&stu_id=" + stuId;
        super.onCreate(savedInstanceState);
    }
}
