/*
 * Shows a parent's monthly grade summary from par_grade_month.php, filtered by semester and month.
 * The URLs start at semester 1 and month 1 before the base onCreate runs. Two spinners are then
 * filled, one with a fixed two-item semester list and one with the MONTHS_LIST string array. A
 * single shared listener turns either spinner's position into a 1-based id, rebuilds both URLs
 * with the current pair and calls loadData.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.norrovik.AelamAlhuda.R;

public class AC_SYS__PAR_GRADE_MONTH extends BaseActivity {
    String userId;
    /**
     * Both ids start at 1, matching the first entry of each spinner, and each keeps its value
     * while the other spinner changes.
     */
    byte semId = 1, monthId = 1;
    AppCompatSpinner semesterSpinner, monthSpinner;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_sys_grade_month_combo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = "ملخص التحصيل الشهري";
        requestType = "GET_PAR_GRADE_MONTH";
        userId = getIntent().getStringExtra("user_id");
        url = getString(R.string.website_base) + "json/par_grade_month.php?user_id=" + userId + "&sem_id=" + semId + "&month_id=" + monthId;
        relativeUrl = "par_grade_month.php?user_id=" + userId + "&sem_id=" + semId + "&month_id=" + monthId;
        super.onCreate(savedInstanceState);
        // The list order fixes the ids: position 0 maps to semId 1 and position 1 to semId 2.
        String[] listSemesters = {"الفصل الأول", "الفصل الثاني"};
        ArrayAdapter<String> adapterSemesters = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listSemesters);
        adapterSemesters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        String[] MONTHS = getResources().getStringArray(R.array.MONTHS_LIST);
        ArrayAdapter<String> adapterMonths = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, MONTHS);
        adapterMonths.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The spinners must be looked up before the adapter and listener calls below, which
        // dereference these fields.
        initSpinners();
        semesterSpinner.setAdapter(adapterSemesters);
        monthSpinner.setAdapter(adapterMonths);
        setupSpinnerListeners();
    }

    void initSpinners() {
        semesterSpinner = findViewById(R.id.s1);
        monthSpinner = findViewById(R.id.s2);
    }

    void setupSpinnerListeners() {
        // One listener serves both spinners and tells them apart by view id; any spinner other
        // than s1 is treated as the month spinner.
        class OnItemSelected implements AdapterView.OnItemSelectedListener {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getId() == R.id.s1) {
                    // Positions are 0-based and ids 1-based; picking the third month (position 2)
                    // gives monthId 3, and with semId 1 the query ends in sem_id=1&month_id=3.
                    semId = (byte) (position + 1);
                } else {
                    monthId = (byte) (position + 1);
                }
                url = getString(R.string.website_base) + "json/par_grade_month.php?user_id=" + userId + "&sem_id=" + semId + "&month_id=" + monthId;
                relativeUrl = "par_grade_month.php?user_id=" + userId + "&sem_id=" + semId + "&month_id=" + monthId;
                loadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        }
        OnItemSelected listener = new OnItemSelected();
        semesterSpinner.setOnItemSelectedListener(listener);
        monthSpinner.setOnItemSelectedListener(listener);
    }
}
