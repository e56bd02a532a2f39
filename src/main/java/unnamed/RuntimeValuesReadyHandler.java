package unnamed;

/**
 * Reports whether runtime values are ready and accepts a ready callback.
 */
public interface RuntimeValuesReadyHandler {
	
	/**
	 * Returns whether the runtime values are ready.
	 */
	public   boolean isRuntimeValuesReady();
	
	
	/**
	 * Sets the callback for when the runtime values are ready.
	 */
	public   void setRuntimeValuesReadyFunc(haxe.lang.Function func);
	
	
}
