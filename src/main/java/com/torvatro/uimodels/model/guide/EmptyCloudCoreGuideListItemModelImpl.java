/*
 * Builds a placeholder channel row. It runs the base initializer with no channel model, no row
 * data and index -1, then fills the row with one EMPTY_ROW placeholder spanning the parent's
 * scrollable range widened by 3600000 on each side. It always reports a local cache and always
 * asks to fetch anyway.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModelType;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class EmptyCloudCoreGuideListItemModelImpl extends CloudCoreGuideListItemModelImpl {
    public EmptyCloudCoreGuideListItemModelImpl(final GuideListModel parent, final ChannelItemModel channelItemModel) {
        super(EmptyObject.EMPTY);
        __hx_ctor_com_torvatro_uimodels_model_guide_EmptyCloudCoreGuideListItemModelImpl(this, parent, channelItemModel);
    }

    /**
     * Because guideRow is null, the base initializer records the focusable window and builds no
     * items; the single placeholder is then appended at index 0. A non-null parent is required,
     * since guideTimes is read from it.
     */
    public static void __hx_ctor_com_torvatro_uimodels_model_guide_EmptyCloudCoreGuideListItemModelImpl(final EmptyCloudCoreGuideListItemModelImpl self,
        final GuideListModel parent, final ChannelItemModel channelItemModel) {
        CloudCoreGuideListItemModelImpl.__hx_ctor_com_torvatro_uimodels_model_guide_CloudCoreGuideListItemModelImpl(self, parent, null, channelItemModel, null, -1);
        self.insertEmptyRowItem(((GuideTimes) Runtime.getField(self.mGuideListModel, "guideTimes", true)).scrollableStart - 3600000., ((GuideTimes) Runtime.getField(self.mGuideListModel, "guideTimes", true)).scrollableEnd + 3600000., self.mItemModels.length, ContentViewModelType.EMPTY_ROW);
    }

    @Override
    public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties) {
        switch (field) {
            case "hasLocalCache":
                return new Closure(this, "hasLocalCache");
            case "fetchEvenIfCached":
                return new Closure(this, "fetchEvenIfCached");
            default:
                break;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public boolean hasLocalCache() {
        return true;
    }

    @Override
    public boolean fetchEvenIfCached() {
        return true;
    }

    public static Object __hx_createEmpty() {
        return new EmptyCloudCoreGuideListItemModelImpl(EmptyObject.EMPTY);
    }

    public static Object __hx_create(final Array arr) {
        return new EmptyCloudCoreGuideListItemModelImpl((GuideListModel) arr.__get(0), (ChannelItemModel) arr.__get(1));
    }

    public EmptyCloudCoreGuideListItemModelImpl(final EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }
}
