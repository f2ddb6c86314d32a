// Stand-in for the camera player's GPS point: position, time (s), speed, angle and coordinate type; reads the "gps " box of a camera MP4 file.
package com.media.tool;

import java.io.IOException;
import java.io.RandomAccessFile;

public class GPSData {
    public static final int COORD_TYPE_GPS = 0;
    public static final int COORD_TYPE_AMAP = 1;

    /** Fastest plausible move between two points, in m/s (about 250 km/h). */
    private static final double MAX_SPEED_MPS = 70;
    /** Longest pause, in seconds, for two points to be one line. */
    private static final int MAX_GAP_S = 60;

    public double latitude;
    public double longitude;
    public int time;
    public int speed;
    public int angle;
    public int coordType = COORD_TYPE_GPS;

    public GPSData() {
    }

    public GPSData(GPSData other) {
        latitude = other.latitude;
        longitude = other.longitude;
        time = other.time;
        speed = other.speed;
        angle = other.angle;
        coordType = other.coordType;
    }

    public boolean isValid() {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }

    /** The next point follows this one closely enough in time to be joined by a line. */
    public boolean isContinue(GPSData next) {
        int gap = next.time - time;
        return gap >= 0 && gap <= MAX_GAP_S;
    }

    /** The next point is later and not further than a car could have driven since. */
    public boolean isGoodNextPoint(GPSData next) {
        int gap = next.time - time;
        if (gap <= 0) {
            return false;
        }
        return distanceMeters(next) / gap <= MAX_SPEED_MPS;
    }

    private double distanceMeters(GPSData other) {
        double r = 6371000;
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The payload of the file's top-level MP4 box of type "gps " (GPS frames, one per line), or null. */
    public static byte[] findMP4GPSData(String filePath) {
        try (RandomAccessFile file = new RandomAccessFile(filePath, "r")) {
            long pos = 0;
            long length = file.length();
            while (pos + 8 <= length) {
                file.seek(pos);
                long size = file.readInt() & 0xffffffffL;
                byte[] type = new byte[4];
                file.readFully(type);
                int header = 8;
                if (size == 1) {
                    size = file.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = length - pos;
                }
                if (size < header) {
                    return null;
                }
                if ("gps ".equals(new String(type, "ISO-8859-1"))) {
                    byte[] payload = new byte[(int) (size - header)];
                    file.seek(pos + header);
                    file.readFully(payload);
                    return payload;
                }
                pos += size;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    @Override
    public String toString() {
        return "GPSData{" + latitude + "," + longitude + ", t=" + time + ", v=" + speed + ", a=" + angle + "}";
    }
}
