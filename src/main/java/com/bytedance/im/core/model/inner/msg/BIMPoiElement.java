/*
 * Location message element whose fields are filled by Gson from JSON keys or through the setters;
 * nothing is validated, and the coordinates are kept as the strings received.
 */
package com.bytedance.im.core.model.inner.msg;

import com.google.gson.annotations.SerializedName;

public class BIMPoiElement extends BIMBaseElement {

    /**
     * Refers to the top-level CoverInfo in this package, which carries a thumbnail URL and its
     * size.
     */
    @SerializedName("cover_info")
    private CoverInfo coverInfo;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("position")
    private String position;

    public CoverInfo getCoverInfo() {
        return coverInfo;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public String getMsgHint() {
        return "[位置]";
    }

    public String getPosition() {
        return position;
    }

    public void setCoverInfo(CoverInfo coverInfo) {
        this.coverInfo = coverInfo;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        // The label reads PoiContent rather than the class name, so log searches should use that
        // string.
        return "PoiContent{" +
                "coverInfo=" + coverInfo +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
