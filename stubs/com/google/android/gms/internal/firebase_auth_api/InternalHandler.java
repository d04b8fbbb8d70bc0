// Stand-in for Firebase Auth's internal Handler subclass.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Handler;
import android.os.Looper;

public class InternalHandler extends Handler {
    public InternalHandler(Looper looper) {
        super(looper);
    }
}
