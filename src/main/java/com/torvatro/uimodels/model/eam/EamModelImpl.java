package com.torvatro.uimodels.model.eam;

import com.torvatro.core.pf.quiesce.QuiesceActivityLevel;
import com.torvatro.core.querypatterns.IQueryListen;
import com.torvatro.core.querypatterns.QueryFactory;
import com.torvatro.core.trio.EamDone;
import com.torvatro.core.trio.EamEvent;
import com.torvatro.core.trio.EamEventRegister;
import com.torvatro.core.trio.Id;
import com.torvatro.core.util.CoreThreadDispatcher;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.SignInListener;

import haxe.ds.StringMap;
import haxe.lang.Function;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsHelper;

/**
 * The emergency alert model of the process (AppModels.getEamModel): after each sign-in it
 * registers with the service for the device's alerts (eamEventRegister, a listen query) and hands
 * each alert (eamEvent) to its listener; it reports each alert the user finished with to the
 * service (eamDone), to the log and as the analytics event "eamDone", with the reason and details.
 */
public class EamModelImpl implements EamModel
{
	public static final String TAG = "EamModelImpl";

	public static final String EAM_DONE_EVENT = "eamDone";

	private EamModelListener mListener;

	private SignInListener mSignInListener;

	private IQueryListen mEamEventQuery;

	/** The alerts handed on and not yet done, the newest last: the alert screen shows the newest first. */
	private final List<Id> mOpenAlerts = new ArrayList<>();

	public EamModelImpl()
	{
	}

	@Override
	public void start(EamModelListener listener)
	{
		mListener = listener;
		if (mSignInListener != null)
		{
			return;
		}
		Function register = new Function(1, 0)
		{
			@Override
			public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1)
			{
				startEamEventRegister();
				return null;
			}
		};
		mSignInListener = new SignInListener();
		mSignInListener.signInWanSuccessfulFunc = register;
		mSignInListener.signInLanSuccessfulFunc = register;
		mSignInListener.onReconnectingSuccessfulFunc = register;
		AppModels.getSignInManager().addSignInListener(mSignInListener);
	}

	/** On the core thread: replaces any running registration with a new one. */
	private void startEamEventRegister()
	{
		CoreThreadDispatcher.transferToCoreThread(new Function(0, 0)
		{
			@Override
			public Object __hx_invoke0_o()
			{
				if (mEamEventQuery != null)
				{
					mEamEventQuery.destroy();
				}
				mEamEventQuery = QueryFactory.get_factory().createListen(EamEventRegister.create(), TAG, QuiesceActivityLevel.BACKGROUND, null);
				final IQueryListen query = mEamEventQuery;
				query.get_responseSignal().add(new Function(0, 0)
				{
					@Override
					public Object __hx_invoke0_o()
					{
						onEamEvent(query.get_response());
						return null;
					}
				}, null);
				query.get_errorSignal().add(new Function(0, 0)
				{
					@Override
					public Object __hx_invoke0_o()
					{
						LogProvider.get().log(LogLevel.ERROR, TAG, "alert registration error: " + query.get_response());
						return null;
					}
				}, null);
				query.start(null, null);
				return null;
			}
		});
	}

	/** Answers that are not alerts (the registration's acceptance) are ignored. */
	private void onEamEvent(Object response)
	{
		if (!(response instanceof EamEvent))
		{
			return;
		}
		EamEvent alert = (EamEvent) response;
		LogProvider.get().log(LogLevel.INFO, TAG, "alert " + alert.getField(2426));
		mOpenAlerts.add((Id) alert.getField(2426));
		if (mListener != null)
		{
			mListener.onEamReceived((String) alert.getField(949), (String) alert.getField(2427), (String) alert.getField(61));
		}
	}

	@Override
	public void eamDone(String reason, String details)
	{
		LogProvider.get().log(LogLevel.INFO, TAG, "alert done: " + reason
				+ (details == null || details.isEmpty() ? "" : " (" + details + ")"));
		StringMap<String> values = new StringMap<String>();
		values.set("reason", reason == null ? "" : reason);
		values.set("details", details == null ? "" : details);
		AnalyticsHelper.logEvent(EAM_DONE_EVENT, values);
		if (!mOpenAlerts.isEmpty())
		{
			Id eamId = mOpenAlerts.remove(mOpenAlerts.size() - 1);
			QueryFactory.get_factory().createFireAndForget(EamDone.create(eamId, reason, details), TAG, null).start(null, null);
		}
	}
}
