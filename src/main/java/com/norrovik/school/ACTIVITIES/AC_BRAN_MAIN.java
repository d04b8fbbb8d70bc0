/*
 * Branch menu screen: rows L_1 and L_2 share this activity as their click listener. A tap opens
 * AC_BRAN_DETAIL with the tapped view's id in the "id" extra, which the detail screen matches
 * against those same ids.
 */
package com.norrovik.school.ACTIVITIES;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.norrovik.AelamAlhuda.R;

public class AC_BRAN_MAIN extends BaseActivity2 implements View.OnClickListener
{
    //################################################################
    @Override
    protected int getLayoutId()
    {
        return (R.layout.ac_bran_main);
    }
    //################################################################
    @Override
    public void onClick(View v)
    {
        Intent toAct = new Intent(this, AC_BRAN_DETAIL.class);
        toAct.putExtra("id", v.getId()); startActivity(toAct);
    }
    //################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Assigned before super.onCreate so the title is already set while the base class runs
            // its setup.
            title = "فروعنا";
            super.onCreate(savedInstanceState);
            com.bumptech.glide.Glide.with(getBaseContext()).load(R.drawable.bg_template).into((ImageView) findViewById(R.id.bg_img));
            findViewById(R.id.L_1).setOnClickListener(this);
            findViewById(R.id.L_2).setOnClickListener(this);
        } catch (Exception exc) {
            // Setup failures show the exception message as a short toast instead of closing the
            // screen.
            Toast.makeText(this, exc.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    //################################################################
}
