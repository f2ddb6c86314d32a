package com.alretia.tantan.iov.app.webserver.result.car;

import java.io.Serializable;

/**
 * One row of the brand or series list: type 101 is a letter or category header, other types a brand
 * (code, icon) or a series/model (keyId, gasNo).
 */
public class CarTypeEntity implements Serializable {
    private int type;
    private String code;
    private String icon;
    private String keyId;
    private String name;
    private String gasNo;

    public CarTypeEntity(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public CarTypeEntity(int type, String code, String icon, String keyId, String name, String gasNo) {
        this.type = type;
        this.code = code;
        this.icon = icon;
        this.keyId = keyId;
        this.name = name;
        this.gasNo = gasNo;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getName() {
        return name;
    }

    public String getGasNo() {
        return gasNo;
    }
}
