// Stand-in for the camera player's frame helpers. A GPS frame is the text "GPS:lat,lng,speed,angle,time"; any other frame of 4 bytes or more is video.
package com.media.tool;

import java.nio.charset.StandardCharsets;

public class utils {
    private static final String GPS_PREFIX = "GPS:";

    public static boolean isGPSFrame(byte[] data) {
        return data != null && data.length > GPS_PREFIX.length()
                && new String(data, 0, GPS_PREFIX.length(), StandardCharsets.US_ASCII).equals(GPS_PREFIX);
    }

    public static boolean isValidVideoFrame(byte[] data) {
        return data != null && data.length >= 4 && !isGPSFrame(data);
    }

    /** Parses a GPS frame; a frame that is not one gives a point that is not valid. */
    public static GPSData createGPSData(byte[] data) {
        GPSData gps = new GPSData();
        if (!isGPSFrame(data)) {
            return gps;
        }
        String[] parts = new String(data, GPS_PREFIX.length(), data.length - GPS_PREFIX.length(), StandardCharsets.US_ASCII)
                .trim().split(",");
        try {
            gps.latitude = Double.parseDouble(parts[0].trim());
            gps.longitude = Double.parseDouble(parts[1].trim());
            if (parts.length > 2) gps.speed = (int) Double.parseDouble(parts[2].trim());
            if (parts.length > 3) gps.angle = (int) Double.parseDouble(parts[3].trim());
            if (parts.length > 4) gps.time = Integer.parseInt(parts[4].trim());
        } catch (RuntimeException e) {
            return new GPSData();
        }
        return gps;
    }
}
