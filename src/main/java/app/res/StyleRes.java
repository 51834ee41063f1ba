/*
 * Lists named int identifiers as public static non-final fields on an abstract class, read by
 * class name, with values rising strictly from top to bottom.
 */
package app.res;

public abstract class StyleRes {

	/**
	 * AppTheme and Theme_Mrenti are far apart (2131886089 and 2131886672), while the later fields
	 * mostly step by one. No shown code depends on the spacing.
	 */
	public static int AppTheme = 2131886089;
	public static int Theme_Mrenti = 2131886672;
	public static int activity_welcome_theme = 2131887119;
	public static int add_btn_other = 2131887120;
	public static int bg_text_round = 2131887121;
	public static int btn_click = 2131887122;
	public static int common_btn_view = 2131887123;
	public static int connect_dialog = 2131887124;
	public static int dialog = 2131887125;
	public static int func_custom_dialog = 2131887127;
	public static int listview = 2131887130;
	public static int loading_Dialog = 2131887131;
	public static int match_width = 2131887132;
	public static int setting_text = 2131887133;
	public static int single_line = 2131887134;
	public static int single_line_h = 2131887135;
	public static int switchbutton_style = 2131887137;
	public static int tabPopAnim = 2131887138;
	public static int view_lin_d4 = 2131887139;
	public static int view_line = 2131887140;
	public static int view_line_db = 2131887141;
	public static int view_line_new = 2131887142;
	public static int warn_anim = 2131887143;
}
