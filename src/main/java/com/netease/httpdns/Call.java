/*
 * Performs one name lookup on behalf of HttpDNSProxy and hands its result to every callback that
 * joined before it finished. HttpDNSProxy creates the Call, puts it in Filter's call map and adds
 * callbacks, all under the result map's lock, and only the caller that created it runs execute, on
 * that caller's thread. execute asks the HTTPDNS server through NetProxy and, when asked, the
 * device resolver, then in one locked step caches the Result, drops the Call from the call map and
 * copies the callbacks, notifying them after the lock is released.
 */
package com.netease.httpdns;

import com.netease.httpdns.net.NetHttpdnsResquest;
import com.netease.httpdns.net.NetProxy;
import com.netease.httpdns.net.NetRequest;
import com.netease.httpdns.utils.LogUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One lookup in flight and the callbacks waiting for it.
 */
public class Call {
	private static final String TAG = "Call";

	private final String mDomain;
	private final List<HttpDnsCallBack> mCallBacks = new ArrayList<HttpDnsCallBack>();

	public Call(String domain) {
		mDomain = domain;
	}

	/**
	 * Called under the result map's lock, as long as this Call is in Filter's map of lookups.
	 */
	public void addCallBack(HttpDnsCallBack callBack) {
		mCallBacks.add(callBack);
	}

	/**
	 * Asks the HTTPDNS server and, unless httpdnsonly is "true", the device's resolver; keeps an
	 * answer from the server until its TTL ends and hands the result to every waiting callback.
	 */
	public void execute(String server, JSONObject info) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("domain", mDomain);
		params.put("oversea", info.optString("oversea"));
		NetRequest request = new NetHttpdnsResquest(server, "", "GET", null, params);
		// The timeout field is in seconds, so 10 becomes 10000 ms; a missing key gives 0 and no
		// time limit.
		request.setmTimeout(info.optInt("timeout") * 1000);
		String answer = NetProxy.getInstance().sendRequest(request);
		LogUtil.i(TAG, "Call [execute] domain=" + mDomain + ", answer=" + answer);

		Result result = new Result();
		result.setmDomain(mDomain);
		result.addDomain(mDomain);
		result.setmCall(this);
		boolean hasHttpDnsIps = false;
		boolean hasDnsIps = false;
		try {
			if (answer != null) {
				JSONObject data = new JSONObject(answer);
				result.addHttpDnsIps(data);
				JSONArray ips = data.optJSONArray("ips");
				hasHttpDnsIps = ips != null && ips.length() > 0;
			}
			if (!"true".equals(info.optString("httpdnsonly"))) {
				JSONArray ips = resolve(mDomain);
				result.addDnsIps(new JSONObject().put("ips", ips));
				hasDnsIps = ips.length() > 0;
			}
		} catch (JSONException e) {
			LogUtil.w(TAG, "Call [execute] JSONException=" + e);
		}

		int code = HttpDNSProxy.CODE_OK;
		if (!hasHttpDnsIps && !hasDnsIps) {
			// With no address from either source, a null answer means the request failed, -3, and
			// a non-null one means the server knows none, -4.
			code = answer == null ? HttpDNSProxy.CODE_SERVER_UNREACHABLE : HttpDNSProxy.CODE_UNKNOWN_DOMAIN;
		}
		Filter filter = Filter.getInstance();
		List<HttpDnsCallBack> callBacks;
		synchronized (filter.getmResultMap()) {
			if (hasHttpDnsIps) {
				filter.getmResultMap().put(mDomain, result);
			}
			filter.getmCallMap().remove(mDomain);
			// The Call has already left the call map, so no callback can join after this copy and
			// be missed.
			callBacks = new ArrayList<HttpDnsCallBack>(mCallBacks);
		}
		for (HttpDnsCallBack callBack : callBacks) {
			callBack.onResult(code, result.getResult());
		}
	}

	private static JSONArray resolve(String domain) {
		JSONArray ips = new JSONArray();
		try {
			for (InetAddress address : InetAddress.getAllByName(domain)) {
				ips.put(address.getHostAddress());
			}
		} catch (UnknownHostException e) {
			LogUtil.i(TAG, "Call [resolve] " + e);
		}
		return ips;
	}
}
