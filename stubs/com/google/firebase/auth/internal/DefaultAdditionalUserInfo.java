// Stand-in for Firebase Auth's implementation of AdditionalUserInfo: the provider, its raw profile
// JSON and whether the user is new. Parcelable with fields 1 to 3 (read back by
// app.auth.bridge.ProviderInfoCreator).
package com.google.firebase.auth.internal;

import android.os.Parcel;

import com.google.firebase.auth.AdditionalUserInfo;

import parcel.ParcelWriter;

public class DefaultAdditionalUserInfo implements AdditionalUserInfo {
    private final String providerId;
    private final String rawUserInfo;
    private final boolean isNewUser;

    public DefaultAdditionalUserInfo(String providerId, String rawUserInfo, boolean isNewUser) {
        this.providerId = providerId;
        this.rawUserInfo = rawUserInfo;
        this.isNewUser = isNewUser;
    }

    public DefaultAdditionalUserInfo(boolean isNewUser) {
        this(null, null, isNewUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out);
        ParcelWriter.writeString(out, 1, providerId, false);
        ParcelWriter.writeString(out, 2, rawUserInfo, false);
        ParcelWriter.writeBoolean(out, 3, isNewUser);
        ParcelWriter.finishObject(out, start);
    }
}
