/*
 * Persistence contract for Cookie rows keyed by url; lookups and deletes take just the url string.
 */
package com.talvavia.dysdk.data.source;

import com.talvavia.dysdk.data.model.Cookie;

import java.util.HashSet;
import java.util.List;

/**
 * Stored cookies, one set per url.
 */
public interface CookieDao {
    boolean saveCookie(Cookie cookie);

    boolean deleteCookies(String url);

    HashSet<String> getCookies(String url);

    List<Cookie> getAllCookies();
}
