/*
 * Shows the title, text and image for one branch, chosen by the view id passed in the "id" extra,
 * or for the whole school when the is_HAS_BRANS flag is off. It also offers a map link. onCreate
 * builds a map intent pinned to one maps package, reads branchId and fills the views. It shows the
 * location row only if an installed activity can handle that intent. onClick later reuses the same
 * intent and branchId to pick the geo URI, and both methods swallow any exception.
 */
package com.norrovik.school.ACTIVITIES;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrovik.AelamAlhuda.R;

public class AC_BRAN_DETAIL extends BaseActivity2 implements View.OnClickListener
{
    //################################################################
    Intent mapIntent;
    /**
     * View id of the tapped row on the previous screen, compared against R.id.L_1 and R.id.L_2;
     * stays 0 when the extra is absent.
     */
    int branchId = 0;
    TextView locationText;
    //################################################################
    @Override
    protected int getLayoutId()
    {
        return (R.layout.ac_bran_detail);
    }
    //################################################################
    @Override
    public void onClick(View v)
    {
        try
        {
            Uri gmmIntentUri = Uri.parse("geo:10.000000,20.000000");

            // Every id other than L_1 gets the second point, including the default 0 that arrives
            // when branches are off.
            if (branchId != R.id.L_1) gmmIntentUri = Uri.parse("geo:10.000100,20.000100");


            mapIntent.setData(gmmIntentUri);
            startActivity(mapIntent);
        }
        catch (Exception exc){}
    }
    //################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            String barTitle = "", content = "";
            int imgId = 0, brcTitle = 0;
            com.bumptech.glide.Glide.with(getBaseContext()).load(R.drawable.bg_template).into((ImageView) findViewById(R.id.bg_img));
            // ########################################################
            mapIntent = new Intent(Intent.ACTION_VIEW);
            // Pinning the package means resolveActivity below finds a handler only when that app
            // is installed.
            mapIntent.setPackage("com.google.android.apps.maps");
            // ########################################################
            branchId = getIntent().getIntExtra("id", 0);
            locationText = findViewById(R.id.TXT_LOCALTION);
            // ########################################################
            if (!getResources().getBoolean(R.bool.is_HAS_BRANS))
            {
                // Branch-less build: the same school texts and image are used whatever id was
                // passed.
                barTitle = "عنواننا";
                content = getString(R.string.app_bar_title);
                imgId = R.drawable.r02;
                brcTitle = R.string.Bran_1;
                locationText.setText("موقع المدرسة على الخريطة");
            }
            else
            {
                locationText.setText("موقع الفرع على الخريطة");

                // With branches on, an id matching neither row leaves barTitle and content empty
                // and imgId and brcTitle at 0.
                if (branchId == R.id.L_1)
                {
                    barTitle = "فرع البنين ";
                    content = barTitle;
                    imgId = R.drawable.r01;
                    brcTitle = R.string.Bran_1;
                }
                else if (branchId == R.id.L_2)
                {
                    barTitle = "فرع البنات ";
                    content = barTitle;
                    imgId = R.drawable.r02;
                    brcTitle = R.string.Bran_2;
                }
            }
            // ########################################################
            getSupportActionBar().setTitle(barTitle);
            // ########################################################
            ((TextView) findViewById(R.id.TXT_TITLE)).setText(content);
            ((TextView) findViewById(R.id.TXT_CONTENT)).setText(brcTitle);
            ((ImageView) findViewById(R.id.IMG1)).setImageResource(imgId);
            // ########################################################
            if (mapIntent.resolveActivity(getPackageManager()) == null)
            {
                // No installed app can open the geo intent, so the tap target is hidden.
                findViewById(R.id.L_POSITION).setVisibility(View.GONE);
            }
            else
            {
                findViewById(R.id.L_POSITION).setVisibility(View.VISIBLE);
                findViewById(R.id.L_POSITION).setOnClickListener(this);
            }
            // ########################################################
        }
        catch (Exception exc){}
        // ########################################################
    }
    //################################################################
}
