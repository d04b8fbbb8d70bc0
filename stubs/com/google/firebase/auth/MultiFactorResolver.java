// Stand-in for Firebase Auth's MultiFactorResolver.
package com.google.firebase.auth;

import android.os.Parcelable;

public abstract class MultiFactorResolver implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
