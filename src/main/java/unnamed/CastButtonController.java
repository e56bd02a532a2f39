package unnamed;

/**
 * Controller of the cast (disconnect) button of the cast controls. The button opens the
 * disconnect popup, which CastExpandedMediaController allows only while a media session is
 * attached; this controller holds the session for it and changes nothing on the view.
 */
public final class CastButtonController extends BaseCastController {
}
