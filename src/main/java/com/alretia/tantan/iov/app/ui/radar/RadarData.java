package com.alretia.tantan.iov.app.ui.radar;

import java.util.ArrayList;
import java.util.List;

/**
 * One polygon of a RadarView: a value per vertex, in vertex order, and its colour (0xRRGGBB; an
 * opaque colour is used when no alpha is given).
 */
public class RadarData {
    private static final int DEFAULT_COLOR = 0x41B24E;

    final List<Float> values;
    final int color;

    public RadarData(List<Float> values) {
        this(values, DEFAULT_COLOR);
    }

    public RadarData(List<Float> values, int color) {
        this.values = values == null ? new ArrayList<Float>() : new ArrayList<>(values);
        this.color = (color >>> 24) == 0 ? (0xFF000000 | color) : color;
    }
}
