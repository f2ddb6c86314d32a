package com.alretia.tantan.iov.app.carvideo.java_websocket.framing;

/**
 * One websocket frame, as handed over by Java-WebSocket.
 */
public class Framedata {
    private final org.java_websocket.framing.Framedata mFrame;

    public Framedata(org.java_websocket.framing.Framedata frame) {
        mFrame = frame;
    }
}
