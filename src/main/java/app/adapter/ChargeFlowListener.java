/*
 * Callback that receives the ChargeFlowBean picked from a charge list.
 */
package app.adapter;

import com.lanviza.ishome.bean.ChargeFlowBean;

public interface ChargeFlowListener {
    void onChargeFlowSelected(ChargeFlowBean packageBean);
}
