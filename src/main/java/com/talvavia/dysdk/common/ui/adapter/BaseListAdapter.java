/*
 * Abstract BaseAdapter for a List of items that inflates one row layout, found by resource name,
 * through ViewHolder. getView obtains a holder (a new one, or the one tagged on a recycled view),
 * calls onHolderCreated only for new holders, then calls the subclass's bindView. Subclasses
 * supply bindView and can show toasts by text, by id or by resource name.
 */
package com.talvavia.dysdk.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvavia.dysdk.common.resource.ResourceHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;

import java.util.List;

/**
 * Title:基础适配器
 *
 * Description:性能优化，对ViewHolder进行复用, 将incontext 转换成全局context
 *
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected final int layoutId;

    protected ResourceHelper resHelper;

    public BaseListAdapter(Context context, List<T> items, String layout){
	if (context == null){
	    throw new NullPointerException("context is null");
	}
	// Only the application context is kept, while ResourceHelper is built from the context passed
	// in.
	this.context = context.getApplicationContext();
	this.items = items;
	resHelper = new ResourceHelper(context);
	// The layout is looked up by name once here, and every row then inflates this id.
	layoutId = resHelper.getResourceId(layout);
    }

    protected void showToast(String msg) {
	ToastUtils.showToast(context, msg);
    }

    protected void showToastByName(String name){
	showToastRes(getResId(name));
    }

    protected void showToastRes(int id){
	showToast(context.getString(id));
    }

    @Override
    public int getCount() {
	return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
	// An out-of-range position or a null list gives null, so bindView must accept a null item.
	if (position < 0
		|| items == null
		|| position > items.size() - 1){
	    return null;
	}
	return items.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	boolean create = false;
	// A null convertView means ViewHolder.obtain inflates a new row, so onHolderCreated runs once
	// for each inflated view and not on reuse.
	if (convertView == null){
	    create = true;
	}
	ViewHolder holder = getHolder(position, convertView, parent);
	if (create) {
	    onHolderCreated(holder);
	}
	bindView(holder, getItem(position));
	return holder.getRootView();
    }

    private ViewHolder getHolder(int position, View convertView, ViewGroup parent){
	return ViewHolder.obtain(context, convertView, parent, layoutId, position);
    }

    public int getResId(String name) {
	return resHelper.getResourceId(name);
    }

    /***
     * 当第一次创建ViewHolder时调用
     * @param holder
     */
    protected void onHolderCreated(ViewHolder holder) {}

    public abstract void bindView(ViewHolder holder, T item);

}
