/*
 * Maps eight names to integer codes through public static fields of an abstract class, read
 * directly as AnimRes.pop_top_in without creating an instance.
 */
package app.res;

public abstract class AnimRes
{
     public static int img_animation = 2130771996;
     public static int pop_top_in = 2130772000;
     public static int pop_top_out = 2130772001;
     public static int progress_small = 2130772002;
     public static int slide_down_in = 2130772003;
     public static int slide_down_out = 2130772004;
     public static int zj_alpha_in = 2130772006;
     public static int zj_alpha_out = 2130772007;
}
