/*
 * Lists homework from homework.php for one bran/dep/level/class/div group on a chosen date,
 * starting with today. onCreate reads the five ids from the intent, formats today's date into the
 * query and shows it on screen in day / month / year order. Tapping the date row opens a shared
 * DatePickerFragment. loadHomework rebuilds both URLs from the current date field and reloads, so
 * any new date must be stored in date before it is called.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.norrovik.AelamAlhuda.R;

import java.util.Calendar;

import helpers.DatePickerFragment;

public class AC_SYS_HOMEWORK extends BaseActivity {
    /**
     * Holds the query date as year-month-day without zero padding; loadHomework uses whatever
     * value this public field holds at call time.
     */
    public String date;
    private byte branId;
    private byte depId;
    private byte levelId;
    private byte classId;
    private byte divId;
    private DialogFragment datePicker;


    @Override
    protected int getLayoutId() {
        return R.layout.ac_sys_get_by_date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = "الواجبات اليومية";
        requestType = "GET_HOMEWORK";
        // Each missing extra falls back to 0, which is then sent in the query as is.
        branId = getIntent().getByteExtra("bran_id", (byte) 0);
        depId = getIntent().getByteExtra("dep_id", (byte) 0);
        levelId = getIntent().getByteExtra("level_id", (byte) 0);
        classId = getIntent().getByteExtra("class_id", (byte) 0);
        divId = getIntent().getByteExtra("div_id", (byte) 0);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; on the fifth of March, MONTH is
        // 2, month becomes 3 and date ends in -3-5.
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        if (now.get(Calendar.MONTH) == 12) {
            year += 1;
            month = 1;
        }
        date = year + "-" + month + "-" + day;
        url = getString(R.string.website_base) + "json/homework.php?bran_id=" + branId + "&dep_id=" + depId + "&level_id=" + levelId + "&class_id=" + classId + "&div_id=" + divId + "&date=" + date;
        relativeUrl = "homework.php?bran_id=" + branId + "&dep_id=" + depId + "&level_id=" + levelId + "&class_id=" + classId + "&div_id=" + divId + "&date=" + date;
        super.onCreate(savedInstanceState);
        // The label puts the date in day / month / year order, the reverse of the query string.
        String _date = "التاريخ" + " : %d / %d / %d " + "م ";
        ((TextView) findViewById(R.id.txt_date)).setText(String.format(_date, day, month, year));
        setupDateClick();
    }

    private void setupDateClick() {
        findViewById(R.id.l_date).setOnClickListener(view -> showDatePicker(view));
    }

    private void showDatePicker(View v) {
        // The picker fragment is created once and reused on each tap.
        if (datePicker == null) {
            datePicker = new DatePickerFragment();
        }
        datePicker.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * The URLs are only refreshed here, so a changed date has no effect until this runs.
     */
    public void loadHomework() {
        url = getString(R.string.website_base) + "json/homework.php?bran_id=" + branId + "&dep_id=" + depId + "&level_id=" + levelId + "&class_id=" + classId + "&div_id=" + divId + "&date=" + date;
        relativeUrl = "homework.php?bran_id=" + branId + "&dep_id=" + depId + "&level_id=" + levelId + "&class_id=" + classId + "&div_id=" + divId + "&date=" + date;
        loadData();
    }
}
