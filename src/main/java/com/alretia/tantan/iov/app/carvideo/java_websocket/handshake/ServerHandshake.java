package com.alretia.tantan.iov.app.carvideo.java_websocket.handshake;

/**
 * The server's answer to the opening handshake, as handed over by Java-WebSocket.
 */
public class ServerHandshake {
    private final org.java_websocket.handshake.ServerHandshake mHandshake;

    public ServerHandshake(org.java_websocket.handshake.ServerHandshake handshake) {
        mHandshake = handshake;
    }
}
