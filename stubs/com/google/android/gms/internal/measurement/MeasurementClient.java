// Stand-in for Play services' measurement client: one per application, handing out the
// measurement service.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import measurement.MeasurementSdk;

public class MeasurementClient {
    private static MeasurementClient instance;

    private final Context context;
    private final MeasurementSdk sdk;

    private MeasurementClient(Context context, Bundle params) {
        this.context = context;
        this.sdk = new MeasurementSdk(params == null || params.getBoolean("dataCollectionDefaultEnabled", true));
    }

    /** The client for the application. */
    public static synchronized MeasurementClient getInstance(Context context, String origin, String appId, String appInstanceId, Bundle params) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new MeasurementClient(application, params);
        }
        return instance;
    }

    /** The measurement service. */
    public MeasurementSdk getMeasurementService() {
        return sdk;
    }
}
