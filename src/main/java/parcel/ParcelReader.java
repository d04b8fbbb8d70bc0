/*
 * Reads objects laid out by ParcelWriter. A caller reads the object header to learn where the
 * object ends, then reads each field's header and dispatches on its id to a typed reader or
 * skipField. It finishes with ensureAtEnd. Every typed reader first takes the field's size, and a
 * size of 0 marks a null written by writeNull.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads what ParcelWriter writes. */
public final class ParcelReader {
    private ParcelReader() {
    }

    /** Reads the object's header and returns the position where the object ends. */
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        if (header != ParcelWriter.OBJECT_HEADER) {
            throw new IllegalStateException("Expected object header, got " + header);
        }
        int size = parcel.readInt();
        // The position after the size int, plus size, is the object's end: header at 0, size at 4,
        // so reading resumes at 8, and 16 bytes of fields give an end of 24.
        return parcel.dataPosition() + size;
    }

    public static int readFieldHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = parcel.readInt();
        // Jumps over the data by its stored size, so an unknown field id doesn't throw off the
        // reads that follow.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Read up to " + parcel.dataPosition() + ", object ends at " + end);
        }
    }

    public static String readString(Parcel parcel, int header) {
        int size = parcel.readInt();
        // A zero size is the null marker written by ParcelWriter.writeNull.
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        String value = parcel.readString();
        // Moves to start plus size whatever readString consumed, so padding can't shift the next
        // field.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        parcel.readInt();
        // The first int is the field's size; the value follows as 0 or 1.
        return parcel.readInt() != 0;
    }

    public static long readLong(Parcel parcel, int header) {
        parcel.readInt();
        return parcel.readLong();
    }

    /** Boolean object field. */
    public static Boolean readBooleanObject(Parcel parcel, int header) {
        int size = parcel.readInt();
        // Size 0 means a null Boolean; otherwise the next int is 0 for false and anything else for
        // true.
        return size == 0 ? null : parcel.readInt() != 0;
    }

    /** Parcelable field. */
    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = parcel.readInt();
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        // Repositions by the stored size, so a creator that reads fewer or more bytes can't shift
        // the next field.
        parcel.setDataPosition(start + size);
        return value;
    }

    /** List of strings. */
    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        int size = parcel.readInt();
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        ArrayList<String> values = parcel.createStringArrayList();
        parcel.setDataPosition(start + size);
        return values;
    }

    /** List of parcelables. */
    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = parcel.readInt();
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        // Layout from writeTypedList: the count, then for each entry a 0 for null, or a 1 followed
        // by the object.
        int count = parcel.readInt();
        ArrayList<T> values = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            values.add(parcel.readInt() == 0 ? null : creator.createFromParcel(parcel));
        }
        parcel.setDataPosition(start + size);
        return values;
    }
}
