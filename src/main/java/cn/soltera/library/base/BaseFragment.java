/*
 * Gives each fragment a fixed lifecycle. The view is built and bound in onCreateView, which may
 * also register with EventBus; the binding is released in onDestroyView, while the registration
 * lasts until onDestroy. The two flags are written by the lifecycle callbacks and by
 * setUserVisibleHint, and loadData reads them to decide when to load.
 */
package cn.soltera.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * fragment基类: the view comes from initView(), is bound, and initData() runs once it is created.
 * Lazy loading: loadData() is called whenever the view has been created or the fragment's
 * visibility to the user changes; subclasses load when isViewCreated and isUserVisible both hold.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Set true in onViewCreated and false again in onDestroyView, so it is false while the
     * fragment is kept without a view.
     */
    protected boolean isViewCreated;
    protected boolean isUserVisible;
    private Unbinder mUnbinder;

    public abstract View initView();

    public abstract void initData();

    public boolean useEventBus() {
        return false;
    }

    /** Lazy-load hook. */
    public void loadData() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView();
        // Binds into the returned view, because the fragment has no view of its own until
        // onCreateView returns.
        mUnbinder = ButterKnife.bind(this, view);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        isViewCreated = true;
        // The flags are set after initData and just before loadData, so loadData sees the current
        // visibility even if the hint arrived before the view existed.
        isUserVisible = getUserVisibleHint();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, for example from a ViewPager adapter, so
        // loadData may run with isViewCreated still false and must check it.
        isUserVisible = isVisibleToUser;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than in onDestroyView, so events keep arriving while only the
        // view has been destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(null, cls);
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }
}
