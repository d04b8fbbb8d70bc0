// Stand-in for Play services' GoogleApiAvailability: the services are always available here.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    /** The instance. */
    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** Availability of Play services on the device. */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Whether the user can resolve the error: there is nothing to install or update here. */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** The dialog that tells of the error. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("خدمات Google Play غير متاحة على هذا الجهاز")
                .create();
    }
}
