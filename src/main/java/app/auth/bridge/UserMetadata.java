/*
 * Immutable pair of last sign-in and creation times in milliseconds. It is exposed as JSON and
 * written to a Parcel as long fields 1 and 2 for UserMetadataCreator to read.
 */
package app.auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.FirebaseUserMetadata;

import parcel.ParcelWriter;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserMetadata implements FirebaseUserMetadata {
    private final long lastSignInMillis;
    private final long creationMillis;

    public UserMetadata(long lastSignInMillis, long creationMillis) {
        this.lastSignInMillis = lastSignInMillis;
        this.creationMillis = creationMillis;
    }

    /** JSON representation of metadata */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A JSONException is swallowed here, so the caller always gets an object back, possibly
        // without some keys.
        try {
            json.put("lastSignInTimestamp", this.lastSignInMillis);
            json.put("creationTimestamp", this.creationMillis);
        } catch (JSONException e) {
            // Ignore
        }
        return json;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The order, last sign-in as id 1 and creation as id 2, must match how the creator reads
        // them.
        int start = ParcelWriter.beginObject(out);
        ParcelWriter.writeLong(out, 1, lastSignInMillis);
        ParcelWriter.writeLong(out, 2, creationMillis);
        ParcelWriter.finishObject(out, start);
    }

    public static final Parcelable.Creator<UserMetadata> CREATOR =
        new UserMetadataCreator();
}
