// Stand-in for Firebase Auth's verify-assertion request: a provider, the token it gave for the
// user and the tenant.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelWriter;

public class VerifyAssertionRequest implements Parcelable {
    private final String providerId;
    private final String idToken;
    private final String tenantId;
    private boolean returnSecureToken;

    public VerifyAssertionRequest(String providerId, String idToken, String tenantId) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.tenantId = tenantId;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getIdToken() {
        return idToken;
    }

    /** Asks for a token in the answer. */
    public void setReturnSecureToken(boolean returnSecureToken) {
        this.returnSecureToken = returnSecureToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out);
        ParcelWriter.writeString(out, 1, providerId, false);
        ParcelWriter.writeString(out, 2, idToken, false);
        ParcelWriter.writeString(out, 3, tenantId, false);
        ParcelWriter.writeBoolean(out, 4, returnSecureToken);
        ParcelWriter.finishObject(out, start);
    }

    public static final Parcelable.Creator<VerifyAssertionRequest> CREATOR = new Parcelable.Creator<VerifyAssertionRequest>() {
        @Override
        public VerifyAssertionRequest createFromParcel(Parcel in) {
            int end = ParcelReader.readObjectHeader(in);
            String providerId = null;
            String idToken = null;
            String tenantId = null;
            boolean returnSecureToken = false;
            while (in.dataPosition() < end) {
                int header = ParcelReader.readFieldHeader(in);
                switch (ParcelReader.getFieldId(header)) {
                    case 1: providerId = ParcelReader.readString(in, header); break;
                    case 2: idToken = ParcelReader.readString(in, header); break;
                    case 3: tenantId = ParcelReader.readString(in, header); break;
                    case 4: returnSecureToken = ParcelReader.readBoolean(in, header); break;
                    default: ParcelReader.skipField(in, header); break;
                }
            }
            ParcelReader.ensureAtEnd(in, end);
            VerifyAssertionRequest request = new VerifyAssertionRequest(providerId, idToken, tenantId);
            request.setReturnSecureToken(returnSecureToken);
            return request;
        }

        @Override
        public VerifyAssertionRequest[] newArray(int size) {
            return new VerifyAssertionRequest[size];
        }
    };
}
