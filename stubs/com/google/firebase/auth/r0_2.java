// Stand-in for Firebase Auth's UserInfo.
package com.google.firebase.auth;

public interface r0_2 {
    String getProviderId();
}
