// Stand-in for Firebase Auth's PhoneMultiFactorInfo: a phone number enrolled as a second factor.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelWriter;

public class PhoneMultiFactorInfo extends MultiFactorInfo {
    private final String uid;
    private final String displayName;
    private final long enrollmentTimestamp;
    private final String phoneNumber;

    /**
     * This stub gives no getters; the library's PhoneMultiFactorInfo exposes uid, display name,
     * enrollment timestamp and phone number through them.
     */
    public PhoneMultiFactorInfo(String uid, String displayName, long enrollmentTimestamp, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out);
        ParcelWriter.writeString(out, 1, uid, false);
        ParcelWriter.writeString(out, 2, displayName, false);
        ParcelWriter.writeLong(out, 3, enrollmentTimestamp);
        ParcelWriter.writeString(out, 4, phoneNumber, false);
        ParcelWriter.finishObject(out, start);
    }

    public static final Parcelable.Creator<PhoneMultiFactorInfo> CREATOR = new Parcelable.Creator<PhoneMultiFactorInfo>() {
        @Override
        public PhoneMultiFactorInfo createFromParcel(Parcel in) {
            int end = ParcelReader.readObjectHeader(in);
            String uid = null;
            String displayName = null;
            long enrollmentTimestamp = 0L;
            String phoneNumber = null;
            while (in.dataPosition() < end) {
                int header = ParcelReader.readFieldHeader(in);
                switch (ParcelReader.getFieldId(header)) {
                    case 1: uid = ParcelReader.readString(in, header); break;
                    case 2: displayName = ParcelReader.readString(in, header); break;
                    case 3: enrollmentTimestamp = ParcelReader.readLong(in, header); break;
                    case 4: phoneNumber = ParcelReader.readString(in, header); break;
                    default: ParcelReader.skipField(in, header); break;
                }
            }
            ParcelReader.ensureAtEnd(in, end);
            return new PhoneMultiFactorInfo(uid, displayName, enrollmentTimestamp, phoneNumber);
        }

        @Override
        public PhoneMultiFactorInfo[] newArray(int size) {
            return new PhoneMultiFactorInfo[size];
        }
    };
}
