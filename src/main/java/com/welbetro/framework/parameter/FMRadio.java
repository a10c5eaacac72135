/*
 * Parcelable container for twelve raw byte blocks and a text label. writeToParcel and the
 * CREATOR's readFromParcel walk the fields in one fixed order, block0 through block11 and then
 * label, so the two sides must change together. Any block or the label may be null and comes back
 * as null after a round trip.
 */
package com.welbetro.framework.parameter;

import android.os.Parcel;
import android.os.Parcelable;

public class FMRadio implements Parcelable {
    /**
     * Each block is carried as an opaque byte array, and nothing here checks or limits its length.
     */
    public byte[] block0;
    public byte[] block1;
    public byte[] block2;
    public byte[] block3;
    public byte[] block4;
    public byte[] block5;
    public byte[] block6;
    public byte[] block7;
    public byte[] block8;
    public byte[] block9;
    public byte[] block10;
    public byte[] block11;
    public String label;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes a null array as a length of -1, which createByteArray turns back into
        // null.
        dest.writeByteArray(block0);
        dest.writeByteArray(block1);
        dest.writeByteArray(block2);
        dest.writeByteArray(block3);
        dest.writeByteArray(block4);
        dest.writeByteArray(block5);
        dest.writeByteArray(block6);
        dest.writeByteArray(block7);
        dest.writeByteArray(block8);
        dest.writeByteArray(block9);
        dest.writeByteArray(block10);
        dest.writeByteArray(block11);
        dest.writeString(label);
    }

    public static final Parcelable.Creator<FMRadio> CREATOR = new Parcelable.Creator<FMRadio>() {
        public FMRadio createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public FMRadio[] newArray(int size) {
            return createArray(size);
        }

        public FMRadio readFromParcel(Parcel in) {
            // Fields are set directly after the no-argument constructor because the class has no
            // Parcel constructor.
            FMRadio fmRadio = new FMRadio();

            // Reading out of order would hand each later block the bytes meant for a different
            // field.
            fmRadio.block0 = in.createByteArray();
            fmRadio.block1 = in.createByteArray();
            fmRadio.block2 = in.createByteArray();
            fmRadio.block3 = in.createByteArray();
            fmRadio.block4 = in.createByteArray();
            fmRadio.block5 = in.createByteArray();
            fmRadio.block6 = in.createByteArray();
            fmRadio.block7 = in.createByteArray();
            fmRadio.block8 = in.createByteArray();
            fmRadio.block9 = in.createByteArray();
            fmRadio.block10 = in.createByteArray();
            fmRadio.block11 = in.createByteArray();
            fmRadio.label = in.readString();

            return fmRadio;
        }

        public FMRadio[] createArray(int size) {
            return new FMRadio[size];
        }
    };
}
