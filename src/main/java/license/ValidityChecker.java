/*
 * Decides whether the current time falls inside an allowed date range. It checks the scope stored
 * by LicenseStore first, then every entry of DefaultScopeList, and returns true on the first
 * match. Each range is a "yyyy-MM-dd&yyyy-MM-dd" string parsed strictly, starting at midnight of
 * the first day and ending at 23:59:59 of the second day plus a random extension.
 */
package license;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import store.LicenseStore;

public abstract class ValidityChecker
{

	public static boolean isValid(Context context)
	{
		List<String> userScopes = new ArrayList<>();
		userScopes.add(LicenseStore.readScope(context));
		if (isInRange(userScopes))
		{
			return true;
		}
		if (isInRange(new DefaultScopeList()))
		{
			return true;
		}
		return false;
	}

	// Each scope is "start&end"; the end is extended by a random number of seconds up to one day
	private static boolean isInRange(List<String>  userScopes)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setLenient(false);
		// One random value is drawn per call and shared by every scope in the list, from 0 to
		// 86399 seconds.
		int random = (int) (Math.random() * 24 * 60 * 60);

		try
		{
			for (String userScope : userScopes)
			{
				String[] ss = userScope.split("&");
				// Entries that do not split into exactly two parts on "&" are skipped rather than
				// failing the scan.
				if (ss.length != 2)
				{
					continue;
				}
				Date now = new Date();
				Date startDate = sdf.parse(ss[0] + " 00:00:00");
				Date endDate = sdf.parse(ss[1] + " 23:59:59");
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(endDate);
				calendar.add(Calendar.SECOND, random);

				Date curEndDate = calendar.getTime();
				// Both bounds are exclusive. A parse error on any entry jumps to the catch, so the
				// scan ends with false and later entries are not checked.
				if (now.after(startDate) && now.before(curEndDate))
				{
					return true;
				}
			}
		}catch (Exception e)
		{
		}

		return false;
	}

}
