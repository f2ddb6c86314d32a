/*
 * Sends a verification-code login as a POST to UserWebUrl.LOGIN_BY_CODE. It hands BaseTask a
 * private processor that writes the returned user, car list, token and menu to the AppHelper
 * singleton, then passes the response on.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.MoreMenu;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;
import com.cc680.http.processor.BaseProcessor;

import java.util.ArrayList;

public final class UserLoginByCodeTask extends BaseTask {

	public UserLoginByCodeTask(boolean cancelabled, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
		super(TaskType.POST, UserWebUrl.LOGIN_BY_CODE,
				cancelabled, bodyJO, callBack, new UserLoginTaskProcessor());
	}

	public static class BodyJO {
		public String userMobile;
		public String code;
		public String uuuu;
		public String pushToken;
	}

	public static final class ResJO {
		public String token;
		public ArrayList<CarInfoEntity> cars;
		public UserInfoEntity usr;
        /**
         * The processor does not persist code, unlike token, cars, usr and userMenu; code is only
         * carried on the returned ResJO.
         */
        public String code;
        //更多界面item数组
        public ArrayList<MoreMenu> userMenu;
	}

	private static class UserLoginTaskProcessor implements BaseProcessor<ResJO, ResJO> {

		@Override
		public ResJO onProcessor(ResJO t) {
			// User data is saved first. The next line calls t.usr.getUserId(), so usr must be
			// non-null, or a NullPointerException stops the car list, token and menu from being
			// saved.
			AppHelper.getInstance().getUserData().saveUserData(t.usr);
			AppHelper.getInstance().getCarListData().saveCarListData(t.cars, t.usr.getUserId());
			AppHelper.getInstance().saveLoginToken(t.token);
            AppHelper.getInstance().saveMoreMenu(t.userMenu);
			// Returns the same object unchanged, which is why input and output types are both
			// ResJO.
			return t;
		}
	}
}
