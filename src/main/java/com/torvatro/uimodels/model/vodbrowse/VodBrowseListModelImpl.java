/*
 * The constructor builds the whole item list once. It walks every field value of the mix and keeps
 * each TrioObject it finds inside an Array value; other fields and non-Trio elements are skipped.
 * After that the list does not change, and the accessors only read it. Each Item works out its id,
 * title and screen type from its own object every time it is asked, not when it is stored.
 */
package com.torvatro.uimodels.model.vodbrowse;

import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.Mix;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.uimodels.common.ProgramTitle;
import com.torvatro.uimodels.common.TitleModel;

import haxe.root.Array;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one VOD browse folder (a Trio mix): the objects its item arrays hold (child
 * mixes, collections, offers), in order. An item's id is its mix id (448), collection id (199)
 * or content id (25); its title is field 247; a child mix is shown as a text list, anything
 * else as a poster grid.
 */
public class VodBrowseListModelImpl implements VodBrowseRootListModel
{
    /**
     * The id fields are tried in this order: mix, then collection, then content.
     */
    private static final int F_MIX_ID = 448;
    private static final int F_COLLECTION_ID = 199;
    private static final int F_CONTENT_ID = 25;
    private static final int F_TITLE = 247;

    public final Mix mMix;
    public final Object mParent;
    public final VodBrowseModelImpl mModel;
    public final Object mOptions;
    private final List<VodBrowseListItemModel> mItems = new ArrayList<>();

    public VodBrowseListModelImpl(Mix mix, Object parent, VodBrowseModelImpl model, Object options)
    {
        this.mMix = mix;
        this.mParent = parent;
        this.mModel = model;
        this.mOptions = options;
        // A null mix gives an empty list, so getCount returns 0.
        if (mix != null)
        {
            haxe.lang.Iterator<Object> values = mix.mFields.iterator();
            while (values.hasNext())
            {
                Object value = values.next();
                if (value instanceof Array)
                {
                    Array array = (Array) value;
                    for (int i = 0; i < array.length; i++)
                    {
                        // Array order is kept, so items appear in the order the mix's arrays hold
                        // them.
                        if (array.__get(i) instanceof TrioObject)
                        {
                            this.mItems.add(new Item((TrioObject) array.__get(i)));
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getCount()
    {
        return this.mItems.size();
    }

    @Override
    public VodBrowseListItemModel getVodBrowseListItemModel(int index, boolean wait)
    {
        // Indexes are range-checked: anything below 0 or at or above getCount returns null.
        return (index >= 0 && index < this.mItems.size()) ? this.mItems.get(index) : null;
    }

    private static final class Item implements VodBrowseListItemModel
    {
        private final TrioObject mObject;

        Item(TrioObject object)
        {
            this.mObject = object;
        }

        @Override
        public String getId()
        {
            // The first field present wins. For example, an object with both a collection id and a
            // content id reports the collection id. An Id value is unwrapped to its mValue, and
            // any other value is turned into text with toString.
            for (int field : new int[]{F_MIX_ID, F_COLLECTION_ID, F_CONTENT_ID})
            {
                Object id = this.mObject.mFields.get(field);
                if (id != null)
                {
                    return (id instanceof Id) ? ((Id) id).mValue : id.toString();
                }
            }
            // When none of the three fields is present, the id is the empty string, not null.
            return "";
        }

        @Override
        public ProgramTitle getTitle()
        {
            Object text = this.mObject.mFields.get(F_TITLE);
            if (text == null)
            {
                // There is no title when field 247 is absent. Otherwise each call builds a new
                // TitleModel from the field's text.
                return null;
            }
            TitleModel title = new TitleModel();
            title.setTitle(text.toString());
            return title;
        }

        @Override
        public VodBrowseScreenType getVodBrowseScreenType()
        {
            // Only an object that is itself a Mix opens as a text list.
            return (this.mObject instanceof Mix) ? VodBrowseScreenType.TEXT_LIST : VodBrowseScreenType.POSTER_GRID;
        }
    }
}
