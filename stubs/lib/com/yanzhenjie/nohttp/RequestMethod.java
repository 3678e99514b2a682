/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): the HTTP methods the app uses.
 */
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}
