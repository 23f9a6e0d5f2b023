// Stand-in for the Facebook SDK's like view (not rebuilt): a frame holding a row with a LikeButton, which
// likes nothing.
package com.facebook.share.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.share.internal.LikeButton;

public class LikeView extends FrameLayout {
    public LikeView(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.addView(new LikeButton(context));
        addView(row);
    }

    public void setLikeViewStyle(Style style) {
    }

    /**
     * Does nothing; the SDK likes this object.
     */
    public void setObjectIdAndType(String objectId, ObjectType objectType) {
    }

    public enum Style {
        BUTTON
    }

    public enum ObjectType {
        PAGE
    }
}
