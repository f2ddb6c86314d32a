/*
 * Holds one picture's path or URL plus whether it is selected, and lets it cross Android component
 * boundaries through Parcel. Selection is stored as the int TYPE_CHOOSED or TYPE_UNCHOOSE, which
 * both public constructor and setIsChoosed derive from a boolean.
 */
package com.alretia.tantan.iov.app.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureModel implements Parcelable {
    public static final int TYPE_UNCHOOSE = 0;
    public static final int TYPE_CHOOSED = 1;

    private String picUrl;
    /**
     * Starts unselected; only the two-argument constructor, setIsChoosed and the parcel
     * constructor change it.
     */
    private int choosedType = TYPE_UNCHOOSE;

    /**
     * Reads fields in the same order writeToParcel writes them, string first then int; changing
     * one order without the other scrambles the restored object.
     */
    private PictureModel(Parcel in) {
        this.picUrl = in.readString();
        this.choosedType = in.readInt();
    }

    public PictureModel(String picUrl, boolean isChoosed) {
        this.picUrl = picUrl;
        this.choosedType = isChoosed ? TYPE_CHOOSED : TYPE_UNCHOOSE;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.choosedType = isChoosed ? TYPE_CHOOSED : TYPE_UNCHOOSE;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isChoosed() {
        return choosedType == TYPE_CHOOSED;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeInt(choosedType);
    }

    public static final Creator<PictureModel> CREATOR = new Creator<PictureModel>() {
        @Override
        public PictureModel createFromParcel(Parcel in) {
            return new PictureModel(in);
        }

        @Override
        public PictureModel[] newArray(int size) {
            return new PictureModel[size];
        }
    };

    @Override
    public String toString() {
        return "PictureModel{" +
                "picUrl='" + picUrl + '\'' +
                ", choosedType=" + choosedType +
                '}';
    }
}
