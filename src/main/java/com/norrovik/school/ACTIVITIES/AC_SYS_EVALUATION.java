/*
 * Shows a student's evaluation for one date, today by default, from stu_evaluation. onCreate
 * builds both URLs from the intent ids and the date before handing off to BaseActivity. When
 * is_EVALUATION_DAILY is true, it uses the homework layout, shows the date and lets the user open
 * a date picker. loadEvaluation rebuilds both URLs from the current date field and reloads, so
 * date must be set before it is called.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.norrovik.AelamAlhuda.R;

import helpers.DatePickerFragment;

import java.util.Calendar;

public class AC_SYS_EVALUATION extends BaseActivity {

    /**
     * Held as year-month-day without zero padding, and inserted into the query as it stands.
     */
    public String date;
    long studentId;
    byte branchId = 1;
    private DialogFragment datePicker;

    private void setupDatePicker() {
        findViewById(R.id.l_date).setOnClickListener(this::showDatePicker);
    }

    /**
     * The picker is created on the first tap and reused on later taps.
     */
    private void showDatePicker(View v) {
        if (datePicker == null)
            datePicker = new DatePickerFragment();

        datePicker.show(getSupportFragmentManager(), "datePicker");
    }

    public void loadEvaluation() {
        this.url = getString(R.string.website_base) + "json/stu_evaluation.php?bran_id=" + branchId + "&stu_id=" + studentId + "&date=" + date;
        this.relativeUrl = "stu_evaluation.php?bran_id=" + branchId + "&stu_id=" + studentId + "&date=" + date;

        loadData();
    }

    /**
     * The flag picks the layout; txt_date and l_date are looked up only when it is true.
     */
    @Override
    protected int getLayoutId() {
        if(this.getResources().getBoolean(R.bool.is_EVALUATION_DAILY))
            return R.layout.ac_sys_homework;
        else
            return R.layout.ac_sys__master;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.title = "تقييم الطالب";
        this.requestType = "GET_STU_EVALUATION";

        studentId = getIntent().getLongExtra("stu_id", 0);
        branchId = getIntent().getByteExtra("bran_id", (byte) 0);

        // Calendar.MONTH counts from 0, so the else branch shifts it to 1-based for both the query
        // and the shown date, e.g. month index 3 becomes 4.
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        if (m == 12) {
            y++; m = 1;
        } else m++;

        date = y + "-" + m + "-" + d;

        this.url = getString(R.string.website_base) + "json/stu_evaluation.php?bran_id=" + branchId + "&stu_id=" + studentId + "&date=" + date;
        this.relativeUrl = "stu_evaluation.php?bran_id=" + branchId + "&stu_id=" + studentId + "&date=" + date;

        super.onCreate(savedInstanceState);

        if(this.getResources().getBoolean(R.bool.is_EVALUATION_DAILY)) {
            TextView dataTxt = findViewById(R.id.txt_date);
            // The inner format turns each %% into %, leaving three %d slots that the outer format
            // fills with day, month and year.
            dataTxt.setText(String.format(String.format("التاريخ : %%d / %%d / %%d م "), d, m, y));

            setupDatePicker();
        }
    }
}
