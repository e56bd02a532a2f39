/*
 * Wraps a channel and a watch-on-TV flow listener as a content action, using Haxe-style two-step
 * construction. The Java constructors pass EMPTY to the parent, and the real setup runs in the
 * static __hx_ctor method. That method sets up the ActionImpl part first and then stores the
 * arguments. executeAction forwards the action type and the channel to the listener, and isEnabled
 * reports whether both are present.
 */
package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.core.trio.Channel;
import com.torvatro.uimodels.model.contentmodel.ActionImpl;
import com.torvatro.uimodels.model.contentmodel.ActionType;

import haxe.lang.EmptyObject;
import haxe.root.Array;

/**
 * The action that plays a channel on the TV box: executing it hands the channel to the screen's
 * watch-on-TV flow. The last three arguments (launch point, post-execute listener, content) are
 * kept for the flow; they may be null.
 */
public class WatchOnTvAction extends ActionImpl {
    public Channel mChannel;
    public WatchOnTvFlowListener mFlowListener;
    public Object mLaunchPoint;
    public Object mPostExecuteListener;
    public Object mContent;

    /**
     * Creates an instance with every field left null; __hx_createEmpty uses it, and the fields are
     * filled in later.
     */
    public WatchOnTvAction(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public WatchOnTvAction(ActionType actionType, Channel channel, WatchOnTvFlowListener flowListener, Object launchPoint, Object postExecuteListener, Object content) {
        super(EmptyObject.EMPTY);
        __hx_ctor_com_torvatro_uimodels_model_watchvideo_WatchOnTvAction(this, actionType, channel, flowListener, launchPoint, postExecuteListener, content);
    }

    /**
     * Runs ActionImpl's static constructor first, with the action type, true and two nulls, so the
     * parent part is set up before this class's five fields are stored.
     */
    public static void __hx_ctor_com_torvatro_uimodels_model_watchvideo_WatchOnTvAction(WatchOnTvAction instance, ActionType actionType, Channel channel, WatchOnTvFlowListener flowListener,
            Object launchPoint, Object postExecuteListener, Object content) {
        ActionImpl.__hx_ctor_com_torvatro_uimodels_model_contentmodel_ActionImpl(instance, actionType, true, null, null);
        instance.mChannel = channel;
        instance.mFlowListener = flowListener;
        instance.mLaunchPoint = launchPoint;
        instance.mPostExecuteListener = postExecuteListener;
        instance.mContent = content;
    }

    public static Object __hx_createEmpty() {
        return new WatchOnTvAction(EmptyObject.EMPTY);
    }

    /**
     * Reads a six-element array in constructor order: action type, channel, listener, launch
     * point, post-execute listener and content. A value of the wrong type at index 0, 1 or 2 fails
     * the cast with a ClassCastException.
     */
    public static Object __hx_create(Array arr) {
        return new WatchOnTvAction((ActionType) arr.__get(0), (Channel) arr.__get(1), (WatchOnTvFlowListener) arr.__get(2), arr.__get(3), arr.__get(4), arr.__get(5));
    }

    @Override
    public void executeAction() {
        // Without a listener or a channel the action does nothing, which matches isEnabled
        // returning false.
        if (this.mFlowListener != null && this.mChannel != null) {
            this.mFlowListener.onWatchOnTvRequested(this.mActionType, this.mChannel);
        }
    }

    @Override
    public boolean isEnabled() {
        return this.mChannel != null && this.mFlowListener != null;
    }
}
