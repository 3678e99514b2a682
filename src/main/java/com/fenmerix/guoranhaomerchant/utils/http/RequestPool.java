/*
 * Keeps one process-wide list of request keys so HttpUtils can skip a request identical to one
 * still running. The list is created on the first add, holds each key at most once, and lookups
 * compare with equals in a linear scan.
 */
package com.fenmerix.guoranhaomerchant.utils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestPool {
    private static RequestPool requestPool;

    private List<String> requestList;

    /**
     * Creates the one instance on first use; synchronized so two concurrent first calls cannot
     * make two pools.
     */
    public static synchronized RequestPool getInstance() {
        if (requestPool == null) {
            requestPool = new RequestPool();
        }
        return requestPool;
    }


    /**
     * Adding a key already present does nothing, so one remove clears it.
     */
    public void addRequest(String requestPara) {
        if (requestList == null) {
            requestList = new ArrayList<>();
        }
        if (!isQuestExit(requestPara)) {
            requestList.add(requestPara);
        }

    }

    /**
     * 判断是不是存在请求
     * @param requestPara
     * @return
     */
    public boolean isQuestExit(String requestPara) {
        if (requestList != null) {
            for (String existing : requestList) {
                if (existing.equals(requestPara)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 获得当前请求数量
     * @return
     */
    public int getRequestSize() {
        if (requestList != null) {
            return requestList.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the live list itself, or null before the first add.
     */
    public List<String> getRequestList() {
        return requestList;

    }


    public void removeRequest(String requestPara) {
        if (requestList != null) {
            if (isQuestExit(requestPara)) {
                requestList.remove(requestPara);
            }
        }
    }
}
