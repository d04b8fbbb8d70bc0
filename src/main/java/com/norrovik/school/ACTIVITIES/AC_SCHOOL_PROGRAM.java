/*
 * Shows one of five school programs, chosen by the "p_id" intent extra. onCreate picks a string
 * array and a drawable for that id and takes the title from the array's first entry before
 * super.onCreate builds the base layout. It then loads a background and the program image with
 * Glide and fills up to three heading and text pairs from array entries 1 to 3. The id decides
 * which headings are replaced or hidden.
 */
package com.norrovik.school.ACTIVITIES;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrovik.AelamAlhuda.R;

import utils.DeviceIds;

public class AC_SCHOOL_PROGRAM extends BaseActivity2 {

    @Override
    protected int getLayoutId() {
        return R.layout.ac_school_program ;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // p_id 1 to 5 load an array; any other value leaves it null and drawableId 0.
        String[] array = null ;
        int drawableId = 0;
        int p_id = getIntent().getIntExtra("p_id",0) ;

        switch (p_id) {
            case 1:

                array = getResources().getStringArray(R.array.school_program_1);
                drawableId = R.drawable.program_11;
                break;

            case 2:
                array = getResources().getStringArray(R.array.school_program_2);
                drawableId = R.drawable.program_22;
                break;

            case 3:

                array = getResources().getStringArray(R.array.school_program_3);
                drawableId = R.drawable.program_33;
                break;

            case 4:
                array = getResources().getStringArray(R.array.school_program_4);
                drawableId = R.drawable.program_44;
                break;

            case 5:
                array = getResources().getStringArray(R.array.school_program_5);
                drawableId = R.drawable.program_55;
                break;

            default:

        }


        // The array is chosen before super.onCreate so that title is already set when the base
        // layout is built; with no array, the title is empty.
        title = array!=null?array[0]:"" ;

        super.onCreate(savedInstanceState);



        try{

            Glide.with(getBaseContext()).load(R.drawable.bg_template).into((ImageView)findViewById(R.id.bg_img));

            ImageView imageView = findViewById(R.id.img) ;
            // Only the height is set, to half of the screen width minus 20 dp. For example, a 1080
            // px wide screen where 20 dp is 60 px gives (1080 - 60) * 0.5 = 510 px.
            ViewGroup.LayoutParams params = imageView.getLayoutParams() ;

            int imageWidth = DeviceIds.getScreenWidth();

            imageWidth-=DeviceIds.dpToPx(this,20);

            params.height = (int)(imageWidth*0.5) ;

            // fitCenter scales the image to fit inside that box while keeping its aspect ratio.
            RequestOptions options = new RequestOptions().fitCenter();

            Glide.with(this).asBitmap().load(drawableId) .apply(options).into( imageView);

            // Program 4 has two sections; program 5 gets its own headings.
            if(p_id==4) {
                // Program 4 uses only array entries 1 and 2. It hides the first heading and the
                // whole third pair, and sets the second heading in code.
                findViewById(R.id.tv11).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv1)).setText(array[1]);

                ((TextView) findViewById(R.id.tv22)).setText("فوائد البرنامج");
                ((TextView) findViewById(R.id.tv2)).setText(array[2]);

                findViewById(R.id.tv33).setVisibility(View.GONE);
                findViewById(R.id.tv3).setVisibility(View.GONE);

            }
            else if(p_id==5){
                ((TextView) findViewById(R.id.tv11)).setText("التعريف بالنادي");
                ((TextView) findViewById(R.id.tv1)).setText(array[1]);

                ((TextView) findViewById(R.id.tv22)).setText("أهمية النادي");
                ((TextView) findViewById(R.id.tv2)).setText(array[2]);

                ((TextView) findViewById(R.id.tv33)).setText("أهداف النادي");
                ((TextView) findViewById(R.id.tv3)).setText(array[3]);

            }
            else {

                ((TextView) findViewById(R.id.tv1)).setText(array[1]);
                ((TextView) findViewById(R.id.tv2)).setText(array[2]);
                ((TextView) findViewById(R.id.tv3)).setText(array[3]);


            }
        }
        catch (Exception e){

        }

    }
}
