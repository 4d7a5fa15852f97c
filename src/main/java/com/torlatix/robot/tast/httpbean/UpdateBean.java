package com.torlatix.robot.tast.httpbean;

/**
 * Update info: code is the newest version name, des its notes, apkurl where to download it.
 */
public class UpdateBean {
    private String code;
    private String des;
    private String apkurl;

    public String getCode() {
        return code;
    }

    public String getDes() {
        return des;
    }

    public String getApkurl() {
        return apkurl;
    }
}
