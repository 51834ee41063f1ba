/*
 * Maps names to integer codes through public static fields of an abstract class, which cannot be
 * instantiated directly and is read as ColorRes.white. Names appear in ASCII order, uppercase
 * before lowercase, and the codes rise strictly with them, so no two fields share a code. The
 * whole range, 2131099681 to 2131100453, lies outside the ranges of the other three classes in
 * this package, so none of their codes repeats here.
 */
package app.res;

public abstract class ColorRes
{
     /**
      * Fields are static but not final, so Java does not inline these values into the code that
      * reads them; each read fetches the current value, and an assignment from anywhere changes it
      * for every later reader.
      */
     public static int bg_activity = 2131099681;
     public static int bg_fa = 2131099682;
     public static int bg_ff28 = 2131099683;
     public static int black = 2131099684;
     public static int camera_list_btn = 2131099693;
     /**
      * colo_ef is a name of its own, separate from every color_ field; writing color_ef instead
      * would not compile, because this class declares no such field.
      */
     public static int colo_ef = 2131099701;
     /**
      * color_007, color_07 and color_07_66 hold three distinct codes, 2131099706, 2131099707 and
      * 2131099708; the digits in a name are not combined into, or mapped onto, the value.
      */
     public static int color_007 = 2131099706;
     public static int color_07 = 2131099707;
     public static int color_07_66 = 2131099708;
     public static int color_07b3 = 2131099709;
     public static int color_09 = 2131099710;
     public static int color_0a = 2131099711;
     public static int color_15 = 2131099713;
     public static int color_1a = 2131099719;
     public static int color_1a07 = 2131099720;
     public static int color_26 = 2131099724;
     public static int color_2600 = 2131099725;
     public static int color_26_aa = 2131099730;
     public static int color_30 = 2131099731;
     public static int color_30_66 = 2131099732;
     public static int color_33 = 2131099734;
     public static int color_3d = 2131099738;
     public static int color_42 = 2131099739;
     public static int color_44c1 = 2131099740;
     public static int color_47 = 2131099741;
     public static int color_47_66 = 2131099742;
     public static int color_4BF5A623 = 2131099744;
     public static int color_4c4a49 = 2131099747;
     public static int color_4d = 2131099748;
     public static int color_4d00 = 2131099749;
     public static int color_52 = 2131099751;
     public static int color_58 = 2131099752;
     public static int color_666 = 2131099754;
     public static int color_66_00 = 2131099756;
     public static int color_6a = 2131099758;
     public static int color_75 = 2131099759;
     public static int color_88 = 2131099761;
     public static int color_8989 = 2131099762;
     public static int color_8f = 2131099763;
     public static int color_96 = 2131099764;
     public static int color_979797 = 2131099765;
     public static int color_9891 = 2131099766;
     public static int color_999 = 2131099767;
     public static int color_9b = 2131099769;
     public static int color_9e = 2131099770;
     /**
      * Java names are case-sensitive, so color_C2 (2131099774) and color_c2 further down
      * (2131099795) are two fields with different codes.
      */
     public static int color_C2 = 2131099774;
     public static int color_C6E0EF = 2131099775;
     /**
      * Every uppercase letter sorts before every lowercase one, which is why color_F5A623 at
      * 2131099780 comes before color_a5 at 2131099786 in both text and value.
      */
     public static int color_F5A623 = 2131099780;
     public static int color_a5 = 2131099786;
     public static int color_a8 = 2131099787;
     public static int color_ad = 2131099789;
     public static int color_b3 = 2131099790;
     public static int color_b300 = 2131099791;
     public static int color_b9 = 2131099792;
     public static int color_bd = 2131099793;
     public static int color_bg = 2131099794;
     public static int color_c2 = 2131099795;
     public static int color_cc = 2131099796;
     public static int color_ccf0 = 2131099797;
     public static int color_d2 = 2131099798;
     public static int color_d4 = 2131099799;
     public static int color_d7 = 2131099801;
     public static int color_da = 2131099802;
     public static int color_db = 2131099803;
     public static int color_dfdf = 2131099804;
     public static int color_e1 = 2131099805;
     public static int color_e2 = 2131099806;
     public static int color_e5 = 2131099807;
     public static int color_e6 = 2131099808;
     public static int color_e645 = 2131099809;
     /**
      * color_e6, color_e645, color_e6e and color_e6e6 differ only in their trailing characters,
      * yet each has its own code: 2131099808, 2131099809, 2131099810 and 2131099811.
      */
     public static int color_e6e = 2131099810;
     public static int color_e6e6 = 2131099811;
     public static int color_e6f2 = 2131099812;
     public static int color_e6f3 = 2131099813;
     public static int color_e8 = 2131099815;
     public static int color_e8eb = 2131099816;
     public static int color_e9 = 2131099817;
     public static int color_e98 = 2131099818;
     public static int color_e9_66 = 2131099819;
     public static int color_eceb = 2131099820;
     public static int color_ed = 2131099821;
     public static int color_ef45 = 2131099823;
     public static int color_f0 = 2131099824;
     public static int color_f2 = 2131099825;
     public static int color_f252 = 2131099826;
     public static int color_f2f5 = 2131099827;
     public static int color_f3 = 2131099828;
     public static int color_f5 = 2131099829;
     public static int color_f5f1 = 2131099830;
     public static int color_fa = 2131099832;
     public static int color_fae9 = 2131099833;
     public static int color_faf1 = 2131099834;
     public static int color_fcf3 = 2131099835;
     public static int color_fcf4 = 2131099836;
     public static int color_fdc5 = 2131099837;
     public static int color_fe78 = 2131099838;
     public static int color_ff28 = 2131099839;
     public static int color_main = 2131099840;
     /**
      * From color_main to this field the code jumps from 2131099840 to 2131099891, and then to
      * 2131100210 at main_1a, so the steps between neighbours are uneven and no field can be found
      * by offsetting another.
      */
     public static int grey_dbdbdb = 2131099891;
     public static int main_1a = 2131100210;
     public static int main_color = 2131100212;
     public static int purple_200 = 2131100375;
     public static int purple_500 = 2131100376;
     public static int purple_700 = 2131100377;
     public static int teal_200 = 2131100422;
     public static int teal_700 = 2131100423;
     public static int text_color = 2131100427;
     public static int time_line_base_bg = 2131100434;
     public static int time_line_pic_indicate = 2131100441;
     public static int time_line_pic_stroke = 2131100442;
     public static int transparent = 2131100451;
     public static int white = 2131100452;
     /**
      * white_66 holds the highest code in this class, 2131100453, one above white.
      */
     public static int white_66 = 2131100453;
}
