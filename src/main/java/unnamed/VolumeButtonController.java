package unnamed;

/**
 * Controller of the volume button of the cast controls. The button opens the volume popup, which
 * reads the session's volume when it opens; this controller holds the session for it and changes
 * nothing on the view.
 */
public final class VolumeButtonController extends BaseCastController {
}
