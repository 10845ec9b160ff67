package com.velravik.sdk.platform.entity.user;

/**
 * Where the user signs in from; sent as "longitude,latitude".
 */
public class Location {
    private double longitude;
    private double latitude;

    public Location(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        // This uses Double's string form: (116.4, 39.9) gives "116.4,39.9", but a value below
        // 0.001, such as 0.0001, prints as "1.0E-4".
        return longitude + "," + latitude;
    }
}
