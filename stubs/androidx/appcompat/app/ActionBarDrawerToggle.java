// Stand-in for AndroidX AppCompat (androidx.appcompat.app.ActionBarDrawerToggle): the Toolbar's navigation
// button that opens and closes the DrawerLayout's drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final DrawerArrowDrawable arrow;
    private final int openDescription;
    private final int closeDescription;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDrawerContentDescRes;
        this.closeDescription = closeDrawerContentDescRes;
        arrow = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    public DrawerArrowDrawable getDrawerArrowDrawable() {
        return arrow;
    }

    /**
     * Unlike the library, where an open drawer turns the icon's bars into an arrow, this stub only
     * swaps the content description and the icon stays three bars.
     */
    public void syncState() {
        toolbar.setNavigationIcon(arrow);
        toolbar.setNavigationContentDescription(
                drawerLayout.isDrawerOpen(Gravity.START) ? closeDescription : openDescription);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncState();
    }

    private void toggle() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) drawerLayout.closeDrawers();
        else drawerLayout.openDrawer(Gravity.START);
    }
}
