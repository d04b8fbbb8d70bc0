// Stand-in for Firebase Auth's internal Handler subclass.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Handler;
import android.os.Looper;

public class y9 extends Handler {
    public y9(Looper looper) {
        super(looper);
    }
}
