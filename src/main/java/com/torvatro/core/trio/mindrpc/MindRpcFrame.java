package com.torvatro.core.trio.mindrpc;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One MindRpc message as it travels on the socket:
 * <pre>
 * MRPC/2 &lt;headerBytes&gt; &lt;bodyBytes&gt;\r\n
 * Name: value\r\n ... \r\n          (the header block, ending with an empty line)
 * {JSON body}
 * </pre>
 * Both lengths count UTF-8 bytes; the header block's length includes its closing empty line.
 * Parser takes bytes as they arrive and returns each complete message.
 */
public final class MindRpcFrame
{
	public static final String PREAMBLE = "MRPC/2";

	public final Map<String, String> headers;
	public final String body;

	public MindRpcFrame(Map<String, String> headers, String body)
	{
		this.headers = headers;
		this.body = body;
	}

	public String header(String name)
	{
		for (Map.Entry<String, String> e : headers.entrySet())
			if (e.getKey().equalsIgnoreCase(name))
				return e.getValue();
		return null;
	}

	public static String encode(Map<String, String> headers, String body)
	{
		StringBuilder h = new StringBuilder();
		for (Map.Entry<String, String> e : headers.entrySet())
			if (e.getValue() != null)
				h.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
		h.append("\r\n");
		String block = h.toString();
		String b = body == null ? "" : body;
		return PREAMBLE + " " + block.getBytes(StandardCharsets.UTF_8).length + " "
				+ b.getBytes(StandardCharsets.UTF_8).length + "\r\n" + block + b;
	}

	/** Collects bytes and cuts them into messages. */
	public static final class Parser
	{
		private final ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();

		public synchronized List<MindRpcFrame> feed(byte[] data, int count)
		{
			mBuffer.write(data, 0, count);
			List<MindRpcFrame> out = new ArrayList<>();
			while (true)
			{
				byte[] all = mBuffer.toByteArray();
				int eol = indexOfCrLf(all);
				if (eol < 0)
					break;
				String[] pre = new String(all, 0, eol, StandardCharsets.UTF_8).trim().split("\\s+");
				if (pre.length != 3 || !pre[0].equals(PREAMBLE))
					throw new IllegalStateException("bad MindRpc preamble: " + String.join(" ", pre));
				int headerBytes = Integer.parseInt(pre[1]);
				int bodyBytes = Integer.parseInt(pre[2]);
				int start = eol + 2;
				if (all.length < start + headerBytes + bodyBytes)
					break;
				Map<String, String> headers = new LinkedHashMap<>();
				for (String line : new String(all, start, headerBytes, StandardCharsets.UTF_8).split("\r\n"))
				{
					int colon = line.indexOf(':');
					if (colon > 0)
						headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
				}
				String body = new String(all, start + headerBytes, bodyBytes, StandardCharsets.UTF_8);
				out.add(new MindRpcFrame(headers, body));
				int used = start + headerBytes + bodyBytes;
				mBuffer.reset();
				mBuffer.write(all, used, all.length - used);
			}
			return out;
		}

		/** Bytes received but not yet a whole message, as text (for diagnostics). */
		public synchronized String pending()
		{
			return new String(mBuffer.toByteArray(), StandardCharsets.UTF_8);
		}

		private static int indexOfCrLf(byte[] a)
		{
			for (int i = 0; i + 1 < a.length; i++)
				if (a[i] == '\r' && a[i + 1] == '\n')
					return i;
			return -1;
		}
	}
}
