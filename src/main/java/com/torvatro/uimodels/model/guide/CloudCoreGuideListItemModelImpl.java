/*
 * Builds and holds the ordered cells of one channel's row in a list-style guide. It turns the
 * cells of a GuideRow into row item models and fills gaps and the tail with placeholder items, so
 * the row covers the parent GuideListModel's focusable window plus a margin on both sides. The
 * constructor and onAddData both feed populateGuideRowItems, which records the parent's focusable
 * start and end. hasLocalCache later compares that record with the parent's current times. destroy
 * and onAddData each destroy the held items, and the __hx_ methods expose fields and methods by
 * name to the Haxe runtime's dynamic access.
 */
package com.torvatro.uimodels.model.guide;

import com.torvatro.core.cloudcore.openapi.guiderows.GuideCell;
import com.torvatro.core.cloudcore.openapi.guiderows.GuideRow;
import com.torvatro.core.util.Asserts;
import com.torvatro.core.util.LogLevel;
import com.torvatro.core.util.LogProvider;
import com.torvatro.uimodels.model.ListItemModel;
import com.torvatro.uimodels.model.channel.ChannelGeneralSourceType;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.channel.ChannelModel;
import com.torvatro.uimodels.model.channel.ChannelViewModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModelType;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Type;

public class CloudCoreGuideListItemModelImpl extends ListItemModel implements GuideListItemModel {
    /**
     * Creates a row bound to its parent list, channel models and index. A non-null guideRow is
     * expanded into cells at once; a null one leaves the row without items.
     */
    public CloudCoreGuideListItemModelImpl(final GuideListModel parent,
        final ChannelModel channelModel,
        final ChannelItemModel channelItemModel,
        final GuideRow guideRow,
        final int index
    ) {
        // Construction is split in two: the super call builds the object and the static
        // initializer below sets its state. A subclass can therefore start from the EmptyObject
        // constructor and run this initializer on itself.
        super();
        __hx_ctor_com_torvatro_uimodels_model_guide_CloudCoreGuideListItemModelImpl(this, parent, channelModel, channelItemModel, guideRow, index);
    }

    /**
     * Sets every field and reports a missing channel item model through Asserts.INTERNAL_fail. It
     * reads the parent's guide times only when a parent is given; without one, the focusable
     * record stays at 0 and no items are built.
     */
    public static void __hx_ctor_com_torvatro_uimodels_model_guide_CloudCoreGuideListItemModelImpl(final CloudCoreGuideListItemModelImpl self,
        final GuideListModel parent,
        final ChannelModel channelModel,
        final ChannelItemModel channelItemModel,
        final GuideRow guideRow,
        final int index
    ) {
        self.mIsDestroyed = false;
        self.mPreviousFocusableEnd = 0.;
        self.mPreviousFocusableStart = 0.;
        self.mGuideListModel = parent;
        self.mChannelModel = channelModel;
        self.mChannelItemModel = channelItemModel;
        self.mIndex = index;
        self.mItemModels = new Array();
        if(self.mChannelItemModel == null) {
            Asserts.INTERNAL_fail(false,
                false,
                "mChannelItemModel != null",
                (("Channel item model shouldn't be null for " + Type.getClassName(Type.getClass(self))) + ""),
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                    new Object[]{"com.torvatro.uimodels.model.guide.CloudCoreGuideListItemModelImpl", "CloudCoreGuideListItemModelImpl.hx", "new"},
                    new String[]{"lineNumber"},
                    new double[]{46.0})
            );
        }
        if(self.mGuideListModel != null) {
            if(guideRow == null) {
                // With a parent but no row data, the current focusable window is still recorded,
                // so hasLocalCache reports true until the parent's window moves, even though the
                // row holds no items.
                self.mPreviousFocusableStart = self.getFocusableStartTime();
                self.mPreviousFocusableEnd = self.getFocusableEndTime();
            } else {
                self.populateGuideRowItems(guideRow.guideCells);
            }
        }
    }

    /**
     * Set to true once destroy has run.
     */
    public boolean mIsDestroyed;
    /**
     * Focusable end recorded at the last population or updateFocusableTime; onAddData resets it to
     * 0.
     */
    public double mPreviousFocusableEnd;
    /**
     * Focusable start recorded alongside mPreviousFocusableEnd and reset together with it.
     */
    public double mPreviousFocusableStart;
    public ChannelModel mChannelModel;
    public GuideListModel mGuideListModel;
    public ChannelItemModel mChannelItemModel;
    /**
     * Row cells in time order, real and placeholder items mixed; indexes passed to
     * getOfferForGuideRow and insertEmptyRowItem refer to this array.
     */
    public Array<GuideRowItemModel> mItemModels;
    /**
     * Factory for gap and tail placeholders; the class metadata built in the static block tags
     * this method with test_override.
     */
    public GuideRowItemModel createEmptyCloudCoreGuideRowItemModel(final double rangeStart,
        final double rangeEnd,
        final int insertionIndex,
        final ChannelItemModel channelItemModel,
        final GuideListModel guideListModel,
        final ContentViewModelType placeholderViewModelType
    ) {
        return new com.torvatro.uimodels.model.guide.EmptyCloudCoreGuideRowItemModelImpl(rangeStart,
            rangeEnd,
            insertionIndex,
            channelItemModel,
            guideListModel,
            placeholderViewModelType
        );
    }

    /**
     * Wraps one cell with this row's channel item model and parent. populateGuideRowItems also
     * calls it with a null cell and index 0 to append a single trailing item for jump channels.
     */
    public GuideRowItemModel createGuideRowItem(final GuideCell cell, final int index) {
        return new CloudCoreGuideRowItemModelImpl(cell, index, this.mChannelItemModel, this.mGuideListModel);
    }

    @Override
    public void destroy() {
        // Each held item is destroyed in order, but the array itself is not emptied, so its length
        // and items stay reachable afterwards.
        this.mIsDestroyed = true;
        {
            final Array<GuideRowItemModel> items = this.mItemModels;
            final int count = items.length;
            int itemIndex = 0;
            while (itemIndex < count) {
                {
                    final GuideRowItemModel guideRowItem = items.__get(itemIndex);
                    ++itemIndex;
                    ((CloudCoreGuideRowItemModelImpl) guideRowItem).destroy();
                }
            }
        }
    }

    public ChannelItemModel getChannelItemModel() {
        return this.mChannelItemModel;
    }

    @Override
    public ChannelViewModel getChannelViewModel() {
        return this.mChannelItemModel.getChannelViewModel();
    }

    /**
     * Reads the parent's guideTimes through the Haxe runtime's dynamic field lookup, so
     * mGuideListModel must be non-null.
     */
    public double getFocusableEndTime() {
        return ((GuideTimes) Runtime.getField(this.mGuideListModel, "guideTimes", true)).focusableEnd;
    }

    public double getFocusableStartTime() {
        return ((GuideTimes) Runtime.getField(this.mGuideListModel, "guideTimes", true)).focusableStart;
    }

    @Override
    public GuideListModel2 getGuideScheduleListModel() {
        // This row kind carries no schedule list model: the call is reported as a failure through
        // Asserts and then yields null.
        Asserts.INTERNAL_fail(false,
            false,
            "false",
            "CloudCoreGuideListItemModelImpl does not contain GuideScheduleListModel",
            new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"com.torvatro.uimodels.model.guide.CloudCoreGuideListItemModelImpl", "CloudCoreGuideListItemModelImpl.hx", "getGuideScheduleListModel"},
                new String[]{"lineNumber"},
                new double[]{90.0})
        );
        return null;
    }

    @Override
    public String getId() {
        return this.mChannelItemModel.getChannelItemModelIdentifier();
    }

    @Override
    public GuideRowItemModel2 getOfferForGuideRow(final int index) {
        // Placeholders count as offers here, so this index and the count from
        // getOfferForGuideRowCount include gap and tail items.
        return this.mItemModels.__get(index);
    }

    @Override
    public int getOfferForGuideRowCount() {
        return this.mItemModels.length;
    }

    @Override
    public boolean hasLocalCache() {
        // Compares the recorded window with the parent's current one as exact doubles. Example:
        // recorded 10000..20000 against a current 10000..25000 gives false, so the row counts as
        // stale once the window scrolls.
        return this.mPreviousFocusableStart == this.getFocusableStartTime() && this.mPreviousFocusableEnd == this.getFocusableEndTime();
    }

    /**
     * Builds a placeholder covering rangeStart..rangeEnd and splices it in at insertionIndex,
     * shifting later items right; callers pass the current length to append.
     */
    public void insertEmptyRowItem(final double rangeStart,
        final double rangeEnd,
        final int insertionIndex,
        final ContentViewModelType placeholderViewModelType
    ) {
        final GuideRowItemModel emptyCloudCoreGuideRowItemModel = this.createEmptyCloudCoreGuideRowItemModel(rangeStart,
            rangeEnd,
            insertionIndex,
            this.mChannelItemModel,
            this.mGuideListModel,
            placeholderViewModelType
        );
        this.mItemModels.insert(insertionIndex, emptyCloudCoreGuideRowItemModel);
    }

    @Override
    public boolean isGuideInPastMode() {
        return ((GuideTimes) Runtime.getField(this.mGuideListModel, "guideTimes", true)).isGuideInPastMode();
    }

    @Override
    public void onAddData(final Object list) {
        // Clearing the record first makes hasLocalCache false afterwards, unless the parent's
        // window is exactly 0..0. This matters when the new data is null and the row stays empty.
        this.mPreviousFocusableStart = this.mPreviousFocusableEnd = 0.;
        {
            int removedCount = 0;
            // The count is taken before the loop because shift shrinks the array; each pass
            // removes the head and destroys it, leaving the array empty.
            final int count = this.mItemModels.length;
            while (removedCount < count) {
                {
                    ++removedCount;
                    final GuideRowItemModel removedItem = this.mItemModels.shift();
                    ((CloudCoreGuideRowItemModelImpl) removedItem).destroy();
                }
            }
        }
        // The untyped payload is cast to GuideRow; a null payload leaves the row empty and only
        // logs at INFO under TAG.
        final GuideRow guideRow = (GuideRow) list;
        if(guideRow != null) {
            this.populateGuideRowItems(guideRow.guideCells);
        } else {
            Runtime.callField(LogProvider.get(), "log",
                new Array(new Object[]{LogLevel.INFO, CloudCoreGuideListItemModelImpl.TAG, "onAddData(): guideRow is null, all data was cleared"}));
        }
    }

    /**
     * Walks the cells in order while lastEndTime, starting 1000 before the focusable start, is
     * short of 1000 past the focusable end. A gap before a cell gets an EMPTY_CELL placeholder,
     * and once cells run out a single tail item fills the rest. Example: window 10000..20000 gives
     * bounds 9000..21000; cells 10000-15000 and 15000-19000 yield placeholder 9000-10000, both
     * cells, then tail 19000-21000. Cells beyond the bound are not used.
     */
    public void populateGuideRowItems(final Array<GuideCell> guideCells) {
        // The record is taken here, so any population makes hasLocalCache true until the parent's
        // window changes.
        this.mPreviousFocusableStart = this.getFocusableStartTime();
        this.mPreviousFocusableEnd = this.getFocusableEndTime();
        final double now = this.mPreviousFocusableStart - 1000.;
        final double end = this.mPreviousFocusableEnd + 1000.;
        double lastEndTime = now;
        int index = 0;
        while (lastEndTime < end) {
            if(index < guideCells.length) {
                final GuideRowItemModel item = this.createGuideRowItem(guideCells.__get(index), index);
                // Only a forward gap gets a placeholder. A cell starting before lastEndTime is
                // appended as is, overlapping the previous one, and lastEndTime then follows its
                // end time.
                if(lastEndTime < item.getStartTime()) {
                    this.insertEmptyRowItem(lastEndTime, item.getStartTime(), this.mItemModels.length, ContentViewModelType.EMPTY_CELL);
                }
                this.mItemModels.push(item);
                lastEndTime = item.getEndTime();
                ++index;
                continue;
            }
            // Jump channels whose source type is not APP_LINEAR get one cell-less row item instead
            // of a placeholder filling lastEndTime..end.
            if(this.mChannelItemModel.isJump() && this.mChannelItemModel.getChannelSourceType() != ChannelGeneralSourceType.APP_LINEAR) {
                this.mItemModels.push(this.createGuideRowItem(null, 0));
            } else {
                this.insertEmptyRowItem(lastEndTime, end, this.mItemModels.length, ContentViewModelType.EMPTY_CELL);
            }
            // Setting lastEndTime to end makes this tail branch run at most once and ends the
            // loop.
            lastEndTime = end;
        }
    }

    @Override
    public void saveChannel() {
        this.mChannelItemModel.persistChannelNumber();
    }

    /**
     * Records the parent's focusable window again without rebuilding items, so hasLocalCache turns
     * true while the existing cells stay as they are.
     */
    public final void updateFocusableTime() {
        this.mPreviousFocusableStart = this.getFocusableStartTime();
        this.mPreviousFocusableEnd = this.getFocusableEndTime();
    }

    /**
     * Class metadata built in the static block: fields, then
     * createEmptyCloudCoreGuideRowItemModel, then test_override.
     */
    public static Object __meta__;

    /**
     * Reflective creation hook: it uses the EmptyObject constructor, so no initializer runs and
     * every field keeps its Java default.
     */
    public static Object __hx_createEmpty() {
        return new CloudCoreGuideListItemModelImpl(EmptyObject.EMPTY);
    }

    /**
     * Reflective constructor: arguments arrive in the public constructor's order, with the index
     * converted through Runtime.toInt.
     */
    public static Object __hx_create(final Array arr) {
        return new CloudCoreGuideListItemModelImpl((GuideListModel) arr.__get(0),
            (ChannelModel) arr.__get(1),
            (ChannelItemModel) arr.__get(2),
            (GuideRow) arr.__get(3),
            Runtime.toInt(arr.__get(4))
        );
    }

    /**
     * Skips the initializer; used by __hx_createEmpty and by subclasses that run their own
     * initializer afterwards.
     */
    public CloudCoreGuideListItemModelImpl(final EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    @Override
    public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties) {
        // Method names return a Closure bound to this instance, and field names return the current
        // value; any other name falls through to the superclass.
        switch (field) {
            case "getChannelItemModel":
                return new Closure(this, "getChannelItemModel");
            case "updateFocusableTime":
                return new Closure(this, "updateFocusableTime");
            case "mChannelModel":
                return this.mChannelModel;
            case "getFocusableStartTime":
                return new Closure(this, "getFocusableStartTime");
            case "getChannelViewModel":
                return new Closure(this, "getChannelViewModel");
            case "populateGuideRowItems":
                return new Closure(this, "populateGuideRowItems");
            case "getFocusableEndTime":
                return new Closure(this, "getFocusableEndTime");
            case "mGuideListModel":
                return this.mGuideListModel;
            case "isGuideInPastMode":
                return new Closure(this, "isGuideInPastMode");
            case "getId":
                return new Closure(this, "getId");
            case "mChannelItemModel":
                return this.mChannelItemModel;
            case "onAddData":
                return new Closure(this, "onAddData");
            case "insertEmptyRowItem":
                return new Closure(this, "insertEmptyRowItem");
            case "createEmptyCloudCoreGuideRowItemModel":
                return new Closure(this, "createEmptyCloudCoreGuideRowItemModel");
            case "getOfferForGuideRowCount":
                return new Closure(this, "getOfferForGuideRowCount");
            case "getOfferForGuideRow":
                return new Closure(this, "getOfferForGuideRow");
            case "mPreviousFocusableEnd":
                return this.mPreviousFocusableEnd;
            case "getGuideScheduleListModel":
                return new Closure(this, "getGuideScheduleListModel");
            case "mItemModels":
                return this.mItemModels;
            case "saveChannel":
                return new Closure(this, "saveChannel");
            case "destroy":
                return new Closure(this, "destroy");
            case "mPreviousFocusableStart":
                return this.mPreviousFocusableStart;
            case "mIsDestroyed":
                return this.mIsDestroyed;
            case "createGuideRowItem":
                return new Closure(this, "createGuideRowItem");
            case "hasLocalCache":
                return new Closure(this, "hasLocalCache");
            default:
                break;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public double __hx_getField_f(final String field, final boolean throwErrors, final boolean handleProperties) {
        // Unboxed double path for the two double fields; other names fall through to the
        // superclass.
        switch (field) {
            case "mPreviousFocusableStart":
                return this.mPreviousFocusableStart;
            case "mPreviousFocusableEnd":
                return this.mPreviousFocusableEnd;
            default:
                break;
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    @Override
    public void __hx_getFields(final Array<String> fields) {
        // Lists only this class's own fields, then lets the superclass append its own.
        fields.push("mIsDestroyed");
        fields.push("mPreviousFocusableEnd");
        fields.push("mPreviousFocusableStart");
        fields.push("mChannelModel");
        fields.push("mGuideListModel");
        fields.push("mChannelItemModel");
        fields.push("mItemModels");
        super.__hx_getFields(fields);
    }

    @Override
    public Object __hx_invokeField(final String field, final Array args) {
        switch (field) {
            case "getChannelItemModel":
                return this.getChannelItemModel();
            case "updateFocusableTime":
                this.updateFocusableTime();
                return null;
            case "getFocusableStartTime":
                return this.getFocusableStartTime();
            case "getChannelViewModel":
                return this.getChannelViewModel();
            case "populateGuideRowItems":
                this.populateGuideRowItems((Array) args.__get(0));
                return null;
            case "getFocusableEndTime":
                return this.getFocusableEndTime();
            case "isGuideInPastMode":
                return this.isGuideInPastMode();
            case "getId":
            case "destroy":
            case "hasLocalCache":
            case "onAddData":
                // These are resolved dynamically so that subclass overrides are honoured
                return Runtime.slowCallField(this, field, args);
            case "insertEmptyRowItem":
                this.insertEmptyRowItem(Runtime.toDouble(args.__get(0)),
                    Runtime.toDouble(args.__get(1)),
                    Runtime.toInt(args.__get(2)),
                    (ContentViewModelType) args.__get(3));
                return null;
            case "createEmptyCloudCoreGuideRowItemModel":
                return this.createEmptyCloudCoreGuideRowItemModel(Runtime.toDouble(args.__get(0)),
                    Runtime.toDouble(args.__get(1)),
                    Runtime.toInt(args.__get(2)),
                    (ChannelItemModel) args.__get(3),
                    (GuideListModel) args.__get(4),
                    (ContentViewModelType) args.__get(5));
            case "getOfferForGuideRowCount":
                return this.getOfferForGuideRowCount();
            case "getOfferForGuideRow":
                return this.getOfferForGuideRow(Runtime.toInt(args.__get(0)));
            case "getGuideScheduleListModel":
                return this.getGuideScheduleListModel();
            case "saveChannel":
                this.saveChannel();
                return null;
            case "createGuideRowItem":
                return this.createGuideRowItem((GuideCell) args.__get(0), Runtime.toInt(args.__get(1)));
            default:
                break;
        }
        return super.__hx_invokeField(field, args);
    }

    @Override
    public Object __hx_setField(final String field, final Object value, final boolean handleProperties) {
        switch (field) {
            case "mChannelModel":
                this.mChannelModel = (ChannelModel) value;
                return value;
            case "mGuideListModel":
                this.mGuideListModel = (GuideListModel) value;
                return value;
            case "mChannelItemModel":
                this.mChannelItemModel = (ChannelItemModel) value;
                return value;
            case "mPreviousFocusableEnd":
                this.mPreviousFocusableEnd = Runtime.toDouble(value);
                return value;
            case "mItemModels":
                this.mItemModels = (Array) value;
                return value;
            case "mPreviousFocusableStart":
                this.mPreviousFocusableStart = Runtime.toDouble(value);
                return value;
            case "mIsDestroyed":
                this.mIsDestroyed = Runtime.toBool(value);
                return value;
            default:
                break;
        }
        return super.__hx_setField(field, value, handleProperties);
    }

    @Override
    public double __hx_setField_f(final String field, final double value, final boolean handleProperties) {
        switch (field) {
            case "mPreviousFocusableStart":
                this.mPreviousFocusableStart = value;
                return value;
            case "mPreviousFocusableEnd":
                this.mPreviousFocusableEnd = value;
                return value;
            default:
                break;
        }
        return super.__hx_setField_f(field, value, handleProperties);
    }

    /**
     * Log tag used by onAddData; it is set in the static block.
     */
    public static String TAG;

    static {
        final DynamicObject testOverrideMeta = new DynamicObject(new String[]{"test_override"}, new Object[]{null}, new String[0],
            new double[0]);
        final DynamicObject fieldsMeta = new DynamicObject(new String[]{"createEmptyCloudCoreGuideRowItemModel"},
            new Object[]{testOverrideMeta}, new String[0], new double[0]);
        __meta__ = new DynamicObject(new String[]{"fields"}, new Object[]{fieldsMeta}, new String[0], new double[0]);
        TAG = "GuideListItemModelImpl";
    }
}
