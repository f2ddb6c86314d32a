package com.alretia.tantan.iov.app.carvideo.carassist.util;

import com.media.tool.GPSData;
import com.media.tool.utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads a camera track: GPS frames, one a line, as the camera writes them into a video file or a
 * ".gps" file.
 */
public class GPSFile {

    /**
     * amapCoord marks the points as AMap coordinates (the camera already wrote them so);
     * validOnly drops points with no fix; newestFirst reverses the track. Null when the data holds
     * no point.
     */
    public static List<GPSData> parseGPSList(byte[] data, boolean amapCoord, boolean validOnly, boolean newestFirst) {
        if (data == null) {
            return null;
        }
        List<GPSData> list = new ArrayList<>();
        for (String line : new String(data, StandardCharsets.US_ASCII).split("\\r?\\n")) {
            byte[] frame = line.trim().getBytes(StandardCharsets.US_ASCII);
            if (!utils.isGPSFrame(frame)) {
                continue;
            }
            GPSData gps = utils.createGPSData(frame);
            if (validOnly && !gps.isValid()) {
                continue;
            }
            if (amapCoord) {
                gps.coordType = GPSData.COORD_TYPE_AMAP;
            }
            list.add(gps);
        }
        if (list.isEmpty()) {
            return null;
        }
        if (newestFirst) {
            Collections.reverse(list);
        }
        return list;
    }
}
