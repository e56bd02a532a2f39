package unnamed;

/**
 * The model behind scheduling a manual (time and channel) recording, as the model factory makes
 * it.
 */
public interface ManualRecordingModel
{
}
