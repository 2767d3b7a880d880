/*
 * Parcelable value for a conversation tag: a name, a numeric ID, a status, a type and a string
 * map. writeToParcel and the Parcel constructor use the same field order: name, ID, status as an
 * int, then type as a Parcelable. ext is not written, so a tag rebuilt from a parcel has a null
 * ext.
 */
package com.bytedance.im.core.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.im.core.api.enums.BIMConvTagType;
import com.bytedance.im.core.api.enums.BIMTagStatus;

import java.util.Map;

public class BIMConvTag implements Parcelable {
    private String tagName;
    private long tagID;
    /**
     * Starts as NORMAL. Both the int constructor and the int setter convert through
     * BIMTagStatus.getType.
     */
    private BIMTagStatus status = BIMTagStatus.BIM_TAG_STATUS_NORMAL;
    private BIMConvTagType tagType;
    private Map<String, String> ext;

    /**
     * Reads must match the write order in writeToParcel exactly. Reading in a different order
     * would shift every field that follows.
     */
    public BIMConvTag(Parcel parcel) {
        tagName = parcel.readString();
        tagID = parcel.readLong();
        status = BIMTagStatus.getType(parcel.readInt());
        tagType = parcel.readParcelable(BIMConvTagType.class.getClassLoader());
    }

    /**
     * Converts the raw int through BIMTagStatus.getType, so how an unknown value is mapped is
     * decided there.
     */
    public void setStatus(int statusInt) {
        this.status = BIMTagStatus.getType(statusInt);
    }

    public BIMConvTag(String tagName, BIMConvTagType tagType, long tagID, int status, Map<String, String> ext) {
        this.tagName = tagName;
        this.tagType = tagType;
        this.tagID = tagID;
        this.status = BIMTagStatus.getType(status);
        this.ext = ext;
    }

    public void setStatus(BIMTagStatus status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public BIMTagStatus getStatus() {
        return status;
    }

    public long getTagID() {
        return tagID;
    }

    public String getTagName() {
        return tagName;
    }

    public BIMConvTagType getTagType() {
        return tagType;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setTagID(long tagID) {
        this.tagID = tagID;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagType(BIMConvTagType tagType) {
        this.tagType = tagType;
    }

    @Override
    public String toString() {
        return "BIMConvTag{" +
                "tagName='" + tagName + '\'' +
                ", tagID=" + tagID +
                ", status=" + status +
                ", tagType=" + tagType +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tagName);
        parcel.writeLong(tagID);
        // A null status is written as NORMAL's value, so the reader always receives an int that it
        // converts back through getType.
        parcel.writeInt((status == null ? BIMTagStatus.BIM_TAG_STATUS_NORMAL : status).getValue());
        // tagType is written as a nested Parcelable and read back using BIMConvTagType's class
        // loader.
        parcel.writeParcelable(tagType, i);
    }

    /**
     * Android uses this creator to rebuild tags and tag arrays from a Parcel.
     */
    public static final Parcelable.Creator<BIMConvTag> CREATOR = new Parcelable.Creator<BIMConvTag>() {
        @Override
        public BIMConvTag createFromParcel(Parcel parcel) {
            return new BIMConvTag(parcel);
        }

        @Override
        public BIMConvTag[] newArray(int i) {
            return new BIMConvTag[i];
        }
    };
}
