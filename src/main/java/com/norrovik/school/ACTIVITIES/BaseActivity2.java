/*
 * Common base of the app's screens: it loads shared preferences and AppConfig, sets the layout
 * given by getLayoutId, the toolbar and the title, and offers loading, toast, message and alert
 * helpers. Subclasses set title before calling super.onCreate. The options menu is built only when
 * navMenu is set. The home button finishes the screen, and other items go to
 * onNavigationItemSelected, which subclasses override.
 */
package com.norrovik.school.ACTIVITIES;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norrovik.AelamAlhuda.R;

import utils.DeviceIds;

public abstract class BaseActivity2 extends AppCompatActivity {

    /**
     * Read once in onCreate; setting it after super.onCreate does not change the shown title.
     */
    protected String title;
    protected SharedPreferences prefs;
    protected AppConfig appConfig;
    protected final Theme appTheme = new Theme();
    protected boolean isLoading;
    protected Menu optionsMenu;
    protected Menu navMenu;
    protected ProgressDialog loadingDialog;

    public static class Theme {
        public int menuTint = Color.WHITE;
    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        appConfig = new AppConfig();
        setContentView(getLayoutId());
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) setSupportActionBar(toolbar);
        if (title != null) setTitle(title);
        // Screens without the drawer go back through the home button.
        if (getSupportActionBar() != null && findViewById(R.id.drawer_layout) == null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the screen with the drawer carries the user menu.
        if (navMenu == null) return super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main_menu, menu);
        optionsMenu = menu;
        // Log out is hidden while REF_USER_ID is missing or "-1", the default used for a missing
        // key.
        menu.findItem(R.id.action_log_out).setVisible(!prefs.getString("REF_USER_ID", "-1").equals("-1"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // A true from a subclass's handler ends the handling; the default false here passes the
        // item on to AppCompatActivity.
        return onNavigationItemSelected(item) || super.onOptionsItemSelected(item);
    }

    protected boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    protected void showLoading(String message) {
        // One dialog per screen is made lazily and reused; later calls only change its message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setIndeterminate(true);
            // Not cancelable, so Back can't dismiss it; each request's callbacks must hide it.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    protected void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(String message) {
        DeviceIds.showMessage(this, message);
    }

    protected void showAlert(Context context, String message) {
        // The OK button has no listener, so tapping it just dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("موافق", null)
                .show();
    }
}
