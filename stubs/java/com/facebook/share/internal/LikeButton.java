// Stand-in for the Facebook SDK's like button (not rebuilt): a plain button inside the stand-in LikeView.
package com.facebook.share.internal;

import android.content.Context;
import android.widget.Button;

public class LikeButton extends Button {
    public LikeButton(Context context) {
        super(context);
        setText("Like");
    }
}
