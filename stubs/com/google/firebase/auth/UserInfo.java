// Stand-in for Firebase Auth's UserInfo.
package com.google.firebase.auth;

public interface UserInfo {
    /**
     * The real UserInfo also declares getUid, getEmail and more. This stub has only this method.
     */
    String getProviderId();
}
