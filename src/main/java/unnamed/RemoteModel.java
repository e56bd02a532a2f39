package unnamed;

/**
 * The remote control of a device (keys sent to the box), made by the model factory for a
 * RemoteParent.
 */
public interface RemoteModel
{
}
