package unnamed;

/**
 * The screen that owns a RemoteModel and hears back from it.
 */
public interface RemoteParent
{
}
