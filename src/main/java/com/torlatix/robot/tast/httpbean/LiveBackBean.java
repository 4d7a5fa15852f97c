/*
 * Read-only classes that mirror the channellist reply. The top object carries code and ret, ret
 * holds the list, and each BeanList entry is one channel with a status, a cid and a name. With
 * private fields and no setters, values can only reach them through field-based deserialization.
 */
package com.torlatix.robot.tast.httpbean;

import java.util.List;

/**
 * Reply of channellist: {"code":200,"ret":{"list":[{"status":1,"cid":"...","name":"..."}]}}.
 */
public class LiveBackBean {
    private int code;
    private Ret ret;

    public int getCode() {
        return code;
    }

    public Ret getRet() {
        return ret;
    }

    public static class Ret {
        private List<BeanList> list;

        public List<BeanList> getList() {
            return list;
        }
    }

    public static class BeanList {
        private int status;
        private String cid;
        private String name;

        public int getStatus() {
            return status;
        }

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }
    }
}
