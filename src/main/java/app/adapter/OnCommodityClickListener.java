/*
 * Callback for a tap on a commodity, given the tapped CommodityItem3Beann.
 */
package app.adapter;

import com.lanviza.ishome.bean.CommodityItem3Beann;

public interface OnCommodityClickListener {
    void onCommodityClick(CommodityItem3Beann item);
}
