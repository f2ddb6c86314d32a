package com.alretia.tantan.iov.app.carvideo.java_websocket.client;

import com.alretia.tantan.iov.app.carvideo.java_websocket.framing.Framedata;
import com.alretia.tantan.iov.app.carvideo.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;

/**
 * A websocket client whose work is done by Java-WebSocket's client; events come back through the
 * abstract methods on the library's read thread.
 */
public abstract class WebSocketClient {
    private final org.java_websocket.client.WebSocketClient mClient;

    public WebSocketClient(URI serverUri) {
        mClient = new org.java_websocket.client.WebSocketClient(serverUri) {
            @Override
            public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
                WebSocketClient.this.onOpen(new ServerHandshake(handshake));
            }

            @Override
            public void onMessage(String message) {
                WebSocketClient.this.onMessage(message);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                WebSocketClient.this.onMessage(bytes);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                WebSocketClient.this.onClose(code, reason, remote);
            }

            @Override
            public void onError(Exception ex) {
                WebSocketClient.this.onError(ex);
            }
        };
    }

    public abstract void onOpen(ServerHandshake handshake);

    public abstract void onMessage(String message);

    public void onMessage(ByteBuffer bytes) {
    }

    /**
     * Java-WebSocket joins continuation frames itself, so no fragment is handed on.
     */
    public void onFragment(Framedata frame) {
    }

    public abstract void onClose(int code, String reason, boolean remote);

    public abstract void onError(Exception ex);

    /**
     * Connects on the library's own thread; the result arrives through onOpen or onError.
     */
    public void connect() {
        mClient.connect();
    }

    public void close() {
        mClient.close();
    }

    public boolean isOpen() {
        return mClient.isOpen();
    }

    public void send(String text) {
        mClient.send(text);
    }
}
