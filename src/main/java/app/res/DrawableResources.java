/*
 * Holds 674 named int values as public static fields, one field per line, so other code can use a
 * name wherever one of these ints is expected instead of writing the literal number. There are no
 * methods, no logic and no state beyond the fields themselves, and each field is read on its own.
 * The fields are not final, so any reader gets the value the field holds at the moment of the
 * read, not a copy fixed when that reader was compiled. Values rise with file order except for two
 * entries near the middle, and no two fields share a value.
 */
package app.res;

/**
 * Declared abstract but with no abstract members, so `new DrawableResources()` does not compile
 * and the class works only as a holder of static fields. A subclass could still be declared, but
 * it would reach the same single copy of each static field and not a copy of its own. Because
 * every field is static, no instance is ever needed to read a value. The fields get their starting
 * values when the class is first initialized, which the JVM does on first active use, such as the
 * first read of a field.
 */
public abstract class DrawableResources {
	/**
	 * Each field is public static but not final, so it is not a compile-time constant. It cannot
	 * be used as a case label in a switch statement, and it is not inlined into other classes.
	 * Code elsewhere that assigns to a field changes what every later reader sees. The smallest
	 * value is 2131230727 and the largest is 2131231737, so the span is 1010. The class holds 674
	 * fields, so some numbers inside that span belong to no field.
	 */
	public static int about_img_logo = 2131230815;
	/**
	 * Values step by exactly one through consecutive names in this run. add_charge is 2131230816,
	 * one more than about_img_logo at 2131230815, and the run continues without a gap down to
	 * album_icon_videoscreenshot_n at 2131230889. Nothing in the class relates one value to
	 * another except this order, so callers should treat each value as an opaque int and refer to
	 * it by its field name.
	 */
	public static int add_charge = 2131230816;
	public static int add_charge_lowimg01 = 2131230817;
	public static int add_chargeimg01 = 2131230818;
	public static int add_connect_power = 2131230819;
	public static int add_img01 = 2131230820;
	public static int add_img02 = 2131230821;
	public static int add_img_wire = 2131230822;
	/**
	 * The adddevice_icon_ fields take 2131230823 through 2131230839, one per line. Two names that
	 * differ only in their last part get adjacent values, for example
	 * adddevice_icon_switchmodeapi_n at 2131230835 and adddevice_icon_switchmodeapi_sel at
	 * 2131230836.
	 */
	public static int adddevice_icon_album_n = 2131230823;
	public static int adddevice_icon_bluetoothno_n = 2131230824;
	public static int adddevice_icon_bluetoothsearch_n = 2131230825;
	public static int adddevice_icon_bluetoothsearchno_n = 2131230826;
	public static int adddevice_icon_flashlight_n = 2131230827;
	public static int adddevice_icon_scanbar_n = 2131230828;
	public static int adddevice_icon_scanframe_n = 2131230829;
	public static int adddevice_icon_select_n = 2131230830;
	public static int adddevice_icon_selected_n = 2131230831;
	public static int adddevice_icon_silent_n = 2131230832;
	public static int adddevice_icon_sound_n = 2131230833;
	/**
	 * adddevice_icon_switc_modescancode_n (2131230834) and adddevice_icon_switchmodescancode_n
	 * (2131230839) are two distinct fields with distinct values. Replacing one name with the other
	 * in calling code changes the int that is passed.
	 */
	public static int adddevice_icon_switc_modescancode_n = 2131230834;
	public static int adddevice_icon_switchmodeapi_n = 2131230835;
	public static int adddevice_icon_switchmodeapi_sel = 2131230836;
	public static int adddevice_icon_switchmodenetworkconnection_n = 2131230837;
	public static int adddevice_icon_switchmodenetworkconnection_sel = 2131230838;
	public static int adddevice_icon_switchmodescancode_n = 2131230839;
	/**
	 * These three adddevice_icpn_ names come after the adddevice_icon_ group and continue its
	 * numbering at 2131230840, 2131230841 and 2131230842.
	 */
	public static int adddevice_icpn_bluelight_n = 2131230840;
	public static int adddevice_icpn_redbluelight_n = 2131230841;
	public static int adddevice_icpn_redlight_n = 2131230842;
	/**
	 * The adddevice_img_ run has 19 fields taking 2131230843 through 2131230861, then
	 * adddevice_img_wifi_gun and adddevice_img_wifi_yt follow at 2131230862 and 2131230863. Digits
	 * and letters such as 4g or ptz2 inside a name are only part of the identifier and have no
	 * effect on the value.
	 */
	public static int adddevice_img_device_cardmachine = 2131230843;
	public static int adddevice_img_device_changdian4g = 2131230844;
	public static int adddevice_img_device_four_ball = 2131230845;
	public static int adddevice_img_device_four_gun = 2131230846;
	public static int adddevice_img_device_four_gun_new = 2131230847;
	public static int adddevice_img_device_four_qq = 2131230848;
	public static int adddevice_img_device_gunball = 2131230849;
	public static int adddevice_img_device_gunball4g = 2131230850;
	public static int adddevice_img_device_gunlock = 2131230851;
	public static int adddevice_img_device_gunlock4g = 2131230852;
	public static int adddevice_img_device_gunshake = 2131230853;
	public static int adddevice_img_device_lower_qx = 2131230854;
	public static int adddevice_img_device_lowpower = 2131230855;
	public static int adddevice_img_device_n = 2131230856;
	public static int adddevice_img_device_ptz = 2131230857;
	public static int adddevice_img_device_ptz2 = 2131230858;
	public static int adddevice_img_device_wifi_lower = 2131230859;
	public static int adddevice_img_device_wifi_qx = 2131230860;
	public static int adddevice_img_manualconfiguration = 2131230861;
	public static int adddevice_img_wifi_gun = 2131230862;
	public static int adddevice_img_wifi_yt = 2131230863;
	/**
	 * The addedsuccessfully_ group takes 2131230864 through 2131230868. The devicename pair
	 * differs only in its suffix and sits at 2131230864 and 2131230865.
	 */
	public static int addedsuccessfully_icon_devicename_n = 2131230864;
	public static int addedsuccessfully_icon_devicename_sel = 2131230865;
	public static int addedsuccessfully_icon_fail = 2131230866;
	public static int addedsuccessfully_icon_success_n = 2131230867;
	public static int addedsuccessfully_icon_timezone_n = 2131230868;
	/**
	 * The alarmmessage_ fields take 2131230869 through 2131230879, and the album_ fields after
	 * them continue unbroken up to 2131230889.
	 */
	public static int alarmmessage_icon_arrowdown_n = 2131230869;
	public static int alarmmessage_icon_arrowup_n = 2131230870;
	public static int alarmmessage_icon_details_n = 2131230871;
	public static int alarmmessage_icon_humanoiddetection_n = 2131230872;
	public static int alarmmessage_icon_iot_n = 2131230873;
	public static int alarmmessage_icon_motiondetection_n = 2131230874;
	public static int alarmmessage_icon_point_n = 2131230875;
	public static int alarmmessage_icon_sound_n = 2131230876;
	public static int alarmmessage_icon_voicecall_n = 2131230877;
	public static int alarmmessage_img_iotnew = 2131230878;
	public static int alarmmessage_img_listoccupbitmap = 2131230879;
	public static int album_icon_cloud_video_n = 2131230880;
	public static int album_icon_delete_n = 2131230881;
	public static int album_icon_deletebatch_dis = 2131230882;
	public static int album_icon_deletebatch_n = 2131230883;
	public static int album_icon_forward_n = 2131230884;
	public static int album_icon_forwardbatch_dis = 2131230885;
	public static int album_icon_forwardbatch_n = 2131230886;
	public static int album_icon_memorycardvideovideo_n = 2131230887;
	public static int album_icon_recordvideo_n = 2131230888;
	public static int album_icon_videoscreenshot_n = 2131230889;
	/**
	 * Numbering jumps here. album_icon_videoscreenshot_n is 2131230889 and battery_empty is
	 * 2131230892, so no field in this class holds 2131230890 or 2131230891. Code that walks a
	 * range of values must not assume that every number in it maps to a field.
	 */
	public static int battery_empty = 2131230892;
	/**
	 * The bg_ fields run from 2131230893 to 2131230964 without a gap, in the order listed. Numbers
	 * that appear in names such as bg_30_14 or bg_white_with_6corner are only part of the
	 * identifier and play no part in the value.
	 */
	public static int bg_07_8 = 2131230893;
	public static int bg_30_14 = 2131230894;
	public static int bg_30_22 = 2131230895;
	public static int bg_30_4 = 2131230896;
	public static int bg_40radis_shape_4c4a49_black = 2131230897;
	public static int bg_47_12 = 2131230898;
	public static int bg_black_12 = 2131230899;
	public static int bg_black_16 = 2131230900;
	public static int bg_black_2 = 2131230901;
	public static int bg_black_22 = 2131230902;
	public static int bg_black_4d_12 = 2131230903;
	public static int bg_black_8 = 2131230904;
	public static int bg_blue_4 = 2131230905;
	public static int bg_c2_8 = 2131230906;
	public static int bg_circle_black = 2131230907;
	public static int bg_cloud_service = 2131230908;
	public static int bg_cloud_service_e6_8 = 2131230909;
	public static int bg_cloud_service_whie_8 = 2131230910;
	public static int bg_color_47_12 = 2131230911;
	public static int bg_dark_18 = 2131230912;
	public static int bg_dark_white_left_8 = 2131230913;
	public static int bg_dark_white_right_8 = 2131230914;
	public static int bg_e1 = 2131230915;
	public static int bg_e9_4 = 2131230916;
	public static int bg_ef_4 = 2131230917;
	public static int bg_f2_20 = 2131230918;
	public static int bg_f2f5_8 = 2131230919;
	public static int bg_ff28 = 2131230920;
	public static int bg_ff28_7 = 2131230921;
	public static int bg_gray_7 = 2131230922;
	public static int bg_gray_9 = 2131230923;
	public static int bg_grey_8 = 2131230924;
	public static int bg_main = 2131230925;
	public static int bg_main_10 = 2131230926;
	public static int bg_main_16 = 2131230927;
	public static int bg_main_2 = 2131230928;
	public static int bg_main_20 = 2131230929;
	public static int bg_main_22 = 2131230930;
	public static int bg_main_soild_4 = 2131230931;
	public static int bg_man_13 = 2131230932;
	public static int bg_man_16 = 2131230933;
	public static int bg_progress_loading = 2131230934;
	public static int bg_radio_5 = 2131230935;
	public static int bg_red_14 = 2131230936;
	public static int bg_red_22 = 2131230937;
	public static int bg_red_4 = 2131230938;
	public static int bg_red_4_new = 2131230939;
	public static int bg_select = 2131230940;
	public static int bg_select_delete = 2131230941;
	public static int bg_select_share = 2131230942;
	public static int bg_setting_item_default = 2131230943;
	public static int bg_setting_item_enter = 2131230944;
	public static int bg_setting_item_selector = 2131230945;
	public static int bg_solid_main_22 = 2131230946;
	public static int bg_solid_white_22 = 2131230947;
	public static int bg_time_select = 2131230948;
	public static int bg_top_f2_12 = 2131230949;
	public static int bg_top_left = 2131230950;
	public static int bg_top_right = 2131230951;
	public static int bg_top_white_6 = 2131230952;
	public static int bg_wheel_selected = 2131230953;
	public static int bg_white_12 = 2131230954;
	public static int bg_white_16 = 2131230955;
	public static int bg_white_2 = 2131230956;
	public static int bg_white_4 = 2131230957;
	public static int bg_white_6 = 2131230958;
	public static int bg_white_8 = 2131230959;
	public static int bg_white_bottom_12 = 2131230960;
	public static int bg_white_main = 2131230961;
	public static int bg_white_top_8 = 2131230962;
	public static int bg_white_with_6corner = 2131230963;
	public static int bg_whte_top_10 = 2131230964;
	/**
	 * Two fields break the rising order. 2131230727 and 2131230728 are far below their neighbours
	 * 2131230964 and 2131230966, and they are the two smallest values in the class. Where a field
	 * sits in this listing therefore does not tell where its value falls. A leading underscore is
	 * legal in a Java identifier, so the names compile as written. Reading the values in file
	 * order gives 2131230964, 2131230727, 2131230728, 2131230966, and 2131230965 belongs to no
	 * field.
	 */
	public static int _boxoperate_icon_athome_n = 2131230727;
	public static int _boxoperate_icon_goout_n = 2131230728;
	/**
	 * The bottom_icon_ and boxoperate_ fields take 2131230966 through 2131230984. Pairs that
	 * differ only in their last part are adjacent, for example boxoperate_icon_removesmall_n at
	 * 2131230980 and boxoperate_icon_removesmall_sel at 2131230981.
	 */
	public static int bottom_icon_home = 2131230966;
	public static int bottom_icon_home_n = 2131230967;
	public static int bottom_icon_me_n = 2131230968;
	public static int bottom_icon_me_sel = 2131230969;
	public static int bottom_icon_messages_n = 2131230970;
	public static int bottom_icon_messages_sel = 2131230971;
	public static int bottom_icon_serve_n = 2131230972;
	public static int bottom_icon_serve_sel = 2131230973;
	public static int boxoperate_icon_athomesmall_n = 2131230974;
	public static int boxoperate_icon_athomesmall_sel = 2131230975;
	public static int boxoperate_icon_gooutsmall_n = 2131230976;
	public static int boxoperate_icon_gooutsmall_sel = 2131230977;
	public static int boxoperate_icon_history_n = 2131230978;
	public static int boxoperate_icon_place_n = 2131230979;
	public static int boxoperate_icon_removesmall_n = 2131230980;
	public static int boxoperate_icon_removesmall_sel = 2131230981;
	public static int boxoperate_icon_setting_n = 2131230982;
	public static int boxoperate_icon_subdevicemanagement_n = 2131230983;
	public static int boxoperate_img_bg = 2131230984;
	/**
	 * Two gaps meet here. boxoperate_img_bg is 2131230984, bule_solid_circle_shape is 2131230993
	 * and cb_log_selector is 2131230996. So 2131230985 through 2131230992 and also 2131230994 to
	 * 2131230995 belong to no field.
	 */
	public static int bule_solid_circle_shape = 2131230993;
	public static int cb_log_selector = 2131230996;
	public static int cb_selector = 2131230997;
	public static int check_blue_circle_selector = 2131230998;
	public static int childdevice_img_bottom_bg = 2131230999;
	/**
	 * close is 2131231003, three past childdevice_img_bottom_bg at 2131230999. The common_icon_
	 * run that follows continues by one per line up to 2131231015.
	 */
	public static int close = 2131231003;
	public static int color_e9_8 = 2131231004;
	public static int common_icon_buttonoff_n = 2131231005;
	public static int common_icon_buttonon_n = 2131231006;
	public static int common_icon_check_n = 2131231007;
	public static int common_icon_checked_n = 2131231008;
	public static int common_icon_disclosurearrow_nw = 2131231009;
	public static int common_icon_errorreminder_n = 2131231010;
	public static int common_icon_loading_n = 2131231011;
	public static int common_icon_multiselect_n = 2131231012;
	public static int common_icon_multiselected_n = 2131231013;
	public static int common_icon_nodata_n = 2131231014;
	public static int common_icon_settingcheck_n = 2131231015;
	/**
	 * common_setting_rightarrow_n is 2131231019, skipping 2131231016 through 2131231018. The
	 * connectnetwork_, connnect_ and coomon_ fields then run unbroken from 2131231020 to
	 * 2131231030. Each spelling is a separate identifier with its own value.
	 */
	public static int common_setting_rightarrow_n = 2131231019;
	public static int connectnetwork_icon_checkcircular_n = 2131231020;
	public static int connectnetwork_icon_circular_n = 2131231021;
	public static int connectnetwork_icon_password_n = 2131231022;
	public static int connectnetwork_icon_wifiname_n = 2131231023;
	public static int connectnetwork_icon_wifiname_sel = 2131231024;
	public static int connnect_cb = 2131231025;
	public static int coomon_icon_clear_n = 2131231026;
	public static int coomon_icon_hidepassword_n = 2131231027;
	public static int coomon_icon_rightarrow_n = 2131231028;
	public static int coomon_icon_showpassword_n = 2131231029;
	public static int coomon_icon_switch_n = 2131231030;
	/**
	 * devicelist_ starts at 2131231038 after a skip from 2131231030. Inside each numbered run the
	 * value equals the run's first value plus the digit pair. For example
	 * devicelist_icon_signal4g03_n is 2131231038 + 3 = 2131231041, and
	 * devicelist_icon_signalwifi02_n is 2131231044 + 2 = 2131231046. This holds only within a run:
	 * devicelist_icon_signalnetwork_n at 2131231043 sits between the two runs, so the wifi run
	 * starts one later than the 4g run ends.
	 */
	public static int devicelist_icon_signal4g00_n = 2131231038;
	public static int devicelist_icon_signal4g01_n = 2131231039;
	public static int devicelist_icon_signal4g02_n = 2131231040;
	public static int devicelist_icon_signal4g03_n = 2131231041;
	public static int devicelist_icon_signal4g04_n = 2131231042;
	public static int devicelist_icon_signalnetwork_n = 2131231043;
	public static int devicelist_icon_signalwifi00_n = 2131231044;
	public static int devicelist_icon_signalwifi01_n = 2131231045;
	public static int devicelist_icon_signalwifi02_n = 2131231046;
	public static int devicelist_icon_signalwifi03_n = 2131231047;
	public static int devicelist_icon_signalwifi04_n = 2131231048;
	/**
	 * Several small gaps follow. The values go 2131231048, 2131231050, 2131231052, 2131231058,
	 * 2131231059, 2131231061, so each gap leaves one or more numbers without a field.
	 */
	public static int dialog_content_text_color = 2131231050;
	public static int dormancy_img = 2131231052;
	public static int feedback_icon_checked_n = 2131231058;
	public static int feedback_icon_unchecked_nw = 2131231059;
	public static int gray_solid_circle_shape = 2131231061;
	/**
	 * The largest gap so far comes here. gray_solid_circle_shape is 2131231061 and
	 * hmoe_img_listoccupbitmap is 2131231112, so the 50 values from 2131231062 to 2131231111
	 * belong to no field. The home_ fields after this continue by one per line to 2131231138.
	 */
	public static int hmoe_img_listoccupbitmap = 2131231112;
	public static int home_icon_adddevice2_n = 2131231113;
	public static int home_icon_adddevice_n = 2131231114;
	public static int home_icon_closedisplay_n = 2131231115;
	public static int home_icon_closepopup_n = 2131231116;
	public static int home_icon_customerservice_n = 2131231117;
	public static int home_icon_deviceoffline_n = 2131231118;
	public static int home_icon_eventcloud30_n = 2131231119;
	public static int home_icon_eventcloud3_n = 2131231120;
	public static int home_icon_eventcloud7_n = 2131231121;
	public static int home_icon_goout_n = 2131231122;
	public static int home_icon_goout_n_new = 2131231123;
	public static int home_icon_multiscreen_n = 2131231124;
	public static int home_icon_opendisplay_n = 2131231125;
	public static int home_icon_place_n = 2131231126;
	public static int home_icon_play_n = 2131231127;
	public static int home_icon_playback_n = 2131231128;
	public static int home_icon_sacn_n = 2131231129;
	public static int home_icon_setting_n = 2131231130;
	public static int home_icon_sharefriends_n = 2131231131;
	public static int home_icon_tag_n = 2131231132;
	public static int home_icon_uncloud_n = 2131231133;
	public static int home_icon_unflow_n = 2131231134;
	public static int home_img_iot = 2131231135;
	public static int home_img_iotnew = 2131231136;
	public static int home_order = 2131231137;
	public static int horizontal_press = 2131231138;
	/**
	 * The ic_launcher trio takes 2131231146, 2131231147 and 2131231148, after a skip from
	 * horizontal_press at 2131231138. The next field, icon_setting_card_n, jumps to 2131231160.
	 */
	public static int ic_launcher = 2131231146;
	public static int ic_launcher_background = 2131231147;
	public static int ic_launcher_foreground = 2131231148;
	/**
	 * The run from icon_setting_card_n at 2131231160 to iv_service_check at 2131231173 has no
	 * gaps. light_color then starts at 2131231183, so 2131231174 through 2131231182 belong to no
	 * field.
	 */
	public static int icon_setting_card_n = 2131231160;
	public static int img = 2131231161;
	public static int img_1 = 2131231162;
	public static int img_2 = 2131231163;
	public static int img_weixin = 2131231164;
	public static int indicator_in = 2131231165;
	public static int indicator_off = 2131231166;
	public static int init_img = 2131231167;
	public static int iot_cf = 2131231168;
	public static int iot_wcbf = 2131231169;
	public static int iot_zjbf = 2131231170;
	public static int iv_charge_check = 2131231171;
	public static int iv_img_check = 2131231172;
	public static int iv_service_check = 2131231173;
	public static int light_color = 2131231183;
	public static int light_white = 2131231184;
	/**
	 * live_icon_ begins the longest gapless run among the prefixed groups: 113 fields from
	 * 2131231185 to 2131231297, and 2131231297 - 2131231185 + 1 = 113, matching the line count.
	 * Names sharing a stem with _dis, _n and _sel endings sit together, for example
	 * live_icon_nightvision_dis, _n and _sel at 2131231241, 2131231242 and 2131231243. Not every
	 * stem has all three endings; live_icon_remove has only _n and _sel. Callers must not derive
	 * one field's value from another's by adding an offset.
	 */
	public static int live_icon_3dpositioninnercircle_n = 2131231185;
	public static int live_icon_addfavoritepoints_n = 2131231186;
	public static int live_icon_addsubdevices_n = 2131231187;
	public static int live_icon_album_n = 2131231188;
	public static int live_icon_backw_n = 2131231189;
	public static int live_icon_be_add = 2131231190;
	public static int live_icon_be_athome_add = 2131231191;
	public static int live_icon_be_athome_n = 2131231192;
	public static int live_icon_be_athome_sel = 2131231193;
	public static int live_icon_callsmall_n = 2131231194;
	public static int live_icon_checkbox_n = 2131231195;
	public static int live_icon_checked_n = 2131231196;
	public static int live_icon_childdevice_n = 2131231197;
	public static int live_icon_complete_n = 2131231198;
	public static int live_icon_countdown_n = 2131231199;
	public static int live_icon_definitiondown_n = 2131231200;
	public static int live_icon_definitiondown_n_white = 2131231201;
	public static int live_icon_deletecollect_n = 2131231202;
	public static int live_icon_edit_n = 2131231203;
	public static int live_icon_editcollect_n = 2131231204;
	public static int live_icon_electronicadd_n = 2131231205;
	public static int live_icon_electronicsub_n = 2131231206;
	public static int live_icon_electronicwout_n = 2131231207;
	public static int live_icon_electronicwsin_n = 2131231208;
	public static int live_icon_favoritepoints_dis = 2131231209;
	public static int live_icon_favoritepoints_n = 2131231210;
	public static int live_icon_foldup_n = 2131231211;
	public static int live_icon_fullscreen_n = 2131231212;
	public static int live_icon_goout_n = 2131231213;
	public static int live_icon_goout_sel = 2131231214;
	public static int live_icon_guidegesture_n = 2131231215;
	public static int live_icon_hangup_n = 2131231216;
	public static int live_icon_humanoiddetection_dis = 2131231217;
	public static int live_icon_humanoiddetection_n = 2131231218;
	public static int live_icon_humanoiddetection_sel = 2131231219;
	public static int live_icon_humidity_n = 2131231220;
	public static int live_icon_intercom_dis = 2131231221;
	public static int live_icon_intercom_n = 2131231222;
	public static int live_icon_intercom_sel = 2131231223;
	public static int live_icon_intercombig_n = 2131231224;
	public static int live_icon_intercombig_per = 2131231225;
	public static int live_icon_intercomclose_n = 2131231226;
	public static int live_icon_intercoming_n = 2131231227;
	public static int live_icon_intercomsamll_n = 2131231228;
	public static int live_icon_iot_dis = 2131231229;
	public static int live_icon_iot_n = 2131231230;
	public static int live_icon_more_dis = 2131231231;
	public static int live_icon_more_n = 2131231232;
	public static int live_icon_more_sel = 2131231233;
	public static int live_icon_motion_tracking_dis = 2131231234;
	public static int live_icon_motion_tracking_n = 2131231235;
	public static int live_icon_motion_tracking_sel = 2131231236;
	public static int live_icon_motiondetection_dis = 2131231237;
	public static int live_icon_motiondetection_n = 2131231238;
	public static int live_icon_motiondetection_sel = 2131231239;
	public static int live_icon_mute_n = 2131231240;
	public static int live_icon_nightvision_dis = 2131231241;
	public static int live_icon_nightvision_n = 2131231242;
	public static int live_icon_nightvision_sel = 2131231243;
	public static int live_icon_phone_sel = 2131231244;
	public static int live_icon_play_n = 2131231245;
	public static int live_icon_playback_n = 2131231246;
	public static int live_icon_playvideo_n = 2131231247;
	public static int live_icon_popupclose_n = 2131231248;
	public static int live_icon_preview_n = 2131231249;
	public static int live_icon_ptz_dis = 2131231250;
	public static int live_icon_ptz_n = 2131231251;
	public static int live_icon_ptzcentralcircle_n = 2131231252;
	public static int live_icon_ptzcylindrical_n = 2131231253;
	public static int live_icon_ptzleft_pre = 2131231254;
	public static int live_icon_ptzptzdown_pre = 2131231255;
	public static int live_icon_ptzright_pre = 2131231256;
	public static int live_icon_ptzup_pre = 2131231257;
	public static int live_icon_remove_n = 2131231258;
	public static int live_icon_remove_sel = 2131231259;
	public static int live_icon_scene_dis = 2131231260;
	public static int live_icon_scene_n = 2131231261;
	public static int live_icon_scene_sel = 2131231262;
	public static int live_icon_screenshot_dis = 2131231263;
	public static int live_icon_screenshot_n = 2131231264;
	public static int live_icon_setting_n = 2131231265;
	/**
	 * The live_icon_signal4g and live_icon_wifi runs follow the same digit rule as the devicelist_
	 * runs. For example live_icon_wifi02_n is 2131231290 + 2 = 2131231292. These are still
	 * distinct fields from the devicelist_ ones: live_icon_signal4g00_n is 2131231266, while
	 * devicelist_icon_signal4g00_n is 2131231038.
	 */
	public static int live_icon_signal4g00_n = 2131231266;
	public static int live_icon_signal4g01_n = 2131231267;
	public static int live_icon_signal4g02_n = 2131231268;
	public static int live_icon_signal4g03_n = 2131231269;
	public static int live_icon_signal4g04_n = 2131231270;
	public static int live_icon_signalnetwork_n = 2131231271;
	public static int live_icon_siren_dis = 2131231272;
	public static int live_icon_siren_n = 2131231273;
	public static int live_icon_siren_sel = 2131231274;
	public static int live_icon_sirenoff_n = 2131231275;
	public static int live_icon_sirenon_n = 2131231276;
	public static int live_icon_sound_dis = 2131231277;
	public static int live_icon_sound_n = 2131231278;
	public static int live_icon_sounddetection_dis = 2131231279;
	public static int live_icon_sounddetection_n = 2131231280;
	public static int live_icon_sounddetection_sel = 2131231281;
	public static int live_icon_splitview_n = 2131231282;
	public static int live_icon_temperature_n = 2131231283;
	public static int live_icon_video_dis = 2131231284;
	public static int live_icon_video_n = 2131231285;
	public static int live_icon_video_sel = 2131231286;
	public static int live_icon_whitelightlamp_dis = 2131231287;
	public static int live_icon_whitelightlamp_n = 2131231288;
	public static int live_icon_whitelightlamp_sel = 2131231289;
	public static int live_icon_wifi00_n = 2131231290;
	public static int live_icon_wifi01_n = 2131231291;
	public static int live_icon_wifi02_n = 2131231292;
	public static int live_icon_wifi03_n = 2131231293;
	public static int live_icon_wifi04_n = 2131231294;
	public static int live_img_addsubdevicebg_n = 2131231295;
	public static int live_img_collectnovideo = 2131231296;
	public static int live_img_titlebg = 2131231297;
	/**
	 * The livehor_ fields take 2131231298 through 2131231315. livehor_icon_sound_dis and
	 * livehor_icon_sound_dis_land are adjacent values, 2131231313 and 2131231314.
	 */
	public static int livehor_icon_3dpositioning_dis = 2131231298;
	public static int livehor_icon_3dpositioning_n = 2131231299;
	public static int livehor_icon_exitfullscreen_n = 2131231300;
	public static int livehor_icon_intercom_dis = 2131231301;
	public static int livehor_icon_intercomclose_n = 2131231302;
	public static int livehor_icon_pictureinpicture_n = 2131231303;
	public static int livehor_icon_ptz_dis = 2131231304;
	public static int livehor_icon_ptzcentralcircle_n = 2131231305;
	public static int livehor_icon_ptzcylindrical_n = 2131231306;
	public static int livehor_icon_ptzleft_pre = 2131231307;
	public static int livehor_icon_ptzptzdown_pre = 2131231308;
	public static int livehor_icon_ptzright_pre = 2131231309;
	public static int livehor_icon_ptzup_pre = 2131231310;
	public static int livehor_icon_screenshot_dis = 2131231311;
	public static int livehor_icon_singlescreen_n = 2131231312;
	public static int livehor_icon_sound_dis = 2131231313;
	public static int livehor_icon_sound_dis_land = 2131231314;
	public static int livehor_icon_video_dis = 2131231315;
	/**
	 * login_icon_code_n is 2131231317, so 2131231316 is skipped. The login_ group then runs
	 * unbroken to 2131231326.
	 */
	public static int login_icon_code_n = 2131231317;
	public static int login_icon_code_n_code = 2131231318;
	public static int login_icon_email_n = 2131231319;
	public static int login_icon_iphone_n = 2131231320;
	public static int login_icon_password_n = 2131231321;
	public static int login_icon_password_sel = 2131231322;
	public static int login_icon_signuparrow_n = 2131231323;
	public static int login_icon_username_n = 2131231324;
	public static int login_icon_username_nomal = 2131231325;
	public static int login_icon_username_sel = 2131231326;
	/**
	 * multiview_ starts at 2131231361, so the 34 values from 2131231327 to 2131231360 belong to no
	 * field. Inside the group, variants of one stem stay adjacent, for example
	 * multiview_icon_mute_n at 2131231370 and multiview_icon_mute_n_land at 2131231371.
	 */
	public static int multiview_icon_3d_dis = 2131231361;
	public static int multiview_icon_3d_n = 2131231362;
	public static int multiview_icon_3d_pre = 2131231363;
	public static int multiview_icon_3dclick_n = 2131231364;
	public static int multiview_icon_3dstroke_n = 2131231365;
	public static int multiview_icon_choose_n = 2131231366;
	public static int multiview_icon_choose_sel = 2131231367;
	public static int multiview_icon_fullscreen_n = 2131231368;
	public static int multiview_icon_intercom_n = 2131231369;
	public static int multiview_icon_mute_n = 2131231370;
	public static int multiview_icon_mute_n_land = 2131231371;
	public static int multiview_icon_ptz_n = 2131231372;
	public static int multiview_icon_ptz_sle = 2131231373;
	public static int multiview_icon_ptzcentralcircle_n = 2131231374;
	public static int multiview_icon_ptzcylindrical_n = 2131231375;
	public static int multiview_icon_screenshot_n = 2131231376;
	public static int multiview_icon_sound_n = 2131231377;
	public static int multiview_icon_sound_n_land = 2131231378;
	public static int multiview_icon_video_n = 2131231379;
	public static int nav_icon_back_n = 2131231380;
	public static int nav_icon_backw_n = 2131231381;
	/**
	 * nav_icon_backw_n is 2131231381 and new_live_icon_more_dis is 2131231383, so 2131231382 is
	 * skipped. The new_live_ trio is a separate set of fields from live_icon_more_dis, _n and _sel
	 * at 2131231231 through 2131231233.
	 */
	public static int new_live_icon_more_dis = 2131231383;
	public static int new_live_icon_more_n = 2131231384;
	public static int new_live_icon_more_sel = 2131231385;
	public static int no_msg = 2131231386;
	/**
	 * After no_msg at 2131231386 the values jump to 2131231399. The jump after open_cloud at
	 * 2131231402 to personal_icon_about_n at 2131231412 skips nine more.
	 */
	public static int oneclickvoice_icon_hangup_n = 2131231399;
	public static int oneclickvoice_icon_video_n = 2131231400;
	public static int oneclickvoice_img_voice = 2131231401;
	public static int open_cloud = 2131231402;
	public static int personal_icon_about_n = 2131231412;
	public static int personal_icon_album_n = 2131231413;
	public static int personal_icon_arrow_n = 2131231414;
	public static int personal_icon_clean_n = 2131231415;
	public static int personal_icon_help_n = 2131231416;
	public static int personal_icon_messagesetting_n = 2131231417;
	public static int personal_img_bg = 2131231418;
	/**
	 * play_loading at 2131231420 has a one-value gap on each side: 2131231419 and 2131231421
	 * belong to no field. The playback_, popup_ and previewpage_ fields then run unbroken from
	 * 2131231422 to 2131231459.
	 */
	public static int play_loading = 2131231420;
	public static int playback_icon_amplify_n = 2131231422;
	public static int playback_icon_backinto30_n = 2131231423;
	public static int playback_icon_calendar_n = 2131231424;
	public static int playback_icon_checkbox_n = 2131231425;
	public static int playback_icon_checkboxed_n = 2131231426;
	public static int playback_icon_determine_n = 2131231427;
	public static int playback_icon_deviceoffline_n = 2131231428;
	public static int playback_icon_download_n = 2131231429;
	public static int playback_icon_fullscreen_n = 2131231430;
	public static int playback_icon_list_n = 2131231431;
	public static int playback_icon_mute_n = 2131231432;
	public static int playback_icon_nextmonth_n = 2131231433;
	public static int playback_icon_nextmonth_r = 2131231434;
	public static int playback_icon_play_n = 2131231435;
	public static int playback_icon_reduce_n = 2131231436;
	public static int playback_icon_reversal30_n = 2131231437;
	public static int playback_icon_screen_n = 2131231438;
	public static int playback_icon_sound_n = 2131231439;
	public static int playback_icon_suspend_n = 2131231440;
	public static int playback_icon_timepositioning_n = 2131231441;
	public static int playback_icon_timerecording_n = 2131231442;
	public static int playback_img_listoccupbitmap = 2131231443;
	public static int playback_img_uncloud_n = 2131231444;
	public static int popup_icon_close_n = 2131231445;
	public static int popup_img_appupgradation = 2131231446;
	public static int previewpage_icon_3dpositioninnercircle_n = 2131231447;
	public static int previewpage_icon_back_n = 2131231448;
	public static int previewpage_icon_backw_n = 2131231449;
	public static int previewpage_icon_batterycharge_n = 2131231450;
	public static int previewpage_icon_guidearrow_n = 2131231451;
	public static int previewpage_icon_yuntabigi_nw = 2131231452;
	public static int previewpage_icon_yuntabigi_nw_new = 2131231453;
	public static int previewpage_icon_yuntaclosehorizontalscreen_per = 2131231454;
	public static int previewpage_icon_yuntaicentralcircle_nw = 2131231455;
	public static int previewpage_icon_yuntaright_pre = 2131231456;
	public static int previewpage_icon_zoom_horizontalscreen_bn = 2131231457;
	public static int previewpage_icon_zoom_horizontalscreen_n = 2131231458;
	public static int previewpage_icon_zoom_horizontalscreen_out__pre = 2131231459;
	/**
	 * Gaps become frequent here. The values go 2131231459, 2131231461, 2131231462, 2131231463,
	 * 2131231466, 2131231469, and the pushalert_ fields then continue by one per line to
	 * 2131231473.
	 */
	public static int progress_drawable = 2131231461;
	public static int progress_loading = 2131231462;
	public static int progress_loading_pic = 2131231463;
	public static int progressbar_bg = 2131231466;
	public static int pushalert_icon_humanoid_n = 2131231469;
	public static int pushalert_icon_iotl_n = 2131231470;
	public static int pushalert_icon_move_n = 2131231471;
	public static int pushalert_icon_sound_n = 2131231472;
	public static int pushalert_icon_voicecall_n = 2131231473;
	/**
	 * refresh through replay_icon_sdcard_error take 2131231474 through 2131231478. rocker_disabled
	 * at 2131231480 skips one value, and the round_shape_ pair and scancode_icon_arrowmanual_n
	 * continue to 2131231483.
	 */
	public static int refresh = 2131231474;
	public static int replay_device = 2131231475;
	public static int replay_icon_nomessage_n = 2131231476;
	public static int replay_icon_nosd_n = 2131231477;
	public static int replay_icon_sdcard_error = 2131231478;
	public static int rocker_disabled = 2131231480;
	public static int round_shape_main = 2131231481;
	public static int round_shape_main_15 = 2131231482;
	public static int scancode_icon_arrowmanual_n = 2131231483;
	/**
	 * seekbar_bg is 2131231505, so the 21 values from 2131231484 to 2131231504 belong to no field.
	 * From here to signup_icon_registeredsuccessfully_n at 2131231636 there are 132 fields with no
	 * gap, since 2131231636 - 2131231505 + 1 = 132.
	 */
	public static int seekbar_bg = 2131231505;
	public static int seekbar_bg_e9 = 2131231506;
	public static int seekbar_bg_new = 2131231507;
	public static int selecet_color_black = 2131231508;
	/**
	 * select_ and selector_ are separate prefixes with separate values even where the rest of a
	 * name matches. For example select_white_dark is 2131231542, while selector_white_dark is
	 * 2131231578.
	 */
	public static int select_beer = 2131231509;
	public static int select_bg_charge_8 = 2131231510;
	public static int select_bg_main = 2131231511;
	public static int select_bg_translate = 2131231512;
	public static int select_bg_translate_10 = 2131231513;
	public static int select_bg_translate_bottom = 2131231514;
	public static int select_bg_translate_left_top = 2131231515;
	public static int select_black = 2131231516;
	public static int select_blue_button = 2131231517;
	public static int select_blue_button_othre = 2131231518;
	public static int select_bottom = 2131231519;
	public static int select_bottom_land = 2131231520;
	public static int select_btn_show = 2131231521;
	public static int select_charge_button = 2131231522;
	public static int select_cloud_button = 2131231523;
	public static int select_color_ccc_26 = 2131231524;
	public static int select_dobble_inner = 2131231525;
	public static int select_double_ctrl = 2131231526;
	public static int select_left = 2131231527;
	public static int select_left_land = 2131231528;
	public static int select_main = 2131231529;
	public static int select_main_18 = 2131231530;
	public static int select_pwd_icon = 2131231531;
	public static int select_right = 2131231532;
	public static int select_right_land = 2131231533;
	public static int select_sound = 2131231534;
	public static int select_speek_change = 2131231535;
	public static int select_speek_ctrk = 2131231536;
	public static int select_text_black_dark = 2131231537;
	public static int select_top = 2131231538;
	public static int select_top_land = 2131231539;
	public static int select_user_icon = 2131231540;
	public static int select_white = 2131231541;
	public static int select_white_dark = 2131231542;
	public static int select_white_dark_bttom_5 = 2131231543;
	public static int select_white_dark_bttom_5r = 2131231544;
	public static int select_white_dark_bttom_rl_5 = 2131231545;
	public static int selector_bf = 2131231546;
	public static int selector_bg_30 = 2131231547;
	public static int selector_bg_9e_main = 2131231548;
	public static int selector_bg_e9 = 2131231549;
	public static int selector_bg_line = 2131231550;
	public static int selector_box = 2131231551;
	public static int selector_cf = 2131231552;
	public static int selector_color_black_007 = 2131231553;
	public static int selector_color_black_09 = 2131231554;
	public static int selector_color_black_e98 = 2131231555;
	public static int selector_color_dark_main = 2131231556;
	public static int selector_color_main_other = 2131231557;
	public static int selector_device_close = 2131231558;
	public static int selector_home_bf = 2131231559;
	public static int selector_iot_bf = 2131231560;
	public static int selector_iot_wcbf = 2131231561;
	public static int selector_iot_zjbf = 2131231562;
	public static int selector_main_color = 2131231563;
	public static int selector_main_color_new = 2131231564;
	public static int selector_main_drak = 2131231565;
	public static int selector_main_text_color = 2131231566;
	public static int selector_modify_name = 2131231567;
	public static int selector_photo = 2131231568;
	public static int selector_playback = 2131231569;
	public static int selector_setting = 2131231570;
	public static int selector_text_black = 2131231571;
	public static int selector_text_e6_white = 2131231572;
	public static int selector_white_10 = 2131231573;
	public static int selector_white_22 = 2131231574;
	public static int selector_white_8 = 2131231575;
	public static int selector_white_bottom_12 = 2131231576;
	public static int selector_white_bottom_8 = 2131231577;
	public static int selector_white_dark = 2131231578;
	public static int selector_white_top_12 = 2131231579;
	public static int selector_white_top_8 = 2131231580;
	public static int selector_yl = 2131231581;
	public static int selector_zoom_in = 2131231582;
	public static int selector_zoom_out = 2131231583;
	/**
	 * The service_ group takes 2131231584 through 2131231607. service_iicon_cloud_n is spelled as
	 * written and sits at 2131231601, between service_icon_wechat_n and service_img_4g.
	 */
	public static int service_icon_4g_n = 2131231584;
	public static int service_icon_4gdevice_n = 2131231585;
	public static int service_icon_alipay_n = 2131231586;
	public static int service_icon_cardnumber_n = 2131231587;
	public static int service_icon_check2_n = 2131231588;
	public static int service_icon_check_n = 2131231589;
	public static int service_icon_checked2_n = 2131231590;
	public static int service_icon_checked_n = 2131231591;
	public static int service_icon_clear_n = 2131231592;
	public static int service_icon_description_n = 2131231593;
	public static int service_icon_popupclose2_n = 2131231594;
	public static int service_icon_popupclose_n = 2131231595;
	public static int service_icon_selectdevice_n = 2131231596;
	public static int service_icon_tagbgleft_n = 2131231597;
	public static int service_icon_tagbgright_n = 2131231598;
	public static int service_icon_triangle_n = 2131231599;
	public static int service_icon_wechat_n = 2131231600;
	public static int service_iicon_cloud_n = 2131231601;
	public static int service_img_4g = 2131231602;
	public static int service_img_bottom_bg = 2131231603;
	public static int service_img_cloud = 2131231604;
	public static int service_img_cloud2 = 2131231605;
	public static int service_img_cloud_status = 2131231606;
	public static int service_img_topbg = 2131231607;
	/**
	 * servicebenefits_, setting_ and settings_ are three separate prefixes that follow each other
	 * in numbering. servicebenefits_ takes 2131231608 to 2131231611, setting_ takes 2131231612 to
	 * 2131231622, and settings_ takes 2131231623 to 2131231630.
	 */
	public static int servicebenefits_icon_cloud_n = 2131231608;
	public static int servicebenefits_icon_encryption_n = 2131231609;
	public static int servicebenefits_icon_monitor_n = 2131231610;
	public static int servicebenefits_icon_space_n = 2131231611;
	public static int setting_icon_addressbook_n = 2131231612;
	public static int setting_icon_chargframe_n = 2131231613;
	public static int setting_icon_charging_n = 2131231614;
	public static int setting_icon_dragball_n = 2131231615;
	public static int setting_icon_number1_n = 2131231616;
	public static int setting_icon_number2_n = 2131231617;
	public static int setting_icon_number_n = 2131231618;
	public static int setting_icon_soundbig_n = 2131231619;
	public static int setting_icon_soundsmall_n = 2131231620;
	public static int setting_img_devicewifi = 2131231621;
	public static int setting_img_upgrade = 2131231622;
	public static int settings_icon_accountshare_n = 2131231623;
	public static int settings_icon_detele_n = 2131231624;
	public static int settings_icon_more_n = 2131231625;
	public static int settings_icon_shareavatar_nw = 2131231626;
	public static int settings_icon_sharecode_n = 2131231627;
	public static int settings_icon_time_n = 2131231628;
	public static int settings_icon_time_sel = 2131231629;
	public static int settings_img_avatar_n = 2131231630;
	public static int shadow = 2131231631;
	public static int shape_hollow_radius_grey_bg_4dp = 2131231632;
	public static int signup_icon_check_n = 2131231633;
	public static int signup_icon_checked_n = 2131231634;
	public static int signup_icon_passwordresetsuccessful_n = 2131231635;
	public static int signup_icon_registeredsuccessfully_n = 2131231636;
	/**
	 * splash is 2131231678 after signup_icon_registeredsuccessfully_n at 2131231636, so the 41
	 * values from 2131231637 to 2131231677 belong to no field. splash_bg and switchbtn_selector
	 * follow at 2131231679 and 2131231680.
	 */
	public static int splash = 2131231678;
	public static int splash_bg = 2131231679;
	public static int switchbtn_selector = 2131231680;
	/**
	 * Gaps continue through this part. The values go 2131231684, 2131231690, then 2131231691 to
	 * 2131231693, then 2131231697 for translate_bg.
	 */
	public static int time_zone_search_close = 2131231684;
	public static int timezone_icon_search_n = 2131231690;
	public static int timing_icon_delete_n = 2131231691;
	public static int timing_icon_edit_n = 2131231692;
	public static int timing_icon_more_n = 2131231693;
	public static int translate_bg = 2131231697;
	/**
	 * The videodownload_ and view_ fields then run unbroken from 2131231698 to 2131231730. Names
	 * that differ only by a _land ending are adjacent, for example view_player_capture at
	 * 2131231707 and view_player_capture_land at 2131231708.
	 */
	public static int videodownload_icon_cancel_n = 2131231698;
	public static int videodownload_icon_download_n = 2131231699;
	public static int videodownload_icon_share_n = 2131231700;
	public static int view_edittext = 2131231701;
	public static int view_light = 2131231702;
	public static int view_other = 2131231703;
	public static int view_pink = 2131231704;
	public static int view_player_3d_land = 2131231705;
	public static int view_player_beer = 2131231706;
	public static int view_player_capture = 2131231707;
	public static int view_player_capture_land = 2131231708;
	public static int view_player_collect = 2131231709;
	public static int view_player_filp = 2131231710;
	public static int view_player_fullscreen = 2131231711;
	public static int view_player_human_detection = 2131231712;
	public static int view_player_iot = 2131231713;
	public static int view_player_more = 2131231714;
	public static int view_player_move_detection = 2131231715;
	public static int view_player_move_follow = 2131231716;
	public static int view_player_night = 2131231717;
	public static int view_player_ptz = 2131231718;
	public static int view_player_ptz_land = 2131231719;
	public static int view_player_speek = 2131231720;
	public static int view_player_speek_land = 2131231721;
	public static int view_player_video = 2131231722;
	public static int view_player_video_land = 2131231723;
	public static int view_player_voice = 2131231724;
	public static int view_player_voice_detection = 2131231725;
	public static int view_player_voice_land = 2131231726;
	public static int view_player_white_light = 2131231727;
	public static int view_red = 2131231728;
	public static int view_voice = 2131231729;
	public static int view_yellow = 2131231730;
	/**
	 * weixin through wire_init_next take 2131231731 through 2131231734.
	 */
	public static int weixin = 2131231731;
	public static int wheel_bg = 2131231732;
	public static int wire_init = 2131231733;
	public static int wire_init_next = 2131231734;
	/**
	 * The last and largest value, 2131231737, comes after skipping 2131231735 and 2131231736. It
	 * is 16251910 below Integer.MAX_VALUE (2147483647), so every literal in the class fits in an
	 * int without overflow.
	 */
	public static int zasd_selector_previewpage_icon_yuntaicentralcircle = 2131231737;
}
