package com.torlatix.robot.tast.httpbean;

/**
 * Body of the channellist request: page number and sort order.
 */
public class LiveGetListBean {
    private int pnum;
    private int sort;

    public void setPnum(int pnum) {
        this.pnum = pnum;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
