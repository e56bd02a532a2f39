// Stand-in for the Haxe runtime (haxe.lang / haxe.root ...), written for this project; only the members its code calls.
package haxe.root;

/** Haxe's StringTools, the functions this code uses. */
public final class StringTools
{
	private StringTools()
	{
	}

	/** Replaces every occurrence of sub in s by by (an empty sub puts by between characters). */
	public static String replace(String s, String sub, String by)
	{
		if (sub.isEmpty())
		{
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < s.length(); i++)
			{
				if (i > 0)
				{
					sb.append(by);
				}
				sb.append(s.charAt(i));
			}
			return sb.toString();
		}
		return s.replace(sub, by);
	}

	/** Percent-encodes s as UTF-8 for a URL component (spaces as %20). */
	public static String urlEncode(String s)
	{
		try
		{
			return java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20");
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
