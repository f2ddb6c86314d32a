/*
 * Handles JSON parameters and replies through a callback.
 */
package com.alretia.tantan.iov.app.webview.jsbridge;

import org.json.JSONObject;

public interface JSBridgeHandler {
	void hanlder(JSONObject parameters, JSBridgeCallback callback);
}
