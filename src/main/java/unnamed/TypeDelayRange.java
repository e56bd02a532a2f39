package unnamed;

/**
 * One entry of the debug context's request delays: requests of a type numbered start to stop
 * (stop below zero: no end) get their response held back by delay milliseconds. count is how
 * many requests of the type have been sent so far.
 */
public class TypeDelayRange
{
	public int start;
	public int stop;
	public int delay;
	public int count;

	public TypeDelayRange(int start, int stop, int delay)
	{
		this.start = start;
		this.stop = stop;
		this.delay = delay;
		this.count = 0;
	}

	@Override
	public String toString()
	{
		return "{start: " + start + ", stop: " + stop + ", delay: " + delay + ", count: " + count + "}";
	}
}
