/*
 * Shows one student's home screen. It reads the student's ids, gender and display texts from the
 * launching intent, then fills the header with name, branch and class text, a branch-based
 * background and a photo. It then posts a request for a general evaluation and shows the returned
 * text and color. Every tile routes through onClick, which opens the matching detail screen and
 * forwards the same set of ids, gender and name. Evaluation requests carry the tag
 * GET_EVALUATION_GENERAL, which loadEvaluation and onDestroy use to cancel any request still
 * queued.
 */
package com.norrovik.school.ACTIVITIES;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.norrovik.AelamAlhuda.R;

import helpers.RequestManager;

import org.json.JSONObject;

import utils.DeviceIds;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;

public class AC_ST_MAIN extends BaseActivity2 {

    private ImageView photoView;
    private TextView nameView;
    private TextView branchView;
    private TextView classView;
    private ProgressBar progressBar;
    private TextView resultView;

    /**
     * Ids copied from the launching intent by readIntentExtras; a missing extra gives 0, and a
     * missing gender gives 'm'.
     */
    private long studentId;
    private byte branchId;
    private byte depId;
    private byte levelId;
    private byte classId;
    private byte divId;
    private char gender;

    /**
     * Display strings from the intent; imageUrl is either empty for no photo or a URL, a '#', then
     * a cache signature, as onCreate splits it.
     */
    private String studentName;
    private String branchDep;
    private String classDivision;
    private String imageUrl;

    /**
     * Caches the header views; it must run before any of these fields is read, or they stay null.
     */
    private void bindViews() {
        photoView = findViewById(R.id.IMG_STU);
        nameView = findViewById(R.id.TXT_STU_NAME);
        branchView = findViewById(R.id.TXT1);
        classView = findViewById(R.id.TXT2);
        progressBar = findViewById(R.id.Evaluation_PB);
        resultView = findViewById(R.id.Evaluation_RESULT);
    }

    /**
     * Sends every tile to the one onClick method, which tells the tiles apart by view id.
     */
    private void setClickListeners() {
        findViewById(R.id.V_STU_NOTIF).setOnClickListener(this::onClick);
        findViewById(R.id.V_CHAT).setOnClickListener(this::onClick);
        findViewById(R.id.V_GRADE_MONTH).setOnClickListener(this::onClick);
        findViewById(R.id.V_GRADE_SEM).setOnClickListener(this::onClick);
        findViewById(R.id.V_ACCOUNT_BOOK).setOnClickListener(this::onClick);
        findViewById(R.id.V_ABS_BOOK).setOnClickListener(this::onClick);
        findViewById(R.id.V_LESSON_TABLE).setOnClickListener(this::onClick);
        findViewById(R.id.V_TEST_TABLE).setOnClickListener(this::onClick);
        findViewById(R.id.V_EVALUATION).setOnClickListener(this::onClick);
        findViewById(R.id.V_VIOLATIONS).setOnClickListener(this::onClick);
        findViewById(R.id.V_HOMEWORK).setOnClickListener(this::onClick);
    }

    /**
     * Builds the URL by appending the branch and student ids to the website_base string, e.g.
     * branch 2 and student 57 give json/stu_evaluation_general.php?bran_id=2&stu_id=57. A request
     * left from an earlier call is cancelled by tag before the new one is queued.
     */
    private void loadEvaluation() {
        String url = getString(R.string.website_base) + "json/stu_evaluation_general.php?bran_id=" +
                branchId + "&stu_id=" + studentId;

        RequestManager.getInstance(getApplicationContext()).cancelAll("GET_EVALUATION_GENERAL");

        requestEvaluation(url);
    }

    /**
     * Must run before the views are filled and before loadEvaluation, since both read these
     * fields.
     */
    private void readIntentExtras() {
        studentName = getIntent().getStringExtra("stu_name");
        branchDep = getIntent().getStringExtra("bran_dep");
        classDivision = getIntent().getStringExtra("class_div");
        gender = getIntent().getCharExtra("gender", 'm');
        imageUrl = getIntent().getStringExtra("img_url");
        studentId = getIntent().getLongExtra("stu_id", 0);
        branchId = getIntent().getByteExtra("bran_id", (byte) 0);
        depId = getIntent().getByteExtra("dep_id", (byte) 0);
        levelId = getIntent().getByteExtra("level_id", (byte) 0);
        classId = getIntent().getByteExtra("class_id", (byte) 0);
        divId = getIntent().getByteExtra("div_id", (byte) 0);
    }

    /**
     * Runs on any failure of the evaluation request. It stops the spinner and shows a neutral " --
     * " in black, which overrides any color an earlier result set. The error itself is not
     * inspected.
     */
    private void showEvaluationError(VolleyError error) {
        progressBar.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        resultView.setText(" -- ");
        resultView.setTextColor(Color.BLACK);
    }

    /**
     * Volley method 1 is POST. The JSON body carries a key and the app version, and the reply goes
     * to showEvaluationResult or showEvaluationError.
     */
    private void requestEvaluation(String url) {
        try {
            JSONObject params = new JSONObject();

            params.put("na", "YOUR_API_KEY");
            params.put("app_version", 5);

            Request<JSONObject> request = new JsonObjectRequest(
                    1, url, params,
                    response -> showEvaluationResult(response),
                    error -> showEvaluationError(error)
            );

            // The tag lets loadEvaluation and onDestroy cancel this request by name, and caching
            // is off so each visit reaches the server.
            request.setTag("GET_EVALUATION_GENERAL");
            request.setShouldCache(false);

            RequestManager.getInstance(getApplicationContext()).addToRequestQueue(request);
        } catch (Exception ex) {

        }
    }

    /**
     * Expects a reply shaped like {"result":{"text":...,"color":"#RRGGBB"}}. The spinner is
     * replaced by the result only when text is present; without it the spinner keeps showing. A
     * color string that Color.parseColor rejects throws into the catch, so the text keeps its
     * previous color.
     */
    private void showEvaluationResult(JSONObject evaluationJSON) {
        try {
            if (evaluationJSON.has("result")) {
                JSONObject jResult = evaluationJSON.getJSONObject("result");

                if (jResult.has("text")) {
                    progressBar.setVisibility(View.GONE);
                    resultView.setVisibility(View.VISIBLE);
                    resultView.setText(jResult.getString("text"));
                }

                if (jResult.has("color")) {
                    resultView.setTextColor(Color.parseColor(jResult.getString("color")));
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_st_main;
    }

    /**
     * Picks the target screen by tile id, and ids that share a branch open the same screen. Every
     * target receives the same extras, so a new screen can read any of them without changes here.
     */
    void onClick(View v) {
        int id = v.getId();
        Intent intent = null;

        if (id == R.id.V_STU_NOTIF)
            intent = new Intent(this, AC_CHAT.class);
        else if (id == R.id.V_CHAT || id == R.id.V_EVALUATION)
            intent = new Intent(this, AC_SYS_EVALUATION.class);
        else if (id == R.id.V_GRADE_MONTH)
            intent = new Intent(this, AC_SYS_GRADE_MONTH_COMBO.class);
        else if (id == R.id.V_GRADE_SEM)
            intent = new Intent(this, AC_SYS_GRADE_SEM.class);
        else if (id == R.id.V_ACCOUNT_BOOK)
            intent = new Intent(this, AC_SYS_ACCOUNT_BOOK.class);
        else if (id == R.id.V_ABS_BOOK)
            intent = new Intent(this, AC_SYS_ABS_BOOK.class);
        else if (id == R.id.V_LESSON_TABLE)
            intent = new Intent(this, AC_SYS_LESSON_TABLE.class);
        else if (id == R.id.V_TEST_TABLE)
            intent = new Intent(this, AC_SYS_TEST_TABLE.class);
        else if (id == R.id.V_VIOLATIONS)
            intent = new Intent(this, AC_SYS_VIOLATIONS.class);
        else if (id == R.id.V_HOMEWORK)
            intent = new Intent(this, AC_SYS_HOMEWORK.class);

        // An id outside the listed tiles leaves intent null here, so a new tile needs a branch
        // above before it is registered in setClickListeners.
        intent.putExtra("stu_id", studentId);
        intent.putExtra("bran_id", branchId);
        intent.putExtra("dep_id", depId);
        intent.putExtra("level_id", levelId);
        intent.putExtra("class_id", classId);
        intent.putExtra("div_id", divId);
        intent.putExtra("gender", gender);
        intent.putExtra("message_type", (byte) 2);
        // The sender label that follows is chosen by gender: M or m picks the masculine wording,
        // and any other value, including F, picks the feminine one.
        intent.putExtra("stu_name", studentName);
        // sender name
        intent.putExtra("sender_name", (String.valueOf(gender).toUpperCase().equals("M")) ?
                "الرسائل الخاصة بالطالب" : "الرسائل الخاصة بالطالبة");

        this.startActivity(intent);
    }

    /**
     * Order matters here. Extras are read first because the title, header texts, background and
     * photo all use them. Views are bound after super.onCreate. The evaluation request starts
     * last, once the result view is hidden and the spinner shown. Any exception stops the
     * remaining setup and is shown as a long toast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            readIntentExtras();

            getSupportActionBar().setTitle(studentName);

            bindViews();

            setClickListeners();

            nameView.setText(studentName);
            branchView.setText(branchDep);
            classView.setText(classDivision);

            // hide result view
            resultView.setVisibility(View.GONE);

            // On right-to-left devices the progress bar is mirrored horizontally.
            if (DeviceIds.isRtl(this.getApplicationContext()))
                progressBar.setRotationY(180);

            progressBar.setVisibility(View.VISIBLE);

            Bitmap bitmap = null;
            ImageView bgImage = findViewById(R.id.bg_img);
            // The background is decoded at three base sizes wide and 0.6 of that tall, e.g. a base
            // of 100 gives 300 by 180. Branch 2 uses r02, and every other branch, including 0 from
            // a missing extra, uses r01.
            int width = 3 * DeviceIds.getBaseSize();
            double height = 0.6 * width;

            if (branchId == 1)
                bitmap = DeviceIds.decodeBitmap(getResources(), R.drawable.r01, width, (int) height);
            else if (branchId == 2)
                bitmap = DeviceIds.decodeBitmap(getResources(), R.drawable.r02, width, (int) height);
            else
                bitmap = DeviceIds.decodeBitmap(getResources(), R.drawable.r01, width, (int) height);

            bgImage.setImageBitmap(bitmap);

            // imageUrl must not be null. When it is empty, a placeholder is picked by gender: st_m
            // for M or m, st_f for any other value.
            if (imageUrl.equals("")) {
                if (gender == 'M' || gender == 'm')
                    photoView.setImageResource(R.drawable.st_m);
                else
                    photoView.setImageResource(R.drawable.st_f);
            } else {
                // The text before the first '#' is the URL, and the rest is a signature used as
                // Glide's cache key. A changed signature forces a fresh download, while an
                // unchanged one reuses the disk cache. Without a '#', indexOf returns -1,
                // substring throws, and the catch shows the message as a toast.
                String url = imageUrl.substring(0, imageUrl.indexOf("#"));
                String signature = imageUrl.substring(imageUrl.indexOf("#") + 1);

                if (gender == 'M' || gender == 'm')
                    com.bumptech.glide.Glide.with(this)
                            .asBitmap()
                            .load(url)
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.st_m))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .signature(new com.bumptech.glide.signature.ObjectKey(signature))
                            .into(photoView);
                else
                    com.bumptech.glide.Glide.with(this)
                            .asBitmap()
                            .load(url)
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.st_f))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .signature(new com.bumptech.glide.signature.ObjectKey(signature))
                            .into(photoView);
            }


            // The V_CHAT tile is hidden whenever the CAN_SEND_UP_MESSAGES resource is false.
            if (!this.getResources().getBoolean(R.bool.CAN_SEND_UP_MESSAGES))
                findViewById(R.id.V_CHAT).setVisibility(View.GONE);

            // change gender
            TextView tvEvaluation = findViewById(R.id.V_EVALUATION_TV);
            TextView tvAccountBook = findViewById(R.id.V_ACCOUNT_BOOK_TV);
            TextView tvAbsBook = findViewById(R.id.V_ABS_BOOK_TV);
            TextView tvStuNotif = findViewById(R.id.V_STU_NOTIF_TV);
            TextView tvChat = findViewById(R.id.V_CHAT_TV);
            TextView tvStuData = findViewById(R.id.txt_STU_DATA);
            TextView tvEvaluation2 = findViewById(R.id.Evaluation);

            // Only F or f switches the labels, by replacing the masculine word with its feminine
            // form in the text the layout supplies. Any other gender keeps the layout's text, even
            // though the photo placeholder above uses st_f for it.
            if (String.valueOf(gender).toUpperCase().equals("F")) {
                tvEvaluation.setText(tvEvaluation.getText().toString().replace("طالب", "طالبة"));
                tvAccountBook.setText(tvAccountBook.getText().toString().replace("الطالب", "الطالبة"));
                tvAbsBook.setText(tvAbsBook.getText().toString().replace("الطالب", "الطالبة"));
                tvStuNotif.setText(tvStuNotif.getText().toString().replace("الطالب", "الطالبة"));
                tvChat.setText(tvChat.getText().toString().replace("الطالب", "الطالبة"));
                tvStuData.setText(tvStuData.getText().toString().replace("الطالب", "الطالبة"));
                tvEvaluation2.setText(tvEvaluation2.getText().toString().replace("طالب", "طالبة"));
            }

            loadEvaluation();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any evaluation request still queued, so its callbacks do not run against this
        // destroyed screen's views.
        super.onDestroy();
        RequestManager.getInstance(this.getApplicationContext()).cancelAll("GET_EVALUATION_GENERAL");
    }
}
