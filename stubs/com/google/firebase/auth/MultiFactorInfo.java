// Stand-in for Firebase Auth's MultiFactorInfo.
package com.google.firebase.auth;

import android.os.Parcelable;

public abstract class MultiFactorInfo implements Parcelable {
}
