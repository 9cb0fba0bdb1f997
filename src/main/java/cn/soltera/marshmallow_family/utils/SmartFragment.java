/*
 * An abstract fragment base that mirrors the activity base. initData builds the shared
 * UserService, the progress and status dialogs and an empty-state view from the host activity. The
 * helpers wrap dialogs, swipe refresh, PageManager states and status-bar styling with null checks.
 * The lifecycle overrides only pass through to the base class, except onDestroyView, which also
 * drops the empty view.
 */
package cn.soltera.marshmallow_family.utils;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.soltera.library.base.BaseFragment;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;

import com.hss01248.pagestate.PageManager;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MStatusDialog;

import qiu.niorgai.StatusBarCompat;

/**
 * fragment基类
 */

public abstract class SmartFragment extends BaseFragment {

    /**
     * 程序网络管理对象
     */

    public ConfigRetrofitManager mManager;
    public UserService mUserService;

    protected View mSmartEmpty;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The empty view is released together with the fragment's views.
        if (mSmartEmpty!=null)
        mSmartEmpty=null;
    }

    @Override
    public void initData() {
        // 创建对象
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();

        mUserService = mManager.create(UserService.class);
        // getActivity() must not be null, so initData needs the fragment attached to an activity;
        // the dialogs and the empty view are tied to that activity.
        mProgressDialog = new MProgressDialog(getActivity());

        mStatusDialog = new MStatusDialog(getActivity());

        mSmartEmpty = getActivity().getLayoutInflater().inflate(R.layout.f1_empty_view, null, false);
    }

    /**
     * 透明状态栏, 低于 Lollipop 时使用默认方式
     */
    public void setStatusBarTranslucent(boolean statusBarTranslucent) {
        // On Lollipop and later, the flag chooses whether the status bar is translucent. Below
        // Lollipop the flag is ignored and the no-argument form is always used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarCompat. translucentStatusBar(getActivity(),statusBarTranslucent);
        }else {
            StatusBarCompat.translucentStatusBar(getActivity());

        }
    }


    public void setStatusBarColor(int color) {
        StatusBarCompat. setStatusBarColor(getActivity(),color);
    }

    public MProgressDialog mProgressDialog;
    public MStatusDialog mStatusDialog;



    protected void reFresh(SwipeRefreshLayout swipeRefreshLayout) {

        // Unlike cancelFresh, this does not check that the host activity exists or is still alive.
        if (swipeRefreshLayout!=null && !swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(true);
    }

    protected void cancelFresh(SwipeRefreshLayout swipeRefreshLayout) {
        // Stops only a refresh that is running, and only while the host activity exists and is not
        // finishing.
        if (swipeRefreshLayout!=null && getActivity() != null && !getActivity().isFinishing() && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    protected void showLoadingPage(PageManager manager) {
        if (manager != null)
            manager.showLoading();
    }

    protected void showErrorPage(PageManager manager) {
        if (manager != null)
            manager.showError();
    }

    protected void showContentPage(PageManager manager) {
        if (manager != null)
            manager.showContent();
    }

    protected void showEmptyPage(PageManager manager) {
        if (manager != null)
            manager.showEmpty();
    }



    protected void progressDialogDismiss() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    protected void showProgressDialog() {
        if (mProgressDialog != null)
            mProgressDialog.show();
    }

    protected void showProgressDialogNoText() {
        if (mProgressDialog != null)
            mProgressDialog.showNoText();
    }

    protected void showProgressDialog(String text) {
        // Null or empty text shows nothing, not even a plain spinner.
        if (mProgressDialog != null && !TextUtils.isEmpty(text))
            mProgressDialog.show(text);
    }

    protected void showStatusDialog(String text,int res) {
        // Unlike SmartActivity's version, there is no finishing check here. The same 1000 display
        // time is passed.
        if (mStatusDialog != null ) {
            mStatusDialog.show(text, getResources().getDrawable(res), 1000);
        }
    }

    protected void showStatusDialog(int textId,int  res) {
        if (mStatusDialog != null ) {
            mStatusDialog.show(getString(textId), getResources().getDrawable(res), 1000);
        }
    }



}
