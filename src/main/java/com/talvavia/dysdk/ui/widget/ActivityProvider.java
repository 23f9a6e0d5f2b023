/*
 * Declares a single getter through which implementers hand out an Activity.
 */
package com.talvavia.dysdk.ui.widget;

import android.app.Activity;

public interface ActivityProvider {

    Activity getActivity();

}
