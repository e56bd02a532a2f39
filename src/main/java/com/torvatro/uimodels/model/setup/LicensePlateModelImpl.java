package com.torvatro.uimodels.model.setup;

import com.torvatro.uimodels.model.LicensePlateModel;

import haxe.lang.Function;

/**
 * The activation code model the managed-streamer sign-in shows: the code and its validity (the
 * manager updates both while it polls), and the manager function that gets a new code.
 */
public class LicensePlateModelImpl implements LicensePlateModel {

    private String mCode;
    private boolean mValid;
    private Function mRequestNewCode;

    public LicensePlateModelImpl(String code, Function requestNewCode, Boolean valid) {
        this.mCode = code;
        this.mRequestNewCode = requestNewCode;
        this.mValid = valid != null && valid;
    }

    public synchronized void updateModelData(String code, boolean valid) {
        this.mCode = code;
        this.mValid = valid;
    }

    @Override
    public synchronized String getLicensePlateCode() {
        return this.mCode;
    }

    @Override
    public synchronized boolean isLicensePlateCodeValid() {
        return this.mValid;
    }

    @Override
    public void requestNewLicensePlateCode() {
        Function f;
        synchronized (this) {
            f = this.mRequestNewCode;
        }
        if (f != null) {
            f.__hx_invoke0_o();
        }
    }

    /** Forgets the manager; the model then only shows its last code. */
    public synchronized void destroy() {
        this.mRequestNewCode = null;
        this.mValid = false;
    }
}
