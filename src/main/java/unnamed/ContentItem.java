/*
 * Extends ContentItemModel with image lookups taking two ints, a title, a movie flag and a select
 * action, and re-declares createContentViewModel for a given detail level.
 */
package unnamed;

import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.shared.image.ContentImageModel;
import com.torvatro.uimodels.model.contentmodel.ContentItemModel;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;

import haxe.lang.IHxObject;

public interface ContentItem extends IHxObject, ContentItemModel {
    @Override
    ContentViewModel createContentViewModel(ContentDetailLevel contentDetailLevel);

    ContentImageModel getContentImageModel(int i, int i2);

    String getImageUrl(int i, int i2);

    String getTitle();

    boolean isMovie();

    void select();
}
