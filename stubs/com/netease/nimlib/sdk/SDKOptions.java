// Stand-in for the messaging service SDK (com.netease.nimlib.sdk): start options, kept as given.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public String sdkStorageRootPath;
    public String databaseEncryptKey;
    public UserInfoProvider userInfoProvider;
    public boolean sessionReadAck;
}
