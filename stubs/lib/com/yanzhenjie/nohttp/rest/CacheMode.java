/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp.rest): when a request reads the cache kept under its
 * cache key (the body of the last successful reply) instead of the network.
 */
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    /** the network; the server sends no cache headers, so nothing is read from the cache */
    DEFAULT,
    /** the network, and the cache when the network fails */
    REQUEST_NETWORK_FAILED_READ_CACHE,
    /** the cache when it holds the key, else the network */
    NONE_CACHE_REQUEST_NETWORK,
    /** the network only */
    ONLY_REQUEST_NETWORK,
    /** the cache only */
    ONLY_READ_CACHE
}
