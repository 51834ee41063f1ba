/*
 * Binds the region picker's list, side index bar and text input into fields of RegionActivity,
 * without click handling. All three lookups are required, so a missing id or wrong view type
 * throws during construction.
 */
package com.lanviza.ishome.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;
import com.lanviza.ishome.view.SideBar;

import butterknife.internal.Utils;

public class RegionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegionActivity target;

  public RegionActivity_ViewBinding(RegionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Lookups run in order, so if this one throws, sideBar and etContent are never assigned.
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.lv_lvcountry, "field 'sortListView'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sb_sidrbar, "field 'sideBar'", SideBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }
}
