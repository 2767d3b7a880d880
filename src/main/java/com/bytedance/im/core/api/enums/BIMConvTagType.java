/*
 * Parcels a tag type as its ordinal alone. writeToParcel writes ordinal(), and CREATOR reads it
 * back as an index into values().
 */
package com.bytedance.im.core.api.enums;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Kinds of conversation tags, as IMEnum.TagType numbers them. Parcelable because BIMConvTag
 * writes it as a parcelable.
 */
public enum BIMConvTagType implements Parcelable {
    /**
     * The parcel stores positions, so reordering or inserting constants changes what stored values
     * read back as.
     */
    BIM_CONV_TAG_TYPE_BUSINESS,
    BIM_CONV_TAG_TYPE_USER_CUSTOM,
    BIM_CONV_TAG_TYPE_LOCAL;

    public static final Creator<BIMConvTagType> CREATOR = new Creator<BIMConvTagType>() {
        @Override
        public BIMConvTagType createFromParcel(Parcel in) {
            // An int outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public BIMConvTagType[] newArray(int size) {
            return new BIMConvTagType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
