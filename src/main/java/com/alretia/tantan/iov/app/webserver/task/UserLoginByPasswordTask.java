/*
 * Logs in with mobile number and password through a POST to UserWebUrl.LOGIN_BY_PASSWORD. Its
 * private processor saves the response's user, cars, token and menu into AppHelper and passes the
 * response on unchanged.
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

public final class UserLoginByPasswordTask extends BaseTask {

	public UserLoginByPasswordTask(boolean cancelabled, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
		super(TaskType.POST, UserWebUrl.LOGIN_BY_PASSWORD,
				cancelabled, bodyJO, callBack, new UserLoginTaskProcessor());
	}

	public static class BodyJO {
		public String userMobile;
		/**
		 * Placed in the body exactly as the caller sets it; this class does no hashing or encoding
		 * of the password.
		 */
		public String userPwd;
		public String uuuu;
		public String pushToken;
	}

	/**
	 * Unlike the code-login response, carries no code field; every field here is one the processor
	 * stores.
	 */
	public static final class ResJO {

		public String token;
		public ArrayList<CarInfoEntity> cars;
		public UserInfoEntity usr;

        //更多界面item数组
        public ArrayList<MoreMenu> userMenu;

	}

	private static class UserLoginTaskProcessor implements BaseProcessor<ResJO, ResJO> {

		@Override
		public ResJO onProcessor(ResJO t) {
			AppHelper.getInstance().getUserData().saveUserData(t.usr);
			// getUserId is called on t.usr, so a response without usr throws here, after the user
			// data is saved and before the token is stored.
			AppHelper.getInstance().getCarListData().saveCarListData(t.cars, t.usr.getUserId());
			AppHelper.getInstance().saveLoginToken(t.token);
            AppHelper.getInstance().saveMoreMenu(t.userMenu);
			return t;
		}
	}
}
