package unnamed;

import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * Base of the core's signals (home package com.torvatro.core.pf.signals): an ordered list of
 * listener functions, each called with the values a dispatch carries. A listener added twice is
 * kept once; removing compares with equals, so a new Closure on the same object and method
 * removes the one added earlier. Listeners added or removed while a dispatch runs take effect
 * from the next dispatch.
 */
public class BaseSignal<TListener, TArgs> extends HxObject
{
	public Array<Object> mListeners;
	public Object mOwner;
	public Object mPosInfos;
	public boolean mShutdown;

	public BaseSignal(EmptyObject empty)
	{
		super(empty);
	}

	public BaseSignal(Object owner, Object posInfos)
	{
		BaseSignal.__hx_ctor_com_torvatro_core_pf_signals_BaseSignal(this, owner, posInfos);
	}

	public static void __hx_ctor_com_torvatro_core_pf_signals_BaseSignal(BaseSignal<?, ?> signal, Object owner, Object posInfos)
	{
		signal.mListeners = new Array<Object>();
		signal.mOwner = owner;
		signal.mPosInfos = posInfos;
		signal.mShutdown = false;
	}

	public void add(TListener listener, Object posInfos)
	{
		if (listener == null || mShutdown)
		{
			return;
		}
		if (mListeners == null)
		{
			mListeners = new Array<Object>();
		}
		if (!mListeners.contains(listener))
		{
			mListeners.push(listener);
		}
	}

	public void remove(TListener listener, Object posInfos)
	{
		if (mListeners != null && listener != null)
		{
			mListeners.remove(listener);
		}
	}

	public int get_numListeners()
	{
		return mListeners == null ? 0 : mListeners.length;
	}

	/**
	 * Drops every listener; later adds are ignored.
	 */
	public void shutdown()
	{
		mShutdown = true;
		mListeners = new Array<Object>();
	}

	/**
	 * Calls each listener with args. A function of fixed arity gets exactly that many values
	 * (missing ones are null); a closure or variable-argument function gets all of them.
	 */
	protected void doDispatch(Array<Object> args)
	{
		if (mListeners == null || mListeners.length == 0)
		{
			return;
		}
		Array<Object> listeners = mListeners.copy();
		for (int i = 0; i < listeners.length; i++)
		{
			Object listener = listeners.__get(i);
			if (!(listener instanceof Function))
			{
				continue;
			}
			Function f = (Function) listener;
			Array<Object> callArgs = args;
			if (f.__hx_arity >= 0 && f.__hx_type != -1)
			{
				callArgs = new Array<Object>();
				for (int j = 0; j < f.__hx_arity; j++)
				{
					callArgs.push(args != null && j < args.length ? args.__get(j) : null);
				}
			}
			f.__hx_invokeDynamic(callArgs);
		}
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "add":
				return new haxe.lang.Closure(this, "add");
			case "remove":
				return new haxe.lang.Closure(this, "remove");
			case "shutdown":
				return new haxe.lang.Closure(this, "shutdown");
			case "mListeners":
				return mListeners;
			case "numListeners":
				return get_numListeners();
			default:
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		switch (field)
		{
			case "add":
				add((TListener) dynargs.__get(0), dynargs.length > 1 ? dynargs.__get(1) : null);
				return null;
			case "remove":
				remove((TListener) dynargs.__get(0), dynargs.length > 1 ? dynargs.__get(1) : null);
				return null;
			case "shutdown":
				shutdown();
				return null;
			case "doDispatch":
				doDispatch((Array<Object>) dynargs.__get(0));
				return null;
			default:
				return super.__hx_invokeField(field, dynargs);
		}
	}
}
