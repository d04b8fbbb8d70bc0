/*
 * Shows the current user's students in a list, loads them first from the local database and then
 * replaces them with the server's list. On view creation, LoadStoredStudentsTask reads the stored
 * rows for REF_USER_ID and shows them, then starts a POST whose reply ParseStudentsTask parses off
 * the main thread, swaps into the database and shows. A long press opens a bottom sheet for
 * messages or deletion; a confirmed delete is posted to the server and, only on an "OK" reply,
 * removed from the database and the list. Every change to the list rewrites STU_LIST_COUNT in
 * preferences and calls the activity's updateFabForPage. onCreateView must have found the views
 * before onViewCreated and the tasks use them.
 */
package app.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.ACTIVITIES.AC_CHAT;
import com.norrovik.school.ACTIVITIES.AC_MAIN;
import com.norrovik.school.ACTIVITIES.AC_ST_MAIN;
import com.norrovik.school.DB_ROOM.App_DB;

import app.ui.adapters.StudentAdapter;
import app.student.Student;
import app.student.StudentDao;
import helpers.RequestManager;
import helpers.SpacingItemDecoration;
import app.listeners.StudentActionListener;
import utils.DeviceIds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class StudentListFragment extends Fragment {

    /**
     * The one list the adapter shows; the tasks refill it, add to it and remove from it, and list
     * positions from click callbacks index into it.
     */
    private List<Student> students = new ArrayList<>();
    /**
     * Set by a long press and read afterwards by the delete request, DeleteStudentTask and the
     * message action, so it names the student the bottom sheet was last opened for.
     */
    private Student selectedStudent = null;
    private StudentAdapter adapter;
    private StudentDao studentDao;
    private ProgressDialog progressDialog;
    /**
     * Built once in onViewCreated with yes/no buttons; onDeleteClick only changes its message
     * before each show.
     */
    private AlertDialog.Builder confirmDialogBuilder;

    private View noDataView, reloadView, bottomSheetView;
    private RecyclerView recyclerView;
    private ContentLoadingProgressBar progressBar;

    private BottomSheetDialog bottomSheet;
    private SwipeRefreshLayout refreshLayout;
    private SharedPreferences prefs;
    /**
     * Tags let a new request cancel an older pending one of the same kind, and let onDestroy cancel both.
     */
    private Object listTag = "GET_STU_LIST", deleteTag = "DELETE_STUDENT";
    private String userId = "";

    /**
     * Created on first use and reused, so each showResultDialog call overwrites its title, message
     * and button before showing it.
     */
    private androidx.appcompat.app.AlertDialog.Builder messageDialog;

    public static StudentListFragment newInstance() {
        return new StudentListFragment();
    }

    /**
     * Positive-button callback of the confirm dialog; the pressed button is not checked, so it
     * always starts the delete.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int i) {
        deleteStudent();
    }

    /**
     * A true state shows the message with an empty title, and a false state shows it with an error
     * title and icon. Any exception while building or showing the dialog is swallowed, so a call
     * can end with nothing shown.
     */
    private void showResultDialog(Boolean state, String message) {
        try {
            if (state) {
                if (messageDialog == null)
                    messageDialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                messageDialog.setTitle("");
                messageDialog.setMessage(message);
                messageDialog.setPositiveButton("موافق", null);
            } else {
                Drawable img = AppCompatDrawableManager.get().getDrawable(getActivity(), R.drawable.ic_error_outline);
                if (messageDialog == null)
                    messageDialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                messageDialog.setTitle("خطأ");
                messageDialog.setMessage(message);
                messageDialog.setPositiveButton("موافق", null);
                messageDialog.setIcon(img);
            }
            messageDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * The spinner dialog is built once and kept non-cancelable, so the user cannot dismiss it;
     * only onDeleteResponse, onDeleteError or onDestroy close it.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("حذف الطالب ...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * Shared by network failures and by replies that ParseStudentsTask could not read. The reload
     * view appears only when nothing is shown, so an earlier list stays visible after a failed
     * refresh.
     */
    private void onListError(VolleyError error) {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
        progressBar.hide();
        if (students.size() == 0)
            reloadView.setVisibility(View.VISIBLE);
        else reloadView.setVisibility(View.GONE);
    }

    /**
     * Posts the user id and app version; the reply goes to onStudentListResponse and failures go
     * to onListError. Any exception while building the body or queueing is swallowed, and then no
     * callback runs.
     */
    private void requestStudentList(String url) {
        try {
            // Re-read on each request so the posted id matches the current preferences; "-1" is
            // sent when none is stored.
            userId = prefs.getString("REF_USER_ID", "-1");
            JSONObject body = new JSONObject();
            body.put("na", "API_KEY_PLACEHOLDER");
            body.put("user_id", userId);
            body.put("app_version", 5);
            Request<JSONObject> request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, url, body,
                this::onStudentListResponse, this::onListError);
            request.setTag(listTag);
            // Turning off Volley's cache makes each reload fetch a fresh reply from the network.
            request.setShouldCache(false);
            RequestManager.getInstance(getActivity().getApplicationContext()).addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }

    /**
     * First step of loading: runs on a background thread to read stored rows, then shows them and
     * only afterwards starts the network reload, so stored data appears before the server answers.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadStoredStudentsTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {

            // Replaces the field with the DAO's list for this user, so the adapter must be given
            // the new list in onPostExecute.
            String refUserId = prefs.getString("REF_USER_ID", "-1");
            students = studentDao.getStudentsByUser(refUserId);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            try {
                // The list object was replaced in the background, so the adapter is handed the new
                // reference before being notified.
                adapter.setStudents(students);
                adapter.notifyDataSetChanged();

                // WRITE STUDENTS COUNT TO PREFERENCES
                prefs.edit().putInt("STU_LIST_COUNT", students.size()).apply();
                ((AC_MAIN) getActivity()).updateFabForPage();

                // With no stored students the progress bar keeps spinning until the network reply
                // or failure hides it.
                if (students.size() > 0) {
                    progressBar.hide();
                    noDataView.setVisibility(View.GONE);
                    reloadView.setVisibility(View.GONE);
                }

                // THEN REQUEST UP TO DATE STUDENTS
                reloadStudents(StudentListFragment.this);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Receives the list reply on the main thread and hands parsing and the database swap to a
     * background task, whose result is either the parsed list, null when "result" is not an array,
     * or a ParseError.
     */
    private void onStudentListResponse(JSONObject response) {
        @SuppressLint("StaticFieldLeak")
        // parse students in background then show the up to date list
        class ParseStudentsTask extends AsyncTask {

            @Override
            protected Object doInBackground(Object[] objects) {
                try {
                // PARSE STUDENTS
                    if (response.get("result") instanceof JSONArray) { // STUDENTS ARRAY FOUND
                        // A reply with no "result" key makes the get above throw, which becomes a
                        // ParseError and is shown through onListError.
                        JSONArray result = response.getJSONArray("result");
                        JSONObject studentJson;
                        // a missing key keeps the value of the previous student
                        String branch_id = "1", stu_id = "", branch_name = "",
                                stu_name = "", dep_id = "0", level_id = "0", class_id ="0",
                                dep_name = "", level_name = "", class_name = "", div_id = "0",
                                div_name = "", gender = "M", img_url = "",
                                branch_dep = "", class_div = "";

                        // Any exception here, such as a non-numeric id, an id outside the byte
                        // range -128..127 (for example "200"), or an empty GENDER, ends the parse
                        // before the stored students or the shown list are touched.
                        List<Student> parsed = new ArrayList<>();
                        // Defaults only matter for the first element: a first student with no
                        // BRAN_ID gets branch "1", and one with no DEP_ID gets "0", until a later
                        // element supplies the key.
                        for (int i = 0; i < result.length(); i++) {
                            studentJson = result.getJSONObject(i);
                            branch_id = studentJson.has("BRAN_ID") ? studentJson.getString("BRAN_ID") : branch_id;
                            branch_name = studentJson.has("BRAN_NAME") ? studentJson.getString("BRAN_NAME") : branch_name;
                            stu_id = studentJson.has("STU_ID") ? studentJson.getString("STU_ID") : stu_id;
                            stu_name = studentJson.has("STU_NAME") ? studentJson.getString("STU_NAME") : stu_name;
                            dep_id = studentJson.has("DEP_ID") ? studentJson.getString("DEP_ID") : dep_id;
                            dep_name = studentJson.has("DEP_NAME") ? studentJson.getString("DEP_NAME") : dep_name;
                            level_id = studentJson.has("LEVEL_ID") ? studentJson.getString("LEVEL_ID") : level_id;
                            level_name = studentJson.has("LEVEL_NAME") ? studentJson.getString("LEVEL_NAME") : level_name;
                            class_id = studentJson.has("CLASS_ID") ? studentJson.getString("CLASS_ID") : class_id;
                            class_name = studentJson.has("CLASS_NAME") ? studentJson.getString("CLASS_NAME") : class_name;
                            div_id = studentJson.has("DIV_ID") ? studentJson.getString("DIV_ID") : div_id;
                            div_name = studentJson.has("DIV_NAME") ? studentJson.getString("DIV_NAME") : div_name;
                            gender = studentJson.has("GENDER") ? studentJson.getString("GENDER") : gender;
                            branch_dep = studentJson.has("BRAN_DEP") ? studentJson.getString("BRAN_DEP") : branch_dep;
                            class_div = studentJson.has("CLASS_DIV") ? studentJson.getString("CLASS_DIV") : class_div;
                            img_url = studentJson.has("IMG_URL") ? studentJson.getString("IMG_URL") : img_url;

                            // The id strings must fit in a byte and STU_ID in a long; only the
                            // first character of GENDER is kept, so "Female" is stored as 'F'.
                            Student student = new Student(
                                    userId,
                                    Byte.parseByte(branch_id),
                                    Long.parseLong(stu_id),
                                    branch_name,
                                    stu_name,
                                    Byte.parseByte(dep_id),
                                    dep_name,
                                    Byte.parseByte(level_id),
                                    level_name,
                                    Byte.parseByte(class_id),
                                    class_name,
                                    Byte.parseByte(div_id),
                                    div_name,
                                    gender.charAt(0),
                                    branch_dep,
                                    class_div,
                                    img_url);
                            parsed.add(student);
                        }

                        // Deletes the rows currently held in the field, which are the stored or
                        // last shown students, before inserting the new set, so the table ends
                        // with only the server's list for this reply.
                        studentDao.deleteStudents(students); // DELETE OLD STUDENTS
                        studentDao.insertStudents(parsed); // store students to database
                        return parsed;
                    }
                } catch (Exception e) {
                    return new ParseError(e);
                }
                // Reached when "result" is not an array; onPostExecute then keeps the current list
                // but still hides the spinners and updates the count and views.
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                // A cancelled task touches no views.
                if (isCancelled())
                    return;
                // A reply that could not be read shows as a failed request.
                if (o instanceof VolleyError) {
                    onListError((VolleyError) o);
                    return;
                }
                try {
                    // The shared list is refilled here, on the main thread, with the parsed set.
                    if (o != null) {
                        // Cleared and refilled in place rather than replaced, so the adapter keeps
                        // pointing at the same list object.
                        students.clear();
                        students.addAll((List<Student>) o);
                    }
                    // Refresh and progress indicators are stopped on both paths, a parsed list or
                    // a null result.
                    if (refreshLayout != null)
                        refreshLayout.setRefreshing(false);
                    progressBar.hide();
                    adapter.setStudents(students);
                    adapter.notifyDataSetChanged();

                    // WRITE STUDENTS COUNT TO PREFERENCES
                    prefs.edit().putInt("STU_LIST_COUNT", students.size()).apply();
                    ((AC_MAIN) getActivity()).updateFabForPage();

                    // The no-data card follows the final size, e.g. a reply with an empty array
                    // leaves zero students and shows the card.
                    noDataView.setVisibility((students.size() == 0) ? View.VISIBLE : View.GONE);
                } catch (Exception ignored) {}
            }
        }
        (new ParseStudentsTask()).execute();
    }

    /**
     * Starts a delete for selectedStudent: any pending delete request is cancelled first so only
     * the latest reply arrives, then the blocking progress dialog is shown before the request is
     * queued.
     */
    private void deleteStudent() {
        userId = prefs.getString("REF_USER_ID", "-1");
        String REQ_DELETE = getString(R.string.website_base) + "stm/stu_delete.php";
        RequestManager.getInstance(getActivity().getApplicationContext()).cancelAll(deleteTag);
        showProgress();
        requestDeleteStudent(REQ_DELETE);
    }

    /**
     * Closes every indicator, then reports only two kinds of failure: a network error as a dialog
     * and a timeout as a snackbar; other error kinds end silently.
     */
    private void onDeleteError(VolleyError error) {
        String errorMessage;
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
        progressBar.hide();
        progressDialog.hide();
        if (error instanceof NetworkError) {
            errorMessage = "جهازك غير متصل بشبكة الانترنت";
            showResultDialog(false, errorMessage);
        } else if (error instanceof ServerError ||
                error instanceof AuthFailureError || error instanceof ParseError) {
            // these errors show no message
        } else if (error instanceof TimeoutError) {
            errorMessage = "انتهى وقت الطلب الرجاء إعادة المحاولة";
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the branch and student id of selectedStudent; the reply goes to onDeleteResponse and
     * failures to onDeleteError. If building the body throws, the exception is swallowed and the
     * progress dialog stays open.
     */
    private void requestDeleteStudent(String url) {
        try {
            JSONObject body = new JSONObject();
            body.put("na", "API_KEY_PLACEHOLDER");
            body.put("app_version", 5);
            body.put("user_id", userId);
            // selectedStudent must have been set by a long press before this runs.
            body.put("bran_id", selectedStudent.branchId);
            body.put("stu_id", selectedStudent.studentId);
            Request<JSONObject> request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, url, body,
                this::onDeleteResponse, this::onDeleteError);
            request.setTag(deleteTag);
            request.setShouldCache(false);
            RequestManager.getInstance(getActivity().getApplicationContext()).addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }

    /**
     * Only an exact, case-sensitive "OK" result removes the student locally; any other result
     * shows the server's "message". A missing "result" or "message" key, or any other exception,
     * shows the generic error text.
     */
    private void onDeleteResponse(JSONObject response) {
        try {
            String result, message;
            progressDialog.hide();
            result = response.getString("result");
            if (result.equals("OK")) {
                (new DeleteStudentTask()).execute();
            } else {
                message = response.getString("message");
                showResultDialog(false, message);
            }
        } catch (Exception e) {
            String message = "معذرةً حدث خطأ الرجاء المحاولة مرة اخرى";
            showResultDialog(false, message);
        }
    }

    // THIS TASK IS DONE IN BACKGROUND
    class DeleteStudentTask extends AsyncTask {
        /**
         * Captured when the task is created, that is when the OK reply arrives, so the database
         * delete and the list removal use the same student.
         */
        private final Student selected = selectedStudent;

        private void deleteFromDatabase(StudentDao studentDao) {
            studentDao.deleteStudent(selected);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The DAO is taken from the database instance here rather than from the field, so the
            // delete runs inside that instance's transaction.
            final App_DB db = App_DB.getInstance(getActivity().getApplicationContext());
            final StudentDao studentDao = db.studentDao();
            // Room's runInTransaction runs the single delete inside one transaction on this
            // background thread.
            db.runInTransaction(
                () -> deleteFromDatabase(studentDao)
            );
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // A cancelled task leaves the list and views unchanged.
            if (isCancelled())
                return;
            try {
                // The list changes here, on the main thread, just before the adapter is told.
                students.remove(selected);
                adapter.notifyDataSetChanged();
                // WRITE STUDENTS COUNT TO PREFERENCES
                prefs.edit().putInt("STU_LIST_COUNT", students.size()).apply();
                ((AC_MAIN) getActivity()).updateFabForPage();
                Snackbar.make(getView(), "تمت عملية الحذف بنجاح", Snackbar.LENGTH_LONG).show();

                // Only shows the no-data card when the list empties; it is never hidden here
                // because a delete cannot make the list non-empty.
                if (students.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Static entry that runs loadStudents on the given fragment; LoadStoredStudentsTask uses it
     * after showing stored rows.
     */
    static void reloadStudents(StudentListFragment fragment) {
         fragment.loadStudents();
    }

    /**
     * Adds one student from a server JSON object: parsed and inserted in the background, then
     * appended to the shown list. Anything other than a JSONObject is ignored with no message.
     */
    public void addStudent(Object student) {
        if (!(student instanceof JSONObject))
            return;
        try {
            class AddStudentTask extends AsyncTask {
                private JSONObject json;
                private Student added;

                AddStudentTask(JSONObject json) {
                    this.json = json;
                }

                @Override
                protected Object doInBackground(Object[] objects) {
                    try {
                        // Unlike the list parse, every missing key falls back to a fixed default:
                        // "0" for ids, "" for text and "M" for gender.
                        String branch_id = json.has("BRAN_ID") ? json.getString("BRAN_ID") : "0",
                                stu_id = json.has("STU_ID") ? json.getString("STU_ID") : "0",
                                branch_name = json.has("BRAN_NAME") ? json.getString("BRAN_NAME") : "",
                                stu_name = json.has("STU_NAME") ? json.getString("STU_NAME") : "",
                                dep_id = json.has("DEP_ID") ? json.getString("DEP_ID") : "0",
                                dep_name = json.has("DEP_NAME") ? json.getString("DEP_NAME") : "",
                                level_id = json.has("LEVEL_ID") ? json.getString("LEVEL_ID") : "0",
                                level_name = json.has("LEVEL_NAME") ? json.getString("LEVEL_NAME") : "",
                                class_id = json.has("CLASS_ID") ? json.getString("CLASS_ID") : "0",
                                class_name = json.has("CLASS_NAME") ? json.getString("CLASS_NAME") : "",
                                div_id = json.has("DIV_ID") ? json.getString("DIV_ID") : "0",
                                div_name = json.has("DIV_NAME") ? json.getString("DIV_NAME") : "",
                                gender = json.has("GENDER") ? json.getString("GENDER") : "M",
                                branch_dep = json.has("BRAN_DEP") ? json.getString("BRAN_DEP") : "",
                                class_div = json.has("CLASS_DIV") ? json.getString("CLASS_DIV") : "",
                                img_url = json.has("IMG_URL") ? json.getString("IMG_URL") : "";
                        // A bad id, such as a non-numeric one or a branch id of "300" that
                        // overflows a byte, throws before added is set, so onPostExecute shows the
                        // error dialog.
                        Student student = new Student(userId,
                                Byte.parseByte(branch_id),
                                Long.parseLong(stu_id),
                                branch_name, stu_name,
                                Byte.parseByte(dep_id), dep_name,
                                Byte.parseByte(level_id), level_name,
                                Byte.parseByte(class_id), class_name,
                                Byte.parseByte(div_id), div_name,
                                gender.charAt(0),
                                branch_dep, class_div,
                                img_url);
                        // The student is kept for the list before insert, so it appears even if
                        // insert throws.
                        added = student;
                        studentDao.insertStudent(student);
                    } catch (Exception ignored) { }
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    if (isCancelled()) {
                        return;
                    }
                    // A student that could not be read is not added.
                    if (added == null) {
                        // Reached when any field could not be parsed into a Student.
                        showResultDialog(false, "معذرةً حدث خطأ الرجاء المحاولة مرة اخرى");
                        return;
                    }
                    // Appended at the end and shown, so the new student appears last until the
                    // next reload orders the list from the server.
                    students.add(added);
                    adapter.notifyDataSetChanged();
                    noDataView.setVisibility(View.GONE);

                    // WRITE STUDENTS COUNT TO PREFERENCES
                    prefs.edit().putInt("STU_LIST_COUNT", students.size()).apply();
                    ((AC_MAIN) getActivity()).updateFabForPage();
                    Snackbar.make(getView(), "تمت عملية الاضافة بنجاح", Snackbar.LENGTH_LONG).show();
                }
            }
            // Preferences and user id are read here because this may be called before onViewCreated has set
            // them.
            prefs = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
            // The user id stored on the added student comes from this read, before the task
            // starts.
            userId = prefs.getString("REF_USER_ID", "-1");
            (new AddStudentTask((JSONObject) student)).execute();
        } catch (Exception ignored) {
        }
    }

    /**
     * Picks the feminine wording only for gender "F" in any case; every other value uses the
     * masculine wording. The bottom sheet is hidden once the confirm dialog is shown.
     */
    private void onDeleteClick(View view) {
        if (selectedStudent.gender.toString().toUpperCase().equals("F")) {
            confirmDialogBuilder.setMessage(" هل تريد بالتأكيد حذف الطالبة\n " + selectedStudent.studentName + " ؟");
        } else {
            confirmDialogBuilder.setMessage(" هل تريد بالتأكيد حذف الطالب\n " + selectedStudent.studentName + " ؟");
        }
        confirmDialogBuilder.create().show();
        bottomSheet.hide();
    }

    /**
     * Opens the chat screen for selectedStudent with message type 2; the header text is masculine
     * only for gender "M", so any other value gets the feminine text.
     */
    private void onMessageClick(View view) {
        Intent chatIntent = new Intent(getContext(), AC_CHAT.class);
        chatIntent.putExtra("message_type", (byte) 2);
        chatIntent.putExtra("stu_id", selectedStudent.studentId);
        chatIntent.putExtra("stu_name", selectedStudent.studentName);
        chatIntent.putExtra("sender_name", (String.valueOf(selectedStudent.gender).toUpperCase().equals("M")) ?
            "الرسائل الخاصة بالطالب" : "الرسائل الخاصة بالطالبة");
        startActivity(chatIntent);
        bottomSheet.hide();
    }

    /**
     * Shows the progress bar again because the reload view appears only when nothing is listed.
     */
    private void onReloadClick(View view) {
        progressBar.show();
        loadStudents();
    }

    /**
     * Must run after onViewCreated has inflated bottomSheetView and onCreateView has found
     * reloadView, as both are used here.
     */
    private void setupListeners() {
        adapter.setListener(new StudentActionListener() {
            @Override
            public void onItemClick(View view, int position) { // click action
                try {
                    Intent studentIntent = new Intent(getContext(), AC_ST_MAIN.class);
                    // The click position indexes the fragment's list directly, so it must match
                    // the adapter's order.
                    Student current = students.get(position);
                    studentIntent.putExtra("stu_id", current.studentId);
                    studentIntent.putExtra("stu_name", current.studentName);
                    studentIntent.putExtra("bran_id", current.branchId);
                    studentIntent.putExtra("dep_id", current.depId);
                    studentIntent.putExtra("level_id", current.levelId);
                    studentIntent.putExtra("class_id", current.classId);
                    studentIntent.putExtra("div_id", current.divId);
                    studentIntent.putExtra("bran_name", current.branchName);
                    studentIntent.putExtra("dep_name", current.depName);
                    studentIntent.putExtra("class_name", current.className);
                    studentIntent.putExtra("div_name", current.divName);
                    studentIntent.putExtra("bran_dep", current.branchDep);
                    studentIntent.putExtra("class_div", current.classDiv);
                    studentIntent.putExtra("gender", current.gender);
                    studentIntent.putExtra("img_url", current.imgUrl);
                    startActivity(studentIntent);
                } catch (Exception ignored) {}
            }

            @Override
            public void onItemLongClick(View view, int position) { // long click action
                // Remembers the pressed student for the later message or delete action.
                selectedStudent = adapter.getItem(position);
                // SHOW UP THE CONTEXT MENU
                TextView studentName = bottomSheetView.findViewById(R.id.STU_NAME);
                TextView messageAction = bottomSheetView.findViewById(R.id.bs_display_stu_messages_tv);
                TextView supervisorAction = bottomSheetView.findViewById(R.id.bs_chat_with_supervisor_tv);
                TextView deleteAction = bottomSheetView.findViewById(R.id.bs_delete_student_tv);
                studentName.setText(selectedStudent.studentName);
                String action_text;
                // The same bottom sheet view is reused across presses, so its texts are rewritten
                // each time in both directions: a female student turns "الطالب " into "الطالبة ",
                // and a later male student turns it back.
                if (selectedStudent.gender.toString().toUpperCase().equals("F")) {
                    action_text = messageAction.getText().toString()
                            .replace("الطالب ", "الطالبة ");
                    messageAction.setText(action_text);
                    action_text = supervisorAction.getText().toString()
                            .replace("الطالب ", "الطالبة ");
                    supervisorAction.setText(action_text);
                    action_text = deleteAction.getText().toString()
                            .replace("الطالب ", "الطالبة ");
                    deleteAction.setText(action_text);
                } else {
                    action_text = messageAction.getText().toString()
                            .replace("الطالبة ", "الطالب ");
                    messageAction.setText(action_text);
                    action_text = supervisorAction.getText().toString()
                            .replace("الطالبة ", "الطالب ");
                    supervisorAction.setText(action_text);
                    action_text = deleteAction.getText().toString()
                            .replace("الطالبة ", "الطالب ");
                    deleteAction.setText(action_text);
                }
                bottomSheet.show();
            }
        });

        // Only the delete and messages rows get click handlers here; the supervisor row has none.
        bottomSheetView.findViewById(R.id.bs_delete_student).setOnClickListener(this::onDeleteClick);
        bottomSheetView.findViewById(R.id.bs_display_stu_messages).setOnClickListener(this::onMessageClick);
        reloadView.setOnClickListener(this::onReloadClick);
    }

    /**
     * Also the swipe-to-refresh handler. It hides both empty-state views, cancels any pending list
     * request so only the newest reply is handled, and posts a new one.
     */
    private void loadStudents() {
        noDataView.setVisibility(View.GONE);
        reloadView.setVisibility(View.GONE);
        String REQ_LIST = getString(R.string.website_base) + "json/stu_list.php";
        RequestManager.getInstance(getActivity().getApplicationContext()).cancelAll(listTag);
        requestStudentList(REQ_LIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up here and reused by every callback; if a lookup throws, the exception
        // is swallowed and later use of those fields fails.
        View view = inflater.inflate(R.layout.fr_sys_stu_list, container, false);
        try {
            refreshLayout = view.findViewById(R.id.swipeToRefresh);
            refreshLayout.setOnRefreshListener(this::loadStudents);
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
            recyclerView = view.findViewById(R.id.RV);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            // Spacing values are given in dp and converted to pixels for this device.
            final SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(
                    DeviceIds.dpToPx(getContext(), 5f),
                    DeviceIds.dpToPx(getContext(), 40f));
            recyclerView.addItemDecoration(spacingItemDecoration);
            progressBar = view.findViewById(R.id.PB);
            progressBar.show();

            noDataView = view.findViewById(R.id.card_no_data);
            reloadView = view.findViewById(R.id.L_RELOAD);

            // The adapter is created over the same list object the tasks later refill, and Glide
            // is tied to this fragment's lifecycle.
            adapter = new StudentAdapter(Glide.with(this), students, getContext());
            recyclerView.setAdapter(adapter);
        } catch (Exception ignored) {
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling both tags stops Volley from delivering replies to this fragment once it is
        // destroyed.
        RequestManager.getInstance(getActivity().getApplicationContext()).cancelAll(listTag);
        RequestManager.getInstance(getActivity().getApplicationContext()).cancelAll(deleteTag);
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Preferences and the DAO must be set before LoadStoredStudentsTask starts, since its
        // background step reads both.
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext().getApplicationContext());
        studentDao = App_DB.getInstance(getActivity().getApplicationContext()).studentDao();
        userId = prefs.getString("REF_USER_ID", "-1");

        // Confirm dialog whose positive button starts the delete; the message is set per student
        // in onDeleteClick.
        confirmDialogBuilder = new AlertDialog.Builder(getContext());
        confirmDialogBuilder.setPositiveButton("نعم", (dialog, which) -> onDeleteConfirmed(dialog, which));
        confirmDialogBuilder.setNegativeButton("لا", null);

        // The bottom sheet and its view are built once and reused for every long press.
        bottomSheet = new BottomSheetDialog(getActivity());
        bottomSheetView = getActivity().getLayoutInflater().inflate(R.layout.bs_students_list, null);
        bottomSheet.setContentView(bottomSheetView);
        // A false CAN_SEND_UP_MESSAGES resource hides the supervisor chat row.
        if (! getResources().getBoolean(R.bool.CAN_SEND_UP_MESSAGES)) {
            bottomSheetView.findViewById(R.id.bs_chat_with_supervisor).setVisibility(View.GONE);
        }
        // Stays visible until stored students are shown or the network reply or failure arrives.
        progressBar.show();

        noDataView.setVisibility(View.GONE);
        reloadView.setVisibility(View.GONE);

        // Listeners are attached before loading so rows are clickable as soon as stored students
        // appear.
        setupListeners();
        (new LoadStoredStudentsTask()).execute();

    }
}
