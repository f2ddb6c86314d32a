package com.alretia.tantan.iov.app.carvideo.carassist.dvr;

import org.json.JSONObject;

/**
 * One phone bound to the camera, from the camera's "bondlist".
 */
public class UserItem {
    public String name;
    public String id;

    public UserItem(JSONObject jo) {
        name = jo.optString("name");
        id = jo.optString("id");
    }
}
