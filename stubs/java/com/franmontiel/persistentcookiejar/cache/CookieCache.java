package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * Stand-in for PersistentCookieJar (com.franmontiel), which is not served here: the in-memory
 * cookie store of PersistentCookieJar. Its iterator may remove.
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * Adds the cookies; one with the same name, domain and path as a held one replaces it.
     */
    void addAll(Collection<Cookie> cookies);
}
