/*
 * Crashlytics trimming strategy that caps a stack trace at maxStackDepth frames by keeping its top
 * and bottom and dropping the middle.
 */
package unnamed;

public class StackTraceTrimmer implements com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
{
	private final int maxStackDepth;

	public StackTraceTrimmer(final int maxStackDepth)
	{
		this.maxStackDepth = maxStackDepth;
	}

	@Override
	public StackTraceElement[] getTrimmedStackTrace(final StackTraceElement[] stackTrace)
	{
		if (stackTrace.length <= maxStackDepth)
		{
			return stackTrace;
		}

		// For maxStackDepth 5 and 8 frames: newLength is 2 and trimEnd is 3, so frames 0–2 and 6–7
		// are kept.
		final int newLength = maxStackDepth / 2;
		final int trimEnd = maxStackDepth - newLength;
		final StackTraceElement[] trimmedStackTrace = new StackTraceElement[maxStackDepth];
		System.arraycopy(stackTrace, 0, trimmedStackTrace, 0, trimEnd);
		System.arraycopy(stackTrace, stackTrace.length - newLength, trimmedStackTrace, trimEnd, newLength);

		return trimmedStackTrace;
	}
}
