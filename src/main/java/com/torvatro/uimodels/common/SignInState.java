package com.torvatro.uimodels.common;

import haxe.lang.ParamEnum;

/**
 * State of the sign-in manager (a Haxe enum; compare with Type.enumEq, or by index). The
 * constructors and their indexes:
 * <ul>
 * <li>0 NONE: not signed in, nothing in progress</li>
 * <li>1 SERVER(ServerState): signing in to the service, or signed in to it</li>
 * <li>2 DEVICE(DeviceState): signing in to a device, or signed in to it</li>
 * <li>3 CANCELED: a cancel was asked while signing in</li>
 * <li>4 RECONNECTING: connecting again after a network change</li>
 * <li>5 DISCONNECTED(SignInState): the network went away; the parameter is the interrupted state</li>
 * <li>6 RESIGNIN: signing in again to the current device</li>
 * <li>7 SAML(SamlState): external sign-on (SAML) sign-in</li>
 * <li>8 BLOCKED: no network (or airplane mode) when sign-in was asked</li>
 * <li>9 CLEARING_CLIENT_CONFIG_DATA, 10 APP_MIGRATION_REQUIRED, 11 READY_TO_SIGN_IN,
 * 12 SIGNING_OUT</li>
 * </ul>
 */
public final class SignInState extends ParamEnum {

    private static final String[] TAGS = {"NONE", "SERVER", "DEVICE", "CANCELED", "RECONNECTING", "DISCONNECTED", "RESIGNIN",
            "SAML", "BLOCKED", "CLEARING_CLIENT_CONFIG_DATA", "APP_MIGRATION_REQUIRED", "READY_TO_SIGN_IN", "SIGNING_OUT"};

    public static final SignInState NONE = new SignInState(0, null);
    public static final SignInState CANCELED = new SignInState(3, null);
    public static final SignInState RECONNECTING = new SignInState(4, null);
    public static final SignInState RESIGNIN = new SignInState(6, null);
    public static final SignInState BLOCKED = new SignInState(8, null);
    public static final SignInState CLEARING_CLIENT_CONFIG_DATA = new SignInState(9, null);
    public static final SignInState APP_MIGRATION_REQUIRED = new SignInState(10, null);
    public static final SignInState READY_TO_SIGN_IN = new SignInState(11, null);
    public static final SignInState SIGNING_OUT = new SignInState(12, null);

    private SignInState(int index, Object[] params) {
        super(index, params);
    }

    public static SignInState SERVER(ServerState state) {
        return new SignInState(1, new Object[]{state});
    }

    public static SignInState DEVICE(DeviceState state) {
        return new SignInState(2, new Object[]{state});
    }

    public static SignInState DISCONNECTED(SignInState interrupted) {
        return new SignInState(5, new Object[]{interrupted});
    }

    public static SignInState SAML(SamlState state) {
        return new SignInState(7, new Object[]{state});
    }

    @Override
    public String getTag() {
        return TAGS[this.index];
    }
}
