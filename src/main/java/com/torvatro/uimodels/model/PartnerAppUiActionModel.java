package com.torvatro.uimodels.model;

import com.torvatro.core.trio.UiAction;

/**
 * A feed entry whose action opens a partner's app: the service's UI action with the partner and
 * the content it names (either may be null when the action carries them itself).
 */
public class PartnerAppUiActionModel implements FeedItemRef
{
	public final UiAction mUiAction;

	public final Object mPartnerId;

	public final Object mContentId;

	public PartnerAppUiActionModel(UiAction uiAction, Object partnerId, Object contentId)
	{
		this.mUiAction = uiAction;
		this.mPartnerId = partnerId;
		this.mContentId = contentId;
	}

	public UiAction getUiAction()
	{
		return this.mUiAction;
	}
}
