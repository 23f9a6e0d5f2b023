/*
 * Hosts a browser game in a full-screen X5 web view and bridges it to a platform SDK for login,
 * payment, role reporting, event upload, sharing, community and exit. initView loads the home page
 * and installs the web clients: onPageFinished requests the login dialog when the login page
 * loads, and shouldOverrideUrlLoading sends URLs containing "lgame" to parseMethodForUrl as
 * commands while loading any other URL in place. initData registers the SDK callbacks. A
 * successful login hands the token to the page through a javascript: URL and shows the floating
 * view, and a logout reloads the home page so the cycle starts over. The flags initSuccess,
 * loadSuccess, initLogin and mLoginResult are shared by these callbacks: the dialog is requested
 * on page load and again from the init callback if the page had already loaded, and payment runs
 * only after both init and login succeeded.
 */
package com.dratatro.sggf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ShunbDySdkListener.ExitListener;
import com.talvavia.dysdk.ShunbDySdkListener.InitListener;
import com.talvavia.dysdk.ShunbDySdkListener.LoginListener;
import com.talvavia.dysdk.ShunbDySdkListener.LogoutListener;
import com.talvavia.dysdk.ShunbDySdkListener.PayListener;
import com.talvavia.dysdk.entity.ExitResult;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.LogoutResult;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayParams.Currency;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.entity.RoleData;
import com.talvavia.dysdk.entity.RoleData.Gender;
import com.talvavia.dysdk.entity.RoleData.UploadSceneType;
import com.talvavia.dysdk.ui.widget.FloatView2;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	/**
	 * Created in initView; it is also the target of the login JavaScript call and of the reload
	 * after logout.
	 */
	private X5WebView mWebView;

	/**
	 * Hidden until a login succeeds, hidden again on logout and in onStop, and restored in
	 * onRestart from the SDK's own login state.
	 */
	private FloatView2 floatView;

	/**
	 * Loaded at start-up and again after every successful logout.
	 */
	private static final String mHomeUrl = "http://game.example/game/qzsg_korea/7724/login.php?pack=1";
	
	private boolean initSuccess = false;  // 初始化
    /**
     * Read by the init callback to decide whether to reopen the login dialog, and cleared on
     * logout.
     */
    private boolean loadSuccess = false;  // 界面加载完成
	private LoginResult mLoginResult = null;  // 登录成功后的对象
	/**
	 * Keeps onPageFinished from requesting the login dialog more than once per cycle: set when the
	 * dialog is requested, and cleared only by a successful login, so the page loaded after a
	 * logout asks again.
	 */
	private boolean initLogin = false; 
	
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Window features must be requested before setContentView, otherwise Android throws, so
        // these two calls must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.activity_main);
		// Must run before initData, because the SDK callbacks registered there touch mWebView and
		// floatView.
		initView();
		
		initData();
	}

	protected void initView() {
		floatView = (FloatView2) findViewById(R.id.demo_floatview);
		floatView.setVisibility(View.GONE);

		// 构建一个webview
		mWebView = new X5WebView(this, null);

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_content);
		frameLayout.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mWebView.loadUrl(mHomeUrl);
		
		WebSettings webSetting =mWebView.getSettings();
		webSetting.setAllowFileAccess(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setSupportMultipleWindows(false);
		 
		webSetting.setAppCacheEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setDatabaseEnabled(true);
		webSetting.setGeolocationEnabled(true);
		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		webSetting.setDefaultTextEncodingName("UTF-8");
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		
		// getDir creates each private directory if it is missing, so cache, database and
		// geolocation data stay inside the app's storage.
		String appCachePath = this.getDir("appcache", Context.MODE_PRIVATE).getPath();
		webSetting.setAppCachePath(appCachePath);
		webSetting.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
		webSetting.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());
		webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

		// createInstance has to come before getInstance, or getInstance has no manager to return.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("QZSG", "shouldOverrideUrlLoading:" + url);
				// Command URLs are never loaded. Returning true for every URL means the app
				// handles all navigation, so ordinary links are loaded by hand in the same view.
				if (url.contains("lgame")) {
					parseMethodForUrl(url);
				} else {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// A URL such as one ending in "channel=7724" with no '#' starts login; the same
				// URL with a '#' fragment, or any URL without that parameter, does nothing.
				int hashIndex = url.indexOf("#");
				//无#显示界面
				if(-1 == hashIndex && url.contains("channel=7724")){
					if(!initLogin){
						Log.e("test3", url);
						initLogin = true;
						loadSuccess = true;
						//登录
						ShunbDySdk.getInstance().showLoginDialog(MainActivity.this, false);
					}
				}
			}

		});

		// Confirm dialogs keep the superclass behaviour; returning false from onJsAlert leaves the
		// alert to the web view's default handling.
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			} 

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return false;
			}
		});

	}

	protected void initData() {
		//初始化接口
		ShunbDySdk.getInstance().initSdk(this, new InitListener() {
			
			@Override
			public void onInitCallBack(InitResult result) {
				Log.e("QZSG", "初始化成功:" + result.isSeccuss());
				// On failure initSuccess stays false, so later payment requests are only logged
				// and dropped.
				if(result.isSeccuss()){
					initSuccess = true;
					// the page finished before init: its login request met "initialising", so open it now
					if (loadSuccess) ShunbDySdk.getInstance().showLoginDialog(MainActivity.this, false);
				}
			}
		});
		
		//设置登陆回调接口
		ShunbDySdk.getInstance().setLoginListener(new LoginListener() {
			@Override
			public void onLoginCallBack(LoginResult result) {
				// Cleared first so a failed login leaves no stale token behind for the payment
				// check.
				mLoginResult = null;
				if (result.isSeccuss()) {
					mLoginResult = result;
					
					// The token is placed between single quotes in the JavaScript call, and "132"
					// is the same game id that the payment parameters use.
					String callString = "javascript:onAppLoginSucc('"+ mLoginResult.getToken() +"','132')";
					mWebView.loadUrl(callString);
					floatView.setVisibility(View.VISIBLE);
					// Re-arms onPageFinished, so the login page loaded after a later logout opens
					// the dialog again.
					initLogin = false;
					Log.e("QZSG", "登录成功:" + mLoginResult.isSeccuss());
				} else {
					Log.e("QZSG", "登录异常:" + result.getErrorMsg());
				}
			}
		});

		//设置注销回调接口
		ShunbDySdk.getInstance().setLogoutListener(new LogoutListener() {
			@Override
			public void onLogoutCallBack(LogoutResult result) {
				// A successful logout reloads the home page, and because initLogin was cleared at
				// login, its onPageFinished shows the login dialog again.
				if (result.isSeccuss()) {
					mLoginResult = null;
					loadSuccess = false;
					floatView.setVisibility(View.GONE);
					mWebView.loadUrl(mHomeUrl);
				} else {
					Log.e("QZSG", "退出异常:" + result.getErrorMsg());
				}
			}
		});

		//设置退出回调接口
		ShunbDySdk.getInstance().setExitListener(new ExitListener() {
			@Override
			public void onExitCallBack(ExitResult result) {
				// Only a successful exit ends the activity and then kills the process; a failed
				// exit leaves the game running.
				if (result.isSeccuss()) {
					mLoginResult = null;
					Log.e("QZSG", "退出成功:" + result.isSeccuss());
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		});
		
	}

	private void parseMethodForUrl(String url) {
		int startIndex = url.indexOf("://") + "://".length();
		if (!url.contains("?")) url += "?";  // share and cafe come without parameters
		int queryIndex = url.indexOf("?");
		String method_name = url.substring(startIndex, queryIndex);
		if (method_name.equals("payment")) {
			String payInfoJson = url.substring(queryIndex + 1);
			try {
				// UTF-8 is always supported by Java, so the catch branch, which would keep the raw
				// text, is not expected to run.
				payInfoJson = java.net.URLDecoder.decode(payInfoJson, "utf-8");
				// An empty payload returns without calling the SDK.
				if (TextUtils.isEmpty(payInfoJson)) {
					return;
				}
				Log.e("QZSG", "payment:" + payInfoJson);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			final String finalPayInfoJson = payInfoJson;
			// The SDK work is posted to the UI thread, where the dialogs and views it touches must
			// be used.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						JSONObject params = new JSONObject(finalPayInfoJson);
						// optString returns "" for a missing key, so a missing fee makes
						// parseFloat throw, and the outer catch logs it.
						String cporder = params.optString("cporder");
						String goodsname = params.optString("goodsname");
						String fee = params.optString("fee");
						String timestamp = params.optString("timestamp");
						String ext = params.optString("ext");
						String sign = params.optString("sign");
						String currency = params.optString("currency");
						
						// Payment needs three things to hold in order: SDK init succeeded, a login
						// result exists, and that login succeeded; each failed check is only
						// logged.
						if(initSuccess){
							if(null != mLoginResult){
								if(mLoginResult.isSeccuss()){
									PayParams payParams = new PayParams();
									payParams.setToken(mLoginResult.getToken());
									payParams.setModel("1");
									payParams.setCpId("99");
									payParams.setGameId("132");
									payParams.setCpOrder(cporder); // 游戏方订单号
									payParams.setGoodsName(goodsname);// 道具名
									payParams.setFee(Float.parseFloat(fee));// 支付金额
									payParams.setTimestamp(timestamp);
									// Only the exact value "KRW" selects won; any other value,
									// including a missing one, falls back to USD.
									if(currency.equals("KRW")){
										payParams.setCurrency(Currency.KRW);
									}else{
										payParams.setCurrency(Currency.USD);// 支付币种
									}
									payParams.setSign(sign);
									payParams.setExt(ext);
									
									// 发起支付
									ShunbDySdk.getInstance().pay(MainActivity.this, payParams,
											new PayListener() {
												
												@Override
												public void onPayCallBack(PayResult result) {
													Log.e("QZSG", "游戏支付异常"+result.toString());
													// Only this result code shows the SDK's message to
													// the player; all other results are just logged.
													if (result.getCode().equals("0_-1")) {
														Toast.makeText(MainActivity.this, result.getErrorMsg(),
																Toast.LENGTH_SHORT).show();
													}
												}
											});
								}else{
									Log.e("QZSG", "未登录或登录失败");
								}
							}else{
								Log.e("QZSG", "未登录或登录失败");
							}
						}else{
							Log.e("QZSG", "初始化失败");
						}
					} catch (Exception e) {
						Log.e("QZSG", "游戏支付异常");
					}
				}
			});

		} else if (method_name.equals("submitAccount")) {
			String extraDataJson = url.substring(queryIndex + 1);

			try {
				extraDataJson = java.net.URLDecoder.decode(extraDataJson, "utf-8");
				if (TextUtils.isEmpty(extraDataJson)) {
					return;
				}
				Log.e("QZSG", "submitAccount:" + extraDataJson);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			final String finalextraDataJson = extraDataJson;
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						JSONObject roleJson = new JSONObject(finalextraDataJson);

						// getString followed by parseInt fails on a missing key with JSONException
						// or on a non-numeric value with NumberFormatException; both are caught
						// below and no role data is sent.
						int zoneId = Integer.parseInt(roleJson.getString("zoneId")); // 角色当前所在区服id
						long roleId = roleJson.getLong("roleId"); // 角色id
						int roleLevel = Integer.parseInt(roleJson.getString("roleLevel"));// 角色当前的等级
						int balanceId = Integer.parseInt(roleJson.getString("balanceId"));// 角色账号id
						int balance = Integer.parseInt(roleJson.getString("balance")); // 角色现有元宝
						int power = Integer.parseInt(roleJson.getString("power")); // 角色当前的战斗力
						int vip = Integer.parseInt(roleJson.getString("vip")); // 角色当前的VIP等级
						int sex = Integer.parseInt(roleJson.getString("gender")); // 角色的性别
						String zoneName = roleJson.getString("zoneName"); // 角色当前所在区服名称
						String roleName = roleJson.getString("roleName"); // 角色名称
						String balanceName = roleJson.getString("balanceName"); // 角色账号名称
						// A gender of 1 maps to MALE; any other number maps to FEMALE.
						Gender gender = Gender.FEMALE;
						if (sex == 1) {
							gender = Gender.MALE;
						}

						RoleData roleData = new RoleData();
						// Level and vip are narrowed to short, so values outside its range wrap;
						// for example 40000 becomes -25536.
						roleData.setUploadSceneType(UploadSceneType.ENTER)
								.setZoneId(zoneId)
								.setZoneName(zoneName)
								.setRoleId(roleId)
								.setRoleName(roleName)
								.setRoleLevel((short) roleLevel)
								.setProfessionId(0)
								.setProfessionName("无")
								.setGender(gender)
								.setRoleAge(500L)
								.setPartyId(0)
								.setPartyName("无")
								.setPower(power)
								.setVip((short) vip)
								.setBalanceId(balanceId)
								.setBalanceName(balanceName)
								.setBalance(balance)
								.setAge((byte) 0);

						roleData.addExtraData("extra", ""); // 额外信息，按照key value键值对的形式传入

						// 调用
						ShunbDySdk.getInstance().setRoleInfo(roleData);
					} catch (JSONException | NumberFormatException e) {
						e.printStackTrace();
					}
				}
			});
		} else if (method_name.equals("uploadEvent")) {
			String eventInfo = url.substring(queryIndex + 1);
			try {
				eventInfo = java.net.URLDecoder.decode(eventInfo, "utf-8");
				if (TextUtils.isEmpty(eventInfo)) {
					return;
				}
				Log.e("QZSG", "eventInfo:" + eventInfo);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			final String finalEventInfoJson = eventInfo;
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Stays null if parsing fails, but type is then 0 and no branch below reads
					// params.
					JSONObject params = null;
					// type: 1.等级成就 2.教程 3.消耗友币 4.其他成就
					// desc: 成就描述  备注:传type=4时需要
					// level: 当前等级	备注:传type=1时需要
					// contentData:备注:传type=2,3时需要
					// id:备注:传type=2,3时需要
					// success:备注:传type=2,3时需要
					int type = 0;
					try{
						params = new JSONObject(finalEventInfoJson);
						// If "type" is missing or the JSON is invalid, type becomes 0 and nothing
						// is uploaded.
						type = params.getInt("type");
					}catch (JSONException e) {
						e.printStackTrace();
						type = 0;
					}
					try {
						// Each type reads its own required keys with get* calls, so a missing
						// required key throws JSONException and that event is skipped.
						if (type == 1) {
							// 达成等级
							String level = params.getString("level");
							ShunbDySdk.getInstance().uploadAchievedLevel(level);
						} else if (type == 2) {
							// 新手教程
							String contentData = params.optString("contentData", "");
							String id = params.optString("id");
							boolean success = params.getBoolean("success");
							ShunbDySdk.getInstance().uploadCompletedTutorial(contentData, id, success);
						}  else if (type == 3) {
							// 使用金币
							String contentData = params.optString("contentData", "");
							String id = params.optString("id", "");
							boolean success = params.getBoolean("success");
							double total = params.getDouble("total");
							// The boolean success flag is turned into the status text "success" or
							// "failure" that the SDK call expects.
							String status = "failure";
							if (success) {
								status = "success";
							}
							ShunbDySdk.getInstance().uploadSpentCredits(contentData, id, status, total);
						} else if(type == 4){
							//其他成就
							String desc = params.getString("desc");
							ShunbDySdk.getInstance().uploadUnlockedAchievement(desc);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} else if(method_name.equals("share")){
			// 调用分享面板
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					ShunbDySdk.getInstance().showShareDialog(MainActivity.this);
				}
			});
		} else if(method_name.equals("cafe")){
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					//显示社区
		            ShunbDySdk.getInstance().showCafeUI(MainActivity.this);
				}
			});
		} else {
			// Unknown command names are only logged.
			Log.e("QZSG","调用无效的方法名 ： "+method_name);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
        // Runs only on configuration changes. Versions above Honeycomb but below KitKat hide the
        // navigation and status bars; KitKat and later add the stable-layout and sticky immersive
        // flags, so bars swiped into view hide again by themselves.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
    @Override  
    protected void onRestart() {  
        super.onRestart();  
        // onStop always hides the floating view, so it is shown again here only if the SDK still
        // reports a login.
        boolean isLogin = ShunbDySdk.getInstance().isLogin();
        floatView.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }  

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Hidden whenever the activity leaves the screen; onRestart decides whether it comes back.
		floatView.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly. It opens the SDK exit dialog, and a successful
        // exit callback finishes the activity and kills the process.
        ShunbDySdk.getInstance().showExitDialog(this);
    }

}
