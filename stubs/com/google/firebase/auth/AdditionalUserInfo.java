// Stand-in for Firebase Auth's AdditionalUserInfo.
package com.google.firebase.auth;

import android.os.Parcelable;

public interface AdditionalUserInfo extends Parcelable {
}
