/*
 * Receives a JSON result from a handler.
 */
package com.alretia.tantan.iov.app.webview.jsbridge;

import org.json.JSONObject;

public interface JSBridgeCallback {
	void callBack(JSONObject result);
}
