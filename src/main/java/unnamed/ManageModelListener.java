package unnamed;

/**
 * The Manage screen as its model tells it that the device's extra info (what the lists need
 * beyond the basics) is ready.
 */
public interface ManageModelListener
{
    void onExtraInfoReady();
}
