package com.talvavia.dysdk.data;

import android.content.Context;

import com.talvavia.dysdk.data.database.DataRepository;
import com.talvavia.dysdk.data.store.FloatPositionStore;

/**
 * Hands out the process's one store, built once from the application context so that one
 * DatabaseManager serves every caller.
 */
public final class DataStoreFactory {
    /**
     * Static, so it lives as long as the process. Holding only the application context keeps no
     * Activity alive.
     */
    private static FloatPositionStore store;

    public static synchronized FloatPositionStore create(Context context) {
        if (store == null) {
            store = new DataRepository(context.getApplicationContext());
        }
        return store;
    }
}
