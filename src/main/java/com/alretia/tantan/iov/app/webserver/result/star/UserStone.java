package com.alretia.tantan.iov.app.webserver.result.star;

import java.io.Serializable;

/**
 * One stone on the star page. type 0 is normal, 1 an addition, 2 a reward; a growing stone cannot be harvested yet.
 */
public class UserStone implements Serializable {
    private String id;
    private int type;
    private boolean growing;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isGrowing() {
        return growing;
    }
}
