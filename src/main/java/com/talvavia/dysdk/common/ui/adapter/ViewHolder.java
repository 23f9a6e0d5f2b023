/*
 * Row holder for list adapters that inflates a layout, stores itself as the root view's tag, and
 * caches child views found by resource name. obtain either builds a new holder or takes the one
 * from a recycled view's tag and updates its position. findView resolves names through
 * ResourceHelper and fills an LRU cache, so repeated lookups in the same row avoid findViewById.
 */
package com.talvavia.dysdk.common.ui.adapter;

import android.content.Context;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvavia.dysdk.common.resource.ResourceHelper;

public class ViewHolder {

    private Context context;
    /**
     * Holds up to 50 child views per row, keyed by resource name; each holder stays with its
     * inflated view through recycling, so cached entries stay valid.
     */
    private final LruCache<String, View> viewCache;
    private View convertView;
    protected ResourceHelper resHelper;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position){
	if (context == null){
	    throw new NullPointerException("context is null");
	}
	this.context = context.getApplicationContext();
	resHelper = new ResourceHelper(context);
	this.position = position;
	viewCache = new LruCache<>(50);
	convertView = LayoutInflater.from(this.context).inflate(layoutId,
		parent, false);
	// The tag is how obtain finds this holder again when the view is recycled.
	convertView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position){
	if (convertView == null){
	    return new ViewHolder(context, parent, layoutId, position);
	}

	// A recycled view must have been inflated by this class, because its tag is cast to ViewHolder
	// without a check.
	ViewHolder holder = (ViewHolder) convertView.getTag();
	holder.position = position;
	return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(String name){
	View view = viewCache.get(name);
	if (view == null){
	    // A missing id caches nothing and gives null, so the lookup repeats each time.
	    view = convertView.findViewById(getResId(name));
	    if (view != null) viewCache.put(name, view);
	}
	return (T)view;
    }

    public View getRootView(){
	return convertView;
    }

    public int getPosition(){
	return position;
    }

    public Context getContext(){
	return context;
    }

    public int getResId(String name) {
	return resHelper.getResourceId(name);
    }
}
