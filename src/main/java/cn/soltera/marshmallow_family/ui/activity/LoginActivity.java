/*
 * Drives the login screen: it sends the phone number, password and optional captcha to
 * UserService, and on success writes the user's details to the "login" preferences, then opens
 * MainActivity. Accounts the user chose to remember are kept as a JSON list in the "accountData"
 * preferences. getAccountData loads that list at start, isSaveAccount appends to it or updates it
 * after a successful login, and the dropdown popup lets the user pick or delete an entry. Each
 * request method creates mUserService when it is null, because requestConfig drops it after a
 * server switch. On debuggable builds, ten quick taps on a text view offer to switch the config
 * server between two environments.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.base.BaseActivity;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.FirstData;
import cn.soltera.marshmallow_family.bean.LoginData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.widget.ClearEditText;
import cn.soltera.marshmallow_family.widget.DropdownEditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {


	private static final String LOG_TAG = "LoginActivity";
	@BindView(R.id.activity_login_cellphone)
	DropdownEditText mCellphone;
	@BindView(R.id.activity_login_password)
	ClearEditText mPassword;
	@BindView(R.id.activity_login_auth_code)
	ClearEditText mAuthCode;
	@BindView(R.id.activity_login_fresco_auth_code)
	ImageView mFrescoAuthCode;
	@BindView(R.id.linearLayout2)
	LinearLayout linearLayout2;
	@BindView(R.id.activity_login_error)
	TextView mError;
	@BindView(R.id.activity_login_bt_login)
	Button mBtLogin;
	@BindView(R.id.activity_login_forget_password)
	TextView mForgetPassword;
	@BindView(R.id.activity_login_tv_register)
	TextView mRegister;
	@BindView(R.id.activity_login_tv_return_environment)
	TextView changeEnvieonment;
	CheckBox mCBRememberPass;
	/**
	 * Set when a login reply carries code 102 and never cleared in this activity; once true, a 201
	 * reply also refreshes the captcha image.
	 */
	private boolean isNeedAuth = false;
	private UserService mUserService;
	private ConfigRetrofitManager mManager;
	/**
	 * Cached copy of the "isFormalEnvironment" flag from the "config" preferences, which defaults
	 * to true; it is re-read before each switch because the dialog and requestConfig's error
	 * handler both rewrite the stored flag.
	 */
	private boolean isFormalEnvironment;
	private String phoneNum, passWord, authCode;
	private long[] mHints = new long[10];//开发者模式点击次数

	private PopupWindow typeSelectPopup;

	/**
	 * In-memory copy of the saved accounts, shared with the popup adapter, so a removal here shows
	 * in the dropdown at once; it can be null when nothing has been saved.
	 */
	private List<AccountData> list;
	private RecyclerView mRecycler;

	@Override
	public int initView() {
		return R.layout.activity_login;
	}

	/**
	 * One saved account; Gson turns these three public fields into, and back from, the "data"
	 * string in the "accountData" preferences.
	 */
	public class AccountData {
		public String account;
		public String password;
		public boolean save;
	}

	@Override
	public void initData( ) {
		mCBRememberPass = (CheckBox) findViewById(R.id.activity_login_cb_remember_password);
		// The service comes from the shared ConfigRetrofitManager; requestConfig can later null
		// both fields, and the request methods recreate them.
		mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
		mUserService = mManager.create(UserService.class);
		mFrescoAuthCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestAuthCodeImage();
			}
		});
		// The environment switcher is wired only when isDebug reports the app as debuggable.
		if (isDebug(this)) {
			changeEnvieonment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tap shifts the timestamps left and stores the newest at the end, so
					// mHints[0] holds the tap from ten taps ago; for example, first of ten at 1000
					// ms and tenth at 5800 ms gives 4800, which is within 5000, so the dialog
					// opens.
					System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
					mHints[mHints.length - 1] = SystemClock.uptimeMillis();
					if (SystemClock.uptimeMillis() - mHints[0] <= 5000) {
						isFormalEnvironment = SPUtils.getInstance("config").getBoolean("isFormalEnvironment", true);
						//是正式地址切换到测试地址，否则切换正式地址
						String message = isFormalEnvironment ?
								"是否切换到测试地址?" : "是否切换到正式地址？";
						new MaterialDialog.Builder(LoginActivity.this)
								.negativeText(R.string.Cancel)
								.positiveText(R.string.makesure)
								.title(R.string.Tips)
								.content(message)
								.canceledOnTouchOutside(false)
								.negativeColorRes(R.color.dialog_btn_negative_color)
								.positiveColorRes(R.color.dialog_btn_positive_color)
								.onPositive(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
										// The stored flag is flipped before requestConfig runs so
										// that it reads the new environment; requestConfig's
										// onError flips it back.
										if (isFormalEnvironment) {//是正式地址切换到测试地址，否则切换正式地址
											SPUtils.getInstance("config").put("isFormalEnvironment", false);
										} else {
											SPUtils.getInstance("config").put("isFormalEnvironment", true);
										}
										//根据基础配置服务器的结果
										requestConfig();
									}
								})
								.onNegative(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
										// Clearing the timestamps means ten new taps are needed
										// before the dialog shows again.
										mHints = new long[10];
									}
								})
								.show();
					}
				}
			});
		}
		// Saved accounts must be loaded before the dropdown can be opened, because initSelectPopup
		// builds its rows from list.
		getAccountData();

		//监听输入框文字的变化(自动隐藏报错)
		mAuthCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				mError.setText("");
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				mError.setText("");
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mCellphone.setOnClickLisener(new DropdownEditText.OnClick() {
			@Override
			public void toggle( ) {
				// The popup is rebuilt each time it is closed, so it reflects the current list and
				// the field's current width.
				if (typeSelectPopup == null || !typeSelectPopup.isShowing()) {
					initSelectPopup();
				}
				// It is still null when there are no saved accounts, so the tap does nothing.
				if (typeSelectPopup == null) {
					return;
				}
				Drawable drawable;
				if (typeSelectPopup.isShowing()) {
					drawable = ContextCompat.getDrawable(LoginActivity.this, R.mipmap.down);
					// Keeps the left drawable at index 0 and swaps only the right-hand arrow
					// between the down and up icons.
					mCellphone.setCompoundDrawablesWithIntrinsicBounds(mCellphone.getCompoundDrawables()[0]
							, null
							, drawable
							, null);
					typeSelectPopup.dismiss();

				} else {
					drawable = ContextCompat.getDrawable(LoginActivity.this, R.mipmap.up1);
					mCellphone.setCompoundDrawablesWithIntrinsicBounds(mCellphone.getCompoundDrawables()[0]
							, null
							, drawable
							, null);
					typeSelectPopup.showAsDropDown(mCellphone, 0, 5);
				}
			}
		});
		mCellphone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				mError.setText("");
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}


	/**
	 * 初始化下拉框
	 */
	private void initSelectPopup() {
		// With no saved accounts, no popup is created, and toggle then returns early.
		if (list == null || list.size() < 1) {
			return;
		}

		mRecycler = new RecyclerView(this);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		//RecyclerView滑动到最后进行3种模式的设置：
		// OVER_SCROLL_ALWAYS:总是可以越过边界；
		// OVER_SCROLL_IF_CONTENT_SCROLLS:只有内容可以滚动的时候才可以越过边界；
		// OVER_SCROLL_NEVER:总是不能越过边界。

		mRecycler.setLayoutManager(linearLayoutManager);
		mRecycler.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
		AccountAdapter accountAdapter = new AccountAdapter(R.layout.item_pop_spinner, list);
		mRecycler.setAdapter(accountAdapter);
		accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Picking a row copies that entry's account, password and remember flag into the
				// form.
				AccountData accountData = list.get(position);
				mCellphone.setText(accountData.account);
				mPassword.setText(accountData.password);
				mCBRememberPass.setChecked(accountData.save);

				typeSelectPopup.dismiss();

			}
		});

		// Fires only for item_pop_spinner_iv, which AccountAdapter.convert registers; the entry is
		// removed from list and the shortened list is written back, so the deletion persists.
		accountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				list.remove(position);
				adapter.notifyItemRemoved(position);
				SPUtils.getInstance("accountData").put("data", new Gson().toJson(list));
			}
		});


		// The popup is as wide as the cellphone field and 500 px tall; the focus flag passed here
		// is overridden just below.
		typeSelectPopup = new PopupWindow(mRecycler, mCellphone.getWidth(), 500, true);
		Drawable drawable = ContextCompat.getDrawable(this, R.drawable.pup_bg_white_corner);
		typeSelectPopup.setBackgroundDrawable(drawable);
		//设置popuwindow中的内容是否获取焦点
		typeSelectPopup.setFocusable(false);
		//点击外部区域时pop消失
		typeSelectPopup.setOutsideTouchable(true);
		//pop消失的回调
		typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss( ) {
				typeSelectPopup.dismiss();
			}
		});
	}


	/**
	 * 登录、忘记密码、注册的点击事件
	 */
	@OnClick({R.id.activity_login_bt_login, R.id.activity_login_forget_password, R.id.activity_login_tv_register})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.activity_login_bt_login:
				phoneNum = mCellphone.getText().toString();
				passWord = mPassword.getText().toString();
				authCode = mAuthCode.getText().toString();
				// The captcha is sent only when it is non-empty and its row is not GONE; otherwise
				// null goes to isLegal, which leads to an empty-string captcha.
				if (!TextUtils.isEmpty(authCode)) {
					if (linearLayout2.getVisibility() != View.GONE) {
						isLegal(phoneNum, passWord, authCode);
					} else {
						isLegal(phoneNum, passWord, null);
					}
				} else {
					isLegal(phoneNum, passWord, null);
				}
				break;
			case R.id.activity_login_forget_password:
				startActivity(FindPasswordActivity.class);
				break;
			case R.id.activity_login_tv_register:
				startActivity(RegisterActivity.class);
				break;
		}
	}

	/**
	 * 不带验证码的登录请求
	 **/
	public void requestLogin(final String phoneNum, String passWord) {
		requestLogin(phoneNum, passWord, "");
	}

	public void requestLogin(final String phoneNum, final String passWord, String authCode) {
		if (mUserService == null) {
			mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
			mUserService = mManager.create(UserService.class);
		}
		// The push service device id fills two of the login parameters.
		final String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
		// The call runs on the io scheduler, delivers on the main thread, and is bound to the
		// activity lifecycle so the subscription ends with the screen.
		mUserService.login(phoneNum, passWord, authCode, deviceId, "alipush", deviceId)
				.subscribeOn(Schedulers.io())
				.compose(this.<LoginData>bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<LoginData>() {
					@Override
					public void onNext(LoginData loginData) {
						if (loginData.getResult_code() == 200) {
							// Runs first, but it only saves anything when the remember checkbox is
							// ticked.
							isSaveAccount(phoneNum, passWord);
							ToastUtils.showShort(R.string.login_success);
							SPUtils.getInstance("login").put("islogin", true);//存储是否登录
							SPUtils.getInstance("login").put("account", phoneNum);
							SPUtils.getInstance("login").put("password", passWord);
							SPUtils.getInstance("login").put("userid", loginData.getData().getUserInfo().getUserId());
							SPUtils.getInstance("login").put("projectKey", loginData.getData().getUserInfo().getProjectKey());
							SPUtils.getInstance("login").put("userKey", loginData.getData().getUserInfo().getUserKey());
							SPUtils.getInstance("login").put("username", loginData.getData().getUserInfo().getPhone());
							SPUtils.getInstance("login").put("uNickname", loginData.getData().getUserInfo().getNickname());
							SPUtils.getInstance("login").put("email", loginData.getData().getUserInfo().getEmail());
							SPUtils.getInstance("login").put("authId", loginData.getData().getAuthId());
							startActivity(MainActivity.class);//跳转页面
							// finish removes the login screen so it is not left under
							// MainActivity.
							finish();//关闭页面
						} else if (loginData.getResult_code() == 102) {
							// Code 102 reveals the captcha row, marks isNeedAuth so later 201
							// replies refresh the image, and loads the first image.
							linearLayout2.setVisibility(View.VISIBLE);
							isNeedAuth = true;
							requestAuthCodeImage();
							mError.setText(loginData.getResult_desc());
						} else if (loginData.getResult_code() == 306) {
							requestAuthCodeImage();
							mError.setText(loginData.getResult_desc());
						} else if (loginData.getResult_code() == 201) {
							if (isNeedAuth)
								requestAuthCodeImage();
							mError.setText(loginData.getResult_desc());
						} else {
							mError.setText(loginData.getResult_desc());
						}
					}
				});
	}

	/**
	 * 检查输入是否合理
	 **/
	public void isLegal(String phoneNum, String passWord, String authCode) {
		// null picks the two-argument overload, which sends an empty captcha.
		if (authCode == null) {
			requestLogin(phoneNum, passWord);
		} else {
			requestLogin(phoneNum, passWord, authCode);
		}
	}


	/**
	 * 获取验证码
	 **/
	public void requestAuthCodeImage( ) {
		if (mUserService == null) {
			mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
			mUserService = mManager.create(UserService.class);
		}
		mUserService.getAuthCodeImage()
				.subscribeOn(Schedulers.io())
				.compose(this.<ResponseBody>bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<ResponseBody>() {
					@Override
					public void onNext(ResponseBody responseBody) {
						try {
							// The whole body is read into memory and then decoded; a read failure
							// shows the failed-to-get-data message instead.
							byte[] bytes = responseBody.bytes();
							//将图片字节数据转换为Bitmap
							Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
							mFrescoAuthCode.setImageBitmap(bitmap);
						} catch (IOException e) {
							e.printStackTrace();
							mError.setText(R.string.Failed_to_get_data);
						}
					}
				});

	}

	/**
	 * 登录请求配置地址
	 **/
	public void requestConfig( ) {
		// Reads the flag that the dialog has just flipped, so the URL matches the environment
		// being switched to.
		isFormalEnvironment = SPUtils.getInstance("config").getBoolean("isFormalEnvironment", true);
		// A random number is appended to the num parameter, so each request URL differs.
		String url = isFormalEnvironment ? "http://iot-api.example/appinit.php?version=v1.4.15&model=android&num=" + Math.random() :
				"http://iot-api-test.example/appinit.php?version=v1.4.15&model=android&num=" + Math.random();
		if (mUserService == null) {
			mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
			mUserService = mManager.create(UserService.class);
		}
		mUserService.getBaseUrl(url)
				.subscribeOn(Schedulers.io())
				.compose(LoginActivity.this.<FirstData>bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<FirstData>() {

					@Override
					public void onError(Throwable e) {
						// Puts the stored flag back to the value it had before the dialog flipped
						// it.
						if (isFormalEnvironment) {//是正式地址切换到测试地址，否则切换正式地址
							SPUtils.getInstance("config").put("isFormalEnvironment", false);
						} else {
							SPUtils.getInstance("config").put("isFormalEnvironment", true);
						}
						ToastUtils.showShort("切换失败");
					}

					@Override
					public void onCompleted( ) {
						super.onCompleted();
						// The shared manager and this screen's service are discarded, so the next
						// request method builds fresh ones through its null check.
						ConfigRetrofitManager.removeRetrofitManger();
						mUserService = null;
						mManager = null;
						ToastUtils.showShort("切换成功");
					}

					@Override
					public void onNext(FirstData firstData) {
						// The config values are stored only when getway_url is present; update_url
						// is stored only when non-empty, and server and port only when their keys
						// exist.
						if (firstData.getGetway_url() != null) {
							SPUtils spUtils = SPUtils.getInstance("config");
							spUtils.put("app_url", firstData.getApp_url());
							spUtils.put("getway_url", firstData.getGetway_url());
							spUtils.put("update_status", firstData.getUpdate_status());
							if (!TextUtils.isEmpty(firstData.getUpdate_url()))
								spUtils.put("update_url", firstData.getUpdate_url());//更新地址
							if (firstData.getWifi_conn() != null) {
								if (firstData.getWifi_conn().containsKey("server"))//服务器地址
									spUtils.put("server_url", firstData.getWifi_conn().get("server"));
								if (firstData.getWifi_conn().containsKey("port"))//服务器端口
									spUtils.put("server_port", firstData.getWifi_conn().get("port"));
							}
						}
					}
				});


	}

	public class AccountAdapter extends BaseQuickAdapter<AccountData, BaseViewHolder> {

		public AccountAdapter(@LayoutRes int layoutResId, @Nullable List<AccountData> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, AccountData item) {
			// Each row shows only the account; the password is never displayed.
			helper.setText(R.id.item_pop_spinner_tv, item.account);

			// Registering the delete icon is what makes the child-click listener in
			// initSelectPopup fire.
			helper.addOnClickListener(R.id.item_pop_spinner_iv);
		}

	}

	/**
	 * 记住密码
	 */
	private void isSaveAccount(String account, String password) {
		// When the box is unticked nothing is written, and existing entries are left as they are.
		if (mCBRememberPass.isChecked()) {
			// isSaved compares against the cellphone field's current text; a new entry is added
			// only when no entry has that account.
			if (!isSaved()) {
				AccountData accountData = new AccountData();
				accountData.account = account;
				accountData.password = password;
				accountData.save = true;
				if (list == null) {
					list = new ArrayList<>(8);
				}
				list.add(accountData);
			} else {
				// Updates the password of every entry whose account matches, so no duplicate is
				// added.
				for (AccountData accountData : list) {
					if (account.equals(accountData.account)) {
						accountData.password = password;
					}
				}
			}
			// The whole list is serialized again and replaces the stored "data" string.
			SPUtils.getInstance("accountData").put("data", new Gson().toJson(list));
		}
	}

	private boolean isSaved( ) {
		String s = mCellphone.getText().toString();
		// No list, or an empty one, counts as not saved; otherwise it is a linear scan using
		// equals.
		if (list == null || list.size() <= 0) {
			return false;
		}
		for (AccountData accountData : list) {
			if (s.equals(accountData.account)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 读取已保存的账号
	 */
	private void getAccountData( ) {
		// After this, list can be null; initSelectPopup and isSaveAccount both check for that.
		String accountJson = SPUtils.getInstance("accountData").getString("data");

		list = new Gson().fromJson(accountJson, new TypeToken<List<AccountData>>() {
		}.getType());
	}

	/**
	 * 开发者模式
	 */
	public boolean isDebug(Context context) {
		// True only when application info exists and its flags include the FLAG_DEBUGGABLE bit.
		return (context.getApplicationInfo() != null) &&
				((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {

	}

}
