/*
 * Holds a flat table of named int identifiers, one public static field per name, so other code can
 * pass a readable name wherever an int is expected. The class is abstract and declares only static
 * members, so callers read the fields through the class name and never need an instance. No field
 * is final, so the values are not compile-time constants. Each read goes to the class at run time,
 * the first read triggers class initialization, and any code can reassign a field and change what
 * every later reader sees.
 */
package app.res;

/**
 * Every value is a positive int, and the values rise strictly from top to bottom, from 2131492892
 * for activity_about to 2131493297 for zasd_player_v. No two fields therefore share a value.
 * Keeping the ascending order when adding a field makes a clash with an existing value easy to
 * spot.
 */
public abstract class LayoutRes {
    /**
     * Most neighbouring fields in this run differ by exactly one. For example, activity_about is
     * 2131492892 and activity_add_device_suc is 2131492893, so a number seen at run time can be
     * matched to its name by counting along the list.
     */
    public static int activity_about = 2131492892;
    public static int activity_add_device_suc = 2131492893;
    public static int activity_add_device_type = 2131492894;
    public static int activity_add_help = 2131492895;
    public static int activity_add_iot_record = 2131492896;
    public static int activity_add_wirelist = 2131492897;
    public static int activity_alarm_notice = 2131492898;
    public static int activity_alarm_time = 2131492899;
    public static int activity_alarmdetail = 2131492900;
    public static int activity_album = 2131492901;
    public static int activity_albumdetail = 2131492902;
    public static int activity_apconnect = 2131492903;
    public static int activity_audio_setting = 2131492904;
    public static int activity_base = 2131492905;
    public static int activity_basic = 2131492906;
    public static int activity_batter = 2131492907;
    public static int activity_beer_audio = 2131492908;
    public static int activity_bind_device = 2131492909;
    public static int activity_bind_phone = 2131492910;
    public static int activity_binde_device_status = 2131492911;
    public static int activity_capture = 2131492912;
    public static int activity_charge_pay = 2131492913;
    public static int activity_charge_status = 2131492914;
    public static int activity_charge_tip = 2131492915;
    public static int activity_cloud_charge = 2131492916;
    public static int activity_cloud_status = 2131492917;
    public static int activity_contactus = 2131492918;
    public static int activity_detection_area = 2131492919;
    public static int activity_device_call = 2131492920;
    public static int activity_device_info = 2131492921;
    public static int activity_double_player = 2131492922;
    public static int activity_down_suc = 2131492923;
    public static int activity_electron = 2131492924;
    /**
     * This value is two above activity_electron (2131492924 to 2131492926). Nothing in this class
     * depends on neighbouring values being consecutive, so uneven steps like this one change
     * nothing for callers.
     */
    public static int activity_forget_pwd = 2131492926;
    public static int activity_forget_suc = 2131492927;
    public static int activity_help_center = 2131492928;
    public static int activity_init_add = 2131492929;
    public static int activity_init_next = 2131492930;
    public static int activity_iot_device = 2131492931;
    public static int activity_iot_fix_time = 2131492932;
    public static int activity_iot_history = 2131492933;
    public static int activity_iot_manager = 2131492934;
    public static int activity_iot_modify = 2131492935;
    public static int activity_iot_set = 2131492936;
    public static int activity_iot_setting = 2131492937;

    /**
     * The numbering steps from 2131492937 to 2131492939 here. Order is kept, and order, not
     * spacing, is what keeps the values distinct.
     */
    public static int activity_login = 2131492939;
    public static int activity_logoff = 2131492940;
    public static int activity_logs = 2131492941;
    /**
     * Because the field is not final, a switch label such as case LayoutRes.activity_main does not
     * compile. Code that branches on these values has to compare against the fields with if and
     * else instead.
     */
    public static int activity_main = 2131492942;
    public static int activity_me_msg = 2131492943;
    public static int activity_modify_email = 2131492944;
    public static int activity_modify_name = 2131492945;
    public static int activity_modify_nickname = 2131492946;
    public static int activity_multilayer = 2131492947;
    public static int activity_net_change = 2131492948;
    public static int activity_net_setting = 2131492949;
    public static int activity_order_detail = 2131492950;
    public static int activity_orderlist = 2131492951;
    public static int activity_other_detail = 2131492952;
    public static int activity_otheractivity = 2131492953;
    public static int activity_person = 2131492954;
    public static int activity_playback = 2131492955;
    public static int activity_playvideo = 2131492956;
    public static int activity_problem = 2131492957;
    public static int activity_qr_code = 2131492958;
    public static int activity_record_model = 2131492959;
    public static int activity_record_time = 2131492960;
    public static int activity_region = 2131492961;
    public static int activity_regist = 2131492962;
    public static int activity_regist_suc = 2131492963;
    public static int activity_sdcard = 2131492964;
    public static int activity_sensitivity = 2131492965;
    public static int activity_serachhelp = 2131492966;
    public static int activity_service_detail = 2131492967;
    public static int activity_set_wifi = 2131492968;
    public static int activity_setting = 2131492969;
    public static int activity_setting_share = 2131492970;
    public static int activity_setting_upgrade = 2131492971;
    public static int activity_setting_zone = 2131492972;
    public static int activity_share_account = 2131492973;
    public static int activity_share_qr = 2131492974;
    /**
     * activity_splash (2131492975) and activity_splsh (2131492976) hold different values, so the
     * two names are separate entries and not aliases for one another.
     */
    public static int activity_splash = 2131492975;
    public static int activity_splsh = 2131492976;
    public static int activity_test = 2131492977;
    public static int activity_time_zone = 2131492978;
    public static int activity_transfer = 2131492979;
    public static int activity_translate_device = 2131492980;
    public static int activity_view_light = 2131492981;
    public static int activity_webview = 2131492982;
    public static int activity_wireinit = 2131492983;
    public static int activiy_alarmsetting = 2131492984;
    /**
     * The adapter_ fields continue the same count without a break from the field above, 2131492984
     * then 2131492985. The prefixes group names only and do not open new number ranges.
     */
    public static int adapter_alarm = 2131492985;
    public static int adapter_album = 2131492986;
    public static int adapter_bluetool = 2131492987;
    public static int adapter_charge_item = 2131492988;
    public static int adapter_chargestatus = 2131492989;
    public static int adapter_choose_device = 2131492990;
    public static int adapter_cloud_day = 2131492991;
    public static int adapter_cloud_durtion = 2131492992;
    public static int adapter_cloud_status = 2131492993;
    public static int adapter_device_type = 2131492994;
    public static int adapter_home = 2131492995;
    public static int adapter_iot_fix_time = 2131492996;
    public static int adapter_iot_history = 2131492997;
    public static int adapter_iot_manager = 2131492998;
    public static int adapter_item_text_pic_layout = 2131492999;
    public static int adapter_layout_iot = 2131493000;
    public static int adapter_log = 2131493001;
    public static int adapter_month_day = 2131493002;
    public static int adapter_multilayer = 2131493003;
    public static int adapter_playback_event = 2131493004;
    public static int adapter_popu_type = 2131493005;
    public static int adapter_ready_pay = 2131493006;
    public static int adapter_recommend_audio = 2131493007;
    public static int adapter_sensitivty = 2131493008;
    public static int adapter_service_charge = 2131493009;
    public static int adapter_service_cloud = 2131493010;
    public static int adapter_setting_detection = 2131493011;
    public static int adapter_share = 2131493012;
    public static int adapter_test = 2131493013;
    public static int adapter_view_light = 2131493014;
    public static int adapter_wire = 2131493015;
    public static int adapter_zone = 2131493016;
    /**
     * The value steps from 2131493016 to 2131493020. A new field placed between these two must
     * take a value inside that interval to keep the list ascending.
     */
    public static int custom_week_bar = 2131493020;

    /**
     * The dialog_ fields follow the same ascending rule. dialog_loading (2131493048) and
     * loading_dialog (2131493126) are distinct values, so swapping one name for the other selects
     * a different entry.
     */
    public static int dialog_bottom_setting = 2131493038;
    public static int dialog_bottom_setting_item = 2131493039;
    public static int dialog_bottom_share = 2131493040;
    public static int dialog_charge_pay = 2131493042;
    public static int dialog_choose_device = 2131493043;
    public static int dialog_connect = 2131493044;
    public static int dialog_footer_btn = 2131493045;
    public static int dialog_hour_min = 2131493046;
    public static int dialog_light = 2131493047;
    public static int dialog_loading = 2131493048;
    public static int dialog_night = 2131493050;
    public static int dialog_notify = 2131493051;
    public static int dialog_offline = 2131493052;
    public static int dialog_pay = 2131493053;
    public static int dialog_pickup_time = 2131493054;
    public static int dialog_recharge_tip_layout_new = 2131493055;
    public static int dialog_setting_detection = 2131493056;
    public static int dialog_time = 2131493057;
    public static int dialog_update_loading = 2131493058;
    /**
     * double_zasd_player_v (2131493059) and zasd_player_v (2131493297) are unrelated values
     * despite the shared suffix.
     */
    public static int double_zasd_player_v = 2131493059;
    public static int empty_layout = 2131493062;
    public static int filter_layout_new = 2131493069;
    /**
     * Fragment fields are numbered separately from the activity fields with similar names.
     * fragment_init_add is 2131493074 while activity_init_add is 2131492929, so the two are never
     * interchangeable.
     */
    public static int fragment_capture = 2131493072;
    public static int fragment_home = 2131493073;
    public static int fragment_init_add = 2131493074;
    public static int fragment_init_next = 2131493075;

    public static int fragment_me = 2131493077;
    public static int fragment_message = 2131493078;
    public static int fragment_pay = 2131493080;
    public static int fragment_player_first = 2131493081;
    public static int fragment_player_next = 2131493082;
    public static int fragment_service = 2131493083;
    /**
     * fragment_set_wifi (2131493084) differs from activity_set_wifi (2131492968). A caller must
     * pick the field by its exact name, since a prefix mix-up still compiles and silently yields
     * another entry.
     */
    public static int fragment_set_wifi = 2131493084;
    public static int item_sort_listview = 2131493094;
    public static int item_text_pic_footer_layout = 2131493095;
    public static int item_wheel = 2131493096;
    /**
     * The layout_ fields climb by one from 2131493102 to 2131493126 without interruption.
     */
    public static int layout_add_device = 2131493102;
    public static int layout_add_iot = 2131493103;
    public static int layout_bottom_ctrl = 2131493104;
    public static int layout_capture = 2131493105;
    public static int layout_charge = 2131493106;
    public static int layout_cloud = 2131493107;
    public static int layout_dev_attributes = 2131493108;
    public static int layout_double_skip = 2131493109;
    public static int layout_double_video_land_titlebar = 2131493110;
    public static int layout_electron_skip = 2131493111;
    public static int layout_has_iot = 2131493112;
    public static int layout_horizontal_rocker = 2131493113;
    public static int layout_horizontal_speek = 2131493114;
    public static int layout_iot = 2131493115;
    public static int layout_skip = 2131493116;
    public static int layout_speek_volumn = 2131493117;
    public static int layout_titlebar_black = 2131493118;
    public static int layout_video_land_bottom = 2131493119;
    public static int layout_video_land_titlebar = 2131493120;
    public static int layout_view_pager = 2131493121;
    /**
     * layout_wd and layout_wd_land are neighbours, 2131493122 and 2131493123, but remain two
     * separate values. A portrait and a landscape variant here are chosen by the caller, not
     * derived from each other.
     */
    public static int layout_wd = 2131493122;
    public static int layout_wd_land = 2131493123;
    public static int layoyt_msg_calendar = 2131493124;
    public static int linear_item_text_pic_layout = 2131493125;
    public static int loading_dialog = 2131493126;
    /**
     * The value jumps by fifty, from 2131493126 to 2131493176. Only the ascending order matters to
     * this class.
     */
    public static int multilayer_view = 2131493176;
    public static int notion_layout = 2131493194;
    public static int playback_titlebar = 2131493199;
    public static int policy_dialog = 2131493200;
    public static int popu_msg = 2131493201;
    public static int popu_tip = 2131493202;
    public static int preset_dialog_layout = 2131493203;
    public static int send_loading_dialog = 2131493218;
    public static int speed_select_new = 2131493230;
    public static int toast_text = 2131493251;
    /**
     * view_beer (2131493252) and view_beer_land (2131493253) follow the same two-field pattern as
     * layout_wd, so choosing between them is left to the caller.
     */
    public static int view_beer = 2131493252;
    public static int view_beer_land = 2131493253;
    public static int view_camera_switch = 2131493254;
    public static int view_choose_add = 2131493255;
    public static int view_connect = 2131493256;
    public static int view_connect_fail = 2131493257;
    public static int view_controlller = 2131493258;
    public static int view_double_player_right = 2131493259;
    public static int view_down_scu = 2131493260;
    public static int view_edit_view = 2131493261;
    public static int view_help_ap = 2131493262;
    public static int view_help_capture = 2131493263;
    public static int view_iot_item = 2131493264;
    public static int view_land_tip = 2131493265;
    public static int view_loading = 2131493266;
    public static int view_low_recharge = 2131493267;
    public static int view_multilayer_bottom = 2131493268;
    public static int view_multilayer_bottom_land = 2131493269;
    public static int view_no_open_cloud = 2131493270;
    public static int view_no_open_cloud_land = 2131493271;
    public static int view_no_sdcard_land = 2131493272;
    public static int view_noopen_notice = 2131493273;
    public static int view_offline = 2131493274;
    public static int view_player_bottom = 2131493275;
    public static int view_player_recker = 2131493276;
    public static int view_player_right = 2131493277;
    public static int view_player_speek = 2131493278;
    public static int view_player_speek_bottom = 2131493279;
    public static int view_scale = 2131493280;
    public static int view_speek_bottom_left = 2131493281;
    public static int view_speek_bottom_right = 2131493282;
    public static int view_speek_tip = 2131493283;
    public static int view_speek_top_left = 2131493284;
    public static int view_speek_top_right = 2131493285;
    public static int view_timeline = 2131493286;
    public static int view_tip = 2131493287;
    public static int view_tip_three = 2131493288;
    public static int view_video_bottom_left = 2131493289;
    public static int view_video_bottom_right = 2131493290;
    public static int view_video_tip = 2131493291;
    public static int view_video_top_left = 2131493292;
    public static int view_video_top_right = 2131493293;
    public static int zasd_play_state_layout = 2131493296;
    /**
     * The last field holds the largest value, 2131493297. A field appended below must use a larger
     * number to keep the whole list strictly ascending.
     */
    public static int zasd_player_v = 2131493297;
}
