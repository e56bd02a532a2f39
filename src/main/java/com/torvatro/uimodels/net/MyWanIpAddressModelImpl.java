/*
 * Runs at most one cloud query for the device's WAN address and keeps the last address it got.
 * start creates the query, sends both its response and its error signal to onAnswer, and starts
 * it. onAnswer clears and destroys the query before it tells the listeners. mQuery is the shared
 * state: it is non-null only while a request runs, and it decides whether start and onAnswer act.
 */
package com.torvatro.uimodels.net;

import com.torvatro.core.cloudcore.openapi.httpsinsecurexff.IpAddress;
import com.torvatro.core.cloudcore.openapi.httpsinsecurexff.MyWanIpAddressGet;
import com.torvatro.core.querypatterns.IQueryQuestionAnswer;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.ErrorCode;
import com.torvatro.core.trio.TrioError;
import com.torvatro.shared.common.ModelErrorImpl;
import com.torvatro.uimodels.model.ModelListener;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HxObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the cloud service for the device's WAN address (GET /v1/myWanIpAddress) and tells the
 * listeners when it arrives or fails. A second start while a request runs does nothing.
 */
public class MyWanIpAddressModelImpl extends HxObject implements MyWanIpAddressModel
{
	/**
	 * Holds no null and no duplicate, since addListener skips both; callbacks walk a copy, so a
	 * listener may remove itself while it is being told.
	 */
	private final List<ModelListener> mListeners = new ArrayList<>();
	/**
	 * Stays null until a good answer arrives; a later failed answer keeps the old address.
	 */
	private String mAddress;
	private IQueryQuestionAnswer mQuery;

	public MyWanIpAddressModelImpl()
	{
	}

	@Override
	public void addListener(ModelListener listener)
	{
		if (listener != null && !mListeners.contains(listener))
			mListeners.add(listener);
	}

	@Override
	public void removeListener(ModelListener listener)
	{
		mListeners.remove(listener);
	}

	@Override
	public void start()
	{
		if (mQuery != null)
			return;
		final IQueryQuestionAnswer query = QueryFactory.get_factory().createQuestionAnswer(MyWanIpAddressGet.create(), "MyWanIpAddressModelImpl", null, null);
		// Set before the handlers are attached so that onAnswer's identity check matches this
		// query.
		mQuery = query;
		DynamicObject where = new DynamicObject(new String[]{"className", "fileName", "methodName"},
				new Object[]{"com.torvatro.uimodels.net.MyWanIpAddressModelImpl", "MyWanIpAddressModelImpl.hx", "start"}, new String[]{"lineNumber"}, new double[]{0.0});
		query.get_responseSignal().add(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				onAnswer(query);
				return null;
			}
		}, where);
		// Errors take the same path as responses; onAnswer tells them apart by the type of the
		// response.
		query.get_errorSignal().add(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				onAnswer(query);
				return null;
			}
		}, where);
		query.start(null, null);
	}

	private void onAnswer(IQueryQuestionAnswer query)
	{
		// Skips a query that is no longer the current one.
		if (query != mQuery)
			return;
		// Cleared before the listeners run, so a listener may call start for a fresh request.
		mQuery = null;
		Object response = query.get_response();
		// The response is read first because it is still needed after the query is destroyed.
		query.destroy();
		if (response instanceof IpAddress && ((IpAddress) response).ipAddress != null)
		{
			mAddress = ((IpAddress) response).ipAddress;
			for (ModelListener l : new ArrayList<>(mListeners))
				l.onModelReady();
		}
		else
		{
			// Any other response becomes an INTERNAL_ERROR, for example an IpAddress whose
			// ipAddress is null.
			TrioError error = response instanceof TrioError ? (TrioError) response : TrioError.create(ErrorCode.INTERNAL_ERROR, "no WAN address in the answer");
			for (ModelListener l : new ArrayList<>(mListeners))
				l.onModelError(ModelErrorImpl.create(error));
		}
	}

	@Override
	public boolean hasMyWanIpAddress()
	{
		return mAddress != null;
	}

	@Override
	public String getMyWanIpAddress()
	{
		return mAddress;
	}
}
