package com.torvatro.uimodels.model;

import com.torvatro.core.trio.PartnerBodyInfo;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.common.PreferenceStore;
import com.torvatro.uimodels.common.PreferencesEditor;

/**
 * The signed-in account as the service login described it (the partner body info): the body id
 * the account signs in with (also this app's soft TSN), the partner and customer ids, the MSO
 * service. The values are kept in the shared preferences so that they outlive the process; the
 * sign-in managers set them after a service login and clear them at sign-out.
 */
public final class AccountInfoManager {

    static final int FIELD_BODY_ID = 80;
    static final int FIELD_PARTNER_ID = 39;

    static final String KEY_BODY_ID = "partnerBodyInfoBodyId";
    static final String KEY_PARTNER_ID = "partnerBodyInfoPartnerId";
    static final String KEY_CUSTOMER_ID = "partnerCustomerId";
    static final String KEY_MSO_SERVICE_ID = "msoServiceId";

    private static AccountInfoManager sInstance;

    private PartnerBodyInfo mPartnerBodyInfo;

    private AccountInfoManager() {
    }

    public static synchronized AccountInfoManager getInstance() {
        if (sInstance == null) {
            sInstance = new AccountInfoManager();
        }
        return sInstance;
    }

    /** Keeps the partner body info of a service login and saves its ids. */
    public synchronized void setPartnerBodyInfoData(PartnerBodyInfo partnerBodyInfo) {
        this.mPartnerBodyInfo = partnerBodyInfo;
        if (partnerBodyInfo == null) {
            return;
        }
        PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
        Object bodyId = partnerBodyInfo.mFields.get(FIELD_BODY_ID);
        if (bodyId != null) {
            editor.putString(KEY_BODY_ID, bodyId.toString(), false);
        }
        Object partnerId = partnerBodyInfo.mFields.get(FIELD_PARTNER_ID);
        if (partnerId != null) {
            editor.putString(KEY_PARTNER_ID, partnerId.toString(), false);
            editor.putString(KEY_CUSTOMER_ID, partnerId.toString(), false);
        }
        editor.commit();
    }

    /** The body id of the account's sign-in, "" when there is none. */
    public synchronized String getPartnerBodyInfoBodyId() {
        if (this.mPartnerBodyInfo != null && this.mPartnerBodyInfo.mFields.get(FIELD_BODY_ID) != null) {
            return this.mPartnerBodyInfo.mFields.get(FIELD_BODY_ID).toString();
        }
        return stored(KEY_BODY_ID, "");
    }

    /** This app's soft TSN: the body id of the account's sign-in. */
    public String getSoftTsn() {
        return getPartnerBodyInfoBodyId();
    }

    /** The account's customer id at the partner, null when unknown. */
    public String getPartnerCustomerId() {
        return stored(KEY_CUSTOMER_ID, null);
    }

    /** The MSO service the account belongs to, null when unknown. */
    public String getMsoServiceId() {
        return stored(KEY_MSO_SERVICE_ID, null);
    }

    /** The account's device whose body id is the soft TSN, null when there is none. */
    public Device2 getSoftBodyDevice() {
        String softTsn = getSoftTsn();
        if (softTsn == null || softTsn.isEmpty()) {
            return null;
        }
        return CoreImpl.getInstanceInternal().getDeviceManagerInternal().getDeviceBy(softTsn);
    }

    /**
     * The account's services at a video provider (partner): the body and customer id of the
     * account's service login when it was made with that partner, null otherwise.
     */
    public PartnerServicesInfo getVideoProviderPartnerServicesInfo(com.torvatro.core.trio.Id partnerId) {
        String signedInPartner = stored(KEY_PARTNER_ID, null);
        if (partnerId == null || signedInPartner == null || !signedInPartner.equals(partnerId.toString())) {
            return null;
        }
        return getAvailablePartnerServicesInfo();
    }

    /** The account's services at the partner it signed in with, null before a service login. */
    public PartnerServicesInfo getAvailablePartnerServicesInfo() {
        final String bodyId = getPartnerBodyInfoBodyId();
        if (bodyId == null || bodyId.isEmpty()) {
            return null;
        }
        final String customerId = getPartnerCustomerId();
        return new PartnerServicesInfo() {
            @Override
            public String getPartnerServicesBodyId() {
                return bodyId;
            }

            @Override
            public String getPartnerServicesCustomerId() {
                return customerId;
            }
        };
    }

    /** Forgets the partner id (a new service login sets it again). */
    public synchronized void clearPartnerBodyInfoPartnerId() {
        PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
        editor.removeByKey(KEY_PARTNER_ID);
        editor.commit();
    }

    /** Forgets everything about the account (sign-out). */
    public synchronized void clearUserAccountInfo() {
        this.mPartnerBodyInfo = null;
        PreferencesEditor editor = AppModels.getSharedPreferences().getEditor();
        editor.removeByKey(KEY_BODY_ID);
        editor.removeByKey(KEY_PARTNER_ID);
        editor.removeByKey(KEY_CUSTOMER_ID);
        editor.removeByKey(KEY_MSO_SERVICE_ID);
        editor.commit();
    }

    private static String stored(String key, String fallback) {
        PreferenceStore prefs = AppModels.getSharedPreferences();
        if (prefs == null || !prefs.hasKey(key)) {
            return fallback;
        }
        return prefs.getString(key, fallback);
    }
}
