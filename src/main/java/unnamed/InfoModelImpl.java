package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.explore.ExploreModel;

/**
 * The info screen's model. The screen is opened for one content, named by the explore model
 * identifier in its intent (the extra "ExploreModelIdentifier", or the "contentId" of the link it
 * was opened with). The model makes the content's explore model and tells the screen, on the
 * main thread, that the info is ready, that no content was named, or that the content's info
 * could not be made.
 */
public class InfoModelImpl implements InfoModel {

    static final String EXTRA_EXPLORE_MODEL_IDENTIFIER = "ExploreModelIdentifier";
    static final String LINK_CONTENT_ID = "contentId";

    private final Handler main = new Handler(Looper.getMainLooper());
    private InfoScreenListener listener;
    private ExploreModel exploreModel;
    private boolean destroyed;

    public InfoModelImpl(InfoScreenListener listener) {
        this.listener = listener;
        final String identifier = identifierOf(listener);
        main.post(() -> load(identifier));
    }

    /**
     * The content the screen was opened for, or null.
     */
    static String identifierOf(Object screen) {
        if (!(screen instanceof Activity)) {
            return null;
        }
        Intent intent = ((Activity) screen).getIntent();
        if (intent == null) {
            return null;
        }
        String identifier = intent.getStringExtra(EXTRA_EXPLORE_MODEL_IDENTIFIER);
        if (TextUtils.isEmpty(identifier)) {
            Uri link = intent.getData();
            identifier = link != null && link.isHierarchical() ? link.getQueryParameter(LINK_CONTENT_ID) : null;
        }
        return TextUtils.isEmpty(identifier) ? null : identifier;
    }

    private void load(String identifier) {
        InfoScreenListener current = listener;
        if (destroyed || current == null) {
            return;
        }
        if (identifier == null) {
            current.onContentNotFound();
            return;
        }
        try {
            exploreModel = AppModels.createExploreModel(identifier);
        } catch (RuntimeException cannotMake) {
            exploreModel = null;
        }
        if (exploreModel == null) {
            current.onInfoNotAvailable();
        } else {
            current.onInfoReady();
        }
    }

    @Override
    public ExploreModel getExploreModel() {
        return exploreModel;
    }

    @Override
    public void removeListener() {
        listener = null;
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
        exploreModel = null;
        main.removeCallbacksAndMessages(null);
    }
}
