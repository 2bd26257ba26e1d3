package com.netease.httpdns;

import android.content.Context;
import android.text.TextUtils;

import com.netease.httpdns.utils.LogUtil;
import com.netease.yzs.R;

import java.util.Map;

import org.json.JSONObject;

/**
 * The HTTPDNS client: init once, then httpdns for each name, with the JSONObject that
 * MainActivity.createJson builds.
 */
public class HttpDNSProxy {
	private static final String TAG = "HttpDNSProxy";

	public static final int CODE_OK = 0;
	public static final int CODE_NO_DOMAIN = -1;
	public static final int CODE_NOT_INIT = -2;
	public static final int CODE_SERVER_UNREACHABLE = -3;
	public static final int CODE_UNKNOWN_DOMAIN = -4;

	private static final HttpDNSProxy sInstance = new HttpDNSProxy();

	private volatile String mServer = null;

	public static HttpDNSProxy getInstance() {
		return sInstance;
	}

	public void init(Context context) {
		mServer = context.getString(R.string.httpdns_server);
		LogUtil.i(TAG, "HttpDNSProxy [init] server=" + mServer);
	}

	/**
	 * Answers from the cache at once, joins a lookup of the same name already in flight, or starts
	 * one on the calling thread.
	 */
	public void httpdns(JSONObject info, HttpDnsCallBack callBack) {
		String domain = info.optString("domain");
		if (TextUtils.isEmpty(domain)) {
			callBack.onResult(CODE_NO_DOMAIN, new JSONObject());
			return;
		}
		if (mServer == null) {
			callBack.onResult(CODE_NOT_INIT, new JSONObject());
			return;
		}
		Filter filter = Filter.getInstance();
		Map<String, Result> resultMap = filter.getmResultMap();
		Result cached;
		Call call = null;
		boolean isNewCall = false;
		synchronized (resultMap) {
			cached = resultMap.get(domain);
			if (cached == null) {
				call = filter.getmCallMap().get(domain);
				if (call == null) {
					call = new Call(domain);
					filter.getmCallMap().put(domain, call);
					isNewCall = true;
				}
				call.addCallBack(callBack);
			}
		}
		if (cached != null) {
			LogUtil.i(TAG, "HttpDNSProxy [httpdns] cached " + cached);
			callBack.onResult(CODE_OK, cached.getResult());
		} else if (isNewCall) {
			call.execute(mServer, info);
		}
	}
}
