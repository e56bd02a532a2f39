/*
 * Dispatches a row move by packing the old index, new index and request array into one argument
 * array for BaseSignal.doDispatch. Listeners can also reach dispatch dynamically: __hx_getField
 * returns it as a Closure, and __hx_invokeField unpacks three arguments, converting the first two
 * with Runtime.toInt. Any other name falls through to BaseSignal.
 */
package com.torvatro.core.queryminders;

import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;

import unnamed.BaseSignal;
import unnamed.QueryRequest;

/*
	Signal dispatched when rows move. It carries the old index, the new index
	and the requests received during the move.
*/
@SuppressWarnings("unchecked")
public class RowMovedSignal extends BaseSignal<Function, Object>
{
	/**
	 * Construction is two-step: super with EmptyObject skips BaseSignal's setup, then the static
	 * initializer runs it with a null first argument and a position record naming this class.
	 */
	public RowMovedSignal()
	{
		super(EmptyObject.EMPTY);
		RowMovedSignal.__hx_ctor_com_torvatro_core_queryminders_RowMovedSignal(this);
	}
	
	
	/**
	 * Leaves BaseSignal uninitialized; __hx_createEmpty uses it.
	 */
	public RowMovedSignal(haxe.lang.EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	public static   Object __hx_createEmpty()
	{
		return new RowMovedSignal(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * The argument array is ignored, and a fully initialized signal is returned.
	 */
	public static   Object __hx_create(haxe.root.Array arr)
	{
		return new RowMovedSignal();
	}
	
	
	public static  void __hx_ctor_com_torvatro_core_queryminders_RowMovedSignal(RowMovedSignal signal)
	{
		BaseSignal.__hx_ctor_com_torvatro_core_pf_signals_BaseSignal(signal, null, new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.torvatro.core.queryminders.RowMovedSignal", "RowMovedSignal.hx", "new"}, new java.lang.String[]{"lineNumber"}, new double[]{40.0}));
	}
	
	
	@Override public  Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			int hash = field.hashCode();
			// The hash test only prefilters, and equals confirms the name because distinct strings
			// can share a hash.
			if (hash == 284771450)
			{
				if (field.equals("dispatch"))
				{
					return ((Object) (new haxe.lang.Closure(this, "dispatch")) );
				}
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public  Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		{
			int hash = field.hashCode();
			if (hash == 284771450)
			{
				if (field.equals("dispatch"))
				{
					this.dispatch(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)), ((haxe.root.Array<QueryRequest>) (dynargs.__get(2)) ));
					return null;
				}
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	public  void dispatch(int oldIndex, int newIndex, haxe.root.Array<QueryRequest> requests)
	{
		this.doDispatch(new haxe.root.Array<Object>(new java.lang.Object[]{oldIndex, newIndex, requests}));
	}
}
