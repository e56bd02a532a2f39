package com.torvatro.branding;

/**
 * Access to the branding models; the application loads them once the core has started.
 */
public final class BrandingModels {

    private static BrandingUiBundleModel uiBundleModel;

    private BrandingModels() {
    }

    public static synchronized BrandingUiBundleModel getBrandingUiBundleModel() {
        if (uiBundleModel == null) {
            uiBundleModel = new BrandingUiBundleModel();
        }
        return uiBundleModel;
    }
}
