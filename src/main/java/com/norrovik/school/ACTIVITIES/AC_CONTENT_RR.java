/*
 * Static page: sets a fixed bar title, loads the shared background with Glide, and fills txt_12
 * and txt_22 from two string resources.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrovik.AelamAlhuda.R;

public class AC_CONTENT_RR extends BaseActivity2
{
    //#################################################################
    @Override
    protected int getLayoutId() { return R.layout.ac_content_rr; }
    //#################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Assigned before super.onCreate so it is already set during base setup.
        title = "الرؤية والرسالة";
        super.onCreate(savedInstanceState);
        com.bumptech.glide.Glide.with(getBaseContext()).load(R.drawable.bg_template).into((ImageView) findViewById(R.id.bg_img));
        ((TextView) findViewById(R.id.txt_12)).setText(getString(R.string.Roeytona));
        ((TextView) findViewById(R.id.txt_22)).setText(getString(R.string.Resalatona));
    }
    //#################################################################
}
