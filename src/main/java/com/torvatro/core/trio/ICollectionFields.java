package com.torvatro.core.trio;

/**
 * Trio field group shared by objects that belong to a collection (a series or movie):
 * collection id, episode guide type, partner.
 */
public interface ICollectionFields extends ITrioObject
{
	default Id getCollectionIdOrDefault(Id defaultValue)
	{
		TrioObject self = (TrioObject) this;
		return self.hasField(199) ? (Id) self.getField(199) : defaultValue;
	}

	default EpisodeGuideType getEpisodeGuideTypeOrDefault(EpisodeGuideType defaultValue)
	{
		TrioObject self = (TrioObject) this;
		return self.hasField(229) ? (EpisodeGuideType) self.getField(229) : defaultValue;
	}

	default Id getPartnerIdOrDefault(Id defaultValue)
	{
		TrioObject self = (TrioObject) this;
		return self.hasField(39) ? (Id) self.getField(39) : defaultValue;
	}
}
