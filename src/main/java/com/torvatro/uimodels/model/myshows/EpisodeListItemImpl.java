package com.torvatro.uimodels.model.myshows;

import com.torvatro.core.trio.EpisodeGuide1Content;
import com.torvatro.uimodels.model.ServiceSearchListModelImpl;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.contentmodel.FullContentViewModel;

/**
 * An episode of a series' episode list, made from an episodeGuide1Content object of the
 * service: its content view model shows the episode's own data (title, subtitle, season and
 * episode numbers, description). Deleting it at once removes its recording when it has one, as
 * for a My Shows recording.
 */
public class EpisodeListItemImpl extends MyShowsListItemImpl
{
	public EpisodeListItemImpl(ServiceSearchListModelImpl list, Object data, int index)
	{
		super(list, data, index);
	}

	/**
	 * The episode's fields as an offer (both carry the same content fields); an episode of the
	 * recordings view carries its recording's fields and is watched and deleted as that recording.
	 * It explores through the explore model that lists it.
	 */
	@Override
	public ContentViewModel createContentViewModel(Object context)
	{
		ContentViewModel model = this.mData instanceof EpisodeGuide1Content && ((EpisodeGuide1Content) this.mData).getField(FIELD_RECORDING_ID) != null
				? super.createContentViewModel(context) : FullContentViewModel.ofFields(this.mData);
		if (model instanceof FullContentViewModel)
		{
			((FullContentViewModel) model).mExploreModel = ((EpisodesListModelImpl) this.mList).mExploreModel;
		}
		return model;
	}
}
