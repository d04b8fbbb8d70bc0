/*
 * Writes fields so ParcelReader can read them back. beginObject opens an object and finishObject
 * closes it, and between them each write method emits one field. begin and finish bracket each
 * field's data, and finish goes back to fill in the size once the data length is known. Null
 * values go through writeNull, which may leave the field out entirely.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes an object as numbered fields: each field is its id, its size in bytes, then its data, so
 * a reader can skip fields it does not know.
 */
public final class ParcelWriter {
    /**
     * Marks the start of an object; ParcelReader.readObjectHeader throws when the first int
     * differs.
     */
    static final int OBJECT_HEADER = 20293;

    private ParcelWriter() {
    }

    public static int beginObject(Parcel parcel) {
        // Returns the position after the size slot; pass it to finishObject once every field is
        // written.
        return begin(parcel, OBJECT_HEADER);
    }

    public static void finishObject(Parcel parcel, int start) {
        finish(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        value.writeToParcel(parcel, flags);
        finish(parcel, start);
    }

    /** String field. */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeString(value);
        finish(parcel, start);
    }

    /** List of parcelables; null entries are kept as such. */
    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> values, boolean writeNull) {
        if (values == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeInt(values.size());
        for (T value : values) {
            // This flag is what createTypedList reads to choose between null and createFromParcel
            // for each entry.
            parcel.writeInt(value == null ? 0 : 1);
            if (value != null) {
                value.writeToParcel(parcel, 0);
            }
        }
        finish(parcel, start);
    }

    /** List of strings. */
    public static void writeStringList(Parcel parcel, int id, List<String> values, boolean writeNull) {
        if (values == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeStringList(values);
        finish(parcel, start);
    }

    /** Boolean object field. */
    public static void writeBooleanObject(Parcel parcel, int id, Boolean value, boolean writeNull) {
        if (value == null) {
            writeNull(parcel, id, writeNull);
            return;
        }
        writeBoolean(parcel, id, value);
    }

    /** boolean field. */
    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        int start = begin(parcel, id);
        parcel.writeInt(value ? 1 : 0);
        finish(parcel, start);
    }

    /** long field. */
    public static void writeLong(Parcel parcel, int id, long value) {
        int start = begin(parcel, id);
        parcel.writeLong(value);
        finish(parcel, start);
    }

    private static void writeNull(Parcel parcel, int id, boolean writeNull) {
        // With writeNull false nothing at all is written, so the reader never sees this id; with
        // true, the id and a size of 0 mark the null.
        if (writeNull) {
            parcel.writeInt(id);
            parcel.writeInt(0);
        }
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(id);
        // A placeholder size, overwritten by finish.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finish(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start minus 4 is the placeholder written by begin. A long field begun at position 0 has
        // its id at 0, the placeholder at 4 and start at 8; its data ends at 16, so 8 is written
        // at 4 and the position returns to 16.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
