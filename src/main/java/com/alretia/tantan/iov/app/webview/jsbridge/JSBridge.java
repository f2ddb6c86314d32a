/*
 * Connects a WebView's JavaScript to native code. The constructor turns on JavaScript and
 * registers an inner object as "AndroidAPI", whose gozoom_jsapi parses a JSON request (type,
 * params, success, fail) and hands it to the listener. Results go back to the page through the
 * static callAPICallback methods, which build a "javascript:" call to the named function and post
 * it to the WebView. The other statics are JSON helpers that return null instead of throwing.
 */
package com.alretia.tantan.iov.app.webview.jsbridge;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {

	private WebView webView = null;
	private final JSBridgeListener mJSBridgeListener;

	private class AndroidAPI {

		@JavascriptInterface
		public void gozoom_jsapi(String json) {

			try {
				// Missing "type", "success" or "fail" keys become empty strings, and a missing
				// "params" becomes null; malformed JSON throws, is only printed, and the page gets
				// no callback.
				JSONObject jsonObject = new JSONObject(json);
				String type = jsonObject.optString("type");
				JSONObject params = jsonObject.optJSONObject("params");
				String success_callback = jsonObject.optString("success");
				String fail_callback = jsonObject.optString("fail");

				mJSBridgeListener.onApiCall(type, params, success_callback, fail_callback);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	public static final String JS_INTERFACE_NAME = "AndroidAPI";

	public JSBridge(WebView webView, JSBridgeListener jsBridgeListener) {
		this.webView = webView;
		mJSBridgeListener = jsBridgeListener;

		// 支持javascript
		webView.getSettings().setJavaScriptEnabled(true);
		// Only @JavascriptInterface methods of the registered object are callable from the page,
		// as window.AndroidAPI.gozoom_jsapi(json).
		webView.addJavascriptInterface(new AndroidAPI(), JS_INTERFACE_NAME);

		// Remote debugging is enabled only on API 19 and above, and only when the app is built
		// debuggable.
		if (Build.VERSION.SDK_INT >= 19
				&& (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}

	/**
	 * JSONObject.quote gives a double-quoted, escaped literal, for example a"b becomes "a\"b".
	 * U+2028 and U+2029 are valid inside JSON but end lines in older JavaScript, so they are
	 * escaped too. A null value becomes the text "null".
	 */
	private static String toJsString(String value) {
		return JSONObject.quote(String.valueOf(value))
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}

	/**
	 * A null key returns the whole object as text; a missing key throws JSONException and yields
	 * null.
	 */
	public static String getString(JSONObject json, String key) {
		if (json != null) {
			try {
				if (key != null) {
					return json.get(key).toString();
				} else {
					return json.toString();
				}
			} catch (JSONException e) {
				return null;
			}
		} else {
			return null;
		}
	}

	public static String getString(JSONObject json) {
		return getString(json, null);
	}


	/**
	 * Creates the object when json is null; a null key or value leaves json as it was, possibly
	 * still null.
	 */
	public static JSONObject putKeyValue(JSONObject json, String key, String value) {
		if (key != null && value != null) {
			try {
				if (json == null) {
					json = new JSONObject();
				}
				json.put(key, value);
			} catch (JSONException e) {
			}
		}
		return json;
	}

	public static JSONObject putKeyValue(JSONObject json, String key, JSONObject value) {

		if (key != null && value != null) {
			try {
				if (json == null) {
					json = new JSONObject();
				}
				json.put(key, value);
			} catch (JSONException e) {
			}
		}

		return json;
	}

	/**
	 * Returns null for null input or unparsable text.
	 */
	public static JSONObject getJSONObject(String string) {
		if (string != null) {
			try {
				return new JSONObject(string);
			} catch (JSONException e) {

			}
		}
		return null;
	}

	public static JSONObject callAPICallback(final WebView webView, JSONObject param, JSONObject returnParam, final String success_callback, final String fail_callback) {
		return callAPICallbackComplete(webView, param, returnParam, success_callback, fail_callback);
	}

    private static JSONObject callAPICallbackComplete(final WebView wv, JSONObject param, final JSONObject returnParam, final String success_callback, final String fail) {
	    // 1 为成功, 2 为失败
	    String result = returnParam.optString("result");
	    final String outJson;
	    String data = returnParam.optString("data");

	    // optString turns a nested object into its JSON text, so {"a":1} reaches the callback as
	    // the string "{\"a\":1}", not as an object.
	    outJson = data;

	    switch (result) {
		case "1":
		    final String js = "javascript: " + success_callback + "(" + toJsString(outJson) + ");";
		    Log.e("callAPICallbackComplete", js);
		    // Bridge calls arrive off the UI thread, and WebView methods must run on it, so
		    // evaluation is posted.
		    wv.post(new Runnable() {

			@Override
			public void run() {
			    wv.evaluateJavascript(js, null);
			}
		    });
		    break;

		case "2":
		    //判断json是否为空,如为空则不带参数调用失败回调
		    wv.post(new Runnable() {

			@Override
			public void run() {
			    if (MyTextUtils.isNotEmpty(outJson)) {
				String temp = "javascript: " + fail + "(" + toJsString(outJson) + ");";
				wv.evaluateJavascript(temp, null);
			    } else {
				String temp = "javascript: " + fail + "();";
				wv.evaluateJavascript(temp, null);
			    }
			}
		    });
		    break;
	    }

	    return returnParam;
	}
	
	public static void callAPICallbackSuccess(final WebView wv, String param, String success_callback) {

	    final String js = "javascript: " + success_callback + "(" + toJsString(param) + ");";
	    Log.e("LIU", js);
	    wv.post(new Runnable() {

		    @Override
		    public void run() {
			    wv.evaluateJavascript(js, null);
		    }
	    });
    }

	/**
	 * param is run as raw script with no quoting, so the caller builds the whole call.
	 */
	public static void callAPICallback(final WebView wv, String param) {

		final String js = "javascript: " + param;
		Log.e("LIU", js);
		wv.post(new Runnable() {

			@Override
			public void run() {
				wv.evaluateJavascript(js, null);
			}
		});
	}
}
