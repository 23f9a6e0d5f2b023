package com.dratatro.sggf;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The game view: Tencent's X5 WebView. MainActivity sets its settings and clients itself.
 */
public class X5WebView extends WebView {

    /**
     * The two-argument constructor lets this view be inflated from layout XML.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
