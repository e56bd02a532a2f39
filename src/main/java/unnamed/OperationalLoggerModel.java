package unnamed;

/**
 * The app's operational logger (events for the service's operations logs), as the model factory
 * hands it out.
 */
public interface OperationalLoggerModel
{
}
