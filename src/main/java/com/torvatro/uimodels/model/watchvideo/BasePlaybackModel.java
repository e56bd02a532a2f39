package com.torvatro.uimodels.model.watchvideo;

import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.channel.ChannelModel;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * Base of the playback models: access to the current device, its channel model and its body id,
 * all looked up at the time of the call (the current device changes on sign-in and device switch).
 */
public class BasePlaybackModel extends HxObject {
    public BasePlaybackModel() {
    }

    public BasePlaybackModel(EmptyObject empty) {
    }

    public static void __hx_ctor_com_torvatro_uimodels_model_watchvideo_BasePlaybackModel(BasePlaybackModel _hx_this) {
    }

    /** The current device, or null before sign-in or when the core is not running. */
    public Device2 getDevice() {
        CoreImpl core = CoreImpl.getInstanceInternal();
        if (core == null || core.getDeviceManagerInternal() == null) {
            return null;
        }
        return core.getDeviceManagerInternal().getCurrentDeviceInternal();
    }

    public ChannelModel getChannelModel() {
        Device2 device = this.getDevice();
        return device == null ? null : device.getChannelModelInternal();
    }

    public String getBodyId() {
        Device2 device = this.getDevice();
        return device == null ? null : device.getBodyId();
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch (field) {
            case "getDevice":
            case "getChannelModel":
            case "getBodyId":
                return new Closure(this, field);
            default:
                return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
        }
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        switch (field) {
            case "getDevice":
                return this.getDevice();
            case "getChannelModel":
                return this.getChannelModel();
            case "getBodyId":
                return this.getBodyId();
            default:
                return super.__hx_invokeField(field, dynargs);
        }
    }
}
