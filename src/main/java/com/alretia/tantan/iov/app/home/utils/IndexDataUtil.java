/*
 * Turns an IndexEntity into home-screen data: getIndexArray merges its notice cards and car index
 * entries into one list, and getCarStatus copies its position and ignition fields into a
 * CarStatusIndexData. Both methods return an empty list or a default object on null input, so
 * callers never receive null.
 */
package com.alretia.tantan.iov.app.home.utils;

import com.alretia.tantan.iov.app.home.data.CarStatusIndexData;
import com.alretia.tantan.iov.app.webserver.result.user.IndexEntity;

import java.util.ArrayList;

public class IndexDataUtil {
    public static ArrayList<Object> getIndexArray(IndexEntity indexEntity){
        ArrayList<Object> arrayList = new ArrayList<>();
        if(indexEntity == null){
            return arrayList;
        }
        CarStatusIndexData carStatusIndexData = new CarStatusIndexData(indexEntity.acc, indexEntity.accDes, indexEntity.address, indexEntity.carId, indexEntity.direction, indexEntity.gpsStronger, indexEntity.gpsTime, indexEntity.latitude, indexEntity.longitude);

        // Notice cards go in before car entries, so they always come first in the returned list; a
        // null or empty notice list adds nothing.
        if(indexEntity.noticeCardArrs != null && !indexEntity.noticeCardArrs.isEmpty()){
             arrayList.addAll(indexEntity.noticeCardArrs);
        }
        if(indexEntity.carIndexDtoArrs != null){
            arrayList.addAll(indexEntity.carIndexDtoArrs);
        }
        return arrayList;
    }

    public static CarStatusIndexData getCarStatus(IndexEntity indexEntity){
        // This default instance is what a null entity yields, so callers can read the result
        // without a null check.
        CarStatusIndexData carStatusIndexData = new CarStatusIndexData();
        if(indexEntity == null){
            return carStatusIndexData;
        }
        carStatusIndexData = new CarStatusIndexData(indexEntity.acc, indexEntity.accDes, indexEntity.address, indexEntity.carId, indexEntity.direction, indexEntity.gpsStronger, indexEntity.gpsTime, indexEntity.latitude, indexEntity.longitude);
        return carStatusIndexData;
    }
}
