// Stand-in for the Facebook SDK's activity-result router (not rebuilt). The stand-in's login, share and
// request dialogs start no screen and answer their callbacks themselves, so there is nothing to route.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
