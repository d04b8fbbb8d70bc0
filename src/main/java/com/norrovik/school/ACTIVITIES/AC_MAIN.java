/*
 * Runs the app's main screen: a navigation drawer, three tabs in a view pager, and a floating
 * button whose action depends on the active tab and the stored student count. Shared preferences
 * carry state between the methods; a REF_USER_ID of "-1" marks a guest and controls which page
 * fills tab slot 1 and whether the logout item is visible. Sign-in results for request codes 111
 * and 222, and a confirmed logout, swap slot 1 between the student list and the guest page. Logout
 * posts to the server, then resets local state and deletes local students on a background thread.
 * Each resume retries topic subscription and token upload, and destroy clears the image disk cache
 * once 25 days have passed.
 */
package com.norrovik.school.ACTIVITIES;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import com.bumptech.glide.Glide;
import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norrovik.AelamAlhuda.R;
import com.norrovik.school.DB_ROOM.App_DB;
import com.norrovik.school.UTILITES.FCM_TOKEN_WORKER;

import adapters.MainPagerAdapter;

import fragments.GuestFragment;
import app.home.AddStudentFragment;
import app.home.HomeFragment;
import app.home.MessagesFragment;
import app.home.ModalFragment;
import app.home.StudentListFragment;

import app.student.StudentDao;

import notifications.NotificationHelper;

import androidx.work.WorkManager;

import helpers.RequestManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import utils.DeviceIds;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;

public class AC_MAIN extends BaseActivity2 {

    /**
     * Set only in bindViews, so they stay null until then; every method that touches the tabs,
     * pager or button must run after bindViews in onCreate.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FloatingActionButton fab;
    ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    /**
     * Built once in onCreate; each logout selection in the drawer creates and shows a new dialog
     * from it, and its positive button calls logout().
     */
    private AlertDialog.Builder logoutDialogBuilder;
    /**
     * Holds three pages; slot 1 is replaced by showHomeFragment and showStudentsFragment, and
     * updateStudentFragment and updateFabForPage read pages back from it by index.
     */
    private MainPagerAdapter pagerAdapter;
    //==============================================================================================
    @Override
    protected int getLayoutId() {
        // Supplies the layout to BaseActivity2; every view id looked up in this activity (toolbar,
        // drawer, navigation view, tabs, pager, button and tab container) has to exist in this
        // layout.
        return R.layout.ac_main2;
    }

    //==============================================================================================
    //==============================================================================================
    //                                      User Request
    //==============================================================================================
    BottomSheetDialog bottomSheetDialog;
    /**
     * Both are created on the first showUserMenu call and reused afterwards, so the sheet's click
     * listeners are attached only once.
     */
    View bottomSheetView ;

    /**
     * Opened by the floating button only while it shows the menu icon, which updateFabForPage sets
     * when two or more students are stored.
     */
    void showUserMenu(){
        if (bottomSheetDialog == null)
        {
            // إنشاء صفحة القائمة المنبثقة
            bottomSheetDialog = new BottomSheetDialog(AC_MAIN.this);
            bottomSheetView = getLayoutInflater().inflate(R.layout.bs_user_menu, null);
            bottomSheetDialog.setContentView(bottomSheetView);
            //============================================
            bottomSheetView.findViewById(R.id.bs_par_add_stu).setOnClickListener(this::onAddStudentClicked);
            // Each handler dismisses the sheet before acting, so the sheet is closed when the user
            // returns from the started screen.
            bottomSheetView.findViewById(R.id.bs_par_acc_book).setOnClickListener(this::onAccountBookClicked);
            bottomSheetView.findViewById(R.id.bs_par_grade_month).setOnClickListener(this::onMonthGradeClicked);
            bottomSheetView.findViewById(R.id.bs_par_grade_sem).setOnClickListener(this::onSemesterGradeClicked);
            bottomSheetView.findViewById(R.id.bs_par_abs).setOnClickListener(this::onAbsenceClicked);
            //============================================
        }
        //----------------------------------------------
        bottomSheetDialog.show();
        //----------------------------------------------
    }

    /**
     * Uses the same add-student dialog as the floating button does when fewer than two students
     * are stored.
     */
    private void onAddStudentClicked(View v){
        bottomSheetDialog.dismiss();

        showAddStudentDialog();
    }


    private void onAccountBookClicked(View v){
        bottomSheetDialog.dismiss();
        //إرسال بعع المعلومات عبر هدف البدأ
        // رقم هوية المستخدم
        Intent intent = new Intent(this, AC_SYS__PAR_ACC_BOOK.class );

        // Falls back to "-1", the guest marker used across this activity, so the started screen
        // receives "-1" when no user id is stored.
        String userId = prefs.getString("REF_USER_ID","-1");
        intent.putExtra("user_id", userId);

        startActivity(intent);
    }

    /**
     * Works like onAccountBookClicked, differing only in the target screen; all four screens
     * receive the id under the same "user_id" extra.
     */
    private void onMonthGradeClicked(View v){
        bottomSheetDialog.dismiss();

        //إرسال بعع المعلومات عبر هدف البدأ
        // رقم هوية المستخدم
        Intent intent = new Intent(this, AC_SYS__PAR_GRADE_MONTH.class );

        String userId = prefs.getString("REF_USER_ID","-1");
        intent.putExtra("user_id", userId);

        startActivity(intent);
    }

    private void onSemesterGradeClicked(View v){
        bottomSheetDialog.dismiss();
        //إرسال بعع المعلومات عبر هدف البدأ
        // رقم هوية المستخدم
        Intent intent = new Intent(this, AC_SYS__PAR_GRADE_SEM.class );

        String userId = prefs.getString("REF_USER_ID","-1");
        intent.putExtra("user_id", userId);

        startActivity(intent);
    }

    /**
     * The last of the four sheet handlers; any new entry in the sheet needs a matching listener in
     * showUserMenu.
     */
    private void onAbsenceClicked(View v){
        bottomSheetDialog.dismiss();
        //إرسال بعع المعلومات عبر هدف البدأ
        // رقم هوية المستخدم
        Intent intent = new Intent(this, AC_SYS__PAR_ABS_BOOK.class );

        String userId = prefs.getString("REF_USER_ID","-1");
        intent.putExtra("user_id", userId);

        startActivity(intent);
    }

    //==============================================================================================
    //==============================================================================================
    /**
     * تعيين دور شاشة الأهل في حالة لم يكن المستخدم مسجلا Guest User
     */
    private void showHomeFragment(){
        try
        {
            // Used after a successful logout: puts a guest page in pager slot 1 and also replaces
            // the contents of the tab container, so both the adapter and the visible container
            // show the guest page.
            GuestFragment fr = GuestFragment.newInstance();

            // group fragment  with tab items and this fragment
            pagerAdapter.setFragmentItem(fr,1);
            //======================
            // Begin the transaction
            ViewGroup lytContainer = findViewById(R.id.par_sys_tab_container);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            int containerId = lytContainer.getId();
            // Clears the container's current views before the transaction replaces the fragment in
            // it.
            lytContainer.removeAllViews();
            ft.replace(containerId,fr).commit();
            // The guest page offers no add or menu action, so the button is hidden; any exception
            // is shown as a toast with its message.
            fab.hide();
        }catch (Exception error){
            Toast.makeText(this,error.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills the four sheet fields and then opens the modal, which reads them; the fields must be
     * set before showAboutDialog runs.
     */
    private void showAboutApp(){
        sheetType = "about";
        sheetIconRes = R.drawable.ic_round;
        sheetTitle = "";
        sheetBody = "الإصدار 1.0.2" +
                "\nبرمجة م . كريم فؤاد" +
                "\ndeveloper@mail.example\n";

        showAboutDialog();
    }


    /**
     * Arguments for the next ModalFragment; showAboutApp writes them and showAboutDialog reads
     * them, so the two calls must stay in that order.
     */
    private int sheetIconRes = 0;
    private String sheetTitle = "";
    private String sheetBody = "";
    private String sheetType = "";
    private void showAboutDialog(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        String TAG_Modal = "modal";
        Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG_Modal);
        // Removing an existing "modal" fragment in the same transaction keeps at most one about
        // sheet under this tag.
        if (prev != null) {
            ft.remove(prev);
        }
        // The back-stack entry lets the Back key pop the modal transaction.
        ft.addToBackStack(null);

        ModalFragment modal = ModalFragment.newInstance(sheetType,sheetIconRes,sheetTitle,sheetBody);

        modal.show(ft, TAG_Modal);
    }
    //==============================================================================================
    private void showAddStudentDialog(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A separate tag from the about sheet, so opening one dialog never removes the other.
        String TAG_Modal = "modal2";
        Fragment prev = getSupportFragmentManager().findFragmentByTag(TAG_Modal);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        AddStudentFragment modal = AddStudentFragment.newInstance();

        modal.show(ft, TAG_Modal);
    }
    //==============================================================================================
    private void showStudentsFragment(){
        try
        {
            // Mirror of showHomeFragment for a signed-in user; it runs after either sign-in code
            // succeeds and puts a fresh student list into slot 1 and the container.
            StudentListFragment fr = StudentListFragment.newInstance();

            // group fragment  with tab items and this fragment
            pagerAdapter.setFragmentItem(fr,1);
            //======================
            // Begin the transaction
            ViewGroup lytContainer = findViewById(R.id.par_sys_tab_container);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            int containerId = lytContainer.getId();
            lytContainer.removeAllViews();
            ft.replace(containerId,fr).commit();
            // Shows the button without setting its icon, so the button keeps the icon and action
            // from the last updateFabForPage call.
            fab.show();
        }catch (Exception error){
            Toast.makeText(this,error.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    //==============================================================================================
    //============( State attributes )===============================================================
    //
    int fabIconRes;
    /**
     * تحديث رقم محتوى الفقرة بعد تغير عدد الطلبة للمستخدم
     */
    public void updateStudentFragment(Object stuObj){

        // Slot 1 holds the student list only for a signed-in user; for a guest page the student
        // object is ignored.
        Fragment fr = pagerAdapter.getFragment(1);

        if (fr instanceof StudentListFragment){
            ((StudentListFragment)fr).addStudent(stuObj);
        }

    }
    //==============================================================================================
    //    Select sync data or user menu for (1)-student (2)-account book (3)-grade sem (4)-grade month (5)-absence
    //==============================================================================================

    /**
     * تعيين عمل وايقونة زر الاضافة العائم
     */
    public void updateFabForPage(){

        // Hiding the button first leaves it hidden on every page except the student list, which
        // shows it again below.
        fab.hide();

        int selectedIndex = viewPager.getCurrentItem();

        Fragment fr = pagerAdapter.getFragment(selectedIndex);

        if (fr instanceof StudentListFragment)
        {
            // Example: with a count of 0 or 1 the button shows the add icon and opens the
            // add-student dialog; with 2 or more it shows the menu icon and opens the user sheet.
            // fabIconRes records the choice for onFabClicked.
            int num = prefs.getInt("STU_LIST_COUNT",0);

            if (num < 2){
                // add student
                fabIconRes = R.drawable.ic_person_add_black_24dp;
                fab.setImageResource(R.drawable.ic_person_add_black_24dp);
            }else{
                // show user menu
                fabIconRes = R.drawable.ic_menu_black_24dp;
                fab.setImageResource(R.drawable.ic_menu_black_24dp);
            }
            fab.show();
        }
    }

    /**
     * تسجيل الدخول عبر شاشة الدخول (111) أو واجهة المصادقة (222)
     */
    public void startSignIn(int requestCode){
        // Without a connection the method shows a toast and starts no screen, whichever code is
        // passed.
        if (DeviceIds.getConnectionStatus(this).toUpperCase().equals("NOT_CONNECTED")) {
            showToast(this, "جهازك غير متصل بشبكة الانترنت");
            return;
        }
        // 111 opens the in-app login screen and 222 opens the FirebaseUI flow; any other code does
        // nothing. onActivityResult handles the results by the same codes.
        if (requestCode == 111) {
            startActivityForResult(new Intent(this, AC_LOGIN.class), 111);
        } else if (requestCode == 222) {
            // The phone provider is the only sign-in option; exceptions while building or starting
            // the intent are dropped, so the screen just does not appear.
            List<AuthUI.IdpConfig> providers = Arrays.asList(new AuthUI.IdpConfig.PhoneBuilder().setDefaultCountryIso("Ye").build());
            try {
                startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers).build(), 222);
            } catch (Exception ignored) {
            }
        }
    }

    private void setupViewPager(){
        // A "-1" id puts a guest page in slot 1 and any other id puts a student list there; the
        // tab order is messages (0), students (1), home (2).
        String userId = prefs.getString("REF_USER_ID", "-1");

        String userType = prefs.getString("REF_USER_TYPE", "");

        //========================================================= Setup viewpager
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // position 0
        Integer imgRc = R.drawable.ic_message_black_24dp;
        pagerAdapter.addFragment(MessagesFragment.newInstance(), "الرسائل",imgRc);
        // position 1
        imgRc = R.drawable.ic_group_black_24dp;
        // Slot 1 is the only page that changes between guest and user; the later swaps use index 1
        // and expect the same layout.
        Fragment tabFr = userId.equals("-1") ?
                GuestFragment.newInstance() : // selected user is guest
                StudentListFragment.newInstance();

        pagerAdapter.addFragment(tabFr, "متابعة الطلاب",imgRc);
        // position 2
        imgRc = R.drawable.ic_home_black_24dp;
        pagerAdapter.addFragment(HomeFragment.newInstance(), "الرئيسية",imgRc);
        //-------------------------------------------
        viewPager.setAdapter(pagerAdapter);

        // Four is above the three pages, so all pages stay alive while the user switches tabs and
        // the badge and fab logic can reach them by index.
        viewPager.setOffscreenPageLimit(4);

        // Link the TabLayout and the ViewPager together
        tabLayout.setupWithViewPager(viewPager);

        // Iterate over all tabs and set the custom view
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Custom views are created after setupWithViewPager has created the tabs; the badge
            // observer and the tab listeners both depend on these custom views.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createTabView(i,this));
        }
        //-------------------------------------------------
        // set home as a default page selected
        int defIndex = 2;
        // The home tab is selected first; selecting it runs onTabSelected, which colours the tab
        // and calls updateFabForPage. defIndex must stay a valid tab index.
        TabLayout.Tab tab = tabLayout.getTabAt(defIndex);
        tab.getClass();
        tab.select();
    }

    /**
     * Shows the drawer's logout item only when a user id other than "-1" is stored; it reads
     * navMenu, so it must run after navMenu is assigned.
     */
    void updateLogoutMenuItem(){
        MenuItem itemLogout ;
        // رقم المستخدم
        String userId = prefs.getString("REF_USER_ID", "-1");
        if (userId.equals("-1")) {
            // مكافئ الترقيم لا يوجد مستخدم مسجل
            // إخفاء زر الخروج
            itemLogout = navMenu.findItem(R.id.action_log_out);
            itemLogout.setVisible(false);
        }else {
            itemLogout = navMenu.findItem(R.id.action_log_out);
            itemLogout.setVisible(true);
        }
    }
    //================================================================================
    /**
     * Initialize variables from views
     */
    private void bindViews() {
        tabLayout = findViewById(R.id.tabLayout1);
        viewPager = findViewById(R.id.viewPager1);
        fab = findViewById(R.id.FAB);
    }
    //================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try
        {
            isLoading = false;
        //========================================================
            title = getString(R.string.app_bar_title);
        //----------------------------------------------------------
            super.onCreate(savedInstanceState);
        //----------------------------------------------------------
            // تهيئة شريط العنوان
            Toolbar toolbar = findViewById(R.id.toolbar);
            // تهيئة القائمة المنبثقة
            drawerLayout = findViewById(R.id.drawer_layout);
        //----------------------------------------------------------
            // تهيئة قائمة التنقل الجانبية
            navigationView = findViewById(R.id.nav_view);
        //----------------------------------------------------------
            // تطبعق القائمة المنسدلة على محتوى النموذج
            navMenu = navigationView.getMenu();
        //----------------------------------------------------------
            // ضبط عرض عنصر الخروج من القائمة
            updateLogoutMenuItem();
        //-------------------------------------------------------
            drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar,
                R.string.drawer_open,
                R.string.drawer_close);
        //-------------------------------------------------------
            // تغيير لون زر القائمة العلوية إلى الأبيض
            drawerToggle.getDrawerArrowDrawable().setColor(Color.parseColor("#FFFFFF"));
        //-------------------------------------------------------
            drawerLayout.addDrawerListener(drawerToggle);

            // Syncs the toggle icon with the drawer's current open or closed state after the
            // listener is attached.
            drawerToggle.syncState();
        //-------------------------------------------------------
            prefs.edit().putBoolean("IS_CHAT_STARTED",false).apply();
        //----------------------------------------------------------
        //1- create alert dialog
        logoutDialogBuilder = new AlertDialog.Builder(this);
        //2- set dialog message
        logoutDialogBuilder.setMessage(" هل تريد بالتأكيد تسجيل الخروج ؟");
        //3- set positiv and negative button
        logoutDialogBuilder.setPositiveButton("نعم", (dlg,which)->logout());
        // A null listener lets the negative button just close the dialog without logging out.
        logoutDialogBuilder.setNegativeButton("لا", null);
        //----------------------------------------------------------
        // checking google play services
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        // Checks Play services, which the messaging and sign-in code needs; the error dialog is
        // shown only when the user can resolve the problem.
        int result =
                googleApi.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleApi.isUserResolvableError(result)) {
                // All of onCreate after super.onCreate sits inside one try block, so if an earlier
                // step throws, the later setup steps do not run.
                googleApi.getErrorDialog(this, result, 6).show();
            }
        }
        //-------------------------------------------
        bindViews();
        //-------------------------------------------
        setupTabListeners();
        //-------------------------------------------
        setupViewPager();
        //----------------------------------------------------------
        // تلوين خلفية علامات التبويب
        tabLayout.setBackgroundColor( Color.parseColor( appConfig.getColorValue("RC_TabBgColor") ) );

        // Color.parseColor throws on a value it cannot parse, so each configured colour string
        // must be a valid colour.
        tabLayout.setSelectedTabIndicatorColor( Color.parseColor( appConfig.getColorValue("RC_TabIndicatorColor") ) );

        // تغيير لون علامة تبويب غير مختارة
        tabLayout.setTabTextColors(
        Color.parseColor( appConfig.getColorValue("RC_TabNotSelectedColor") ) ,
        Color.parseColor( appConfig.getColorValue("RC_TabSelectedColor") ) );
        //----------------------------------------------------------
        // رقم هوية الأب
        String userId = prefs.getString("REF_USER_ID","-1");
        //==========================================================
        LiveData<Integer> coutLiveD =  App_DB.getInstance(getApplicationContext()).divisionDao().observeDivisionCount(userId, (byte) 2);

        // The observer is registered after setupViewPager, because it reads tab 0's custom view;
        // it runs on every change to the count and stops with the activity's lifecycle.
        coutLiveD.observe(this, (Integer count)->{

            TabLayout.Tab tab1 = tabLayout.getTabAt(0);
            View tabView = tab1.getCustomView();
            TextView txtCount = tabView.findViewById(R.id.badge_counter);

            // Example: a count of 3 shows "3" on the messages tab; a count of 0 hides the badge
            // and also clears the app's shown notifications.
            if (count >0)
            {
                // عرض العدد
                txtCount.setVisibility(View.VISIBLE);
                txtCount.setText(String.valueOf( count ));
            }
            else
            {
                txtCount.setVisibility(View.GONE);
                // اخفاء العدد
                NotificationHelper.clearNotifications(getApplicationContext());
            }

        });
        //----------------------------------------------------------
        }catch (Exception error){
        }
    }

    /**
     * Called before setupViewPager, so the listener is already attached when the pager creates and
     * selects tabs; it also wires the floating button and the drawer items.
     */
    private void setupTabListeners() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Tabs without a custom view are skipped; otherwise the label and icon take the
                // not-selected colour from the app config.
                View view = tab.getCustomView();
                if (view != null) {

                    TextView txtTitle = view.findViewById(R.id.tab_label);
                    txtTitle.setTextColor( Color.parseColor( appConfig.getColorValue("RC_TabNotSelectedColor") ) );

                    ImageView icon = view.findViewById(R.id.tab_icon);
                    icon.setColorFilter(Color.parseColor( appConfig.getColorValue("RC_TabNotSelectedColor") ) , android.graphics.PorterDuff.Mode.SRC_IN);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Besides recolouring the tab, a selection updates the floating button; the
                // default home selection in setupViewPager reaches this path too.
                View view = tab.getCustomView();

                if (view != null) {

                    TextView txtTitle = view.findViewById(R.id.tab_label);
                    txtTitle.setTextColor(Color.parseColor( appConfig.getColorValue("RC_TabSelectedColor") ) );

                    ImageView icon = view.findViewById(R.id.tab_icon);
                    icon.setColorFilter(Color.parseColor( appConfig.getColorValue("RC_TabSelectedColor") ) , android.graphics.PorterDuff.Mode.SRC_IN);

                    // إظهار - إخفاء زر الإضافة عند تغير الفقرة النشطة
                    updateFabForPage();
                }
            }

        });

        // The click action follows fabIconRes, which updateFabForPage sets whenever a tab with a
        // custom view is selected.
        fab.setOnClickListener(this::onFabClicked);

        navigationView.setNavigationItemSelectedListener(this::onNavigationItemSelected);

    }
    //================================================================================
    private void onFabClicked(View v){
        // Dispatch uses the last icon resource chosen; if fabIconRes still holds its default of 0,
        // a click does nothing.
        if (fabIconRes == R.drawable.ic_person_add_black_24dp){

            showAddStudentDialog();

        } else if (fabIconRes == R.drawable.ic_menu_black_24dp) {

            showUserMenu();
        }
    }

    //================================================================================
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the drawer toggle icon stays consistent after rotation or other
        // configuration changes.
        drawerToggle.onConfigurationChanged(newConfig);
    }
    //================================================================================
    @Override
    protected void onResume()
    {
        // Runs every time the activity returns to the foreground, so a failed subscription or
        // token upload is retried on the next resume.
        super.onResume();
        // update fcm token if needed
        registerFcmToken();
    }

    private void registerFcmToken()
    {
        // With no stored token the method returns at once; it also returns when the device reports
        // NOT_CONNECTED.
        String fcmToken = prefs.getString("TOKEN_ID","");
        if (fcmToken.equals("")){
            return;
        }
        //======================================
        boolean isConnected = DeviceIds.getConnectionStatus(this).toUpperCase().equals("NOT_CONNECTED");
        if (isConnected)
        {
            // not connected yet
            return;
        }
        //-----------------------------------
        // Did we send the token to the server
        boolean isTokenSent = prefs.getBoolean("REF_IS_TOKEN_SENT", false);
        // Did we subscribe to the reference topic or not
        boolean isTopicSubscribe = prefs.getBoolean("REF_IS_TOPIC_SUBSCRIBE", false);
        //-------------------------------------------------------
        if (!isTopicSubscribe)
        {
            // Subscribe to a background subject if it has not already been subscribed
            final AC_MAIN activity = this;
            // The subscribed flag is written only on success, so a failed subscription leaves it
            // false and is retried on a later resume.
            FirebaseMessaging.getInstance().subscribeToTopic("ALL")
                    .addSuccessListener(this, activity::onTopicSubscribed);
        }
        //-------------------------------------------------------
        if (!isTokenSent) {
            // A token longer than five characters is used as stored; the else branch is reached
            // only for a stored token of one to five characters, since an empty one returned
            // earlier, and it fetches a new token first.
            if ( prefs.getString("TOKEN_ID","").length() > 5 )
            {
                // Work Manager Requirment
                OneTimeWorkRequest refreshTokenWorker =
                        new OneTimeWorkRequest.Builder(FCM_TOKEN_WORKER.class)
                                .build();

                // A unique work name with KEEP means that while a worker of this name is pending,
                // repeated resumes add no duplicate job. This method never sets REF_IS_TOKEN_SENT
                // to true.
                WorkManager.getInstance(getApplicationContext()).beginUniqueWork(
                        "FCM_TOKEN_WORKER",
                        ExistingWorkPolicy.KEEP,
                        refreshTokenWorker).enqueue();

            }else {
                // Work Manager Requirment
                OneTimeWorkRequest refreshTokenWorker =
                        new OneTimeWorkRequest.Builder(FCM_TOKEN_WORKER.class)
                                .build();
                //----------------------------
                final AC_MAIN activity = this;

                // The worker is enqueued only after the new token is saved, inside
                // saveTokenAndEnqueue.
                FirebaseMessaging.getInstance().getToken()
                        .addSuccessListener( this, (String token)->
                                activity.saveTokenAndEnqueue(refreshTokenWorker, token)
                        );

            }
        }//end if token not sent
    }

    private void onTopicSubscribed(Void v) {
        // Called only on a successful subscription, so the flag stops future subscribe calls on
        // resume.
        prefs.edit().putBoolean("REF_IS_TOPIC_SUBSCRIBE", true).apply();
    }

    private void saveTokenAndEnqueue(OneTimeWorkRequest refreshTokenWorker, String token) {

        //Save the returned token for the next time
        prefs.edit()
                .putString("TOKEN_ID", token)
                .apply();

        // Saving the token before enqueuing keeps the stored TOKEN_ID current for the worker and
        // for the length check on the next resume.
        WorkManager.getInstance(getApplicationContext()).beginUniqueWork(
                "FCM_TOKEN_WORKER",
                ExistingWorkPolicy.KEEP,
                refreshTokenWorker).enqueue();
    }

    //================================================================================
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Both known request codes end in showStudentsFragment after a successful result; a
        // cancelled result or an unknown code returns before it, leaving the pages unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        //======================
        Menu menu;
        //--------------------------------------------------------
        switch (requestCode) {
            // sign-in through the authentication UI
            case 222:
                //============================
                IdpResponse.fromResultIntent(data);
                //----
                if (resultCode != RESULT_OK) {
                    return;
                }
                //----------------------------
                final FirebaseUser current_user = FirebaseAuth.getInstance().getCurrentUser();
                assert current_user != null;
                final String user_id = current_user.getUid();
                // The Firebase uid becomes the stored user id, so later reads of REF_USER_ID see a
                // signed-in user instead of "-1".
                prefs.edit().putString("REF_USER_ID", user_id).apply();
                //----------------------------
                prefs.edit().putBoolean("REF_IS_TOKEN_SENT", false).apply();
                //----------------------------------------------------------
                // تحديث زر تسجيل الدخول
                if ((menu = optionsMenu) != null) {
                    menu.findItem(R.id.action_log_out).setVisible(true);
                }
                // Resetting the sent flag just above makes registerFcmToken enqueue the token
                // worker again for the new user on the following resume; here the logout item is
                // shown in both menus where they exist.
                if ((menu = navMenu) != null) {
                    menu.findItem(R.id.action_log_out).setVisible(true);
                }
                break;
            //=======================================
            case 111:
                // Code 111 does not write REF_USER_ID here; on success it only shows the logout
                // item and then the student list.
                if (resultCode != RESULT_OK)
                    return;
                //---------------------------------------------------------
                // عند كون المستخدم حالة ضيف Guest
                if ((menu = optionsMenu) != null) {
                    menu.findItem(R.id.action_log_out).setVisible(true);
                }
                if ((menu = navMenu) != null) {
                    menu.findItem(R.id.action_log_out).setVisible(true);
                }
                break;
            default:
                // Unknown request codes return so the student page is not shown for results this
                // activity did not start.
                return;
        }// end switch
        //---------------------------------------------------------
        showStudentsFragment();
    }
    //================================================================================

    protected boolean onNavigationItemSelected(MenuItem item) {
        //===================================================== Get item id
        switch (item.getItemId()) {
            case R.id.action_send_notes:
                startActivity(new Intent(this, AC_SEND_NOTES.class));
                break;
            case R.id.action_share_app:
                shareApp();
                break;
            case R.id.action_log_out:
                // Logout goes through the confirmation dialog; only its positive button reaches
                // logout().
                logoutDialogBuilder.create().show();
                break;
            case R.id.action_about_app:
                showAboutApp();
                break;
            default:
        }
        //=====================================
        // Hide drawer menu after selection from items
        drawerLayout.closeDrawers();
        // Every item closes the drawer and returns true, unknown ids included.
        return true;
    }
//================================================================================

    private void logoutOnServer(String token_id) {
        try {

            // Posts the token and device id to the server's logout endpoint; the response or error
            // returns to onLogoutResponse or onVolleyError.
            String url = getString(R.string.website_base) + "json/logout.php";

            // Cancelling earlier requests tagged "LOGOUT" before adding this one keeps at most one
            // queued logout request from this code.
            RequestManager.getInstance(getApplicationContext()).cancelAll("LOGOUT");

            JSONObject params = new JSONObject();
            params.put("na", "YOUR_API_KEY");
            params.put("app_version", 5);

            params.put("token_id", token_id);
            params.put("android_id", DeviceIds.getAndroidId(getApplicationContext()));

            final AC_MAIN activity = this;

            // Method 1 is Volley's POST; the JSON object is sent as the request body.
            com.android.volley.Request<JSONObject> request = new JsonObjectRequest(
                    1,
                    url,
                    params,
                    activity::onLogoutResponse,
                    activity::onVolleyError);

            // This tag must match the one used by cancelAll here and in onDestroy.
            request.setTag("LOGOUT");
            // Disabling the cache makes every logout go to the server instead of reusing a stored
            // response.
            request.setShouldCache(false);

            RequestManager.getInstance(getApplicationContext()).addToRequestQueue(request);
        }catch (Exception error){
        }

    }

    private void onLogoutResponse(JSONObject jsResult){
        loadingDialog.hide();
        try {

            // Only a result of "OK" logs the user out locally; any other result hides the loading
            // dialog and changes nothing, and a reply without a "result" field throws and shows
            // the error snackbar.
            if (jsResult.getString("result").equals("OK")){

                // Logout
                prefs.edit().putString("REF_USER_ID","-1").apply();
                // Marking the token as sent stops registerFcmToken from enqueuing the token worker
                // while the user is a guest; signing in through code 222 sets it back to false.
                prefs.edit().putBoolean("REF_IS_TOKEN_SENT", true).apply();
                // Remove user also in firebase auth
                try{
                    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                        FirebaseAuth.getInstance().signOut();
                    }
                }catch (Exception ignored){
                }
                //==========================
                // عند كون المستخدم حالة ضيف Guest
                Menu menu;
                if ((menu = optionsMenu ) != null)  {
                    menu.findItem(R.id.action_log_out).setVisible(false);
                }
                if ((menu = navMenu) != null){
                    menu.findItem(R.id.action_log_out).setVisible(false);
                }
                //
                showHomeFragment();
                //=================================
                final AC_MAIN activity = this;
                // The student rows are deleted on a new thread, off the main thread, after the
                // guest page is already showing.
                Runnable runnable = activity::clearLocalDatabase;
                Thread thread = new Thread(runnable);
                thread.start();
                //=================================
            }

        }catch (Exception error){
            // Reached when parsing or the local reset throws; the loading dialog is hidden and a
            // retry message is shown.
            loadingDialog.hide();
            Snackbar.make(viewPager, "معذرةً حدث خطأ الرجاء المحاولة مرة اخرى", Snackbar.LENGTH_LONG).show();
        }
    }

    private void logout(){

        // The loading dialog is hidden by onLogoutResponse or onVolleyError once the server
        // answers.
        showLoading("تسجيل الخروج ...");
        String tokenId =
                prefs.getString("TOKEN_ID","");

        // Example: a stored token of "" or "abc" has five or fewer characters, so a fresh token is
        // fetched, saved and then sent; a longer token is sent directly.
        if (tokenId.length()>5)
        {
            // there is a valid token_id
            logoutOnServer(tokenId);

        }else {
            // there is no token
            // let firebase generate one for us.
            final AC_MAIN activity = this;

            FirebaseMessaging.getInstance().getToken()
                    .addSuccessListener( this, activity::onTokenRefreshed );
        }

    }

    private void onTokenRefreshed(String tokenId){
        prefs.edit()
                .putString("TOKEN_ID", tokenId)
                .apply();

        // Saves the new token before the logout request, so the stored TOKEN_ID matches the one
        // sent to the server.
        logoutOnServer(tokenId);
    }

    //================================================================================

    private void onVolleyError(VolleyError error) {

        // Always hides the loading dialog; only network and timeout errors show a message, while
        // server, auth and parse errors end silently.
        loadingDialog.hide();

        if (error instanceof NetworkError) {
            Snackbar.make(viewPager, "جهازك غير متصل بشبكة الانترنت", Snackbar.LENGTH_LONG).show();
        } else if (error instanceof ServerError) {
            // these errors are not shown to the user
        } else if (error instanceof AuthFailureError) {

        } else if (error instanceof ParseError) {

        } else if (error instanceof TimeoutError) {
            //  snackbar on base container
            Snackbar.make(viewPager, "انتهى وقت الطلب الرجاء إعادة المحاولة", Snackbar.LENGTH_LONG).show();

        }

    }

    private void clearLocalDatabase(){
        // ==============================================
        try{
            // local database reference
            App_DB db = App_DB.getInstance(getApplicationContext());
            // Reads all stored students and deletes them in one call; any exception is dropped,
            // leaving the rows in place.
            StudentDao dao = db.studentDao();
            // ----------------------------
            dao.deleteStudents(dao.getAllStudents());
            //============================

        }catch (Exception ex){
        }
    }

    private void shareApp(){
        // App Share
        Intent sAppShareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // Plain text with a subject and body from string resources, shown through a chooser so the
        // user picks the target app.
        sAppShareIntent.setType("text/plain");

        final String app_name = getString(R.string.share_app_subject_message);
        final String share_body = getString(R.string.share_app_body_message);
        //----------------------------------------------------------------------
        sAppShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, app_name);
        sAppShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, share_body);
        //----------------------------------------------------------------------
        startActivity(Intent.createChooser(sAppShareIntent, "مشاركة باستخدام"));
    }


    //================================================================================
    @Override
    protected void onDestroy() {

        // Cancelling "LOGOUT" requests stops a pending logout reply from reaching this activity
        // after it is destroyed.
        super.onDestroy();

        // clear request queue
        RequestManager.getInstance(getApplicationContext()).cancelAll("LOGOUT");

        //=====================================================
        // امسح مجلد حفظ الصور إذا مضى 25 يوما على المسح السابق، وذلك لتوفير المساحة الفارغة
        long lastClearTime = prefs.getLong("LAST_DELETE_CACH_TIME",0);
        // 60000 ms × 60 × 24 × 25 = 2,160,000,000 ms, which is more than an int can hold, so the
        // long literal 60000L keeps the product from overflowing.
        long twentyFiveDaysInMs = 60000L * 60 * 24 * 25;
        long now = System.currentTimeMillis();
        long lastDayTime = now - twentyFiveDaysInMs;
        // The cache is cleared when the last clear is older than 25 days; with no stored time the
        // default of 0 makes the first destroy clear it.
        if (lastDayTime > lastClearTime){
            final AC_MAIN activity = this;
            Runnable runnable = activity::clearImageCache;
            Thread thread = new Thread(runnable);
            thread.start();
        }
    }

    private void clearImageCache(){
        try{
            // Glide's disk cache must be cleared off the main thread, hence the separate thread;
            // the timestamp is written only when clearing does not throw, so a failed clear is
            // tried again on the next destroy.
            Glide.get(getApplicationContext()).clearDiskCache();
            // تحديث وقت اخر مسح تم
            prefs.edit().putLong("LAST_DELETE_CACH_TIME", System.currentTimeMillis() ).apply();
        }catch (Exception error){
        }
    }

}
