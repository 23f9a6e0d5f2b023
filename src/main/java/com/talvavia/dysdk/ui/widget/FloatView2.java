package com.talvavia.dysdk.ui.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.talvavia.dysdk.SdkConstants;
import com.talvavia.dysdk.common.annotation.LayoutInject;

/**
 * The floating user-center button placed in a layout (the host's activity_main). It is FloatView
 * inflated: the icon, the drag to an edge, the stored position and the click run through
 * FloatView, which moves this view inside its parent instead of as a window overlay. It follows
 * the server's store_status, which init broadcasts as "floatViewShow": while that is false the
 * button stays hidden whatever the host asks.
 */
@LayoutInject(value = "shunbdysdk_layout_float")
public class FloatView2 extends FloatView {

    /**
     * Starts true, so the button can show until init says otherwise.
     */
    private boolean floatViewShow = true;

    private final BroadcastReceiver storeStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A true value does not show the button by itself; it only lets the host's next
            // setVisibility through.
            floatViewShow = intent.getBooleanExtra(SdkConstants.EventNames.floatViewShowAction, true);
            if (!floatViewShow) {
                setVisibility(GONE);
            }
        }
    };

    public FloatView2(Context context, AttributeSet attrs) {
        // Must be inflated with an Activity context; any other context throws ClassCastException
        // here.
        super((Activity) context, attrs);
        // Starts at the position FloatView has stored.
        setX(getFloatViewX());
        setY(getFloatViewY());
        // Registered at inflation, before the host starts init, so the init broadcast is not missed.
        IntentFilter filter = new IntentFilter(SdkConstants.viewFloatRemoveAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a receiver registered at run time takes an export flag; NOT_EXPORTED
            // keeps other apps from sending it this action.
            context.registerReceiver(storeStatusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(storeStatusReceiver, filter);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // While the server says hidden, every request to show becomes GONE.
        super.setVisibility(floatViewShow ? visibility : GONE);
    }

    @Override
    protected void updatePosition(WindowManager.LayoutParams params) {
        // Moves the view inside its parent by translation rather than through a window layout.
        setX(params.x);
        setY(params.y);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(storeStatusReceiver);
    }
}
