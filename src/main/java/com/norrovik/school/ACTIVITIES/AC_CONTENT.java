/*
 * Shows a content page whose bar title, image, heading and body all come from optional intent
 * extras. Each view is hidden when its extra is absent. It then queues an APP_CONTENT_WORKER
 * through WorkManager as unique work named after the "content_code" extra, passing that code as
 * input under "CC". With ExistingWorkPolicy.KEEP, opening the same page again while a run for that
 * code is pending or running adds no second run.
 */
package com.norrovik.school.ACTIVITIES;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.UTILITES.APP_CONTENT_WORKER;

import androidx.work.WorkManager;

public class AC_CONTENT extends BaseActivity2
{
    //#########################################################################
    @Override
    protected int getLayoutId() { return R.layout.ac_content; }
    //#########################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        com.bumptech.glide.Glide.with(getBaseContext()).load(R.drawable.bg_template).into((ImageView) findViewById(R.id.bg_img));
        // ########################################################
        final String contentId = intent.getStringExtra("content_code");
        // Without ac_title the action bar keeps its existing title.
        if (intent.hasExtra("ac_title")) getSupportActionBar().setTitle(intent.getStringExtra("ac_title"));
        // ########################################################
        if (intent.hasExtra("img"))
        {
            // The image card and both manager lines are shown or hidden together, all keyed on the
            // img extra.
            findViewById(R.id.card_img).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.IMG)).setImageResource(intent.getIntExtra("img", 0));
            findViewById(R.id.txt_MANAGER1).setVisibility(View.VISIBLE);
            findViewById(R.id.txt_MANAGER2).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.card_img).setVisibility(View.GONE);
            findViewById(R.id.txt_MANAGER1).setVisibility(View.GONE);
            findViewById(R.id.txt_MANAGER2).setVisibility(View.GONE);
        }
        // ########################################################
        if (intent.hasExtra("title"))
        {
            // Heading and body follow the same rule: visible with the extra's text, or GONE so no
            // empty gap is left in the layout.
            findViewById(R.id.txt_TITLE).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.txt_TITLE)).setText(intent.getStringExtra("title"));
        }
        else
        {
            findViewById(R.id.txt_TITLE).setVisibility(View.GONE);
        }
        // ########################################################
        if (intent.hasExtra("content"))
        {
            findViewById(R.id.txt_CONTENT).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.txt_CONTENT)).setText(intent.getStringExtra("content"));
        }
        else
        {
            findViewById(R.id.txt_CONTENT).setVisibility(View.GONE);
        }
        // ########################################################
        // ########################################################
        final OneTimeWorkRequest getDataWorkRequest = new OneTimeWorkRequest.Builder(APP_CONTENT_WORKER.class)
                .setInputData(new Data.Builder().putString("CC", contentId).build()).build();
        // ########################################################
        WorkManager.getInstance(getApplicationContext()).beginUniqueWork("APP_CONTENT_WORKER_"+contentId, ExistingWorkPolicy.KEEP, getDataWorkRequest).enqueue();
    }
    //#########################################################################
}
