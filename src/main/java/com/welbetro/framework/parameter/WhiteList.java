/*
 * Parcelable holding a count and a list of string entries. The count is written as a plain int.
 * The list goes through Parcel.writeSerializable and is read back by readEntries, which parses
 * that layout directly and resolves only the ArrayList class.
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

public class WhiteList implements Parcelable {
    /**
     * Carried separately from entries; nothing here keeps it equal to entries.size().
     */
    public int count;
    public ArrayList<String> entries;

    @Override
    public int describeContents() {
        return 0;
    }

    private static Object readEntries(Parcel in) {
        // A null name marks a null list, and no serialized bytes follow it.
        final String name = in.readString();
        if (name == null)
            return null;

        byte[] bytes = in.createByteArray();
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
            // Any class descriptor other than ArrayList, HashMap included, makes deserialization
            // fail with InvalidClassException.
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String cls = desc.getName();
                if (!cls.equals(ArrayList.class.getName()))
                    throw new InvalidClassException(cls, "Unexpected class in entries");
                return super.resolveClass(desc);
            }
        }) {
            return ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // The IOException or ClassNotFoundException is wrapped in a RuntimeException that
            // carries the recorded class name.
            throw new RuntimeException("Parcelable encountered exception reading a Serializable object (name = " + name + ")", e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeSerializable(entries);
    }

    public static final Parcelable.Creator<WhiteList> CREATOR = new Parcelable.Creator<WhiteList>() {
        public WhiteList createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public WhiteList[] newArray(int size) {
            return createArray(size);
        }

        public WhiteList readFromParcel(Parcel in) {
            WhiteList data = new WhiteList();

            data.count = in.readInt();
            // Reads the name and bytes that writeSerializable wrote after count; the cast checks
            // only that the result is an ArrayList.
            data.entries = (ArrayList<String>) readEntries(in);

            return data;
        }

        public WhiteList[] createArray(int size) {
            return new WhiteList[size];
        }
    };
}
