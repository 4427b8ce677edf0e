// Stand-in for the data SDK's pay order.
package com.data.datasdk.modle;

/**
 * Holds a pay order's fields, set one by one without getters; toString lists each field as
 * name=value.
 */
public class DGPayParams {
    private String ext, cp_order_id, pname, pid, roleid, zonename, zoneid;
    private int count;
    private double unitprice;

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setCp_order_id(String cp_order_id) {
        this.cp_order_id = cp_order_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUnitprice(double unitprice) {
        this.unitprice = unitprice;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setZonename(String zonename) {
        this.zonename = zonename;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    @Override
    public String toString() {
        return "cp_order_id=" + cp_order_id + " pid=" + pid + " pname=" + pname + " unitprice=" + unitprice
                + " count=" + count + " ext=" + ext + " roleid=" + roleid + " zoneid=" + zoneid + " zonename=" + zonename;
    }
}
