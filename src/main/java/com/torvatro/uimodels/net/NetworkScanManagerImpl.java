package com.torvatro.uimodels.net;

import com.torvatro.core.trio.mindrpc.MindRpcScheduler;

import haxe.lang.HxObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The device scanner for this service, which reaches every box through the MindRpc service
 * rather than the local network: a scan finds no local box and reports that to each listener
 * on the main thread. A scan already running is joined rather than restarted unless forced;
 * stopProbe ends it without a report.
 */
public class NetworkScanManagerImpl extends HxObject implements NetworkScanManager
{
	private final List<DeviceScanListener> mListeners = new ArrayList<>();
	private boolean mScanning;
	private int mScanNumber;

	public NetworkScanManagerImpl()
	{
	}

	@Override
	public void startDeviceScan(DeviceScanListener listener, boolean force)
	{
		if (listener != null && !mListeners.contains(listener))
			mListeners.add(listener);
		if (mScanning && !force)
			return;
		mScanning = true;
		final int scan = ++mScanNumber;
		for (DeviceScanListener l : new ArrayList<>(mListeners))
			l.onDeviceScanStarted();
		MindRpcScheduler.post(() -> finish(scan));
	}

	private void finish(int scan)
	{
		if (!mScanning || scan != mScanNumber)
			return;
		mScanning = false;
		List<DeviceScanListener> listeners = new ArrayList<>(mListeners);
		mListeners.clear();
		for (DeviceScanListener l : listeners)
			l.onDeviceScanComplete(false);
	}

	@Override
	public void stopProbe()
	{
		mScanning = false;
		mScanNumber++;
		mListeners.clear();
	}

	@Override
	public boolean isScanning()
	{
		return mScanning;
	}
}
