/*
 * Serializable car-model tag used in verification requests, identified by its keyId alone.
 */
package com.alretia.tantan.iov.app.webserver.result.car;

import java.io.Serializable;

public class ValidModelInfo implements Serializable {
    public String brandName;
    public String familyName;
    public String keyId;
    public String gasNo;

    public ValidModelInfo(String bVal, String fVal, String keyVal, String gasVal) {
        brandName = bVal;
        familyName = fVal;
        keyId = keyVal;
        gasNo = gasVal;
    }

    /**
     * Two tags are equal when their keyIds match, whatever their brand, family or gas values.
     * hashCode also uses only keyId, so hash sets and maps treat such tags as one key.
     */
    @Override
    public boolean equals(Object o) {
        if(o != null && o instanceof ValidModelInfo) {
            ValidModelInfo info = (ValidModelInfo) o;
            if(this.keyId.equals(info.keyId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return keyId != null ? keyId.hashCode() : 0;
    }
}
