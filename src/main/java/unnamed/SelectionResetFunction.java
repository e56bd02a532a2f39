package unnamed;

import com.torvatro.uimodels.model.ListModelBaseImpl;

import haxe.lang.Function;

/**
 * Zero-argument Haxe function that clears the selector's local cache while keeping the pre-reset
 * index as the previous selection.
 */
public class SelectionResetFunction extends Function
{
    public ListModelBaseImpl	selector;
    
    public SelectionResetFunction(ListModelBaseImpl selector)
    {
        super(0,0);
        this.selector = selector;
    }

    @Override
    public Object __hx_invoke0_o()
    {
        // Keep the selection from before the cache reset as the previous one.
        int selectedIndex = selector.getSelectedIndex();
        selector.resetLocalCache();
        selector.mPreviousSelectedItemIndex = selectedIndex;
        return null;
    }
}
