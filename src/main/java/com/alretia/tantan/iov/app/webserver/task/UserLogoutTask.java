/*
 * Sends a logout POST to UserWebUrl.LOGOUT with no request body and no processor; the empty ResJO
 * reads no fields from the response.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public final class UserLogoutTask extends BaseTask {

	public UserLogoutTask(boolean cancelabled, MyAppServerCallBack<ResJO> callBack) {
		super(TaskType.POST, UserWebUrl.LOGOUT,
				cancelabled, null, callBack, null);
	}

	public static final class ResJO {
	}
}
