/*
 * Drives DNS lookups from a screen of buttons, so the resolver classes can be tried by hand and
 * put under load. onCreate inflates the layout, binds the views, then registers this activity as
 * the click listener for every button. onClick picks a path by button id: a raw request through
 * NetProxy, setting up HttpDNSProxy, a dialog-driven single query whose answer is shown on screen,
 * a DnsJava lookup, or batches of hostnames resolved from background threads. Queries are built by
 * createJson and handed to HttpDNSProxy.httpdns together with a callback that logs the code and
 * result JSON.
 */
package com.netease.httpdns;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.httpdns.dnsjava.DnsJava;
import com.netease.httpdns.net.NetHttpdnsResquest;
import com.netease.httpdns.net.NetProxy;
import com.netease.httpdns.net.NetRequest;
import com.netease.httpdns.utils.LogUtil;
import com.netease.yzs.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Log tag shared by every log line in this activity.
	 */
	private static final String TAG = "HttpDNS";
	/**
	 * Bound in findView from the layout; all seven share this activity as their click listener,
	 * and onClick tells them apart by view id.
	 */
	private Button btn1 = null;
	private Button btn2 = null;
	private Button btn3 = null;
	private Button btn4 = null;
	private Button btn5 = null;
	private Button btn6 = null;
	private Button btn7 = null;
	/**
	 * Shows the code and result of a btn3 query; only written through runOnUiThread.
	 */
	private TextView textview1 = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before findView, or every findViewById lookup returns null
		// and setListener fails.
		setContentView(R.layout.activity_main);
		
		findView();
		setListener();
	}

	/**
	 * Caches the buttons and text view from the inflated layout so the click handlers do not look
	 * them up again.
	 */
	private void findView() {
		btn1 = findViewById(R.id.btn1);
		btn2 = findViewById(R.id.btn2);
		btn3 = findViewById(R.id.btn3);
		btn4 = findViewById(R.id.btn4);
		btn5 = findViewById(R.id.btn5);
		btn6 = findViewById(R.id.btn6);
		btn7 = findViewById(R.id.btn7);
		
		textview1 = findViewById(R.id.textview1);
	}
	
	/**
	 * Registers listeners on all seven buttons but hides btn1 and btn4, so their paths can only
	 * run if the visibility calls are removed.
	 */
	private void setListener() {
		btn1.setOnClickListener(this);
		btn1.setVisibility(View.INVISIBLE);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn4.setVisibility(View.INVISIBLE);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id assigned in the layout; ids that are not listed fall through
		// to default and do nothing.
		switch (v.getId()) {
			case R.id.btn1:
				LogUtil.i(TAG, "MainActivity [onClick] btn1");
				//启动
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Header map sent with the request; these two entries are the only headers
						// set.
						Map<String,Object> head = new HashMap<String,Object>();
						head.put("AUTH-TOKEN", "YOUR_AUTH_TOKEN");
						head.put("AUTH-PROJECT", "YOUR_PROJECT");
						NetRequest arg = new NetHttpdnsResquest("https://203.0.113.10/v2/", "", "GET",
								head, null);
						// The hostname to resolve travels as the request's "domain" parameter
						// rather than in the URL.
						Map<String,Object> params = new HashMap<String,Object>();
						params.put("domain", "www.baidu.com");
						arg.setmParams(params);
						NetProxy.getInstance().sendRequest(arg);
					}
				}).start();
				break;
				case R.id.btn2:
					//启动
					HttpDNSProxy.getInstance().init(this);
					break;
				case R.id.btn3:
					LogUtil.i(TAG, "MainActivity [onClick] btn3");
					LogUtil.i(TAG, "===========================================");
					// Editable default holds four comma-separated fields in createJson's order:
					// domain, timeout, oversea, httpdnsonly.
					final EditText httpdnsParamEt = new EditText(this);
					httpdnsParamEt.setText("update.example,10,1,false");
					new AlertDialog.Builder(this).setTitle("输入参数").setView(httpdnsParamEt)
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// The positive-button handler runs on the UI thread,
											// so the query is moved to a worker thread.
											new Thread(new Runnable() {
												@Override
												public void run() {
													String param = httpdnsParamEt.getText().toString();
													try {
														if (!TextUtils.isEmpty(param)) {
															// Fewer than four fields throws
															// ArrayIndexOutOfBoundsException, which the catch
															// below logs; fields past the fourth are ignored.
															String[] params = param.split(",");
															
															JSONObject info = createJson(params[0], params[1], params[2], params[3]);
															
															LogUtil.i(TAG, "MainActivity [onClick] httpdns param=" + info);
															
															HttpDNSProxy.getInstance().httpdns(info, new HttpDnsCallBack() {
																@Override
																public void onResult(int code, JSONObject result) {
																	// The callback may arrive off the UI thread, so the
																	// text view is updated through runOnUiThread.
																	MainActivity.this.runOnUiThread(new Runnable() {
																		@Override
																		public void run() {
																			textview1.setText("code=" + code + ", result=" + result.toString());
																		}
																	});
																	
																	LogUtil.i(TAG, "MainActivity [onClick] httpdns code=" + code + ", result=" + result.toString());
																}
															});
														}
													} catch(Exception e) {
														LogUtil.w(TAG, "Exception1111=" + e);
													}
												}
											}).start();
										}
									}
					).show();
					
					break;
				case R.id.btn4:
					LogUtil.i(TAG, "MainActivity [onClick] btn4");
					final EditText javaDnsEt = new EditText(this);
					// Default input is a single name; a comma-separated list gives one lookup per
					// name.
					javaDnsEt.setText("_project.dns.example");
					new AlertDialog.Builder(this).setTitle("输入参数").setView(javaDnsEt)
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											new Thread(new Runnable() {
												@Override
												public void run() {
													String param = javaDnsEt.getText().toString();
													try {
														if (!TextUtils.isEmpty(param)) {
															String[] params = param.split(",");
															for (String str : params) {
																// Each name is resolved in turn on this one worker
																// thread, and the result is only logged.
																LogUtil.i(TAG, "dnsJavaResult result=" + DnsJava.getInstance().getIps(str, "YOUR_AUTH_TOKEN").toString());
															}
															
														}
													} catch(Exception e) {
														LogUtil.w(TAG, "Exception1111=" + e);
													}
												}
											}).start();
										}
									}
					).show();
					break;
				case R.id.btn5:
					LogUtil.i(TAG, "MainActivity [onClick] btn1");
					// Twenty lists of four hostnames, each handed to exec, which gives each list
					// its own thread; the twenty threads run at once while each works through its
					// own four names one after another.
					ArrayList<String> list = new ArrayList<String>();
					list.add("www.qq.com");
					list.add("www.sohu.com");
					list.add("www.weibo.com");
					list.add("www.douban.com");

					// exec returns at once after starting its thread, so these calls do not wait
					// for one another.
					exec(list);
					
					ArrayList<String> list1 = new ArrayList<String>();
					list1.add("www.163.com");
					list1.add("www.iqiyi.com");
					list1.add("www.youku.com");
					list1.add("www.ifeng.com");

					exec(list1);
					
					ArrayList<String> list2 = new ArrayList<String>();
					list2.add("www.comodoca.com");
					list2.add("www.iautos.cn");
					list2.add("www.abchina.com");
					list2.add("www.zhaopin.com");

					exec(list2);
					
					ArrayList<String> list3 = new ArrayList<String>();
					list3.add("www.360kan.com");
					list3.add("www.51job.com");
					list3.add("www.qihoo.com");
					list3.add("www.96weixin.com");

					exec(list3);
					
					ArrayList<String> list4 = new ArrayList<String>();
					list4.add("www.sasaca.gov.cn");
					list4.add("www.qlogo.cn");
					list4.add("www.douding.cn");
					list4.add("www.bdimg.com");

					exec(list4);
					
					ArrayList<String> list5 = new ArrayList<String>();
					list5.add("www.mama.cn");
					list5.add("www.googlesyndication.com");
					list5.add("www.qhupdate.com");
					list5.add("www.rapidssl.com");

					exec(list5);
					
					ArrayList<String> list6 = new ArrayList<String>();
					list6.add("www.symcb.com");
					list6.add("www.1788bux.cn");
					list6.add("www.91wenwen.net");
					list6.add("www.88178.top");

					exec(list6);
					
					ArrayList<String> list7 = new ArrayList<String>();
					list7.add("www.whga.gov.cn");
					list7.add("www.gtags.net");
					list7.add("www.weibo.com");
					list7.add("www.zhongsou.com");

					exec(list7);
					
					ArrayList<String> list8 = new ArrayList<String>();
					list8.add("www.135editor.com");
					list8.add("www.csdn.net");
					list8.add("www.douyucdn.cn");
					list8.add("www.ccdijl.gov.cn");

					exec(list8);
					
					ArrayList<String> list9 = new ArrayList<String>();
					list9.add("www.chinanews.com");
					list9.add("www.jd.com");
					list9.add("www.81.cn");
					list9.add("www.douyapu.com");

					exec(list9);
					
					ArrayList<String> list10 = new ArrayList<String>();
					list10.add("www.china.com.cn");
					list10.add("www.xunlei.com");
					list10.add("www.mgtv.com");
					list10.add("www.chinanpo.gov.cn");

					exec(list10);
					
					ArrayList<String> list11 = new ArrayList<String>();
					list11.add("www.cqnews.net");
					list11.add("www.alexa.com");
					list11.add("www.growingio.com");
					list11.add("www.gstatic.com");

					exec(list11);
					
					ArrayList<String> list12 = new ArrayList<String>();
					list12.add("www.1360.com");
					list12.add("www.yxdown.com");
					list12.add("www.acs86.com");
					list12.add("www.pearvideo.com");

					exec(list12);
					
					ArrayList<String> list13 = new ArrayList<String>();
					list13.add("www.gtimg.com");
					list13.add("www.eastday.com");
					list13.add("www.microsoft.com");
					list13.add("www.chinasafety.gov.cn");

					exec(list13);

					ArrayList<String> list14 = new ArrayList<String>();
					list14.add("www.ljpp.com.cn");
					list14.add("www.xcar.com.cn");
					list14.add("www.hezhiad.cn");
					list14.add("www.91soer.com");

					exec(list14);

					ArrayList<String> list15 = new ArrayList<String>();
					list15.add("www.edrawsoft.cn");
					list15.add("www.hy928.net");
					list15.add("www.lngs.gov.cn");
					list15.add("www.hrss.gov.cn");

					exec(list15);

					ArrayList<String> list16 = new ArrayList<String>();
					list16.add("www.cjol.com");
					list16.add("www.mmstat.com ");
					list16.add("www.ls299.com");
					list16.add("www.boc.cn");

					exec(list16);

					ArrayList<String> list17 = new ArrayList<String>();
					list17.add("www.taobao.com");
					list17.add("www.cnvpn.org");
					list17.add("www.usertrust.com");
					list17.add("www.stcun.com");

					exec(list17);

					ArrayList<String> list18 = new ArrayList<String>();
					list18.add("www.ptengine.cn");
					list18.add("www.chinamil.com.cn");
					list18.add("www.ludashi.com");
					list18.add("www.miaozhen.com");

					exec(list18);

					ArrayList<String> list19 = new ArrayList<String>();
					list19.add("www.youku.com");
					list19.add("www.fang.com");
					list19.add("www.digicert.com");
					list19.add("www.dahe.cn");

					exec(list19);
					break;
			
			case R.id.btn6:
				LogUtil.i(TAG, "MainActivity [onClick] btn6");
				//启动
				ArrayList<String> parms6 = new ArrayList<String>();
				parms6.add("www.qq.com");
				parms6.add("www.sohu.com");
				parms6.add("www.weibo.com");
				parms6.add("www.douban.com");
				parms6.add("www.163.com");
				parms6.add("www.iqiyi.com");
				parms6.add("www.youku.com");
				parms6.add("www.ifeng.com");
				parms6.add("www.comodoca.com");
				parms6.add("www.iautos.cn");
				parms6.add("www.abchina.com");
				parms6.add("www.zhaopin.com");
				parms6.add("www.360kan.com");
				parms6.add("www.51job.com");
				parms6.add("www.qihoo.com");
				parms6.add("www.96weixin.com");


				exec1(parms6);

				ArrayList<String> parms7 = new ArrayList<String>();
				parms7.add("www.sasaca.gov.cn");
				parms7.add("www.qlogo.cn");
				parms7.add("www.douding.cn");
				parms7.add("www.bdimg.com");
				parms7.add("www.mama.cn");
				parms7.add("www.googlesyndication.com");
				parms7.add("www.qhupdate.com");
				parms7.add("www.rapidssl.com");
				parms7.add("www.symcb.com");
				parms7.add("www.1788bux.cn");
				parms7.add("www.91wenwen.net");
				parms7.add("www.88178.top");
				parms7.add("www.whga.gov.cn");
				parms7.add("www.gtags.net");
				parms7.add("www.weibo.com");
				parms7.add("www.zhongsou.com");

				exec1(parms7);

				ArrayList<String> parms8 = new ArrayList<String>();
				parms8.add("www.135editor.com");
				parms8.add("www.csdn.net");
				parms8.add("www.douyucdn.cn");
				parms8.add("www.ccdijl.gov.cn");
				parms8.add("www.chinanews.com");
				parms8.add("www.jd.com");
				parms8.add("www.81.cn");
				parms8.add("www.douyapu.com");
				parms8.add("www.china.com.cn");
				parms8.add("www.xunlei.com");
				parms8.add("www.mgtv.com");
				parms8.add("www.chinanpo.gov.cn");
				parms8.add("www.cqnews.net");
				parms8.add("www.alexa.com");
				parms8.add("www.growingio.com");
				parms8.add("www.gstatic.com");

				exec1(parms8);

				ArrayList<String> parms9 = new ArrayList<String>();
				parms9.add("www.1360.com");
				parms9.add("www.yxdown.com");
				parms9.add("www.acs86.com");
				parms9.add("www.pearvideo.com");
				parms9.add("www.gtimg.com");
				parms9.add("www.eastday.com");
				parms9.add("www.microsoft.com");
				parms9.add("www.chinasafety.gov.cn");
				parms9.add("www.ljpp.com.cn");
				parms9.add("www.xcar.com.cn");
				parms9.add("www.hezhiad.cn");
				parms9.add("www.91soer.com");
				parms9.add("www.edrawsoft.cn");
				parms9.add("www.hy928.net");
				parms9.add("www.lngs.gov.cn");
				parms9.add("www.hrss.gov.cn");

				exec1(parms9);

				ArrayList<String> parms10 = new ArrayList<String>();
				parms10.add("www.edrawsoft.cn");
				parms10.add("www.hy928.net");
				parms10.add("www.lngs.gov.cn");
				parms10.add("www.hrss.gov.cn");
				parms10.add("www.taobao.com");
				parms10.add("www.cnvpn.org");
				parms10.add("www.usertrust.com");
				parms10.add("www.stcun.com");
				parms10.add("www.ptengine.cn");
				parms10.add("www.chinamil.com.cn");
				parms10.add("www.ludashi.com");
				parms10.add("www.miaozhen.com");
				parms10.add("www.youku.com");
				parms10.add("www.fang.com");
				parms10.add("www.digicert.com");
				parms10.add("www.dahe.cn");

				exec1(parms10);
				break;
			case R.id.btn7:
				LogUtil.i(TAG, "MainActivity [onClick] btn7");

				// Fires twenty concurrent queries for the same hostname.
				exec2();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Fetches a fixed URL with GET and returns the whole body; redirects are not followed, so a
	 * 3xx answer is read as it stands.
	 */
	public static String getReturn() throws IOException {
        URL url = new URL("https://update.example/httpdns.mbdl");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Content-type",
                "application/json");
        connection.setInstanceFollowRedirects(false);
        connection.connect();
        // Lines are appended without separators, so a body of "a\nb" comes back as "ab".
        StringBuffer lsb = new StringBuffer();
        // try-with-resources closes the reader chain even if readLine throws; the IOException
        // still reaches the caller.
        try (InputStream lis = connection.getInputStream();
             InputStreamReader lisr = new InputStreamReader(lis);
             BufferedReader lbr = new BufferedReader(lisr)){
            String l;
            while ((l = lbr.readLine())!=null){
                lsb.append(l);
            }
        }
        return lsb.toString();
    }
	
	/**
	 * All four values go into the JSON as strings, so "10" and "false" are text rather than a
	 * number and a boolean.
	 */
	public JSONObject createJson(String domain, String timeout, String oversea, String httpdnsonly) {
		JSONObject info = new JSONObject();
		try {
			info.put("domain", domain);
			info.put("timeout", timeout);
			info.put("oversea", oversea);
			info.put("httpdnsonly", httpdnsonly);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}
	
	/**
	 * Resolves the names in order on one new thread; every query uses timeout "10", oversea "1"
	 * and httpdnsonly "false".
	 */
	public void exec(final ArrayList<String> list) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// list is read from the new thread, so the caller must not change it afterwards.
				for (int i = 0; i < list.size(); i++) {
					try {
						JSONObject info = createJson(list.get(i), "10", "1", "false");
						
						LogUtil.i(TAG, "MainActivity [onClick] httpdns param=" + info);
						HttpDNSProxy.getInstance().httpdns(info, new HttpDnsCallBack() {
							@Override
							public void onResult(int code, JSONObject result) {
								LogUtil.i(TAG, "MainActivity [onClick] httpdns code=" + code + ", result=" + result.toString());
							}
						});
						
						
						
					} catch(Exception e) {
						
					}
				}
			}
		}).start();
	}
	
	/**
	 * Like exec, but runs each list on its own thread, over and over for a minute, and paces requests
	 * as described below.
	 */
	public void exec1(final ArrayList<String> list) {
		// Each call starts one thread that repeats full passes over the list until sixty seconds
		// have gone by.
		new Thread(new Runnable() {
			@Override
			public void run() {
				long starttime = System.currentTimeMillis();
				// Time is checked only between passes, so a pass that starts at 59 s runs to its
				// end.
				while (System.currentTimeMillis() - starttime < 1000 * 60) {
					for (int i = 0; i < list.size(); i++) {
						try {
							// With sixteen names a pass sends eight queries, pauses one second,
							// then sends eight more; a list of eight or fewer names is sent with
							// no pause at all.
							if (i == 8) {
								Thread.sleep(1000);
							}
							final JSONObject info = createJson(list.get(i), "10", "1", "false");
							
							HttpDNSProxy.getInstance().httpdns(info, new HttpDnsCallBack() {
								@Override
								public void onResult(int code, JSONObject result) {
									LogUtil.i(TAG, "MainActivity [onClick] httpdns code=" + code + ", result=" + result.toString());
								}
							});
							
						} catch(Exception e) {
							
						}
					}
				}
			}
		}).start();
	}
	
	/**
	 * Starts twenty threads at once, each sending one query for the same hostname with the same
	 * settings as exec.
	 */
	public void exec2() {
		
		for (int i = 0; i < 20; i ++) {
			//启动
			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject info = createJson("www.baidu.com", "10", "1", "false");
					HttpDNSProxy.getInstance().httpdns(info, new HttpDnsCallBack() {
						@Override
						public void onResult(int code, JSONObject result) {
							LogUtil.i(TAG, "MainActivity [onClick] httpdns code=" + code + ", result=" + result.toString());
						}
					});
				}
			}).start();
		}
	}
}
