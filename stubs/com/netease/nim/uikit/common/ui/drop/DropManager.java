// Stand-in for the messaging service's UI kit (com.netease.nim.uikit): the unread-badge dragging,
// which this app never shows, so destroy() has nothing to do.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {
    private static final DropManager instance = new DropManager();

    public static DropManager getInstance() {
        return instance;
    }

    public void destroy() {
    }
}
