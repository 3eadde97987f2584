/*
 * Holds one device video file: its name, length, whether it has been downloaded and its local
 * path. It can travel in a Bundle through Parcelable. The setters return the object, so the fields
 * can be filled in one chained expression.
 */
package com.cp.fishgear.fragment.ly;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Dowloadfiles implements Parcelable {

    public String FileName;
    public long Filelength;
    public boolean isDowload;
    public String path;

    @Override
    public String toString() {
        return "Dowloadfiles{" +
                "FileName='" + FileName + '\'' +
                ", Filelength=" + Filelength +
                ", isDowload=" + isDowload +
                ", path='" + path + '\'' +
                '}';
    }

    public Dowloadfiles() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (name, length, flag byte,
     * path). The two methods must change together or the fields will be read back wrong.
     */
    protected Dowloadfiles(Parcel in) {
        FileName = in.readString();
        Filelength = in.readLong();
        // The boolean is stored as a byte, and any non-zero value reads back as true.
        isDowload = in.readByte() != 0;
        path = in.readString();
    }

    /**
     * Two objects are equal only when all four fields match. Changing isDowload or path therefore
     * makes an object stop equal an earlier copy, and its hash changes too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Dowloadfiles)) return false;
        Dowloadfiles that = (Dowloadfiles) o;
        // FileName and path may be null; path is only set once the file is on the phone.
        return getFilelength() == that.getFilelength() &&
                isDowload() == that.isDowload() &&
                Objects.equals(getFileName(), that.getFileName()) &&
                Objects.equals(getPath(), that.getPath());
    }

    @Override
    public int hashCode() {

        // Uses the same four fields as equals, so objects that are equal also hash the same.
        return Objects.hash(getFileName(), getFilelength(), isDowload(), getPath());
    }

    public String getPath() {
        return path;
    }

    public Dowloadfiles setPath(String path) {
        this.path = path;
        return this;
    }

    public String getFileName() {
        return FileName;
    }

    public Dowloadfiles setFileName(String FileName) {
        this.FileName = FileName;
        return this;
    }

    public long getFilelength() {
        return Filelength;
    }

    public Dowloadfiles setFilelength(long Filelength) {
        this.Filelength = Filelength;
        return this;
    }

    public boolean isDowload() {
        return isDowload;
    }

    public Dowloadfiles setDowload(boolean dowload) {
        isDowload = dowload;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FileName);
        dest.writeLong(this.Filelength);
        // Writes 1 for true and 0 for false, which the Parcel constructor reads back with != 0.
        dest.writeByte(this.isDowload ? (byte) 1 : (byte) 0);
        dest.writeString(this.path);
    }

    /**
     * Android uses this to rebuild objects from a Parcel. newArray only allocates an empty array
     * of the requested size.
     */
    public static final Parcelable.Creator<Dowloadfiles> CREATOR = new Parcelable.Creator<Dowloadfiles>() {
        @Override
        public Dowloadfiles createFromParcel(Parcel source) {
            return new Dowloadfiles(source);
        }

        @Override
        public Dowloadfiles[] newArray(int size) {
            return new Dowloadfiles[size];
        }
    };
}
