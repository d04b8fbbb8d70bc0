/*
 * Holds seven strings describing the user at one provider and exposes them through the UserInfo
 * getters. writeToParcel writes them as fields 1 to 7 in constructor order, and CREATOR reads each
 * id into slot id minus one of an array before calling the constructor with those slots in order.
 * Field ids, array slots and constructor argument order must therefore stay aligned; changing one
 * without the others swaps values.
 */
package app.auth.bridge;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.UserInfo;

import parcel.ParcelReader;
import parcel.ParcelWriter;

/**
 * One provider's view of the user ("firebase" for the account itself): ids, name, email, phone,
 * photo and the provider's raw profile JSON. Parcelable with fields 1 to 7.
 */
public final class ProviderUserInfo implements UserInfo, Parcelable {
    private final String uid;
    private final String providerId;
    private final String displayName;
    private final String email;
    private final String phoneNumber;
    private final String photoUrl;
    /**
     * Kept as the provider sent it; nothing here parses it.
     */
    private final String rawUserInfo;

    public ProviderUserInfo(String uid, String providerId, String displayName, String email,
            String phoneNumber, String photoUrl, String rawUserInfo) {
        this.uid = uid;
        this.providerId = providerId;
        this.displayName = displayName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.photoUrl = photoUrl;
        this.rawUserInfo = rawUserInfo;
    }

    /**
     * Field 2 of the parcel.
     */
    @Override
    public final String getProviderId() {
        return providerId;
    }

    public final String getRawUserInfo() {
        return rawUserInfo;
    }

    /** Display name. */
    public final String getDisplayName() {
        return displayName;
    }

    /** Email. */
    public final String getEmail() {
        return email;
    }

    /** The user's id at this provider. */
    public final String getUid() {
        return uid;
    }

    /** Photo. */
    public final Uri getPhotoUrl() {
        // Stored as a string and parsed again on each call, so callers get a new Uri every time; a
        // null string gives a null Uri.
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /** Phone number. */
    public final String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out);
        // Ids 1 to 7 follow the constructor order: uid, providerId, displayName, email,
        // phoneNumber, photoUrl, rawUserInfo.
        ParcelWriter.writeString(out, 1, uid, false);
        ParcelWriter.writeString(out, 2, providerId, false);
        ParcelWriter.writeString(out, 3, displayName, false);
        ParcelWriter.writeString(out, 4, email, false);
        ParcelWriter.writeString(out, 5, phoneNumber, false);
        ParcelWriter.writeString(out, 6, photoUrl, false);
        ParcelWriter.writeString(out, 7, rawUserInfo, false);
        ParcelWriter.finishObject(out, start);
    }

    public static final Parcelable.Creator<ProviderUserInfo> CREATOR = new Parcelable.Creator<ProviderUserInfo>() {
        @Override
        public ProviderUserInfo createFromParcel(Parcel in) {
            int end = ParcelReader.readObjectHeader(in);
            // One slot per field id; a slot stays null if its id never appears in the parcel.
            String[] fields = new String[7];
            while (in.dataPosition() < end) {
                int header = ParcelReader.readFieldHeader(in);
                int id = ParcelReader.getFieldId(header);
                // Example: a field with id 4 is stored in fields[3] and becomes the email. If an
                // id repeats, the last value read wins.
                if (id >= 1 && id <= 7) {
                    fields[id - 1] = ParcelReader.readString(in, header);
                } else {
                    // Ids outside 1 to 7 are skipped, so a parcel with extra fields still reads.
                    ParcelReader.skipField(in, header);
                }
            }
            ParcelReader.ensureAtEnd(in, end);
            // Slots are passed in constructor order, matching the ids written by writeToParcel.
            return new ProviderUserInfo(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6]);
        }

        @Override
        public ProviderUserInfo[] newArray(int size) {
            return new ProviderUserInfo[size];
        }
    };
}
