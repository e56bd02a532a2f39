/*
 * Zero-argument function that files one response into the collector's mResults and counts it. A
 * non-negative index places the response at that slot, padding with nulls first, while a negative
 * index appends it. Either way mNumResponsesProcessed goes up by one, and the index or a queue-end
 * marker is logged when the logging flags are on.
 */
package unnamed;

public class ResponseAppender extends haxe.lang.Function {
	
	
	public ResponseAppender(com.torvatro.core.trio.ITrioObject response, unnamed.QueryBagOwner collector, int index) {
		super(0, 0);
		this.response = response;
		this.collector = collector;
		this.index = index;
	}

	
	@Override
	public java.lang.Object __hx_invoke0_o() {
		if (this.index >= 0) {
			{
				// Pad the results with nulls so the response can be stored at its index
				haxe.root.Array mResults = this.collector.mResults;
				// Example: with length 1 and index 3, two nulls are pushed so the length becomes
				// 3, then the set writes slot 3 as the fourth entry; an entry already at that
				// index is overwritten.
				while (( mResults.length < this.index )) {
					mResults.push(null);
				}
				
				mResults.__set(this.index, ((com.torvatro.core.trio.ITrioObject) (this.response) ));
				{
					if (com.torvatro.core.util.CoreLogFlags.gPlatformLogEvents) {
						com.torvatro.platform.logger.PlatformLogger.logString(3272, (" " + this.index));
					}
					
					if (com.torvatro.core.util.CoreLogFlags.gTraceLogEvents) {
						com.torvatro.core.util.CoreLogFlags.traceLog(3272, new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{(" " + this.index)}));
					}
					
				}
				
			}
			
		}
		else {
			{
				 // A negative index means there is no fixed slot, so such responses land in
				 // arrival order.
				 this.collector.mResults.push(this.response);
			}
			
			{
				{
					if (com.torvatro.core.util.CoreLogFlags.gPlatformLogEvents) {
						com.torvatro.platform.logger.PlatformLogger.logString(3272, " queue end ");
					}
					
					if (com.torvatro.core.util.CoreLogFlags.gTraceLogEvents) {
						com.torvatro.core.util.CoreLogFlags.traceLog(3272, new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{" queue end "}));
					}
					
				}
				
			}
			
		}
		
		// Counted once per invocation on both paths, so invoking the same appender twice counts
		// twice.
		this.collector.mNumResponsesProcessed++;
		{
			if (com.torvatro.core.util.CoreLogFlags.gPlatformLogEvents) {
				com.torvatro.platform.logger.PlatformLogger.logString(3273, ("" + this.collector.mNumResponsesProcessed));
			}
			
			if (com.torvatro.core.util.CoreLogFlags.gTraceLogEvents) {
				com.torvatro.core.util.CoreLogFlags.traceLog(3273, new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{("" + this.collector.mNumResponsesProcessed)}));
			}
			
		}
		
		return null;
	}

	
	public int index;
	
	public com.torvatro.core.trio.ITrioObject response;
	
	public unnamed.QueryBagOwner collector;
	
}
