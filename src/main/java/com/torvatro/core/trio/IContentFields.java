/*
 * Gives any implementing TrioObject subclass typed getters for content fields; each getter reads
 * one numeric field id through self(). There are three kinds: has* reports whether a field is
 * present, get_* casts the stored value without checking, and *OrDefault combines the two,
 * returning the caller's default when the field is absent. Field 199 is the same id that
 * ICollectionFields reads, so a class implementing both sees a single collection id.
 */
package com.torvatro.core.trio;

/**
 * Trio field group shared by objects that describe one piece of content (title, episode,
 * ratings, credits, air date).
 */
public interface IContentFields extends ITrioObject
{
	/**
	 * The cast throws ClassCastException if an implementing class is not a TrioObject; every
	 * getter in this interface depends on it.
	 */
	default TrioObject self()
	{
		return (TrioObject) this;
	}

	default haxe.root.Array<Object> get_category()
	{
		return self().getArrayField(222);
	}

	default haxe.root.Array<Object> get_credit()
	{
		return self().getArrayField(225);
	}

	default haxe.root.Array<Object> get_episodeNum()
	{
		return self().getArrayField(514);
	}

	default boolean hasCollectionType()
	{
		return self().hasField(200);
	}

	/**
	 * No presence check is made before the cast; call hasCollectionType first, or use
	 * getCollectionTypeOrDefault, which does exactly that.
	 */
	default CollectionType get_collectionType()
	{
		return (CollectionType) self().getField(200);
	}

	default CollectionType getCollectionTypeOrDefault(CollectionType defaultValue)
	{
		return hasCollectionType() ? get_collectionType() : defaultValue;
	}

	default boolean hasCollectionId()
	{
		return self().hasField(199);
	}

	default Id get_collectionId()
	{
		return (Id) self().getField(199);
	}

	default boolean hasContentId()
	{
		return self().hasField(25);
	}

	default Id get_contentId()
	{
		return (Id) self().getField(25);
	}

	default String getDescriptionOrDefault(String defaultValue)
	{
		return self().hasField(227) ? (String) self().getField(227) : defaultValue;
	}

	/**
	 * Returns the raw value of field 2404 without casting it and without checking presence.
	 */
	default Object get_internalRating()
	{
		return self().getField(2404);
	}

	default haxe.root.Date getOriginalAirdateOrDefault(haxe.root.Date defaultValue)
	{
		return self().hasField(295) ? (haxe.root.Date) self().getField(295) : defaultValue;
	}

	default Object getSportEventTypeOrDefault(Object defaultValue)
	{
		return self().hasField(2405) ? self().getField(2405) : defaultValue;
	}

	default Boolean getEpisodicOrDefault(Boolean defaultValue)
	{
		return self().hasField(377) ? (Boolean) self().getField(377) : defaultValue;
	}

	default Boolean getIsEpisodeOrDefault(Boolean defaultValue)
	{
		return self().hasField(513) ? (Boolean) self().getField(513) : defaultValue;
	}

	default boolean hasMpaaRating()
	{
		return self().hasField(294);
	}

	default MpaaRating get_mpaaRating()
	{
		return (MpaaRating) self().getField(294);
	}

	default boolean hasTvRating()
	{
		return self().hasField(248);
	}

	default TvRating get_tvRating()
	{
		return (TvRating) self().getField(248);
	}

	default Integer getSeasonNumberOrDefault(Integer defaultValue)
	{
		// The stored value is converted with Runtime.toInt and boxed, so a caller gets an Integer;
		// a null default gives null when field 279 is absent.
		return self().hasField(279) ? Integer.valueOf(haxe.lang.Runtime.toInt(self().getField(279))) : defaultValue;
	}

	default boolean hasTitle()
	{
		return self().hasField(247);
	}

	default String get_title()
	{
		return (String) self().getField(247);
	}

	default boolean hasSubtitle()
	{
		return self().hasField(281);
	}

	default String get_subtitle()
	{
		return (String) self().getField(281);
	}

	default boolean hasMovieYear()
	{
		return self().hasField(240);
	}

	default int get_movieYear()
	{
		return haxe.lang.Runtime.toInt(self().getField(240));
	}
}
