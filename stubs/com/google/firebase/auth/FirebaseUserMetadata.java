// Stand-in for Firebase Auth's FirebaseUserMetadata.
package com.google.firebase.auth;

import android.os.Parcelable;

public interface FirebaseUserMetadata extends Parcelable {
}
