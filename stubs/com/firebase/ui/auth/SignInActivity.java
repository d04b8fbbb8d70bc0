// Stand-in for FirebaseUI Auth's phone sign-in screen: asks for a phone number, signs it in
// through FirebaseAuth (the user becomes current) and answers RESULT_OK; backing out answers
// RESULT_CANCELED.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.DefaultOAuthCredential;

public class SignInActivity extends Activity {
    static final String EXTRA_COUNTRY = "com.firebase.ui.auth.country";
    static final String EXTRA_PHONE = "com.firebase.ui.auth.phone";

    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String country = getIntent().getStringExtra(EXTRA_COUNTRY);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("أدخل رقم هاتفك لتسجيل الدخول");
        title.setTextSize(18);
        layout.addView(title);

        phone = new EditText(this);
        phone.setId(android.R.id.edit);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        // The country shows only in the hint and is not added to the number.
        phone.setHint(country == null ? "رقم الهاتف" : "رقم الهاتف (" + country.toUpperCase() + ")");
        layout.addView(phone, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Button signIn = new Button(this);
        signIn.setId(android.R.id.button1);
        signIn.setText("تسجيل الدخول");
        signIn.setOnClickListener(v -> signIn());
        layout.addView(signIn);

        setContentView(layout);
    }

    private void signIn() {
        String number = phone.getText().toString().trim();
        if (number.isEmpty()) {
            phone.setError("أدخل رقم الهاتف");
            return;
        }
        // Signs in with the typed number alone, with no SMS code, unlike FirebaseUI, which checks
        // the number by a code sent to it.
        FirebaseAuth.getInstance().signInWithCredential(DefaultOAuthCredential.fromVerifyAssertionRequest(new VerifyAssertionRequest("phone", number, null)))
                .addSuccessListener(this, result -> {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_PHONE, number));
                    finish();
                });
    }
}
