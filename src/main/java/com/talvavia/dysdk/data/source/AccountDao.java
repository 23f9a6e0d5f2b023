package com.talvavia.dysdk.data.source;

import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.model.Account;

import java.util.List;

/**
 * Stored accounts; a null platform means any platform, lists are newest login first.
 */
public interface AccountDao {
    long insertAccount(Account account);

    int deleteAccount(Account account);

    List<Account> getAccounts();

    List<Account> getAccounts(Platform platform);

    Account getLastAccount();

    /**
     * With a null platform this is the same as getLastAccount(); otherwise it is the newest login
     * on that platform.
     */
    Account getLastAccount(Platform platform);

    int updatePassword(Account account);

    int updateLoginFlags(Account account);
}
