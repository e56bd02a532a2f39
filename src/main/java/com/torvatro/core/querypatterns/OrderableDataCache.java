/*
 * Adds reordering to SimpleDataCache. moveToNewLocation moves one entry of the inherited mCache
 * from one index to another and shifts the entries between them by one place. The Haxe reflection
 * hooks expose that method by name to dynamic callers.
 */
package com.torvatro.core.querypatterns;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import unnamed.QueryRequest;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class OrderableDataCache extends SimpleDataCache implements IOrderableDataCache {
	// Full constructor: it passes the empty marker to skip the base init, then runs the Haxe-style
	// constructor chain, which here only runs the SimpleDataCache one.
	public OrderableDataCache() {
	  super(EmptyObject.EMPTY);
		__hx_ctor_com_torvatro_core_querypatterns_OrderableDataCache(this);
	}
	
	// Allocates without running any init; __hx_createEmpty uses it.
	public OrderableDataCache(EmptyObject empty) {
	  super(EmptyObject.EMPTY);
	}
	
  public static void __hx_ctor_com_torvatro_core_querypatterns_OrderableDataCache(OrderableDataCache cache) {
	com.torvatro.core.querypatterns.SimpleDataCache.__hx_ctor_com_torvatro_core_querypatterns_SimpleDataCache(cache);
  }
	
	public static Object __hx_createEmpty() {
	 return new OrderableDataCache(EmptyObject.EMPTY);
	}

 public static Object __hx_create(Array arr) {
  return new OrderableDataCache();
 }
 
 
 @Override
 public Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
 {
  switch(field.hashCode())
  {


   // The hash only narrows the match; the equals check rejects other names that share the hash.
   case 1725746089:
   {
    if ((field).equals("moveToNewLocation"))
    {
     return new Closure(this, "moveToNewLocation");
    }
    break;
   }


  }
  return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
 }
 
 
 @Override
 public Object __hx_invokeField(java.lang.String field, Array dynargs)
 {
  switch(field.hashCode())
  {


   case 1725746089:
   {
    if ((field).equals("moveToNewLocation"))
    {
     // Both dynamic arguments are converted to int, and the call then yields null to the caller.
     this.moveToNewLocation(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0)))), ((int) (haxe.lang.Runtime.toInt(dynargs.__get(1)))));
    }
    else
    {
     return super.__hx_invokeField(field, dynargs);
    }
    break;
   }


   default:
   {
    return super.__hx_invokeField(field, dynargs);
   }

  }
  return null;
 }
	
	@Override
	public void moveToNewLocation(int oldIndex, int newIndex) {
		// Adjacent moves are done as a plain swap, which gives the same order as the general
		// shift. Equal indices match no branch and leave the cache unchanged.
		int diffBetweenNewAndOld = (oldIndex - newIndex);
		
		if (diffBetweenNewAndOld == 1) {		
			// Higher to lower two-way swap.
			QueryRequest item = (QueryRequest)mCache.get(newIndex);
			QueryRequest item2 = (QueryRequest)mCache.get(oldIndex);
			
			mCache.set(newIndex, item2);
			mCache.set(oldIndex, item);
		} 
		else if (diffBetweenNewAndOld == -1) {			
			// Lower to higher two-way swap.
      QueryRequest item = (QueryRequest)mCache.get(oldIndex);
			QueryRequest item2 = (QueryRequest)mCache.get(newIndex);
			
			mCache.set(oldIndex, item2);
			mCache.set(newIndex, item);
		}
		else if (oldIndex < newIndex){
			// Lower to higher multi-swap.
			QueryRequest itemToMove = (QueryRequest)mCache.get(oldIndex);

			// Shifts each entry one place down, then drops the moved item at newIndex. Example:
			// [A,B,C,D,E] with move(1,4) gives [A,C,D,E,B].
			for (int index = oldIndex; index < newIndex; index++) {
				QueryRequest nextItem = (QueryRequest)mCache.get(index + 1);
				mCache.set(index, nextItem);
			}
			mCache.set(newIndex, itemToMove);					
		}
		else if (oldIndex > newIndex){			
			// Higher to lower multi-swap.
			
			QueryRequest itemToMove = (QueryRequest)mCache.get(oldIndex);
			// Walks downward, copying each left neighbour one place up. Example: move(4,1) on
			// [A,B,C,D,E] gives [A,E,B,C,D].
			for (int index = oldIndex; index > newIndex; index--) {
				int indexToCopy = (index - 1);
				
				QueryRequest nextItem = (QueryRequest)mCache.get(indexToCopy);			
				mCache.set(index, nextItem);
			}
			mCache.set(newIndex, itemToMove);								
		}
	}
}
