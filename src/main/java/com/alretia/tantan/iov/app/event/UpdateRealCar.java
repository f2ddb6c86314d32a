/*
 * Wraps one RealCarEntity reference that can be replaced after construction. The field is
 * package-private, so same-package code can also read or replace it directly.
 */
package com.alretia.tantan.iov.app.event;

import com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity;

public class UpdateRealCar {
    RealCarEntity mRealCarEntity;

    public UpdateRealCar(RealCarEntity realCarEntity) {
        mRealCarEntity = realCarEntity;
    }

    public RealCarEntity getRealCarEntity() {
        return mRealCarEntity;
    }

    public void setRealCarEntity(RealCarEntity mRealCarEntity) {
        this.mRealCarEntity = mRealCarEntity;
    }
}
