/*
 * Static helpers for an Android app. They cover date and time formatting and parsing with
 * SimpleDateFormat, big-endian conversion between bytes, shorts and ints, Java object
 * serialization, list set operations, screen and unit metrics, locale-to-language mapping and
 * device checks. Each method builds its own formatter, so no formatter instance is shared between
 * calls. Many methods catch exceptions and return an empty string, 0, null or false instead of
 * throwing. The only shared state is a static read-write lock used by readFile; the language
 * lookup drives the Persian branch of dateDisplayString2dateString and isChineseLanguageArea.
 */
package com.evlevio.smarthome.viewer.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;

import com.evlevio.smarthome.viewer.api.HMViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum;
import com.evlevio.smarthome.viewer.constant.LanguageEnum;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.hm.utils.HmLogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class ZJUtil {

	private static final String TAG = ZJUtil.class.getSimpleName();
	/**
	 * Formats aDate with pattern in the US locale and the default time zone; a null or empty
	 * pattern, or a null date, returns an empty string rather than throwing.
	 */
	public static String date2String(String pattern, Date aDate) {
		if (pattern == null || "".equals(pattern)) {
		    return "";
		}
		
		if (aDate == null) {
		    return "";
		}
		
		SimpleDateFormat df = null;
		df = new SimpleDateFormat(pattern, Locale.US);
        df.applyPattern(pattern);
        return df.format(aDate);
    }

	/**
	 * Applies the same empty-string guards and US-locale formatting as date2String(String, Date).
	 */
	public static String date2StringGMT(String pattern, Date aDate) {
		if (pattern == null || "".equals(pattern)) {
			return "";
		}

		if (aDate == null) {
			return "";
		}

		SimpleDateFormat df = null;
		df = new SimpleDateFormat(pattern, Locale.US);
		df.applyPattern(pattern);

		return df.format(aDate);
	}


	
	/**
	 * Formats the current moment; the two-argument overload supplies the empty-string cases.
	 */
	public static String date2String(String pattern) {
        return (date2String(pattern, new Date()));
    }

	public static String date2StringGMT(String pattern) {
		return (date2StringGMT(pattern, new Date()));
	}

	/**
	 * Renders epoch milliseconds as yyyy-MM-dd HH:mm:ss in the device's default time zone.
	 */
	public static String stampToDate(long timeStamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		simpleDateFormat.setTimeZone(TimeZone.getDefault());//系统当前时区
		Date date = new Date();
		date.setTime(timeStamp);
		return simpleDateFormat.format(date);
	}

	/**
	 * Same layout as stampToDate(long) but rendered in the caller's zone, so one stamp gives
	 * different wall-clock text per zone.
	 */
	public static String stampToDate(long timeStamp, TimeZone timeZone) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		simpleDateFormat.setTimeZone(timeZone);
		Date date = new Date();
		date.setTime(timeStamp);
		return simpleDateFormat.format(date);
	}
	/**
	 * Formats the current instant as GMT text and parses it back with the same GMT formatter, so
	 * the result is the current epoch time truncated to whole seconds; any failure returns 0.
	 */
	public static long getCurStamp(TimeZone timeZone) {
		long res = 0;
		try{
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			Calendar calendar= Calendar.getInstance();
			calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
			String tmp = simpleDateFormat.format(calendar.getTime());
			res = simpleDateFormat.parse(tmp).getTime();
		}
		catch (Exception e){
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Returns milliseconds since local midnight for a yyyy-MM-dd HH:mm:ss string: the full stamp
	 * minus the stamp of the same day reparsed at 00:00. A time part of 01:00:30 gives 3630000;
	 * unparsable input returns 0.
	 */
	public static long getCurStamp(String time){
		long res = 0;
		long timeStamp = 0;
		try{
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			timeStamp = simpleDateFormat.parse(time).getTime();
			SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
			long midnightStamp = dayFormat.parse(dayFormat.format(timeStamp)).getTime();
			res = timeStamp-midnightStamp;
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Parses yyyy-MM-dd HH:mm:ss in the default zone into epoch milliseconds; any failure returns
	 * 0, which callers cannot tell apart from the epoch itself.
	 */
	public static long dateToStamp(String dateTime) {
		long res = 0;
		try {

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			simpleDateFormat.setTimeZone(TimeZone.getDefault());//系统当前时区
			Date date = simpleDateFormat.parse(dateTime);
			res = date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	/**
	 * Zone-aware counterpart of dateToStamp(String): the same text maps to different instants per
	 * zone, and failures also return 0.
	 */
	public static long dateToStamp(String dateTime, TimeZone timeZone) {
		long res = 0;
		try {
			HmLogUtils.INSTANCE.d("HmTest", "dateToStamp--:" + dateTime);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			simpleDateFormat.setTimeZone(timeZone);
			Date date = simpleDateFormat.parse(dateTime);
			HmLogUtils.INSTANCE.d("HmTest", "dateToStamp--:" + date.getTime());
			res = date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	/**
	 * 将毫秒转化为 时:分:秒 格式
	 * @param timeMs 毫秒数
	 */
	public static String generateTime(long timeMs) {

		// Fractional seconds are dropped by integer division before splitting, e.g. 3725999 ms
		// becomes 3725 s and renders as 01:02:05.
		int totalSeconds = (int) (timeMs / 1000);

		int seconds = totalSeconds % 60;

		int minutes = (totalSeconds / 60) % 60;

		// Hours are not wrapped at 24, so 90000000 ms renders as 25:00:00; each field gets a
		// leading zero only when below 10.
		int hours = totalSeconds / 3600;

		return (hours < 10 ? "0" + hours : hours + "") + ":" + (minutes < 10 ? "0" + minutes : minutes + "") + ":" + (seconds < 10 ? "0" + seconds : seconds + "");

	}

	/**
	 * 将时间转化为毫秒
	 */
	public static long generateTime(String timeStr){
		// Parses HH:mm:ss in the default zone and returns Date.getTime(), the epoch stamp of that
		// wall-clock time on the formatter's base day, so it equals the plain duration only where
		// that zone's offset is zero. Unparsable text returns 0.
		long res = 0L;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		Date date = null;
		try {
			date = sdf.parse(timeStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			res = date.getTime();
		}
		return res;
	}



	
	/**
	 * Deserializes bytes written by ObjectToByte with Java object streams; any exception, such as
	 * an unknown class or corrupt data, yields null.
	 */
	public static Object ByteToObject(byte[] data) {
		Object object = null;
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			ObjectInputStream ois = new ObjectInputStream(bais);
			object = ois.readObject();
			bais.close();
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
	/**
	 * Serializes with Java object streams; an object that is not Serializable throws inside and
	 * yields null.
	 */
	public static byte[] ObjectToByte(Object object) {
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			data = baos.toByteArray();
			baos.close();
			oos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Copies raw pixel bytes in the bitmap's own config layout with no header, so width, height
	 * and config must be known to rebuild it; the heap buffer makes array() return the backing
	 * array.
	 */
	public static byte[] bitmapTobyteArray(Bitmap bitmap) {
		ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
		bitmap.copyPixelsToBuffer(buffer);
		return buffer.array();
	}
	
	/**
	 * Reads the byte as unsigned: (byte)0xFF gives 255 instead of -1.
	 */
	public static int byteToInt(byte data){
		return data & 0xFF;
	}
	
	/**
	 * Big-endian decode, the inverse of intToByteArray: {0,0,1,2} gives 258. Any length other than
	 * 4 returns 0, the same as a real zero.
	 */
	public static int byteArrayToInt(byte[] bytes) {
	    if(bytes.length != 4){
            return 0;
	    }
		// Each byte is masked after shifting so sign extension from a negative byte cannot set
		// higher bits.
		int addr = bytes[3] & 0xFF;

		addr |= ((bytes[2] << 8) & 0xFF00);

		addr |= ((bytes[1] << 16) & 0xFF0000);

		addr |= ((bytes[0] << 24) & 0xFF000000);

        return addr;
	}
	/**
	 * Big-endian two-byte decode that needs at least two bytes, e.g. {1,0} gives 256.
	 */
	public static short byteArrayToShort(byte[] bytes) {
		return (short)(((bytes[0] & 0xff) << 8) | bytes[1] & 0xff);
	}
	/**
	 * Adds value units of the Calendar field using the default zone and locale; a null date passes
	 * through as null.
	 */
	private static Date calculate(Date dt, int field, int value) {
		if (dt == null) {
            return null;
		}
		
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(dt);
		calendar.add(field, value);
		return calendar.getTime();
	}

	/**
	 * Shifts by calendar days, negative values moving back; adding to Calendar.DATE keeps the
	 * wall-clock time across daylight-saving changes, unlike adding 86400000 ms.
	 */
	public static Date calculateByDate (Date dt, int value) {
		return calculate(dt, Calendar.DATE, value);
    }

    /**
     * Parses with format, adds the milliseconds and reformats with the same format, e.g. 10:00:00
     * under HH:mm:ss plus 90000 gives 10:01:30. Unparsable input or an invalid pattern returns an
     * empty string.
     */
    public static String calculateByMilliSecond(String dateStr, String format, long milliSecond) {
		try{
			SimpleDateFormat df  = new SimpleDateFormat(format, Locale.US);
			df.applyPattern(format);
			long oldTimeStamp = df.parse(dateStr).getTime();
			long newTimeStamp = oldTimeStamp + milliSecond;
			return date2String(format, new Date(newTimeStamp));
		}catch (Exception e){
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Returns dateStr1 minus dateStr2 in milliseconds, negative when the first is earlier; a parse
	 * failure returns 0, the same as equal times.
	 */
	public static long calculateTime(String dateStr1, String dateStr2, String format) {
		try {
			SimpleDateFormat df  = new SimpleDateFormat(format, Locale.US);
			df.applyPattern(format);
			Date date1 = df.parse(dateStr1);
			Date date2 = df.parse(dateStr2);

			return date1.getTime() - date2.getTime();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
    

	/**
	 * True only when both strings have four dot-separated numeric parts in 0..255, neither has a
	 * wildcard, and the text before the last dot is identical, i.e. the first three parts match as
	 * text.
	 */
	public static boolean checkIPMatching(String ip0, String ip) {
		try {
			if (TextUtils.isEmpty(ip0) || TextUtils.isEmpty(ip)
					|| ip0.contains("*") || ip.contains("*")) {
				return false;
			}

			String[] ips0 = ip0.split("\\.");
			String[] ips = ip.split("\\.");
			if (ips0.length != 4 || ips.length != 4){
				return false;
			}

			for (int i = 0; i < ips0.length; i++) {
				// A non-numeric part throws NumberFormatException, which the empty catch below
				// turns into false.
				int num0 = Integer.parseInt(ips0[i]);
				int num = Integer.parseInt(ips[i]);

				if (num0 < 0 || num0 > 255 || num < 0 || num > 255){
					return false;
				}
			}

			// The comparison is on text, so parts such as 01 and 1 count as different even though
			// they are numerically equal.
			if (ip0.substring(0, ip0.lastIndexOf(".")).equals(ip.substring(0, ip.lastIndexOf(".")))) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}


	public static void checkNull(String s, String msg) {

        // TextUtils.isEmpty rejects both null and empty strings.
        if(TextUtils.isEmpty(s)){
            throw new IllegalArgumentException(msg+"must not be null!");
        }

	}

    /**
     * Accepts only text that parses as a JSON object; a JSON array or any parse exception gives
     * false.
     */
    public static boolean checkStringIsJson(String data) {
        boolean isjson = false;
        try {
        	new JSONObject(data);
            isjson = true;
        } catch (Exception e) {
            isjson = false;
        }
        return isjson;
    }
    
    /**
     * Resolves path under external storage and creates it with mkdirs when absent, so the result
     * is a directory even if the name looks like a file; a null path maps to the storage root.
     */
    public static File createFile(String path) {
		path = path == null ? "" : path;
		File sdDir = Environment.getExternalStorageDirectory();

		File file = new File(sdDir, path);
		if (!file.exists()) {
			file.mkdirs();
		}

		return file;
	}

	/**
	 * Keeps the horizontal middle 70% at full height, starting at 15% of the width: width 1000
	 * gives x=150 and width 700. Any exception returns the input bitmap unchanged.
	 */
	public static Bitmap cropFishBitmap(Bitmap bitmap ) {
		try{
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			return Bitmap.createBitmap(bitmap, width*15/100, 0, width *7/10, height);
		}catch (Exception e){
			e.printStackTrace();
		}
		return bitmap;
	}
    /**
     * Parses display with formatDisplay and reformats it with formatStandard, while the Persian
     * branch hands the original text and format to DateConverter. Empty input or a parse failure
     * returns an empty string.
     */
    public static String dateDisplayString2dateString(String display, String formatDisplay, String formatStandard) {
		if (TextUtils.isEmpty(display))
			return "";
		try {
			SimpleDateFormat df  = new SimpleDateFormat(formatDisplay, Locale.US);
			df.applyPattern(formatDisplay);
			// Parsing runs before the language check, so malformed text returns empty even on the
			// Persian branch.
			Date date = df.parse(display);

			// 语言为 15 时使用波斯历显示
			if (getCurLanguage() == LanguageEnum.fa.intValue()){

				return DateConverter.getPersianDateFormat(display, formatDisplay);
			}else {
				return date2String(formatStandard, date);
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Reparses dateStr with sourceFormat and reformats it with target through date2String, so an
	 * empty target also returns empty; failures return empty.
	 */
	public static String dateString2dateString(String dateStr, String sourceFormat, String target) {
		if(dateStr == null || "".equals(dateStr)){
			return "";
		}
        try {
            SimpleDateFormat df  = new SimpleDateFormat(sourceFormat, Locale.US);
            df.applyPattern(sourceFormat);
            Date date = df.parse(dateStr);
            
            return date2String(target, date);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
		return "";
    }

	/**
	 * Same conversion as dateString2dateString, but the output goes through date2StringGMT.
	 */
	public static String dateString2dateStringGMT(String dateStr, String sourceFormat, String target) {
		if (dateStr == null || "".equals(dateStr)) {
			return "";
		}
		try {
			SimpleDateFormat df = new SimpleDateFormat(sourceFormat, Locale.US);
			df.applyPattern(sourceFormat);
			Date date = df.parse(dateStr);

			return date2StringGMT(target, date);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Parses with a default-locale formatter, then formats the result with a US-locale formatter
	 * of the same pattern and logs it; empty input or a parse failure returns empty.
	 */
	public static String dateStringGMT(String display, String formatDisplay) {
		if (TextUtils.isEmpty(display))
			return "";
		try {
			SimpleDateFormat df  = new SimpleDateFormat();
			df.applyPattern(formatDisplay);
			Date date = df.parse(display);

			DateFormat formatter = new SimpleDateFormat(formatDisplay, Locale.US);
			String gmtFmtTime = formatter.format(date);
			Log.d("MessageFragment", "result:"+gmtFmtTime);
			return gmtFmtTime;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}


	/**
	 * Adds 0.5 before truncating, so positive values round to the nearest pixel: 10dp at density
	 * 2.625 is 26.25 and gives 26.
	 */
	public static  int dp2px(Context context, float dpVal){
		return (int) (dpVal * context.getResources().getDisplayMetrics().density+0.5f);
	}

	/**
	 * 将毫秒转化为 时_分_秒 格式
	 */
	public static String generateTimeAnd_(long timeMs) {

		// Same arithmetic as generateTime(long) with underscores as separators, e.g. 3725000 ms
		// gives 01_02_05.
		int totalSeconds = (int) (timeMs / 1000);

		int seconds = totalSeconds % 60;

		int minutes = (totalSeconds / 60) % 60;

		int hours = totalSeconds / 3600;

		return (hours < 10 ? "0" + hours : hours + "") + "_" + (minutes < 10 ? "0" + minutes : minutes + "") + "_" + (seconds < 10 ? "0" + seconds : seconds + "");

	}

	/**
	 * Prefers the SIM's ISO country code in upper case and falls back to the configured locale's
	 * country when that is empty; a null context returns empty.
	 */
	public static String getCountryID(Context context)
	{
		if(context == null){
			return "";
		}
		String countryId = "";
		TelephonyManager manager = (TelephonyManager)context.
				getSystemService(Context.TELEPHONY_SERVICE);
		if(manager != null){
			countryId = manager.getSimCountryIso().toUpperCase();
			Log.i(TAG, "getSimCountryIso getCountryID: "+countryId);
		}
		if(TextUtils.isEmpty(countryId)){
			countryId = context.getResources().getConfiguration().locale.getCountry();
			Log.i(TAG, "locale.getCountry getCountryID: "+countryId);
		}
		Log.i(TAG, "getCountryID: "+countryId);
		return countryId;
	}

	public static String getCurCountry() {

		// Reads the JVM default locale, not the Context configuration that getCountryID falls back
		// to.
		Locale locale = Locale.getDefault();
		return locale.getCountry();
	}


	/**
	 * Maps the default locale to a LanguageEnum value: Chinese uses language_country (e.g. zh_TW),
	 * other languages the bare code. A name missing from the enum throws and falls back to zh_CN
	 * for Chinese and en otherwise.
	 */
	public static int getCurLanguage() {

		LanguageEnum languageEnum = null;
		String language = Locale.getDefault().getLanguage();
		String country=Locale.getDefault().getCountry();

		try {

			if("zh".equals(language)){
				languageEnum = LanguageEnum.valueOf(language+"_"+country);
			}else{
				languageEnum = LanguageEnum.valueOf(language);
			}

		} catch (Exception e) {
			e.printStackTrace();

			if("zh".equals(language)){
				languageEnum = LanguageEnum.zh_CN;
			}else{
				languageEnum = LanguageEnum.en;
			}
		}

		return languageEnum.intValue();
	}

	/**
	 * Same lookup and fallback as getCurLanguage, but returns the enum itself.
	 */
	public static LanguageEnum getCurLanguageEnum() {

		LanguageEnum languageEnum = null;
		String language = Locale.getDefault().getLanguage();
		String country=Locale.getDefault().getCountry();

		try {

			if("zh".equals(language)){
				languageEnum = LanguageEnum.valueOf(language+"_"+country);
			}else{
				languageEnum = LanguageEnum.valueOf(language);
			}

		} catch (Exception e) {
			e.printStackTrace();

			if("zh".equals(language)){
				languageEnum = LanguageEnum.zh_CN;
			}else{
				languageEnum = LanguageEnum.en;
			}
		}

		return languageEnum;
	}



	/*获取List的差集(剔除共同元素)*/
	public static <T> List getDifferenceList(List<T> list1, List<T> list2) {
		// If either list is null or empty, returns a copy of the other list when it is non-empty,
		// otherwise an empty list.
		if(list1==null || list1.size()<=0 || list2 == null || list2.size() <= 0)
		{
			List<T> list = new ArrayList();
			if(list1!= null && list1.size() > 0){
				list.addAll(list1);
				return list;
			}
			if(list2 != null && list2.size() > 0){
				list.addAll(list2);
				return list;
			}
			return list;
		}

		// Seeds a set from the larger list and toggles each item of the smaller one: [a,b,c] and
		// [b,d] give {a,c,d}. On equal sizes list2 seeds the set. Duplicates in the seed collapse,
		// an item repeated in the smaller list toggles back out, and the result order is
		// unspecified.
		HashSet<T> diff = new HashSet<T>(list1.size() > list2.size() ? list1 : list2);

		List<T> sourceList = list1.size() > list2.size() ? list2 : list1;

		for (T item : sourceList) {
			if (diff.contains(item)) {
				diff.remove(item);
			} else {
				diff.add(item);
			}
		}
		return new ArrayList(diff);
	}

	//获取List的交集
	public static <T> List getIntersectionList(List<T> list1, List<T> list2) {
		// If one list is null or empty, the result is empty.
		// The result is unordered and has no duplicates.
		if(list1==null || list1.size()<=0 || list2 == null || list2.size() <= 0){
			List<T> list = new ArrayList();
			if(list1!= null && list1.size() > 0){
				return list;
			}
			if(list2 != null && list2.size() > 0){
				return list;
			}
			return list;
		}
		HashSet<T> set1 = new HashSet<T>(list1);

		// 将列表2存入集合Set2
		HashSet<T> set2 = new HashSet<T>(list2);

		// 求交集
		set1.retainAll(set2);

		return new ArrayList(set1);
	}

	/**
	 * The context must provide the window service; the height comes in pixels from the default
	 * display's metrics.
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);

		return outMetrics.heightPixels;
	}
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);

		return outMetrics.widthPixels;
	}

	/**
	 * Looks up the platform's status_bar_height dimension by name; 0 when the resource is not
	 * found.
	 */
	public static int getStatusBarHeight(Context context){
		int result = 0;
		/**
		 * 获取状态栏高度
		 * */
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			//根据资源ID获取响应的尺寸值
			result = context.getResources().getDimensionPixelSize(resourceId);
		}

		Log.i(TAG, "getStatusBarHeight: result:"+result);
		return result;
	}

	/**
	 * Counts day boundaries: whole 24-hour spans, plus one when moving end back by that count plus
	 * one day lands on the start's day of month. Start on day 1 at 10:00 and end on day 3 at 09:00
	 * span 47 hours, giving 1; end minus 2 days is day 1, so the result is 2. Only day-of-month is
	 * compared, not month or year.
	 */
	public static int getTimeDistance(Date startDate, Date endDate) {
		Calendar startCalendar = Calendar.getInstance();
		Calendar endCalendar = Calendar.getInstance();
		startCalendar.setTime(startDate);
		endCalendar.setTime(endDate);

		long startMs = startCalendar.getTime().getTime();
		long endMs = endCalendar.getTime().getTime();
		long dayLong = 24 * 60 * 60 * 1000;
		int dayDistance = (int) ((endMs - startMs)/dayLong);

		endCalendar.add(Calendar.DATE, -dayDistance);
		endCalendar.add(Calendar.DATE, -1);

		int endDay = endCalendar.get(Calendar.DATE);
		int startDay = startCalendar.get(Calendar.DATE);
		if(startDay == endDay){
			dayDistance = dayDistance + 1;
		}

		return dayDistance;
	}

	/**
	 * Returns this app's own versionName from the package manager, or empty if the lookup fails.
	 */
	public static String getVersionName(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Keeps only the low 8 bits: 256 gives 0 and 255 gives -1.
	 */
	public static byte intToByte(int value){
		return (byte) value;
	}
	/**
	 * Big-endian encode, highest byte first, the inverse of byteArrayToInt: 258 gives {0,0,1,2}.
	 */
	public static byte[] intToByteArray ( int value){
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (( value >> 24) & 0xFF );
		bytes[1] = (byte) (( value >> 16) & 0xFF );
		bytes[2] = (byte) (( value >> 8) & 0xFF );
		bytes[3] = (byte) (( value ) & 0xFF );
		return bytes;
	}
	/**
	 * Big-endian like intToByteArray: the shift is 8 for index 0 and 0 for index 1, so 256 gives
	 * {1,0}.
	 */
	public static byte[] shortToByteArray (short value){
		byte[] targets = new byte[2];
		for (int i = 0; i < 2; i++) {
			int offset = (targets.length - 1 - i) * 8;
			targets[i] = (byte) ((value >>> offset) & 0xff);
		}
		return targets;
	}

	/**
	 * True for either Chinese variant; because getCurLanguage maps an unknown Chinese locale to
	 * zh_CN, that case also returns true.
	 */
	public static boolean isChineseLanguageArea() {
		int language = ZJUtil.getCurLanguage();
		if (language == LanguageEnum.zh_CN.intValue()
				|| language == LanguageEnum.zh_TW.intValue()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Uses only the first lens entry's type; a null or empty lens list counts as NORMAL and
	 * returns false, and only the LENS_360, LENS_720 and NO_CROP360 types return true.
	 */
	public static boolean isFishCamera(String deviceId){
		List<LensBean> lensList = HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraInfo(deviceId).getLensList();
		CamLensTypeEnum lensTypeEnum = CamLensTypeEnum.NORMAL;
		if (lensList != null && lensList.size() > 0){
			lensTypeEnum = CamLensTypeEnum.valueOfInt(lensList.get(0).getLensType().intValue());
		}
		if (lensTypeEnum == CamLensTypeEnum.LENS_360 || lensTypeEnum == CamLensTypeEnum.LENS_720 || lensTypeEnum == CamLensTypeEnum.NO_CROP360) {
			return true;
		}
		return false;
	}

	public static boolean isRtl(){
		return false;
	}

	/**
	 * Expects yyyy-MM-dd HH:mm:ss: splits on the space, then requires exactly three dash parts and
	 * three colon parts, leaving the bean's defaults for any half that does not match. Non-numeric
	 * parts throw NumberFormatException to the caller.
	 */
	public static TimeBean parseTime(String dateTime) {
		TimeBean bean = new TimeBean();
		if (!TextUtils.isEmpty(dateTime) && dateTime.contains(" ")) {
			String[] arr = dateTime.split(" ");
			String ymd = arr[0];
			String hms = arr[1];
			if (ymd.contains("-")) {
				String[] YMD = ymd.split("-");
				if (YMD.length == 3) {
					bean.setYear(Integer.parseInt(YMD[0]));
					bean.setMonth(Integer.parseInt(YMD[1]));
					bean.setDay(Integer.parseInt(YMD[2]));
				}
			}
			if (hms.contains(":")) {
				String[] HMS = hms.split(":");
				if (HMS.length == 3) {
					bean.setHour(Integer.parseInt(HMS[0]));
					bean.setMinute(Integer.parseInt(HMS[1]));
					bean.setSecond(Integer.parseInt(HMS[2]));
				}
			}
		}
		return bean;
	}

	/**
	 * Date-only variant of parseTime with the same three-part rule; non-numeric parts also throw
	 * NumberFormatException to the caller.
	 */
	public static TimeBean parseYMDTime(String date) {
		TimeBean bean = new TimeBean();
		if (TextUtils.isEmpty(date)) {
			return bean;
		}
		if (date.contains("-")) {
			String[] YMD = date.split("-");
			if (YMD.length == 3) {
				bean.setYear(Integer.parseInt(YMD[0]));
				bean.setMonth(Integer.parseInt(YMD[1]));
				bean.setDay(Integer.parseInt(YMD[2]));
			}
		}
		return bean;
	}

	/**
	 * Formats the current time with fmt in the default locale and zone; a formatting failure
	 * returns empty.
	 */
	public static String parseTimeFormater(String fmt){
		String res = "";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fmt);
		try {
			res = simpleDateFormat.format(System.currentTimeMillis());
		}catch (Exception e){
			e.printStackTrace();
		}
		return res;
	}
	/**
	 * Static lock shared by every readFile call; only read locks are taken here, so concurrent
	 * reads proceed together.
	 */
	private static ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

	/**
	 * Reads the whole file at the given path into memory in 1 KB chunks; returns null when
	 * external storage is not mounted or on any I/O error. The early return still runs the finally
	 * block, so the read lock is released.
	 */
	public static byte[] readFile(String filename) {
		byte[] buff = null;
		FileInputStream fileInputStream = null;
		try {
			lock.readLock().lock();
			boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
			if (!sdCardExist) {
				return buff;
			}
			fileInputStream = new FileInputStream(filename);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = fileInputStream.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			buff = bos.toByteArray();
			fileInputStream.close();
			bos.flush();
			bos.close();
		} catch (Exception e) {
			HmLogUtils.INSTANCE.e(TAG, "readFile fail filename:" + filename);
			e.printStackTrace();
			buff = null;
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (Exception ignored) {
				}
			}
			HmLogUtils.INSTANCE.e(TAG, "readFile unlock");
			lock.readLock().unlock();
		}
		return buff;
	}


	/**
	 * Posts to the parent so the hit rectangle is read after layout; the view must already have a
	 * View parent. Each side grows by expandSize pixels, e.g. 0..100 with 20 becomes -20..120, and
	 * the new delegate replaces any delegate already set on the parent.
	 */
	public static void setTouchDelegate(final View view, final int expandSize){
		final View parent = (View) view.getParent();
		parent.post(new Runnable() {
			@Override
			public void run() {
				Rect rect = new Rect();
				view.getHitRect(rect);
				rect.top -= expandSize;
				rect.bottom += expandSize;
				rect.left -= expandSize;
				rect.right += expandSize;

				parent.setTouchDelegate(new TouchDelegate(rect, view));
			}
		});
	}

	/**
	 * Divides by scaledDensity, which includes the user's font scale, and adds 0.5 before
	 * truncating.
	 */
	public static int px2sp(Context context, float pxValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}
	/**
	 * Inverse of px2sp: 14sp at scaledDensity 2 is 28 plus 0.5, which truncates to 28.
	 */
	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public static boolean supportCmdOperateDAC(String version){
		try {
			if(TextUtils.isEmpty(version)){
				return false;
			}
			HmLogUtils.INSTANCE.i(TAG, "supportCmdOperateDAC version:" + version);
			String[] replaceVersion = null;
			replaceVersion = version.split("\\.");

			if (replaceVersion.length < 4) {
				return false;
			}

			int verMain = Integer.parseInt(replaceVersion[0]);
			int mainReviser = Integer.parseInt(replaceVersion[1]);
			int inReviser = Integer.parseInt(replaceVersion[2]);
			int buildVersion = Integer.parseInt(replaceVersion[3]);
			int[] cur = {verMain, mainReviser, inReviser, buildVersion};
			int[] min = {1, 1, 1, 5};
			for (int i = 0; i < cur.length; i++) {
				if (cur[i] != min[i]) {
					return cur[i] > min[i];
				}
			}
		}catch (Exception e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
