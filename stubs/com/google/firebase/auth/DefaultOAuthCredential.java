// Stand-in for Firebase Auth's default OAuth credential, built from a verify-assertion request.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

import parcel.ParcelReader;
import parcel.ParcelWriter;

public class DefaultOAuthCredential extends AuthCredential {
    private final VerifyAssertionRequest request;

    private DefaultOAuthCredential(VerifyAssertionRequest request) {
        this.request = request;
    }

    /** The credential for the request. */
    public static DefaultOAuthCredential fromVerifyAssertionRequest(VerifyAssertionRequest request) {
        return new DefaultOAuthCredential(request);
    }

    /** The credential's request for the tenant. */
    public static VerifyAssertionRequest toVerifyAssertionRequest(DefaultOAuthCredential credential, String tenantId) {
        return credential.toRequest(tenantId);
    }

    @Override
    VerifyAssertionRequest toRequest(String tenantId) {
        return new VerifyAssertionRequest(request.getProviderId(), request.getIdToken(), tenantId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out);
        ParcelWriter.writeParcelable(out, 1, request, flags, false);
        ParcelWriter.finishObject(out, start);
    }

    public static final Parcelable.Creator<DefaultOAuthCredential> CREATOR = new Parcelable.Creator<DefaultOAuthCredential>() {
        @Override
        public DefaultOAuthCredential createFromParcel(Parcel in) {
            int end = ParcelReader.readObjectHeader(in);
            VerifyAssertionRequest request = null;
            while (in.dataPosition() < end) {
                int header = ParcelReader.readFieldHeader(in);
                if (ParcelReader.getFieldId(header) == 1) {
                    request = ParcelReader.createParcelable(in, header, VerifyAssertionRequest.CREATOR);
                } else {
                    ParcelReader.skipField(in, header);
                }
            }
            ParcelReader.ensureAtEnd(in, end);
            return new DefaultOAuthCredential(request);
        }

        @Override
        public DefaultOAuthCredential[] newArray(int size) {
            return new DefaultOAuthCredential[size];
        }
    };
}
