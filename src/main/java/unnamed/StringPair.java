/*
 * Two-string value type; create returns it as a LibraryVersion built from both strings.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class StringPair
{
	static StringPair create(String first, String second)
	{
		return new LibraryVersion(first, second);
	}

	public abstract String getFirst();

	public abstract String getSecond();
}
