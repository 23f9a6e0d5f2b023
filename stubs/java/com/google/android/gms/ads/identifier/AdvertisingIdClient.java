// Stand-in for Google Play services' advertising id (not rebuilt): one random id per process, each
// lookup logged under the tag "StubAdvertisingId".
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class AdvertisingIdClient {
    private static String id;

    private AdvertisingIdClient() {
    }

    /**
     * Main-thread calls work here; Play services throws.
     */
    public static synchronized Info getAdvertisingIdInfo(Context context) {
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        Log.i("StubAdvertisingId", "getAdvertisingIdInfo -> " + id);
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
