package unnamed;

/**
 * The guide screen as its panes tell it about time: the shown time moved (and whether earlier or
 * later times can be reached), and the range of dates the guide covers.
 */
public interface TimeChangeListener
{
    void onTimeChanged(double time, boolean hasPrevious, boolean hasNext);

    void setDateRange(double minDate, double maxDate);
}
