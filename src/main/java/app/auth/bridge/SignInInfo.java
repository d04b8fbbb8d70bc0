/*
 * Carries one pending sign-in session string through a parcel as field 1. Reading skips every
 * other id, and the session stays null when field 1 is absent.
 */
package app.auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;
import parcel.ParcelWriter;

/** The pending sign-in session that a second factor completes. Parcelable with field 1. */
final class SignInInfo implements Parcelable {
    /**
     * Written as field 1; may be null after reading a parcel that lacks it.
     */
    private final String session;

    SignInInfo(String session) {
        this.session = session;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The object header written here gives createFromParcel the end position its loop stops
        // at.
        int start = ParcelWriter.beginObject(out);
        ParcelWriter.writeString(out, 1, session, false);
        ParcelWriter.finishObject(out, start);
    }

    public static final Parcelable.Creator<SignInInfo> CREATOR = new Parcelable.Creator<SignInInfo>() {
        @Override
        public SignInInfo createFromParcel(Parcel in) {
            int end = ParcelReader.readObjectHeader(in);
            String session = null;
            while (in.dataPosition() < end) {
                int header = ParcelReader.readFieldHeader(in);
                if (ParcelReader.getFieldId(header) == 1) {
                    // If field 1 appears twice, the last value read wins.
                    session = ParcelReader.readString(in, header);
                } else {
                    ParcelReader.skipField(in, header);
                }
            }
            ParcelReader.ensureAtEnd(in, end);
            return new SignInInfo(session);
        }

        @Override
        public SignInInfo[] newArray(int size) {
            return new SignInInfo[size];
        }
    };
}
