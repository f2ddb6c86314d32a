package com.alretia.tantan.iov.app.carvideo.carassist.util;

/**
 * What the app knows of a camera it reached on the network.
 */
public class NetworkListener {

    public static class ServerInfo {
        public String name;
        public String ipAddr;
        public int port;

        public ServerInfo(String name, String ipAddr, int port) {
            this.name = name;
            this.ipAddr = ipAddr;
            this.port = port;
        }
    }
}
