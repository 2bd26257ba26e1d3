/*
 * Holds the lookup result for one domain as a JSON object, along with a task id and a Call.
 * addHttpDnsIps stores the resolved addresses under "httpdnsips" and, when they carry a nonzero
 * "ttl", passes it to setmTTL. setmTTL schedules a one-shot timer that removes mDomain from
 * Filter's shared result map shortly before the ttl runs out, but only if a Call was set first.
 * addDomain and addDnsIps write "domain" and "dnsips" into the same JSON object.
 */
package com.netease.httpdns;

import com.netease.httpdns.utils.LogUtil;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class Result {
	private static final String TAG = "Result";
	
	/**
	 * Key under which this result sits in Filter's result map; the timer removes it by this key.
	 */
	private String mDomain = null;
	public String getmDomain() {
		return mDomain;
	}

	public void setmDomain(String mDomain) {
		this.mDomain = mDomain;
	}



	public String getmTaskId() {
		return mTaskId;
	}

	public void setmTaskId(String mTaskId) {
		this.mTaskId = mTaskId;
	}

	public Call getmCall() {
		return mCall;
	}

	public void setmCall(Call mCall) {
		this.mCall = mCall;
	}

	private String mTaskId = null;
	/**
	 * Starts as an empty object, so the add methods have something to write into; setResult can
	 * replace it, including with null, which turns the add methods into no-ops.
	 */
	private JSONObject result = new JSONObject();
	private Call mCall = null;
	
	private int mTtl = 0;

	/**
	 * Widens the stored int; the value is in seconds as received.
	 */
	public long getmTTL()
	{
		return mTtl;
	}
	
	/**
	 * Eviction fires thirty seconds before the ttl ends: ttl 300 gives 270 s. A ttl of 30 or less
	 * gives 100 s, which can be later than the ttl itself.
	 */
	public void setmTTL(final int ttl) {

		mTtl = ttl;
		
		LogUtil.i(TAG, "Result [setmTTL] mTtl=" + mTtl);
		//ttl的30秒内有效时间之前的时间
		int delayTime = 100;
		if (ttl > 30) {
			delayTime = ttl - 30;
		}
		
		LogUtil.i(TAG, "Result [setmTTL] delayTime=" + delayTime);
		// No timer is set unless setmCall ran first, so call order matters.
		if (mCall != null) {
			// Each call makes a new Timer with its own thread; the task cancels the timer once
			// done.
			final Timer timer = new Timer();
			
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					LogUtil.i(TAG, "Result [Timer] [schedule] ttl过期后，清除缓存");
					Map<String, Result> ResultMap = Filter.getInstance().getmResultMap();
					
					// Locks the shared map so the check and remove happen as one step against
					// other users that lock the same map.
					synchronized(ResultMap)
					{
						LogUtil.i(TAG, "Result [Timer] [schedule] result 清除缓存前=" + ResultMap.toString());
						if(null != ResultMap && ResultMap.containsKey(mDomain)) {
					            Filter.getInstance().getmResultMap().remove(mDomain);							
						}
						LogUtil.i(TAG, "Result [Timer] [schedule] result 清除缓存后=" + Filter.getInstance().getmResultMap().toString());
						
						if (timer!= null) {
							timer.cancel();
						}
					}	
				}
			}, delayTime * 1000);
		}
	}
	
	public void addDomain(String domain) {
		LogUtil.i(TAG, "Result [setDomain]");
		if (result != null) {
			try {
				result.put("domain", domain);
			} catch (JSONException e) {
				LogUtil.i(TAG, "Result [setDomain] JSONException=" + e);
			}
			
		}
		
	}
	
	public void addHttpDnsIps(JSONObject data) {
		LogUtil.i(TAG, "Result [setHttpDnsIps]");
		if (result != null) {
			try {
				result.put("httpdnsips", data);
			} catch (JSONException e) {
				LogUtil.i(TAG, "Result [setHttpDnsIps] JSONException=" + e);
			}
			
			
			// optInt yields 0 for a missing or non-numeric ttl, and 0 skips scheduling.
			if (data.has("ttl")) {
				int ttl = data.optInt("ttl");
				if (ttl != 0) {
					setmTTL(ttl);
				}
			}
		}
	}
	
	public void addDnsIps(JSONObject data) {
		LogUtil.i(TAG, "Result [setHttpDnsIps]");
		LogUtil.i(TAG, "Result [setHttpDnsIps] info=" + data.toString());
		if (result != null) {
			try {
				result.put("dnsips", data);
			} catch (JSONException e) {
				LogUtil.i(TAG, "Result [setHttpDnsIps] JSONException=" + e);
			}
			
		}
	}

	public JSONObject getResult() {
		return result;
	}

	public void setResult(JSONObject result) {
		this.result = result;
	}
	
	@Override
	public String toString() {
		return "result:" + this.result;
    }
}
