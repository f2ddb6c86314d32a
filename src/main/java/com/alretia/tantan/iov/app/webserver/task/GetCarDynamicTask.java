package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicDto;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;
import com.cc680.http.processor.BaseProcessor;

import java.util.ArrayList;

public class GetCarDynamicTask extends BaseTask {

    public GetCarDynamicTask(boolean isAsync, BodyJO body, MyAppServerCallBack<CarDynamicEntity> callBack) {
        super(TaskType.POST, CarWebUrl.CAR_DYNAMIC, isAsync, body, callBack, new FilterGpsProcessor());
    }

    public static class BodyJO {
        /**
         * 车id
         */
        public String carId;
        /**
         * 时间
         */
        public CarDynamicDto params;

    }

    public static class FilterGpsProcessor implements BaseProcessor<CarDynamicEntity, CarDynamicEntity> {

        @Override
        public CarDynamicEntity onProcessor(CarDynamicEntity s) {
            // A null entity or a null point list is returned untouched. For example, from the
            // points (31.2, 121.5), (0.0, 121.5) and (-33.9, 151.2), only the first is kept,
            // because zero and negative coordinates both fail the test.
            if (s != null && s.getGpsInfos() != null) {
                ArrayList<GpsLatLng> result = new ArrayList<>();
                // 只保留经纬度都大于0的点
                for (GpsLatLng latLng : s.getGpsInfos()) {
                    if (latLng.latitude > 0.0 && latLng.longitude > 0.0) {
                        result.add(latLng);
                    }
                }
                s.setGpsInfos(result);
            }
            return s;
        }
    }
}
