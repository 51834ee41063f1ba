/*
 * Payload of charge options: dayflows, yearflows and oilflows lists of ChargeFlowBean, a list of
 * pay strings and a ChargeExtBean of extra values. Each list reference is kept exactly as passed,
 * with no copying or null check, so an absent list stays null and callers check before iterating.
 */
package com.lanviza.ishome.bean;

import java.util.List;

public final class ChargeItemDataBean {
    private List<ChargeFlowBean> dayflows;
    private List<ChargeFlowBean> yearflows;
    private List<String> pay;
    private List<ChargeFlowBean> oilflows;
    private ChargeExtBean ext;

    /**
     * dayflows and yearflows share the type List<ChargeFlowBean>, so swapping those two arguments
     * compiles without error; keep the declared order, which also puts pay before oilflows.
     */
    public ChargeItemDataBean(List<ChargeFlowBean> dayflows, List<ChargeFlowBean> yearflows, List<String> pay, List<ChargeFlowBean> oilflows, ChargeExtBean ext) {
        this.dayflows = dayflows;
        this.yearflows = yearflows;
        this.pay = pay;
        this.oilflows = oilflows;
        this.ext = ext;
    }


    public List<ChargeFlowBean> getDayflows() {
        return dayflows;
    }

    public ChargeExtBean getExt() {
        return ext;
    }

    public List<ChargeFlowBean> getOilflows() {
        return oilflows;
    }

    public List<String> getPay() {
        return pay;
    }

    public List<ChargeFlowBean> getYearflows() {
        return yearflows;
    }

    public void setDayflows(List<ChargeFlowBean> dayflows) {
        this.dayflows = dayflows;
    }

    public void setExt(ChargeExtBean ext) {
        this.ext = ext;
    }

    public void setOilflows(List<ChargeFlowBean> oilflows) {
        this.oilflows = oilflows;
    }

    public void setPay(List<String> pay) {
        this.pay = pay;
    }

    public void setYearflows(List<ChargeFlowBean> yearflows) {
        this.yearflows = yearflows;
    }
}
