package com.torvatro.uimodels.common;

import com.torvatro.uimodels.model.ModelListener;

/**
 * The body configuration of one device (by retailer id): its TSN locale and body id as last
 * read, and the listener told (onModelReady) when they change.
 */
public class BodyConfigModel {

    private final String retailerId;
    private String tsnLocale;
    private String bodyId;
    private ModelListener listener;

    public BodyConfigModel(String retailerId, String tsnLocale, String bodyId, ModelListener listener) {
        this.retailerId = retailerId;
        this.tsnLocale = tsnLocale;
        this.bodyId = bodyId;
        this.listener = listener;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public synchronized String getTsnLocale() {
        return tsnLocale;
    }

    public synchronized String getBodyId() {
        return bodyId;
    }

    public synchronized void setListener(ModelListener modelListener) {
        this.listener = modelListener;
    }

    /** Takes new values and tells the listener when either changed. */
    public void update(String newTsnLocale, String newBodyId) {
        ModelListener l;
        synchronized (this) {
            boolean changed = !java.util.Objects.equals(tsnLocale, newTsnLocale) || !java.util.Objects.equals(bodyId, newBodyId);
            tsnLocale = newTsnLocale;
            bodyId = newBodyId;
            l = changed ? listener : null;
        }
        if (l != null) {
            l.onModelReady();
        }
    }
}
