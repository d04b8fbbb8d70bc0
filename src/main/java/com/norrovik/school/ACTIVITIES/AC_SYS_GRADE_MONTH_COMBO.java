/*
 * Shows a student's monthly grades for a chosen semester and month. onCreate builds the
 * grade_month URLs for semester 1 and month 1 before handing off to BaseActivity. It then fills
 * two spinners, one with two semesters and one from the MONTHS_LIST array. A single listener
 * serves both spinners: each selection updates one id, rebuilds both URLs with the current pair
 * and calls loadData.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.norrovik.AelamAlhuda.R;

public class AC_SYS_GRADE_MONTH_COMBO extends BaseActivity {

    private AppCompatSpinner semesterSpinner;
    private AppCompatSpinner monthSpinner;
    private Long studentId;
    private byte branchId;
    /**
     * Both ids are 1-based and start at 1, matching the first entry of each spinner.
     */
    private byte semesterId = 1;
    private byte monthId = 1;

    private void bindSpinners() {
        semesterSpinner = findViewById(R.id.s1);
        monthSpinner = findViewById(R.id.s2);
    }

    private void setupSpinnerListeners() {
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions are 0-based, so position 1 in the semester spinner gives
                // sem_id 2. Any spinner other than s1 is treated as the month spinner.
                if (parent.getId() == R.id.s1) {
                    semesterId = (byte) (position + 1);
                } else {
                    monthId = (byte) (position + 1);
                }

                // Both URLs carry the current pair, so a month change keeps the semester chosen
                // earlier, e.g. semester 2 and then month position 4 query sem_id=2&month_id=5.
                url = getString(R.string.website_base) + "json/grade_month.php?bran_id=" + branchId +
                        "&stu_id=" + String.valueOf(studentId) + "&sem_id=" + semesterId +
                        "&month_id=" + monthId;

                relativeUrl = "grade_month.php?bran_id=" + branchId + "&stu_id=" + String.valueOf(studentId) +
                        "&sem_id=" + semesterId + "&month_id=" + monthId;

                loadData();
            }

            // Nothing changes here; the last chosen ids and URLs stay in place.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };

        semesterSpinner.setOnItemSelectedListener(listener);
        monthSpinner.setOnItemSelectedListener(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_sys_grade_month_combo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.title = "التحصيل الشهري";
        this.requestType = "GET_GRADE_SEM";

        studentId = getIntent().getLongExtra("stu_id", 0);
        branchId = getIntent().getByteExtra("bran_id", (byte) 0);

        url = getString(R.string.website_base) + "json/grade_month.php?bran_id=" + branchId +
                "&stu_id=" + studentId + "&sem_id=" + semesterId + "&month_id=" + monthId;

        relativeUrl = "grade_month.php?bran_id=" + branchId + "&stu_id=" + studentId + "&sem_id=" + semesterId +
                "&month_id=" + monthId;

        super.onCreate(savedInstanceState);

        // The semester list has exactly two entries, so sem_id is only ever 1 or 2.
        String[] arr = {"الفصل الأول", "الفصل الثاني"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        String[] arr2 = this.getResources().getStringArray(R.array.MONTHS_LIST);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arr2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The spinners are bound after super.onCreate, and they get their adapters before the
        // shared listener is attached.
        bindSpinners();

        semesterSpinner.setAdapter(adapter);
        monthSpinner.setAdapter(adapter2);

        setupSpinnerListeners();
    }
}
