/*
 * Performs the combined login POST to UserWebUrl.USER_LOGIN, with a body that holds both code and
 * password fields. Its processor persists user, cars, token and menu through AppHelper, then
 * starts getUserInfo and getCarLst on the user and car web-service singletons, and returns the
 * response unchanged.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.MoreMenu;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;
import com.cc680.http.processor.BaseProcessor;

import java.util.ArrayList;

public final class UserLoginTask extends BaseTask {

	public UserLoginTask(boolean cancelabled, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
		super(TaskType.POST, UserWebUrl.USER_LOGIN,
				cancelabled, bodyJO, callBack, new UserLoginTaskProcessor());
	}

	public static class BodyJO {
		public String userMobile;
		public String code;
		/**
		 * Named password here, while the password-login body calls the same value userPwd.
		 */
		public String password;
		public String pushToken;
	}

	public static final class ResJO {
		public String token;
		public ArrayList<CarInfoEntity> cars;
        public int userLogType; /*是否首次登陆 1 是 其他 否*/
		public UserInfoEntity usr;
        //更多界面item数组
        public ArrayList<MoreMenu> userMenu;

		/**
		 * Any userLogType other than 1 returns false, including the int default 0 when nothing
		 * sets the field.
		 */
		public boolean isNewUser() {
			return userLogType == 1;
		}
	}

	private static class UserLoginTaskProcessor implements BaseProcessor<ResJO, ResJO> {

		@Override
		public ResJO onProcessor(ResJO t) {
			AppHelper.getInstance().getUserData().saveUserData(t.usr);
			AppHelper.getInstance().getCarListData().saveCarListData(t.cars, t.usr.getUserId());
			AppHelper.getInstance().saveLoginToken(t.token);
            AppHelper.getInstance().saveMoreMenu(t.userMenu);
			// Runs after saveLoginToken, so the new token is already stored when these two
			// requests start; both calls pass true and null.
			UserWebService.getInstance().getUserInfo(true, null);
			CarWebService.getInstance().getCarLst(true, null);
			return t;
		}
	}
}
