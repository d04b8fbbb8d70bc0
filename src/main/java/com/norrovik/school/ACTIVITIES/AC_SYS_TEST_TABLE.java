/*
 * Shows test timetables for one bran/dep/level/class/div group. The five intent ids are written
 * into test_table.php query strings before the base onCreate runs, with no further handling in
 * this class.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;

import com.norrovik.AelamAlhuda.R;

public class AC_SYS_TEST_TABLE extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.ac_sys__master;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = "جداول الإختبارات";
        requestType = "GET_TEST_TABLE";
        // An id missing from the intent is sent as 0 rather than being omitted.
        byte branId = getIntent().getByteExtra("bran_id", (byte) 0);
        byte depId = getIntent().getByteExtra("dep_id", (byte) 0);
        byte levelId = getIntent().getByteExtra("level_id", (byte) 0);
        byte classId = getIntent().getByteExtra("class_id", (byte) 0);
        byte divId = getIntent().getByteExtra("div_id", (byte) 0);
        url = getString(R.string.website_base) + "json/test_table.php?bran_id=" + branId + "&dep_id=" + depId + "&level_id=" + levelId + "&class_id=" + classId + "&div_id=" + divId;
        relativeUrl = "test_table.php?bran_id=" + branId + "&dep_id=" + depId + "&level_id=" + levelId + "&class_id=" + classId + "&div_id=" + divId;
        super.onCreate(savedInstanceState);
    }
}
