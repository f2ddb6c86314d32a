/*
 * Post-processing step for a fetched car list: it saves the list in AppHelper's car-list store
 * under the current user id, then hands back the same list unchanged.
 */
package com.alretia.tantan.iov.app.webserver.processor;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.cc680.http.processor.BaseProcessor;

import java.util.ArrayList;

public class SaveCarTaskProcessor implements BaseProcessor<ArrayList<CarInfoEntity>, ArrayList<CarInfoEntity>> {

    @Override
    public ArrayList<CarInfoEntity> onProcessor(ArrayList<CarInfoEntity> resultBean) {
        // The user id is read when processing runs, not when the request was made.
        AppHelper.getInstance().getCarListData().saveCarListData(resultBean, AppHelper.getInstance().getUserId());
        return resultBean;
    }
}
