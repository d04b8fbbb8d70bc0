/*
 * Sends a typed note to the server and reports the outcome. The button runs sendNote, which checks
 * the text and posts it as JSON behind a loading dialog under a tag. onNoteResponse or onNoteError
 * then hides the dialog and either moves to AC_OK or shows an alert. onDestroy cancels any request
 * still pending under that tag.
 */
package com.norrovik.school.ACTIVITIES;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norrovik.AelamAlhuda.R;

import helpers.RequestManager;

import org.json.JSONObject;

/**
 * Sends the user's note to the school; the server's answer is shown on AC_OK.
 */
public class AC_SEND_NOTES extends BaseActivity2 {

    private EditText noteField;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_send_notes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = "أرسل ملاحظاتك";
        super.onCreate(savedInstanceState);
        noteField = findViewById(R.id.txt_note);
        findViewById(R.id.btn_send_note).setOnClickListener(v -> sendNote());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag keeps Volley from calling onNoteResponse or onNoteError after the
        // screen is gone.
        RequestManager.getInstance(getApplicationContext()).cancelAll("SEND_NOTES");
    }

    private void sendNote() {
        String note = noteField.getText().toString().trim();
        // The text is trimmed first, so a note of only spaces counts as empty and nothing is sent.
        if (note.isEmpty()) {
            showMessage("يجب كتابة الملاحظة أولاً");
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("na", "YOUR_API_KEY");
            data.put("app_version", 5);
            // Falls back to "-1", the same value BaseActivity2 treats as signed out, so a note is
            // still sent with no user stored.
            data.put("user_id", prefs.getString("REF_USER_ID", "-1"));
            data.put("note", note);
            Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST,
                    getString(R.string.website_base) + "json/send_notes.php", data,
                    this::onNoteResponse, this::onNoteError);
            request.setTag("SEND_NOTES");
            // A POST answer must not be served from Volley's cache, so each send reaches the
            // server.
            request.setShouldCache(false);
            // Shown before the request is queued, so loadingDialog is already set when either
            // callback calls hide on it.
            showLoading("إرسال الملاحظة ...");
            RequestManager.getInstance(getApplicationContext()).addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }

    private void onNoteResponse(JSONObject response) {
        loadingDialog.hide();
        try {
            if (response.getString("result").equals("OK")) {
                startActivity(new Intent(this, AC_OK.class).putExtra("message", response.getString("message")));
                // Finishing removes the form from the back stack, so Back from AC_OK does not land
                // on a note already sent.
                finish();
            } else {
                // A reply other than OK carries the server's own reason in message; a reply
                // lacking result or message falls to the generic alert below.
                showAlert(this, response.getString("message"));
            }
        } catch (Exception error) {
            showAlert(this, "معذرةً حدث خطأ الرجاء المحاولة مرة اخرى");
        }
    }

    private void onNoteError(VolleyError error) {
        loadingDialog.hide();
        // Any Volley failure, such as no connection, a timeout or an error status, lands here; the
        // screen stays open with the text still in the field for another try.
        showAlert(this, "تعذر الإرسال، تأكد من اتصالك بالإنترنت وحاول مرة اخرى");
    }
}
