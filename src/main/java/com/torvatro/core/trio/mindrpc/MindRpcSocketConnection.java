package com.torvatro.core.trio.mindrpc;

import haxe.lang.HxObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A MindRpc connection over a TCP socket (TLS when the protocol says so). Connecting, reading
 * and writing run on a background thread; whole messages are handed to the listener on the main
 * thread (android's main looper when present). Messages sent before the connection is up are
 * queued and written once it is.
 */
public class MindRpcSocketConnection extends HxObject implements MindRpcConnection
{
	public static final int CONNECT_TIMEOUT_MS = 15000;

	private String mProtocol = "tcp";
	private SSLContext mSslContext;
	private volatile Socket mSocket;
	private volatile OutputStream mOut;
	private volatile boolean mConnected;
	private volatile boolean mConnecting;
	private volatile boolean mClosed;
	private final List<byte[]> mPending = new ArrayList<>();
	private final MindRpcFrame.Parser mParser = new MindRpcFrame.Parser();
	private MindRpcConnectionListener mListener;
	private final java.util.concurrent.ExecutorService mWriter = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "MindRpc send");
		t.setDaemon(true);
		return t;
	});

	public MindRpcSocketConnection()
	{
	}

	@Override
	public Object get_socketEventSignal()
	{
		return null;
	}

	@Override
	public void setProtocol(String protocol)
	{
		mProtocol = protocol == null ? "tcp" : protocol.toLowerCase();
	}

	/** The TLS context (with the client key and trusted CAs) used when the protocol is TLS. */
	public void setSslContext(SSLContext sslContext)
	{
		mSslContext = sslContext;
	}

	@Override
	public void setConnectionListener(MindRpcConnectionListener listener)
	{
		mListener = listener;
	}

	@Override
	public void connect(final String host, final int port)
	{
		if (mConnected || mConnecting)
			return;
		mConnecting = true;
		mClosed = false;
		Thread t = new Thread(() -> run(host, port), "MindRpc " + host + ":" + port);
		t.setDaemon(true);
		t.start();
	}

	private void run(String host, int port)
	{
		String reason = "closed";
		try
		{
			Socket socket;
			if (mProtocol.equals("tls") || mProtocol.equals("ssl"))
			{
				SSLSocketFactory f = mSslContext != null ? mSslContext.getSocketFactory() : (SSLSocketFactory) SSLSocketFactory.getDefault();
				Socket plain = new Socket();
				// Held at once, so that closeSocket also closes it when the connect fails.
				mSocket = plain;
				plain.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
				SSLSocket ssl = (SSLSocket) f.createSocket(plain, host, port, true);
				SSLParameters params = ssl.getSSLParameters();
				params.setEndpointIdentificationAlgorithm("HTTPS");
				ssl.setSSLParameters(params);
				socket = ssl;
			}
			else
			{
				socket = new Socket();
				mSocket = socket;
				socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
			}
			socket.setTcpNoDelay(true);
			mSocket = socket;
			synchronized (mPending)
			{
				mOut = socket.getOutputStream();
				for (byte[] b : mPending)
					mOut.write(b);
				mOut.flush();
				mPending.clear();
				mConnected = true;
				mConnecting = false;
			}
			post(() -> { if (mListener != null) mListener.onConnected(); });
			InputStream in = socket.getInputStream();
			byte[] buf = new byte[16384];
			int n;
			while (!mClosed && (n = in.read(buf)) > 0)
			{
				for (final MindRpcFrame frame : mParser.feed(buf, n))
					post(() -> { if (mListener != null) mListener.onMessage(frame); });
			}
		}
		catch (Exception e)
		{
			reason = e.getClass().getSimpleName() + ": " + e.getMessage();
		}
		finally
		{
			boolean wasClosed = mClosed;
			mConnected = false;
			mConnecting = false;
			closeSocket();
			final String why = reason;
			if (!wasClosed)
				post(() -> { if (mListener != null) mListener.onDisconnected(why); });
		}
	}

	@Override
	public void send(Object message)
	{
		byte[] bytes = String.valueOf(message).getBytes(StandardCharsets.UTF_8);
		synchronized (mPending)
		{
			if (mOut == null || !mConnected)
			{
				mPending.add(bytes);
				return;
			}
		}
		final OutputStream out = mOut;
		// One writer thread keeps messages in the order they were sent.
		mWriter.execute(() -> {
			try
			{
				synchronized (mPending)
				{
					out.write(bytes);
					out.flush();
				}
			}
			catch (Exception e)
			{
				closeSocket();
			}
		});
	}

	@Override
	public void close()
	{
		mClosed = true;
		mConnected = false;
		closeSocket();
		synchronized (mPending)
		{
			mPending.clear();
			mOut = null;
		}
	}

	private void closeSocket()
	{
		Socket s = mSocket;
		mSocket = null;
		if (s != null)
		{
			try
			{
				s.close();
			}
			catch (Exception e)
			{
				// already closed
			}
		}
	}

	@Override
	public boolean isConnected()
	{
		return mConnected;
	}

	@Override
	public boolean isReconnecting()
	{
		return mConnecting && !mConnected;
	}

	@Override
	public String getMsgBufferData()
	{
		return mParser.pending();
	}

	/** Runs r on the main looper when the app has one, otherwise right here. */
	static void post(Runnable r)
	{
		android.os.Looper main = null;
		try
		{
			main = android.os.Looper.getMainLooper();
		}
		catch (Throwable e)
		{
			main = null;
		}
		if (main != null && main.getThread() != Thread.currentThread())
			new android.os.Handler(main).post(r);
		else
			r.run();
	}
}
