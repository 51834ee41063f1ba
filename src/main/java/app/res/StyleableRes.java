/*
 * Pairs int arrays with int index fields. Each array lists identifiers in ascending order, and
 * each index field whose name begins with an array's name holds a position inside that array, so
 * an index only means something together with its array. Index fields declared without an
 * initializer take the Java default of 0 and point at the first element. No field is final, so
 * both arrays and indices are shared mutable state that any code can replace or overwrite.
 */
package app.res;

public abstract class StyleableRes {
    /**
     * Left at the default 0, this selects 2130968623, the first entry of CirclePercentBar. The
     * seven indices 0 to 6 cover that array's seven entries exactly.
     */
    public static int CirclePercentBar_arcColor;
    public static int CirclePercentBar_arcEndColor = 1;
    public static int CirclePercentBar_arcStartColor = 2;
    public static int CirclePercentBar_arcWidth = 3;
    public static int CirclePercentBar_centerTextColor = 4;
    public static int CirclePercentBar_centerTextSize = 5;
    public static int CirclePercentBar_circleRadius = 6;
    /**
     * This index is also 0 by default. ConfigItemLayoutNew has 13 entries with indices 0 to 12, so
     * ConfigItemLayoutNew_value_text_size = 12 selects the last one, 2130969756.
     */
    public static int ConfigItemLayoutNew_content_height;
    public static int ConfigItemLayoutNew_new_background = 1;
    public static int ConfigItemLayoutNew_new_show_right_arrow = 2;
    public static int ConfigItemLayoutNew_new_show_switch = 3;
    public static int ConfigItemLayoutNew_new_subtitle_text = 4;
    public static int ConfigItemLayoutNew_new_subtitle_text_color = 5;
    public static int ConfigItemLayoutNew_new_title_drawable = 6;
    public static int ConfigItemLayoutNew_new_title_text = 7;
    public static int ConfigItemLayoutNew_new_title_text_color = 8;
    public static int ConfigItemLayoutNew_new_title_textsize = 9;
    public static int ConfigItemLayoutNew_new_value_text = 10;
    public static int ConfigItemLayoutNew_new_value_text_color = 11;
    public static int ConfigItemLayoutNew_value_text_size = 12;
    /**
     * CropHistoryLayout has a single entry, so its only valid index is the default 0. Any other
     * value throws ArrayIndexOutOfBoundsException when used.
     */
    public static int CropHistoryLayout_his_maxHeight;
    /**
     * CustomAngleImageView has six entries. CustomAngleImageView_scaleType = 5 selects 2130969439,
     * the final one.
     */
    public static int CustomAngleImageView_left_bottom_radius;
    public static int CustomAngleImageView_left_top_radius = 1;
    public static int CustomAngleImageView_radius = 2;
    public static int CustomAngleImageView_right_bottom_radius = 3;
    public static int CustomAngleImageView_right_top_radius = 4;
    public static int CustomAngleImageView_scaleType = 5;
    /**
     * CustomEditView has twelve entries. CustomEditView_edit_title_img = 11 selects 2130968942,
     * the last.
     */
    public static int CustomEditView_edit_bg;
    public static int CustomEditView_edit_hintstr = 1;
    public static int CustomEditView_edit_inputtype = 2;
    public static int CustomEditView_edit_leftimg = 3;
    public static int CustomEditView_edit_linecolor = 4;
    public static int CustomEditView_edit_marginleft = 5;
    public static int CustomEditView_edit_marginright = 6;
    public static int CustomEditView_edit_maxlen = 7;
    public static int CustomEditView_edit_rightimg = 8;
    public static int CustomEditView_edit_showline = 9;
    public static int CustomEditView_edit_textstr = 10;
    public static int CustomEditView_edit_title_img = 11;
    public static int CustomProgressCirCle_p_defaultColor;
    public static int CustomProgressCirCle_p_max = 1;
    public static int CustomProgressCirCle_p_progressColor = 2;
    public static int CustomProgressCirCle_p_strokeWidth = 3;
    public static int CustomProgressCirCle_p_textSize = 4;
    public static int CustomProgressCirCle_p_textcolor = 5;
    /**
     * PtzView has two entries, so PtzView_ptz_center = 1 selects 2130969393.
     */
    public static int PtzView_ptz_bg;
    public static int PtzView_ptz_center = 1;
    /**
     * RockerControllerView has eleven entries. RockerControllerView_rocker_edge_indicator = 10
     * selects 2130969435.
     */
    public static int RockerControllerView_rocker_bar_res;
    public static int RockerControllerView_rocker_bar_res_pre = 1;
    public static int RockerControllerView_rocker_bar_shadow_size = 2;
    public static int RockerControllerView_rocker_bar_size = 3;
    public static int RockerControllerView_rocker_disabled_cover = 4;
    public static int RockerControllerView_rocker_disabled_cover_arrow = 5;
    public static int RockerControllerView_rocker_edge_arrow_margin = 6;
    public static int RockerControllerView_rocker_edge_arrow_radius = 7;
    public static int RockerControllerView_rocker_edge_background_dragged = 8;
    public static int RockerControllerView_rocker_edge_background_normal = 9;
    public static int RockerControllerView_rocker_edge_indicator = 10;
    /**
     * WheelView has one entry, reached by this default 0 as 2130968638.
     */
    public static int WheelView_backgroudnColor;
    /**
     * The index fields above hard-code each entry's position. Inserting or reordering an element
     * shifts every later entry, so the matching indices must be renumbered or each name will read
     * a different identifier.
     */
    public static int[] CirclePercentBar = new int[]{2130968623, 2130968624, 2130968626, 2130968627, 2130968719, 2130968720, 2130968752};
    /**
     * The array reference is shared. Writing an element such as ConfigItemLayoutNew[0] changes
     * what every reader sees, while reassigning the field affects only later reads of it.
     */
    public static int[] ConfigItemLayoutNew = new int[]{2130968847, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969756};
    public static int[] CropHistoryLayout = new int[]{2130969059};
    public static int[] CustomAngleImageView = new int[]{2130969193, 2130969194, 2130969398, 2130969410, 2130969411, 2130969439};
    public static int[] CustomEditView = new int[]{2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942};
    public static int[] CustomProgressCirCle = new int[]{2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352};
    public static int[] PtzView = new int[]{2130969392, 2130969393};
    public static int[] RockerControllerView = new int[]{2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435};
    public static int[] WheelView = new int[]{2130968638};
}
