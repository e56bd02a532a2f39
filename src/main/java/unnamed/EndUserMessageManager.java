package unnamed;

import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioObject;

import haxe.root.Array;

/**
 * The end-user messages the device holds for the local endUserMessageSearch and
 * endUserMessageRemove requests (see EndUserMessageSearchHandler, EndUserMessageRemoveHandler).
 * Each message is a Trio object whose field 1183 (messageId) identifies it.
 */
public class EndUserMessageManager
{
	private static EndUserMessageManager gInstance;

	private final Array<Object> mMessages = new Array<Object>(new Object[]{});

	public static synchronized EndUserMessageManager get()
	{
		if (gInstance == null)
			gInstance = new EndUserMessageManager();
		return gInstance;
	}

	/** The messages held, oldest first (the manager's own array). */
	public synchronized Array<Object> getMessages()
	{
		return mMessages;
	}

	/** Drops every message whose messageId equals id; an unknown id changes nothing. */
	public synchronized void deleteMessageById(Id id)
	{
		if (id == null)
			return;
		for (int i = mMessages.length - 1; i >= 0; i--)
		{
			Object message = mMessages.__get(i);
			if (message instanceof TrioObject && id.equals(((TrioObject) message).mFields.get(1183)))
				mMessages.splice(i, 1);
		}
	}
}
