/*
 * Connects RoomListActivity to its layout: it looks up five views by id into the activity's fields
 * and routes clicks on back, sort, confirm and add-room to onViewClicked. Each required lookup
 * throws if the id is absent, and the text passed in names the field or method for that error.
 * Clicks go through DebouncingOnClickListener, which drops rapid repeat taps. unbind may run only
 * once; it nulls the fields and removes the listeners so the views and activity can be released.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class RoomListActivity_ViewBinding<T extends RoomListActivity> implements Unbinder {
	protected T target;

	/**
	 * Views that got a click listener are kept so unbind can remove those listeners.
	 */
	private View mBackView, mSortView, mSureView, mAddRoomView;

	@UiThread
	public RoomListActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.mBack = Utils.castView(mBackView = Utils.findRequiredView(source, R.id.activity_room_back, "field 'mBack' and method 'onViewClicked'"), R.id.activity_room_back, "field 'mBack'", TextView.class);
		mBackView.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View v) {
						target.onViewClicked(v);
					}
				});

		target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_room_recyclerview, "field 'mRecyclerview'", RecyclerView.class);

		target.mSort = Utils.castView(mSortView = Utils.findRequiredView(source, R.id.app_room_sort, "field 'mSort' and method 'onViewClicked'"), R.id.app_room_sort, "field 'mSort'", TextView.class);
		mSortView.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View v) {
						target.onViewClicked(v);
					}
				});

		target.mSure = Utils.castView(mSureView = Utils.findRequiredView(source, R.id.header_smart_scene_detail_room_action_sure, "field 'mSure' and method 'onViewClicked'"), R.id.header_smart_scene_detail_room_action_sure, "field 'mSure'", TextView.class);
		mSureView.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View v) {
						target.onViewClicked(v);
					}
				});

		target.mAcceptShareRefresh = Utils.findRequiredViewAsType(source, R.id.activity_accept_share_refresh, "field 'mAcceptShareRefresh'", SwipeRefreshLayout.class);
		// The add-room view has a click handler but no activity field, so it is held only here.
		mAddRoomView = Utils.findRequiredView(source, R.id.activity_add_room, "method 'onViewClicked'");
		mAddRoomView.setOnClickListener(new DebouncingOnClickListener() {
					@Override
					public void doClick(View v) {
						target.onViewClicked(v);
					}
				});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mBack = null;
		target.mRecyclerview = null;
		target.mSort = null;
		target.mSure = null;
		target.mAcceptShareRefresh = null;

		mBackView.setOnClickListener(null);
		mBackView = null;
		mSortView.setOnClickListener(null);
		mSortView = null;
		mSureView.setOnClickListener(null);
		mSureView = null;
		mAddRoomView.setOnClickListener(null);
		mAddRoomView = null;

		// Clearing target marks this binding as used up.
		this.target = null;
	}
}
