/*
 * Maps seventeen names to integer codes as public static fields; the names are in alphabetical
 * order and the codes rise with them, from 2130903041 to 2130903095.
 */
package app.res;

public abstract class AttrRes
{
     public static int alarm_notice_interval = 2130903041;
     public static int album_title = 2130903042;
     public static int audio_sensitivity = 2130903043;
     public static int bind_title = 2130903044;
     public static int clarity_type = 2130903047;
     public static int custom_voice = 2130903049;
     public static int flash_type = 2130903050;
     public static int iot_model = 2130903051;
     public static int looper_time = 2130903052;
     public static int record_model = 2130903056;
     public static int sdcard_record_type = 2130903057;
     public static int show_night_sight = 2130903058;
     public static int show_night_sight_low = 2130903059;
     public static int show_night_sight_other = 2130903060;
     public static int show_sensitive = 2130903061;
     public static int show_sensitive_low = 2130903062;
     /**
      * week_day jumps from 2130903062 to 2130903095, so the codes here cannot be walked by adding
      * one to the previous field.
      */
     public static int week_day = 2130903095;
}
