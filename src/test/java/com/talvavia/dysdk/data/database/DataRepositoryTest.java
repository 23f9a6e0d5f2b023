/*
 * Checks the persistent FloatPositionStore that DataStoreFactory builds: saved accounts, pending
 * purchase receipts and the float button's position. restartedStore() clears the factory's static
 * store field, so the next create() must read back what was written instead of reusing memory.
 * Accounts are built the way a successful login would save them.
 */
package com.talvavia.dysdk.data.database;

import com.dratatro.sggf.AppHarness;
import com.talvavia.dysdk.data.DataStoreFactory;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.data.store.FloatPositionStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DataRepositoryTest extends AppHarness {

    private static FloatPositionStore store() {
        return DataStoreFactory.create(RuntimeEnvironment.getApplication());
    }

    /** Drops the process's store, as a restart of the app does; the next create() builds a new one. */
    private static FloatPositionStore restartedStore() throws Exception {
        // The name "store" must match DataStoreFactory's static field, or setStatic fails and no
        // restart takes place.
        setStatic(DataStoreFactory.class, "store", null);
        return store();
    }

    /** The account LoginPresenter saves after a successful login. */
    private static Account login(String uid, String name, Platform platform, boolean savePassword,
                                 boolean autoLogin, long time) {
        // The password and token are derived from uid, so uid "101" gives "pw-101" and "t-101".
        return new Account().setUid(uid).setUserName(name).setPassword("pw-" + uid).setToken("t-" + uid)
                .setSavePassword(savePassword).setAutoLogin(autoLogin).setLoginTime(time).setPlatform(platform);
    }

    @Test
    public void savesALoginsAccountAndGivesItBackAsTheLastOne() throws Exception {
        // Login times 1000 and 2000 make the Facebook account the last one.
        store().insertAccount(login("101", "alice", Platform.TALVAVIA, true, false, 1000));
        store().insertAccount(login("fb7", "facebook_7", Platform.FACEBOOK, false, true, 2000));

        Account last = restartedStore().getLastAccount();
        assertEquals("fb7", last.getUid());
        // The name given through setUserName is read back as getAccountName, and savePassword is
        // read back as isRemindPassword.
        assertEquals("facebook_7", last.getAccountName());
        assertEquals(Platform.FACEBOOK.getId(), last.getPlatformId());
        assertFalse(last.isRemindPassword());
        assertTrue(last.isAutoLogin());

        // LoginLayout asks for the last account of its own platform.
        Account own = store().getLastAccount(Platform.TALVAVIA);
        assertEquals("alice", own.getAccountName());
        assertEquals("pw-101", own.getPassword());
        assertTrue(own.isRemindPassword());
        assertFalse(own.isAutoLogin());
        // A platform with no saved account gives null.
        assertEquals(null, store().getLastAccount(Platform.GOOGLE));

        // Logging in again with the same uid replaces its row and makes it the last one.
        store().insertAccount(login("101", "alice", Platform.TALVAVIA, false, true, 3000));
        // Saving uid "101" again replaces its row, so the count stays 2. Its time of 3000 beats
        // 2000, so it becomes the last account.
        assertEquals(2, store().getAccounts().size());
        assertEquals("101", store().getLastAccount().getUid());
        assertTrue(store().getLastAccount().isAutoLogin());
    }

    @Test
    public void pendingPurchasesAndTheFloatPositionOutliveARestart() throws Exception {
        Map<String, String> receipt = new HashMap<>();
        receipt.put("purchaseData", "{\"orderId\":\"GP1\"}");
        receipt.put("signature", "");
        // Saving a new receipt returns true.
        assertTrue(store().savePurchase(receipt));
        // An equal copy is saved again, and the store keeps only one receipt, as the check at 405
        // shows.
        store().savePurchase(new HashMap<>(receipt)); // the same receipt is kept once
        // With no Y saved yet, the default 5 comes back.
        assertEquals(5, store().getFloatY(5));
        store().saveFloatX(40);
        store().saveFloatY(300);

        FloatPositionStore restarted = restartedStore();
        List<Map<String, String>> purchases = restarted.getPurchases();
        assertEquals(Collections.singletonList(receipt), purchases);
        // Clearing the returned list leaves the store unchanged, and the next getPurchases() still
        // returns one receipt.
        purchases.clear();
        assertEquals(1, restarted.getPurchases().size());
        assertEquals(40, restarted.getFloatX(0));
        assertEquals(300, restarted.getFloatY(0));

        // Removing the receipt returns true, and another restart finds no receipts.
        assertTrue(restarted.removePurchase(receipt));
        assertTrue(restartedStore().getPurchases().isEmpty());
    }
}
