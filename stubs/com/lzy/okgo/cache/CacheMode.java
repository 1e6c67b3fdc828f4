// Stand-in for OkGo 3 (com.lzy.okgo, not served on Maven Central): the cache modes callers pick.
package com.lzy.okgo.cache;

/**
 * DEFAULT leaves caching to HTTP itself, i.e. to the okhttp client's cache (none is configured
 * here), so every request goes to the network.
 */
public enum CacheMode {
    DEFAULT
}
