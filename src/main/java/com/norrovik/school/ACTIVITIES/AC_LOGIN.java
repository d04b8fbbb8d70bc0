/*
 * Signs the user in against the school server and returns RESULT_OK to the caller on success. The
 * sign-in button runs attemptLogin, which checks both fields, hides the keyboard and shows a
 * spinner. It then uses the push token cached in prefs or fetches one from Firebase Messaging
 * first. sendLoginRequest posts the credentials, token and Android id as JSON through
 * RequestManager's queue. onLoginResponse saves the user id and token status and finishes, while
 * errors keep the screen open with an alert.
 */
package com.norrovik.school.ACTIVITIES;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norrovik.AelamAlhuda.R;

import helpers.RequestManager;

import org.json.JSONObject;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import utils.DeviceIds;

import com.android.volley.toolbox.JsonObjectRequest;

//############################################################
public class AC_LOGIN extends BaseActivity2 implements View.OnClickListener
{
    // ####################################################################
    private String    fcmToken;
    private EditText  userIdField;
    private EditText  passwordField;
    /**
     * Created lazily by showProgress and reused; hidden, not dismissed, after each response so the
     * next attempt can show it again.
     */
    private ProgressDialog progressDialog;
    // ####################################################################
    @Override
    protected int getLayoutId()
    {
        return (R.layout.ac_login);
    }
    // ####################################################################
    @Override
    public void onClick(View view)
    {
        // Only the sign-in button is registered, but the id is still checked before acting.
        if (view.getId() == R.id.sign_in_button) attemptLogin();
    }
    // ####################################################################
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        title = "تسجيل الدخول";
        super.onCreate(savedInstanceState);
        // #############################################
        userIdField = findViewById(R.id.user_id);
        passwordField = findViewById(R.id.password);
        // #############################################
        findViewById(R.id.sign_in_button).setOnClickListener(this);
        // #############################################
        ViewCompat.setTranslationZ(findViewById(R.id.IMG1), 100);
        // With IMG1 at 100 and IMG2 at 200, IMG2 draws on top where the two overlap.
        ViewCompat.setTranslationZ(findViewById(R.id.IMG2), 200);
        // #############################################
        try
        {
            // If either drawable fails to load, the exception is swallowed and the fields simply
            // have no icon.
            final Drawable icon1 = getResources().getDrawable(R.drawable.ic_person);
            final Drawable icon2 = getResources().getDrawable(R.drawable.ic_lock_black_24dp);
            // #############################################
            userIdField.setCompoundDrawablesWithIntrinsicBounds(icon1, null, null, null);
            passwordField.setCompoundDrawablesWithIntrinsicBounds(icon2, null, null, null);
        }
        catch (Exception exc) {}
        // #############################################
    }
    // ####################################################################
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels any login still in flight so its callbacks do not reach a destroyed screen;
        // dismissing the dialog avoids a leaked window.
        RequestManager.getInstance(getApplicationContext()).cancelAll("LOGIN");
        if (progressDialog != null) progressDialog.dismiss();
    }
    // ####################################################################
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Up navigation reports result code 0, which is RESULT_CANCELED, then falls through to the
        // default handling.
        if (item.getItemId() == android.R.id.home) setResult(0);
        return super.onOptionsItemSelected(item);
    }
    // ####################################################################
    private void attemptLogin()    {
        final String userId = userIdField.getText().toString();
        final String password = passwordField.getText().toString();
        // #######################################################
        String message = null;
        // #######################################################
        if (TextUtils.isEmpty(userId)) {
            // The first empty field wins: with both empty, only the user-id message shows and that
            // field gets focus.
            message = "يجب إدخال رقم المستخدم";
            userIdField.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            message = "يجب إدخال كلمة المرور";
            passwordField.requestFocus();
        }
        // #######################################################

        if (message != null) {
            showMessage(message);
        } else {
            // ############################
            final View focus = getCurrentFocus();

            // The keyboard can be hidden only through a focused view's window token, so nothing is
            // done without focus.
            if (focus != null) {
                final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            // ############################
            showProgress();
            // ############################
            fcmToken = prefs.getString("TOKEN_ID", "");

            // A stored token longer than 5 characters is used directly; otherwise a token is
            // fetched first.
            if (fcmToken.length() > 5) sendLoginRequest();
            else {
                // The listener is scoped to this activity and handles success only; the request is
                // sent from onTokenReceived once a token arrives.
                FirebaseMessaging.getInstance().getToken().addSuccessListener(this, token -> onTokenReceived(token));
            }
        }
    }
    // ####################################################################
    private void onTokenReceived(String token)
    {
        // Caching the token lets the next login skip the Firebase call.
        fcmToken = token; prefs.edit().putString("TOKEN_ID", fcmToken).apply();
        sendLoginRequest();
    }
    // ####################################################################
    private void sendLoginRequest() {
        try {
            String url = getString(R.string.website_base) + "json/login_check.php";
            // Cancels any earlier login request so only the newest attempt can answer.
            RequestManager.getInstance(getApplicationContext()).cancelAll("LOGIN");
            JSONObject data = new JSONObject();
            data.put("na", "YOUR_API_KEY");
            data.put("app_version", 5);
            data.put("user_id", userIdField.getText());
            data.put("user_pwd", passwordField.getText());
            data.put("token_id", fcmToken);
            // The request also carries this device's Android id and a fixed app_version of 5.
            data.put("android_id", DeviceIds.getAndroidId(getApplicationContext()));

            // method 1 = POST
            Request<JSONObject> request =  new JsonObjectRequest(Request.Method.POST, url, data, response -> onLoginResponse(response), error -> onLoginError(error));
            // Tagged "LOGIN" so the cancelAll calls can find it; setShouldCache(false) is passed before the
            // request is queued.
            request.setTag("LOGIN"); request.setShouldCache(false);
            RequestManager.getInstance(getApplicationContext()).addToRequestQueue(request);
        } catch (Exception e) { }
    }
    // ####################################################################
    private void onLoginResponse(JSONObject response)
    {
        try
        {
            // A missing "result" key throws into the catch below, which shows the generic error
            // alert.
            if (response.getString("result").equals("OK"))
            {
                progressDialog.hide();
                // The user id is read again from the field, not taken from the response.
                prefs.edit().putString("REF_USER_ID", userIdField.getText().toString()).apply();
                // #################################################################################
                if (response.has("message"))
                {
                    // REF_IS_TOKEN_SENT becomes true only when the server's message is
                    // "token_updated"; any other message, or none, stores false.
                    if (response.getString("message").equals("token_updated"))
                    {
                        prefs.edit().putBoolean("REF_IS_TOKEN_SENT", true).apply();
                    }
                    else prefs.edit().putBoolean("REF_IS_TOKEN_SENT", false).apply();
                }
                else prefs.edit().putBoolean("REF_IS_TOKEN_SENT", false).apply();
                // #################################################################################
                setResult(RESULT_OK);
                // RESULT_OK plus finish hands control back to the activity that started this one.
                finish();
                // #################################################################################
            }
            else
            {
                progressDialog.hide();
                // A non-OK result shows the server's own message; if that key is missing, the
                // catch shows the generic text instead.
                showAlert(this, response.getString("message"));
            }
        }
        catch (Exception exc)
        {
            progressDialog.hide();
            showAlert(this, "معذرةً حدث خطأ الرجاء المحاولة مرة اخرى");
        }
    }
    // ####################################################################
    private void onLoginError(VolleyError error)
    {
        // The spinner is hidden for every error type; only network errors (alert) and timeouts
        // (snackbar) tell the user anything.
        progressDialog.hide();

        if (error instanceof NetworkError) showAlert(this,"غير متصل بشبكة الانترنت");
        else if (error instanceof ServerError) {}
        else if (error instanceof AuthFailureError) {}
        else if (error instanceof ParseError) {}
        else if (error instanceof TimeoutError)
            Snackbar.make(userIdField, "انتهى وقت الطلب الرجاء إعادة المحاولة", Snackbar.LENGTH_LONG).show();
    }
    // ####################################################################
    private void showProgress()
    {
        // Built once as an indeterminate, non-cancelable spinner, so the user cannot dismiss it
        // while a request runs.
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("تسجيل الدخول ...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }
    // ####################################################################
}
