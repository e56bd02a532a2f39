/*
 * Binds a Result to a CompletionHandler so that invoking this zero-argument Haxe function later
 * passes that result to the handler.
 */
package unnamed;

/**
 * A Haxe Function that, when invoked, calls completer.runComplete(result).
 */
public class CompleteRunFunction extends haxe.lang.Function {
	public    CompleteRunFunction(com.torvatro.core.util.Result result, CompletionHandler completer) {
		super(((int) (0) ), ((int) (0) ));
		this.result = result;
		this.completer = completer;
	}
	
	
	public  com.torvatro.core.util.Result result;
	
	public  CompletionHandler completer;
	
	/**
	 * Returns null because completion produces no value.
	 */
	@Override public   Object __hx_invoke0_o() {
		this.completer.runComplete(this.result);
		return null;
	}
	
	
}
