package com.torvatro.uimodels.model.persistentquerycache;

import com.torvatro.core.ds.TimeSource;

import haxe.ds.EnumValueMap;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Iterator;
import haxe.root.Date;

import unnamed.CallbackScheduler;

/**
 * One callback group of the persistent query cache: its update nodes (one per cached query,
 * each with its listener) wired in dependency order, and its refresh schedule.
 *
 * A pass resets every node and runs the roots; a node runs once all the nodes it depends on are
 * done. Starting the group runs a pass that uses the cached data while the group is fresh (its
 * last update is less than interval seconds old) and refreshes otherwise. After that the group
 * refreshes itself on its schedule: at firstCallback when the policy gives one, then every
 * interval seconds after the last update. A forced refresh runs a refreshing pass at once. When a
 * refreshing pass is over, the group's update time is stored in the index (unless the group was
 * started with dontCacheUpdateTime).
 */
public class CacheGroupData extends HxObject
{
	/** How often a running pass is checked for completion, in seconds. */
	private static final double PASS_CHECK_SECONDS = 1.0;

	public CallbackGroupName callbackGroupName;

	public PersistentQueryCacheManagerImpl pqcm;

	/** Seconds between refreshes. */
	public double interval;

	public Date firstCallback;

	public boolean isCustomizedCallback;

	public boolean dontCacheUpdateTime;

	public EnumValueMap<UpdateNodeName, UpdateNode> mNodes;

	public GroupIndexData mIndexData;

	public boolean mAllowExpiredCacheOnFailure;

	public boolean mStarted;

	public boolean mPassRunning;

	public boolean mPassRefreshing;

	public boolean mRefreshPending;

	public int mTimerId;

	public int mPassCheckId;

	public CacheGroupData(CallbackGroupName callbackGroupName, PersistentQueryCacheManagerImpl pqcm)
	{
		this.callbackGroupName = callbackGroupName;
		this.pqcm = pqcm;
		this.interval = 86400;
		this.mNodes = new EnumValueMap<UpdateNodeName, UpdateNode>();
		this.mTimerId = -1;
		this.mPassCheckId = -1;
	}

	private UpdateNode getOrCreateNode(UpdateNodeName name)
	{
		UpdateNode node = this.mNodes.get(name);
		if (node == null)
		{
			node = new UpdateNode(name, this);
			this.mNodes.set(name, node);
		}
		return node;
	}

	public void setListener(UpdateNodeName updateNodeName, PersistentQueryCacheListener listener)
	{
		getOrCreateNode(updateNodeName).setListener(listener);
	}

	public void setDependent(UpdateNodeName parentNodeName, UpdateNodeName childNodeName)
	{
		UpdateNode parent = getOrCreateNode(parentNodeName);
		parent.setDependent(getOrCreateNode(childNodeName));
	}

	private static double millis(Date date)
	{
		return date == null ? 0 : date.getTime();
	}

	/**
	 * True when data stamped at timeStamp (milliseconds) is at least interval seconds old.
	 */
	public boolean isTimeStampExpired(double timeStamp)
	{
		return millis(TimeSource.getNowTime()) - timeStamp >= this.interval * 1000.0;
	}

	public void start(GroupIndexData indexData, boolean allowExpiredCacheOnFailure)
	{
		this.mIndexData = indexData;
		this.mAllowExpiredCacheOnFailure = allowExpiredCacheOnFailure;
		this.mStarted = true;
		boolean expired = indexData == null || isTimeStampExpired(millis(indexData.lastUpdateTime));
		runPass(expired, false);
		scheduleNextRefresh();
	}

	public void forceRefresh(GroupIndexData indexData)
	{
		if (indexData != null)
		{
			this.mIndexData = indexData;
		}
		runPass(true, true);
	}

	private void runPass(boolean refresh, boolean liveRefresh)
	{
		if (this.mPassRunning)
		{
			// One pass at a time; a refresh asked for meanwhile runs when this one is over.
			this.mRefreshPending = this.mRefreshPending || refresh;
			return;
		}
		this.mPassRunning = true;
		this.mPassRefreshing = refresh;
		Iterator<UpdateNode> it = this.mNodes.iterator();
		while (it.hasNext())
		{
			it.next().reset();
		}
		it = this.mNodes.iterator();
		while (it.hasNext())
		{
			UpdateNode node = it.next();
			if (node.isRoot() && node.mListener != null)
			{
				node.execute(refresh, liveRefresh, this.mAllowExpiredCacheOnFailure);
			}
		}
		watchPass();
	}

	private void watchPass()
	{
		final CacheGroupData self = this;
		this.mPassCheckId = CallbackScheduler.callBackLater(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				self.mPassCheckId = -1;
				self.checkPassDone();
				return null;
			}
		}, PASS_CHECK_SECONDS, null);
	}

	private void checkPassDone()
	{
		if (!this.mPassRunning)
		{
			return;
		}
		Iterator<UpdateNode> it = this.mNodes.iterator();
		while (it.hasNext())
		{
			UpdateNode node = it.next();
			if (node.mListener != null && (node.isActive || !node.isVisited))
			{
				watchPass();
				return;
			}
		}
		this.mPassRunning = false;
		if (this.mPassRefreshing && !this.dontCacheUpdateTime && this.mIndexData != null)
		{
			this.mIndexData.lastUpdateTime = TimeSource.getNowTime();
			this.pqcm.writeIndexFile();
		}
		if (this.mRefreshPending)
		{
			this.mRefreshPending = false;
			runPass(true, true);
			return;
		}
		scheduleNextRefresh();
	}

	private void scheduleNextRefresh()
	{
		cancelTimer();
		if (!this.mStarted || this.interval <= 0 || this.mPassRunning)
		{
			// A running pass schedules the next refresh when it is over.
			return;
		}
		double now = millis(TimeSource.getNowTime());
		double next;
		if (this.firstCallback != null && millis(this.firstCallback) > now)
		{
			next = millis(this.firstCallback);
		}
		else
		{
			double last = this.mIndexData == null ? now : millis(this.mIndexData.lastUpdateTime);
			next = last + this.interval * 1000.0;
		}
		double delaySeconds = Math.max(PASS_CHECK_SECONDS, (next - now) / 1000.0);
		final CacheGroupData self = this;
		this.mTimerId = CallbackScheduler.callBackLater(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				self.mTimerId = -1;
				if (self.mStarted)
				{
					self.runPass(true, true);
				}
				return null;
			}
		}, delaySeconds, null);
	}

	private void cancelTimer()
	{
		if (this.mTimerId >= 0)
		{
			CallbackScheduler.cancelCallBack(this.mTimerId);
			this.mTimerId = -1;
		}
	}

	public void stop()
	{
		this.mStarted = false;
		cancelTimer();
		if (this.mPassCheckId >= 0)
		{
			CallbackScheduler.cancelCallBack(this.mPassCheckId);
			this.mPassCheckId = -1;
		}
		this.mPassRunning = false;
		this.mRefreshPending = false;
	}

	/**
	 * Stops the group, drops its nodes (their listeners register again) and marks its data as
	 * never updated, so the next start refreshes.
	 */
	public void cleanGroup()
	{
		stop();
		destroyNodes();
		if (this.mIndexData != null)
		{
			this.mIndexData.lastUpdateTime = Date.fromTime(0.0);
		}
	}

	public void destroy()
	{
		stop();
		destroyNodes();
	}

	private void destroyNodes()
	{
		Iterator<UpdateNode> it = this.mNodes.iterator();
		while (it.hasNext())
		{
			it.next().destroy();
		}
		this.mNodes = new EnumValueMap<UpdateNodeName, UpdateNode>();
	}
}
