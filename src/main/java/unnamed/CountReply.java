package unnamed;

import com.torvatro.core.trio.TrioObject;

import haxe.lang.EmptyObject;

/**
 * Trio object "countReply": the answer to a count-only search, holding the total number of
 * matching items in field 365 (count).
 */
public class CountReply extends TrioObject
{
	public CountReply(EmptyObject empty)
	{
		super(empty);
	}

	public CountReply()
	{
		super("countReply");
	}

	public static CountReply create()
	{
		return new CountReply();
	}

	public int get_count()
	{
		return haxe.lang.Runtime.toInt(getField(365));
	}

	public CountReply set_count(int count)
	{
		setField(365, count);
		return this;
	}
}
