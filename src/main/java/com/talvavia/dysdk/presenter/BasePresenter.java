/*
 * Shared base for the presenters. The constructor turns the given Context into its application
 * context and builds from it the business service, the local account store and the resource helper
 * that subclasses use. getString looks up a string resource by its name through that helper, and
 * showToast shows a message on the application context.
 */
package com.talvavia.dysdk.presenter;

import android.content.Context;

import com.talvavia.dysdk.business.BusinessApi;
import com.talvavia.dysdk.business.BusinessService;
import com.talvavia.dysdk.common.resource.ResourceHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.data.DataStoreFactory;
import com.talvavia.dysdk.data.store.FloatPositionStore;

public class BasePresenter {

    protected ResourceHelper resourceMapper;
    protected Context context;
    protected BusinessService api;
    protected FloatPositionStore database;

    /**
     * Blocks no-argument construction, so every presenter goes through the Context constructor and
     * gets its dependencies.
     */
    private BasePresenter() {
        throw new UnsupportedOperationException();
    }

    protected BasePresenter(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        this.context = context.getApplicationContext();
        api = BusinessApi.getInstance(this.context);
        database = DataStoreFactory.create(this.context);
        resourceMapper = new ResourceHelper(this.context);
    }

    protected String getString(String name) {
        return context.getString(resourceMapper.getResourceId(name));
    }

    protected void showToast(String message) {
        ToastUtils.showToast(context, message);
    }
}
