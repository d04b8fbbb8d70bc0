// Stand-in for Play services' measurement client: one per application, handing out the
// measurement service.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import measurement.MeasurementSdk;

public class t2_2 {
    private static t2_2 instance;

    private final Context context;
    private final MeasurementSdk sdk;

    private t2_2(Context context, Bundle params) {
        this.context = context;
        this.sdk = new MeasurementSdk(params == null || params.getBoolean("dataCollectionDefaultEnabled", true));
    }

    /** The client for the application. */
    public static synchronized t2_2 r(Context context, String origin, String appId, String appInstanceId, Bundle params) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new t2_2(application, params);
        }
        return instance;
    }

    /** The measurement service. */
    public MeasurementSdk s() {
        return sdk;
    }
}
