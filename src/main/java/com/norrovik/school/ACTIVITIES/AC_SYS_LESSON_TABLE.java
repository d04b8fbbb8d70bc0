/*
 * Shows the lesson timetable for one bran/dep/level/class/div group. The five ids come from the
 * intent and are placed into lesson_table.php query strings before the base onCreate runs, which
 * leaves the loading and display to the base class.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;

import com.norrovik.AelamAlhuda.R;

public class AC_SYS_LESSON_TABLE extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.ac_sys__master;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = "جدول الحصص";
        requestType = "GET_LESSON_TABLE";
        // Each missing extra becomes 0 and is still sent in the query.
        byte branId = getIntent().getByteExtra("bran_id", (byte) 0);
        byte depId = getIntent().getByteExtra("dep_id", (byte) 0);
        byte levelId = getIntent().getByteExtra("level_id", (byte) 0);
        byte classId = getIntent().getByteExtra("class_id", (byte) 0);
        byte divId = getIntent().getByteExtra("div_id", (byte) 0);
        url = getString(R.string.website_base) + "json/lesson_table.php?bran_id=" + branId + "&dep_id=" + depId + "&level_id=" + levelId + "&class_id=" + classId + "&div_id=" + divId;
        relativeUrl = "lesson_table.php?bran_id=" + branId + "&dep_id=" + depId + "&level_id=" + levelId + "&class_id=" + classId + "&div_id=" + divId;
        super.onCreate(savedInstanceState);
    }
}
