/*
 * Receives each parsed page request together with its callback names.
 */
package com.alretia.tantan.iov.app.webview.jsbridge;

import org.json.JSONObject;

public interface JSBridgeListener {

	JSONObject onApiCall(String type, JSONObject params, String success_callback, String fail_callback);
}
