/*
 * Parcelable bundle of safety settings: an integer level, ten float thresholds, four counters, two
 * flags, an index, two float limits and a history list of string maps. writeToParcel and
 * readFromParcel move the 21 fields in one fixed order, with enabled placed between threshold6 and
 * threshold7. The history list is written with Parcel.writeSerializable and read back by the
 * private readHistory, which parses that same layout by hand and lets only the ArrayList and
 * HashMap classes be resolved during deserialization.
 */
package com.welbetro.framework.parameter;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Covers the cast of readHistory's Object result to the generic list type; at run time that cast
 * checks only that the object is an ArrayList, not its element types.
 */
@SuppressWarnings("unchecked")
public class Safety implements Parcelable {
    public int level;
    public float threshold1;
    public float threshold2;
    public float threshold3;
    public float threshold4;
    public float threshold5;
    public float threshold6;
    public boolean enabled;
    public float threshold7;
    public float threshold8;
    public float threshold9;
    public float threshold10;
    public int count1;
    public int count2;
    public int count3;
    public int count4;
    public ArrayList<HashMap<String, String>> history;
    public boolean active;
    public int index;
    public float limit1;
    public float limit2;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the layout that writeSerializable produces: a class-name string, which is null when
     * the value was null, followed by the serialized bytes.
     */
    private static Object readHistory(Parcel in) {
        final String name = in.readString();
        // A null history therefore reads back as null, and no byte array is consumed.
        if (name == null)
            return null;

        byte[] bytes = in.createByteArray();
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
            // Every class descriptor in the stream passes through here, and any name other than
            // ArrayList or HashMap stops the read with InvalidClassException.
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String cls = desc.getName();
                if (!cls.equals(ArrayList.class.getName()) && !cls.equals(HashMap.class.getName()))
                    throw new InvalidClassException(cls, "Unexpected class in history");
                return super.resolveClass(desc);
            }
        }) {
            return ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // Failures, including a rejected class, surface as a RuntimeException that names the
            // recorded class.
            throw new RuntimeException("Parcelable encountered exception reading a Serializable object (name = " + name + ")", e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeFloat(threshold1);
        dest.writeFloat(threshold2);
        dest.writeFloat(threshold3);
        dest.writeFloat(threshold4);
        dest.writeFloat(threshold5);
        dest.writeFloat(threshold6);
        // Booleans travel as the ints 1 or 0.
        dest.writeInt(enabled ? 1 : 0);
        dest.writeFloat(threshold7);
        dest.writeFloat(threshold8);
        dest.writeFloat(threshold9);
        dest.writeFloat(threshold10);
        dest.writeInt(count1);
        dest.writeInt(count2);
        dest.writeInt(count3);
        dest.writeInt(count4);
        // Must stay at this position because readHistory consumes exactly the string and byte
        // array written here.
        dest.writeSerializable(history);
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(index);
        dest.writeFloat(limit1);
        dest.writeFloat(limit2);
    }

    public static final Parcelable.Creator<Safety> CREATOR = new Parcelable.Creator<Safety>() {
        public Safety createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public Safety[] newArray(int size) {
            return createArray(size);
        }

        public Safety readFromParcel(Parcel in) {
            Safety data = new Safety();

            data.level = in.readInt();
            data.threshold1 = in.readFloat();
            data.threshold2 = in.readFloat();
            data.threshold3 = in.readFloat();
            data.threshold4 = in.readFloat();
            data.threshold5 = in.readFloat();
            data.threshold6 = in.readFloat();
            // Any value other than 1, not only 0, yields false.
            data.enabled = (in.readInt() == 1);
            data.threshold7 = in.readFloat();
            data.threshold8 = in.readFloat();
            data.threshold9 = in.readFloat();
            data.threshold10 = in.readFloat();
            data.count1 = in.readInt();
            data.count2 = in.readInt();
            data.count3 = in.readInt();
            data.count4 = in.readInt();
            data.history = (ArrayList<HashMap<String, String>>) readHistory(in);
            data.active = (in.readInt() == 1);
            data.index = in.readInt();
            data.limit1 = in.readFloat();
            data.limit2 = in.readFloat();

            return data;
        }

        public Safety[] createArray(int size) {
            return new Safety[size];
        }
    };
}
