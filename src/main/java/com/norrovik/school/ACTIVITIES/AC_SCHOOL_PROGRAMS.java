/*
 * Lists the school programs in a vertical RecyclerView: each card pairs the first string of a
 * program's string array with the image at the same index, and ProgramAdapter draws the cards,
 * loading images through a Glide request bound to this activity.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrovik.AelamAlhuda.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ProgramItem;
import app.ui.adapters.ProgramAdapter;

/**
 * The school programs; a tap opens AC_SCHOOL_PROGRAM for that program (p_id 1 to 5).
 */
public class AC_SCHOOL_PROGRAMS extends BaseActivity2 {

    /**
     * Parallel to IMAGES: entry i of each array describes the same program, so both arrays must
     * keep the same length and order.
     */
    private static final int[] PROGRAMS = {R.array.school_program_1, R.array.school_program_2,
            R.array.school_program_3, R.array.school_program_4, R.array.school_program_5};
    private static final int[] IMAGES = {R.drawable.program_11, R.drawable.program_22,
            R.drawable.program_33, R.drawable.program_44, R.drawable.program_55};

    @Override
    protected int getLayoutId() {
        return R.layout.ac_school_programs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which reads title when it sets up the toolbar.
        title = "البرامج المدرسية";
        super.onCreate(savedInstanceState);
        List<ProgramItem> programs = new ArrayList<>();
        for (int i = 0; i < PROGRAMS.length; i++) {
            // Only element 0 of each string array, the program's name, is used for the list.
            programs.add(new ProgramItem(getResources().getStringArray(PROGRAMS[i])[0], IMAGES[i]));
        }
        RecyclerView recyclerView = findViewById(R.id.RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProgramAdapter(Glide.with(this), programs, this));
    }
}
