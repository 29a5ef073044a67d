/*
 * Stand-in for kobjects' IsoDate, which no registry here serves: date and time as ISO 8601 text,
 * written in UTC with milliseconds.
 */
package org.kobjects.isodate;

import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class IsoDate {

	/** type is 3, date and time, the only kind that the app asks for. */
	public static String dateToString(Date date, int type) {
		// This stub ignores type; IsoDate itself honours it.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}

	/** Text without a zone is taken as UTC. */
	public static Date stringToDate(String text, int type) {
		String zoned = text.matches(".*(Z|[+-]\\d\\d:\\d\\d)$") ? text : text + "Z";
		return Date.from(OffsetDateTime.parse(zoned).toInstant());
	}
}
