// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMLocationMessageBody.
package com.hyphenate.chat;

/** Location body: an address with latitude and longitude. */
public class EMLocationMessageBody extends EMMessageBody {
    private final String address;
    private final double latitude;
    private final double longitude;
    private final String buildingName;

    public EMLocationMessageBody(String address, double latitude, double longitude) {
        this(address, latitude, longitude, "");
    }

    public EMLocationMessageBody(String address, double latitude, double longitude, String buildingName) {
        this.address = address == null ? "" : address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.buildingName = buildingName == null ? "" : buildingName;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getBuildingName() {
        return buildingName;
    }

    @Override
    public String toString() {
        return "location:" + address;
    }
}
