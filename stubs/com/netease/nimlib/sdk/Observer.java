// Stand-in for the messaging service SDK (com.netease.nimlib.sdk): a listener the service calls.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
