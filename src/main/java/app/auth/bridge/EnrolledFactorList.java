/*
 * Holds the user's enrolled phone second factors and carries them through a parcel as a typed list
 * in field 1. A null list given to the constructor, or one missing from the parcel, becomes an
 * empty list, so getFactors never returns null. getFactors hands out a copy widened to
 * MultiFactorInfo.
 */
package app.auth.bridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;
import java.util.List;

import parcel.ParcelReader;
import parcel.ParcelWriter;

/** The user's enrolled second factors (phone numbers). Parcelable with field 1. */
final class EnrolledFactorList implements Parcelable {
    private final List<PhoneMultiFactorInfo> factors;

    EnrolledFactorList(List<PhoneMultiFactorInfo> factors) {
        // Null is replaced by an empty list, so every later read can go through the list without a
        // null check.
        this.factors = factors != null ? factors : new ArrayList<>();
    }

    List<MultiFactorInfo> getFactors() {
        // A new list on each call: callers may add or remove entries without changing the stored
        // factors.
        return new ArrayList<>(factors);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out);
        // The list goes in as field 1; createFromParcel reads it back under the same id.
        ParcelWriter.writeTypedList(out, 1, factors, false);
        ParcelWriter.finishObject(out, start);
    }

    public static final Parcelable.Creator<EnrolledFactorList> CREATOR = new Parcelable.Creator<EnrolledFactorList>() {
        @Override
        public EnrolledFactorList createFromParcel(Parcel in) {
            int end = ParcelReader.readObjectHeader(in);
            // Stays null if field 1 is absent; the constructor then turns it into an empty list.
            List<PhoneMultiFactorInfo> factors = null;
            while (in.dataPosition() < end) {
                int header = ParcelReader.readFieldHeader(in);
                if (ParcelReader.getFieldId(header) == 1) {
                    factors = ParcelReader.createTypedList(in, header, PhoneMultiFactorInfo.CREATOR);
                } else {
                    // Any id other than 1 is skipped.
                    ParcelReader.skipField(in, header);
                }
            }
            ParcelReader.ensureAtEnd(in, end);
            return new EnrolledFactorList(factors);
        }

        @Override
        public EnrolledFactorList[] newArray(int size) {
            return new EnrolledFactorList[size];
        }
    };
}
