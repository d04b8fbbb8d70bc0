// Stand-in for Firebase Auth's token response: id token (a JWT), refresh token, lifetime, issue time.
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelWriter;

public class TokenResponse implements Parcelable {
    private final String idToken;
    private final String refreshToken;
    private final long expiresInSeconds;
    private final long issuedAtMillis;

    public TokenResponse(String idToken, String refreshToken, long expiresInSeconds, long issuedAtMillis) {
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        this.expiresInSeconds = expiresInSeconds;
        this.issuedAtMillis = issuedAtMillis;
    }

    /** Id token. */
    public String getIdToken() {
        return idToken;
    }

    /** Refresh token. */
    public String getRefreshToken() {
        return refreshToken;
    }

    /** Lifetime in seconds. */
    public long getExpiresInSeconds() {
        return expiresInSeconds;
    }

    /** Issued at (ms). */
    public long getIssuedAtMillis() {
        return issuedAtMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out);
        ParcelWriter.writeString(out, 1, idToken, false);
        ParcelWriter.writeString(out, 2, refreshToken, false);
        ParcelWriter.writeLong(out, 3, expiresInSeconds);
        ParcelWriter.writeLong(out, 4, issuedAtMillis);
        ParcelWriter.finishObject(out, start);
    }

    public static final Parcelable.Creator<TokenResponse> CREATOR = new Parcelable.Creator<TokenResponse>() {
        @Override
        public TokenResponse createFromParcel(Parcel in) {
            int end = ParcelReader.readObjectHeader(in);
            String idToken = null;
            String refreshToken = null;
            long expiresIn = 0L;
            long issuedAt = 0L;
            while (in.dataPosition() < end) {
                int header = ParcelReader.readFieldHeader(in);
                switch (ParcelReader.getFieldId(header)) {
                    case 1: idToken = ParcelReader.readString(in, header); break;
                    case 2: refreshToken = ParcelReader.readString(in, header); break;
                    case 3: expiresIn = ParcelReader.readLong(in, header); break;
                    case 4: issuedAt = ParcelReader.readLong(in, header); break;
                    default: ParcelReader.skipField(in, header); break;
                }
            }
            ParcelReader.ensureAtEnd(in, end);
            return new TokenResponse(idToken, refreshToken, expiresIn, issuedAt);
        }

        @Override
        public TokenResponse[] newArray(int size) {
            return new TokenResponse[size];
        }
    };
}
