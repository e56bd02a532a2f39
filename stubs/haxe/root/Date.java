// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.root;

import haxe.lang.HxObject;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Haxe's Date: an instant. utcCalendar always holds it; calendar is the same instant in the
 * local time zone, created on first use (generated code fills it itself when it is null).
 */
public class Date extends HxObject
{
	public Calendar calendar;
	public Calendar utcCalendar;

	private Date(long millis)
	{
		this.utcCalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		this.utcCalendar.setTimeInMillis(millis);
	}

	private Calendar local()
	{
		if (this.calendar == null)
		{
			this.calendar = new GregorianCalendar();
			this.calendar.setTimeInMillis(this.utcCalendar.getTimeInMillis());
		}
		return this.calendar;
	}

	public static Date now()
	{
		return new Date(System.currentTimeMillis());
	}

	/** The date at t milliseconds since 1970-01-01 UTC. */
	public static Date fromTime(double t)
	{
		return new Date((long) t);
	}

	/** Parses local "YYYY-MM-DD hh:mm:ss", "YYYY-MM-DD" or "hh:mm:ss" (the last on 1970-01-01 UTC). */
	public static Date fromString(String s)
	{
		return fromString(s, null);
	}

	/** As fromString(s); when isUtc is true the text is read as UTC rather than local time. */
	public static Date fromString(String s, Object isUtc)
	{
		boolean utc = isUtc != null && haxe.lang.Runtime.toBool(isUtc);
		String t = s.trim();
		try
		{
			int year = 1970;
			int month = 0;
			int day = 1;
			int hour = 0;
			int min = 0;
			int sec = 0;
			String timePart = null;
			if (t.length() == 8 && t.charAt(2) == ':')
			{
				String[] hms = t.split(":");
				long ms = ((Integer.parseInt(hms[0]) * 60L + Integer.parseInt(hms[1])) * 60L + Integer.parseInt(hms[2])) * 1000L;
				return new Date(ms);
			}
			String datePart = t;
			int sp = t.indexOf(' ');
			if (sp < 0)
			{
				sp = t.indexOf('T');
			}
			if (sp >= 0)
			{
				datePart = t.substring(0, sp);
				timePart = t.substring(sp + 1);
			}
			String[] ymd = datePart.split("-");
			year = Integer.parseInt(ymd[0]);
			month = Integer.parseInt(ymd[1]) - 1;
			day = Integer.parseInt(ymd[2]);
			if (timePart != null)
			{
				if (timePart.endsWith("Z"))
				{
					timePart = timePart.substring(0, timePart.length() - 1);
					utc = true;
				}
				String[] hms = timePart.split(":");
				hour = Integer.parseInt(hms[0]);
				min = Integer.parseInt(hms[1]);
				sec = hms.length > 2 ? (int) Double.parseDouble(hms[2]) : 0;
			}
			Calendar c = utc ? new GregorianCalendar(TimeZone.getTimeZone("UTC")) : new GregorianCalendar();
			c.clear();
			c.set(year, month, day, hour, min, sec);
			return new Date(c.getTimeInMillis());
		}
		catch (RuntimeException e)
		{
			throw haxe.lang.HaxeException.wrap("Invalid date format : " + s);
		}
	}

	/** Milliseconds since 1970-01-01 UTC. */
	public double getTime()
	{
		return (double) this.utcCalendar.getTimeInMillis();
	}

	/** Local "YYYY-MM-DD hh:mm:ss". */
	@Override
	public String toString()
	{
		Calendar c = this.local();
		return String.format(java.util.Locale.ROOT, "%04d-%02d-%02d %02d:%02d:%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
	}
}
