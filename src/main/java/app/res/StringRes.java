/*
 * Maps names to int identifiers as public static non-final fields read through the class name,
 * with values rising strictly in declaration order.
 */
package app.res;

public abstract class StringRes {
	public static int add_search = 2131755008;
	public static int beep = 2131755012;
	public static int connect_ap = 2131755013;
	/**
	 * Each _en field has its own value. connect_ap is 2131755013 and connect_ap_en is 2131755014,
	 * but connect_lower_power (2131755017) and connnect_lower_power_en (2131755028) are far apart,
	 * so a partner cannot be found by adding one.
	 */
	public static int connect_ap_en = 2131755014;
	public static int connect_device = 2131755015;
	public static int connect_device_en = 2131755016;
	public static int connect_lower_power = 2131755017;
	public static int connect_power = 2131755018;
	public static int connect_power_en = 2131755019;
	public static int connect_scan = 2131755020;
	public static int connect_scan_en = 2131755021;
	public static int connect_search = 2131755022;
	public static int connect_search_en = 2131755023;
	public static int connect_sim = 2131755024;
	public static int connect_sim_en = 2131755025;
	public static int connect_wire_link = 2131755026;
	public static int connect_wire_link_en = 2131755027;
	public static int connnect_lower_power_en = 2131755028;
	public static int coonnect_reset = 2131755030;
	public static int coonnect_reset_en = 2131755031;
	public static int emqxsl_ca = 2131755034;
	public static int hiseex_len_scan_code = 2131755037;
	public static int voice = 2131755045;
	public static int wire = 2131755046;
}
