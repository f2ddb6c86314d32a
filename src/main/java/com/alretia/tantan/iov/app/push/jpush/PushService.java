/*
 * Subclasses JPush's JCommonService without overriding anything, so all its behavior comes from
 * the SDK service.
 */
package com.alretia.tantan.iov.app.push.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
