/*
 * Shows a dialog where the user enters a student number and password, plus a branch when the app
 * has branches, and registers that student with the server. submitForm checks both fields and
 * works out a branch id. It then looks the student up in the local Room database on a background
 * AsyncTask. Only when no stored match exists does it lock the form and call sendAddRequest, which
 * posts JSON through the shared RequestManager queue under requestTag. On success onAddResponse
 * dismisses the dialog and passes the returned student to the hosting AC_MAIN; other outcomes
 * reach onAddResponse or onRequestError, which unlock the form again.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;

import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.ACTIVITIES.AC_MAIN;
import com.norrovik.school.DB_ROOM.App_DB;

import app.student.Student;
import app.student.StudentDao;
import helpers.RequestManager;
import utils.DeviceIds;

import org.json.JSONObject;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class AddStudentFragment extends DialogFragment {

    /**
     * Default shared preferences, set in onCreate; the stored user id is read from here for both
     * the local lookup and the request body.
     */
    private SharedPreferences prefs;
    /**
     * Holds the last validation toast, so a new message cancels the old one instead of queueing
     * behind it.
     */
    private Toast toast;
    /**
     * Root layout whose width is clamped to the screen in onViewCreated and
     * onConfigurationChanged.
     */
    private View container;
    private ProgressBar progressBar;
    private Button addButton;
    private EditText studentIdInput, passwordInput;
    private AppCompatSpinner branchSpinner;

    /**
     * Every add request carries this tag, so cancelAll with it drops in-flight requests before a
     * new send and when the fragment is destroyed.
     */
    private String requestTag = "ADD_STU";

    public static AddStudentFragment newInstance() {
        AddStudentFragment fragment = new AddStudentFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_modal_add_stu, container, false);
        // A transparent window background lets only the inflated layout's own shape show, not the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending add requests so their callbacks do not run against this destroyed
        // fragment's views.
        RequestManager.getInstance(getActivity().getApplicationContext()).cancelAll(requestTag);
    }

    private void onAddClicked(View view) {
        submitForm();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because every later step here uses the fields it fills.
        bindViews();

        // The branch picker is shown and filled from the SCHOOL_BRANS array only when the
        // is_HAS_BRANS flag is set; otherwise its container is removed from the layout.
        if (getResources().getBoolean(R.bool.is_HAS_BRANS)) {
            getView().findViewById(R.id.sp_container).setVisibility(View.VISIBLE);
            String[] brans = getResources().getStringArray(R.array.SCHOOL_BRANS);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_item, brans);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            branchSpinner.setAdapter(adapter);
        } else {
            getView().findViewById(R.id.sp_container).setVisibility(View.GONE);
        }


        int maxScreenWidth = DeviceIds.getScreenWidth();
        // Compares against raw pixels but shrinks by 40 dp. For example, on a 1080 px screen any
        // width above 1030 becomes 1080 minus the pixel size of 40 dp.
        if (container.getLayoutParams().width > (maxScreenWidth - 50)) {
            container.getLayoutParams().width = maxScreenWidth - DeviceIds.dpToPx(getContext(), 40);
        }

        // Icon loading failures are swallowed, leaving the fields without icons rather than
        // failing view creation.
        try {
            Drawable studentIcon = androidx.appcompat.widget.AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.ic_person);
            Drawable passIcon = androidx.appcompat.widget.AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.ic_lock_black_24dp);
            studentIdInput.setCompoundDrawablesWithIntrinsicBounds(studentIcon, null, null, null);
            passwordInput.setCompoundDrawablesWithIntrinsicBounds(passIcon, null, null, null);
        } catch (Exception e) {

        }

        // Listeners are attached last, after the views are bound and configured.
        setListeners();
    }

    private void bindViews() {
        container = getView().findViewById(R.id.LL_CONTAINER);
        addButton = getView().findViewById(R.id.button1);
        progressBar = getView().findViewById(R.id.progressBar);
        studentIdInput = getView().findViewById(R.id.editText1);
        passwordInput = getView().findViewById(R.id.editText2);
        branchSpinner = getView().findViewById(R.id.sp1);
    }

    private void setListeners() {
        addButton.setOnClickListener(view -> onAddClicked(view));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // The application context is used, so the preferences object does not hold on to the
        // activity.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the width clamp because the screen width changes on rotation; this relies on
        // container having been bound in onViewCreated.
        int maxScreenWidth = DeviceIds.getScreenWidth();
        if (container.getLayoutParams().width > (maxScreenWidth - 50)) {
            container.getLayoutParams().width = maxScreenWidth - DeviceIds.dpToPx(getContext(), 40);
        }
    }

    private void submitForm() {

        // Declared final so the background task can capture it.
        final String studentId = studentIdInput.getText().toString();
        String password = passwordInput.getText().toString();
        byte branId;

        // The student id is checked before the password. Each failure focuses the empty field,
        // replaces the toast and returns before any database or network work.
        if (TextUtils.isEmpty(studentId)) {
            studentIdInput.requestFocus();
            if (toast != null) toast.cancel();
            toast = Toast.makeText(getActivity(), "يجب إدخال رقم الطالب", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            passwordInput.requestFocus();
            if (toast != null) toast.cancel();
            toast = Toast.makeText(getActivity(), "يجب إدخال كلمة المرور", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // hide keyboard
        View view = getActivity().getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        if (getResources().getBoolean(R.bool.is_HAS_BRANS)) {
            // Spinner positions are zero-based and branch ids start at 1; for example, the third
            // entry (position 2) gives id 3. Without branches the id is always 1.
            branId = (byte) (branchSpinner.getSelectedItemPosition() + 1);
        } else {
            branId = 1;
        }

        App_DB db = App_DB.getInstance(getContext().getApplicationContext());
        StudentDao studentDao = db.studentDao();
        // A one-element array lets the background step pass its result to onPostExecute, because
        // captured locals cannot be reassigned.
        Student result[] = new Student[1];
        // Falls back to "-1" when no user id is stored.
        String user_id = prefs.getString("REF_USER_ID", "-1");
        // Copied into a separate local because branId is assigned in two branches, so the task
        // cannot capture it directly.
        byte finalBranId = branId;

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                // Runs off the main thread because it is a Room query; the student id text is
                // parsed as a long for the lookup.
                result[0] = studentDao.getStudent(user_id, finalBranId, Long.parseLong(studentId));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // A null result means the student is not stored locally, so the add goes ahead.
                // Hiding the button and disabling the inputs stops a second submit while the
                // request is pending.
                if (result[0] == null) {
                    addButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    branchSpinner.setEnabled(false);
                    studentIdInput.setEnabled(false);
                    passwordInput.setEnabled(false);

                    String url = getString(R.string.website_base) + "stm/stu_add.php";
                    // Drops any earlier request with the same tag, so only this add is in flight.
                    RequestManager.getInstance(getActivity().getApplicationContext()).cancelAll(requestTag);
                    sendAddRequest(url);
                } else {
                    // The student already exists locally, so no request is sent.
                    DeviceIds.showMessage(getContext(), "الطالب موجود مسبقاً");
                }
            }
        }.execute();

    }

    /**
     * Builds and queues the POST. Exceptions while building it are swallowed, so no request is
     * sent in that case.
     */
    private void sendAddRequest(String url) {
        try {

            JSONObject params = new JSONObject();
            params.put("na", "YOUR_API_KEY");
            params.put("app_version", 5);

            // The branch id is worked out again from the spinner, using the same rule as
            // submitForm. The spinner is disabled in between, so both agree.
            byte branId = getResources().getBoolean(R.bool.is_HAS_BRANS) ? ((byte) (branchSpinner.getSelectedItemPosition() + 1)) : 1;

            params.put("user_id", prefs.getString("REF_USER_ID", "-1"));
            // The branch id and the student fields are sent as strings, while app_version is sent
            // as a number.
            params.put("bran_id", Byte.toString(branId));
            params.put("stu_id", studentIdInput.getText().toString());
            params.put("stu_pwd", passwordInput.getText().toString());

            Request<JSONObject> addReq = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, url, params,
                    respone -> onAddResponse(respone),
                    volleyError -> onRequestError(volleyError));

            addReq.setTag(requestTag);
            // Caching is turned off, so every submit reaches the server.
            addReq.setShouldCache(false);
            RequestManager.getInstance(getActivity().getApplicationContext()).addToRequestQueue(addReq);
        } catch (Exception ex) {

        }
    }


    /**
     * Reads the reply: result "OK" comes with a stu_data object, and any other result comes with a
     * message to show. A missing key throws a JSONException, which ends in the catch; it shows a
     * generic message and unlocks the form.
     */
    private void onAddResponse(JSONObject response) {
        try {
            if (response.getString("result").equals("OK")) {
                // The dialog is closed first, then the student JSON goes to the host, which is
                // cast to AC_MAIN and so must be that activity.
                this.getDialog().dismiss();
                JSONObject student = response.getJSONObject("stu_data");
                ((AC_MAIN) getActivity()).updateStudentFragment(student);
            } else {
                // Shows the server's own message, then restores the form so the user can correct
                // the input and retry.
                String message = response.getString("message");
                DeviceIds.showMessage(getContext(), message);

                progressBar.setVisibility(View.GONE);
                addButton.setVisibility(View.VISIBLE);
                branchSpinner.setEnabled(true);
                studentIdInput.setEnabled(true);
                passwordInput.setEnabled(true);
            }
        } catch (Exception e) {
            DeviceIds.showMessage(getContext(), "معذرةً حدث خطأ الرجاء المحاولة مرة اخرى");
            progressBar.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            branchSpinner.setEnabled(true);
            studentIdInput.setEnabled(true);
            passwordInput.setEnabled(true);
        }
    }

    private void onRequestError(VolleyError volleyError) {
        // Network errors show an offline message, parse errors a generic one and timeouts a long
        // toast. Server and auth errors, and any other type, show nothing.
        if (volleyError instanceof NetworkError) {
            DeviceIds.showMessage(getContext(), "معذرةً يبدو أنك غير متصل بالانترنت");
        } else if (volleyError instanceof ServerError || volleyError instanceof AuthFailureError) {
            // no message for these errors
        } else if (volleyError instanceof ParseError) {
            DeviceIds.showMessage(getContext(), "معذرةً حدث خطأ الرجاء المحاولة مرة اخرى");
        } else if (volleyError instanceof TimeoutError) {
            Toast.makeText(getContext(), "انتهى وقت الطلب الرجاء إعادة المحاولة", Toast.LENGTH_LONG).show();
        }

        // The form is unlocked for every error type, whether or not a message was shown.
        progressBar.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        branchSpinner.setEnabled(true);
        studentIdInput.setEnabled(true);
        passwordInput.setEnabled(true);
    }
}
