package unnamed;

/**
 * Told when the cast route controller dialog (the dialog of a connected cast device) opens and
 * closes, so the screen behind it can pause and resume.
 */
public interface CastMediaRouteControllerListener {
    void onCastMediaRouteControllerShown();

    void onCastMediaRouteControllerDismiss();
}
