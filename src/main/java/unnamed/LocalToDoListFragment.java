package unnamed;

/**
 * The to-do tab of the Manage screen for a DVR: the DVR's to-do list, with its filter and the
 * selection mode that cancels recordings.
 */
public class LocalToDoListFragment extends ToDoListFragment2 {
}
