/*
 * Adapts an optional Haxe function to the RuntimeValuesListener interface: onRuntimeValuesReady
 * calls runtimeValuesReadyFunc with no arguments, or does nothing if it is null. The class itself
 * never assigns the function, so a new instance does nothing until a caller sets the field
 * directly or through __hx_setField. The __hx_ methods expose that field and the callback method
 * to Haxe dynamic access.
 */
package unnamed;

/**
 * Class implementation of the RuntimeValuesListener interface.
 */
public class RuntimeValuesListenerDelegate extends haxe.lang.HxObject implements RuntimeValuesListener {
	public    RuntimeValuesListenerDelegate() {
		unnamed.RuntimeValuesListenerDelegate.__hx_ctor_com_torvatro_core_dependencyvalues_RuntimeValuesListenerDelegate(this);
	}
	
	
	/**
	 * Holds no initialisation logic; runtimeValuesReadyFunc starts as null.
	 */
	public static  void __hx_ctor_com_torvatro_core_dependencyvalues_RuntimeValuesListenerDelegate(RuntimeValuesListenerDelegate instance) {
	}
	
	
	public static  Object __hx_createEmpty() {
		return new RuntimeValuesListenerDelegate(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  Object __hx_create(haxe.root.Array arr) {
		return new RuntimeValuesListenerDelegate();
	}
	
	
	/**
	 * Used by __hx_createEmpty; it also leaves the callback null.
	 */
	public    RuntimeValuesListenerDelegate(haxe.lang.EmptyObject empty) {
	}
	
	
	public  haxe.lang.Function runtimeValuesReadyFunc;
	
	@Override public   void onRuntimeValuesReady() {
		if (( this.runtimeValuesReadyFunc != null )) {
			// The callback's return value is discarded.
			this.runtimeValuesReadyFunc.__hx_invoke0_o();
		}
		
	}
	
	
	@Override public   Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field.hashCode()) {
			// Any other name falls through to the superclass; the cast expects the value to be a
			// haxe.lang.Function or null.
			case -221885171:
			{
				if (field.equals("runtimeValuesReadyFunc")) {
					this.runtimeValuesReadyFunc = ((haxe.lang.Function) (value) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public   Object __hx_getField(String field, boolean throwErrors, boolean isDynamic, boolean handleProperties) {
		switch (field.hashCode()) {
			case -991567128:
			{
				if (field.equals("onRuntimeValuesReady")) {
					return new haxe.lang.Closure(this, "onRuntimeValuesReady");
				}
				
				break;
			}
			
			
			case -221885171:
			{
				if (field.equals("runtimeValuesReadyFunc")) {
					return this.runtimeValuesReadyFunc;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isDynamic, handleProperties);
	}
	
	
	/**
	 * onRuntimeValuesReady takes no arguments, so dynargs is ignored and the call returns null.
	 */
	@Override public   Object __hx_invokeField(String field, haxe.root.Array dynargs) {
		switch (field.hashCode()) {
			case -991567128:
			{
				if (field.equals("onRuntimeValuesReady")) {
					this.onRuntimeValuesReady();
					return null;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Adds runtimeValuesReadyFunc before the superclass adds its own field names.
	 */
	@Override public   void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("runtimeValuesReadyFunc");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
