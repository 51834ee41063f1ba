/*
 * Mutable request holder for a did, a gid, a utoken and an int flag, set and read through plain
 * accessors.
 */
package com.evlevio.smarthome.viewer.api.net.bean;

public class HumanOwnerReq {
    private String did;
    private String gid;
    /**
     * A primitive int, so an unset flag reads as 0 rather than being absent.
     */
    private int leafnodeflag;
    private String utoken;

    public String getDid() {
        return did;
    }

    public String getGid() {
        return gid;
    }

    public int getLeafnodeflag() {
        return leafnodeflag;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setLeafnodeflag(int leafnodeflag) {
        this.leafnodeflag = leafnodeflag;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }
}
