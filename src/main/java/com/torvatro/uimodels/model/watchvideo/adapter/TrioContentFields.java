/*
 * Wraps an IContentFields record and turns its values into strings, numbers, enums and a
 * TitleModel. When a value is absent, the getters return null, -1, false or UNKNOWN instead.
 * Separately, findChannelItemModel finds a matching entry in the current device's channel model
 * and keeps it in mChannel. The __hx_ members let callers create, read, write and invoke this
 * object by field name, and each name maps onto the typed members.
 */
package com.torvatro.uimodels.model.watchvideo.adapter;

import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.ChannelNumber;
import com.torvatro.core.trio.CollectionType;
import com.torvatro.core.trio.CollectionTypeUtils;
import com.torvatro.core.trio.IContentFields;
import com.torvatro.core.trio.Id;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.shared.common.AllRatings;
import com.torvatro.shared.common.RatingConverter;
import com.torvatro.shared.util.ProgramType;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.ChannelUtils;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.common.TitleModel;
import com.torvatro.uimodels.model.channel.ChannelModel;
import com.torvatro.uimodels.model.channel.ChannelItemModel;
import com.torvatro.uimodels.model.contentmodel.RatingUtils;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.watchvideo.ChannelLookup;
import com.torvatro.uimodels.CoreImpl;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Date;
import haxe.root.Type;

import unnamed.FeatureFlags;

public class TrioContentFields extends HxObject {
	/**
	 * Leaves mContent null. __hx_createEmpty uses this for a blank instance whose fields are
	 * filled in later by name.
	 */
	public TrioContentFields(EmptyObject empty) {
	}
	
	/**
	 * Delegates to the static initializer, which is where mContent is assigned.
	 */
	public TrioContentFields(IContentFields __fld_mContent) {
		TrioContentFields.__hx_ctor_com_torvatro_uimodels_model_watchvideo_adapter_TrioContentFields(this, __fld_mContent);
	}
	
	public static void __hx_ctor_com_torvatro_uimodels_model_watchvideo_adapter_TrioContentFields(com.torvatro.uimodels.model.watchvideo.adapter.TrioContentFields __hx_this, com.torvatro.core.trio.IContentFields __fld_mContent) {
		__hx_this.mContent = __fld_mContent;
	}
	
	public static Object __hx_createEmpty() {
		return new com.torvatro.uimodels.model.watchvideo.adapter.TrioContentFields(((EmptyObject) (EmptyObject.EMPTY) ));
	}
	
	/**
	 * Element 0 of the array must be an IContentFields or the cast throws ClassCastException;
	 * further elements are ignored.
	 */
	public static Object __hx_create(Array arr) {
		return new com.torvatro.uimodels.model.watchvideo.adapter.TrioContentFields(((com.torvatro.core.trio.IContentFields) (arr.__get(0)) ));
	}
	
	/**
	 * Every getter reads this record without a null check, so it must be set before any getter is
	 * called.
	 */
	public IContentFields mContent;
	
	/**
	 * Written only by findChannelItemModel or by name through __hx_setField; null until a lookup
	 * succeeds.
	 */
	public ChannelItemModel mChannel;
	
	/**
	 * Find the channel item by channel id (field 132), then by channel number (field 163),
	 * then by station id (field 166).
	 */
	public void findChannelItemModel(Channel ch) {
		// Without a current device or channel model the method returns at once, leaving mChannel
		// as it was.
		Device2 device = com.torvatro.uimodels.CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
		ChannelModel channelModel = ( (device != null) ? device.getChannelModelInternal() : null );
		if (channelModel == null) {
			return ;
		}
		
		// The key is marked in mHasCalled before it is read, so the audit call that follows always
		// reports it as called.
		ch.mHasCalled.set(132, true);
		if (ch.mFields.get(132) != null) {
			{
				Array<ChannelItemModel> list = channelModel.getAllChannelArrayInternal();
				ch.mDescriptor.auditGetValue(132, ch.mHasCalled.exists(132), ch.mFields.exists(132));
				// getChannelById may return null, which lets the number stage run next.
				this.mChannel = com.torvatro.uimodels.model.watchvideo.ChannelLookup.getChannelById(list, ((com.torvatro.core.trio.Id) (ch.mFields.get(132)) ));
			}
		}
		
		// If key 132 is absent and mChannel already holds a value from an earlier call, that value
		// is kept and the later stages are skipped.
		boolean notFoundById = this.mChannel == null;
		boolean tryChannelNumber = false;
		if (notFoundById) {
			ch.mHasCalled.set(163, true);
			tryChannelNumber = ch.mFields.get(163) != null;
		}
		
		if (notFoundById && tryChannelNumber) {
			{
				Array<ChannelItemModel> list = channelModel.getAllChannelArrayInternal();
				ch.mDescriptor.auditGetValue(163, ch.mHasCalled.exists(163), ch.mFields.exists(163));
				// The channel number is matched as a string; the station id is passed along as an
				// optional second key and is null when key 166 is absent.
				String channelNumber = ( (com.torvatro.core.trio.ChannelNumber) (ch.mFields.get(163)) ).toString();
				String stationId = null;
				ch.mHasCalled.set(166, true);
				if (ch.mFields.get(166) != null) {
					{
						ch.mDescriptor.auditGetValue(166, ch.mHasCalled.exists(166), ch.mFields.exists(166));
						stationId = ( (com.torvatro.core.trio.Id) (ch.mFields.get(166)) ).toString();
					}
				}
				
				this.mChannel = com.torvatro.uimodels.model.watchvideo.ChannelLookup.getChannelByNumber(list, channelNumber, stationId);
			}
		}
		
		// This stage runs only when both earlier stages left mChannel null. It searches the
		// channel model itself rather than the array. Example: 132 absent, 163 present but
		// unmatched, 166 present, so getChannelByNumber and then getChannelByStationId are both
		// tried with the same station id.
		boolean notFoundByNumber = this.mChannel == null;
		boolean tryStationId = false;
		if (notFoundByNumber) {
			ch.mHasCalled.set(166, true);
			tryStationId = ch.mFields.get(166) != null;
		}
		
		if (notFoundByNumber && tryStationId) {
			{
				ch.mDescriptor.auditGetValue(166, ch.mHasCalled.exists(166), ch.mFields.exists(166));
				this.mChannel = com.torvatro.uimodels.model.watchvideo.ChannelLookup.getChannelByStationId(channelModel, ( (com.torvatro.core.trio.Id) (ch.mFields.get(166)) ).toString());
			}
		}
		
	}
	
	
	public String getCategories() {
		return com.torvatro.shared.util.ChannelUtils.getCategoryList(this.mContent.get_category());
	}
	
	
	public String getCollectionId() {
		// Returns null rather than an empty string when the record has no collection id.
		return ( this.mContent.hasCollectionId() ? this.mContent.get_collectionId().toString() : null );
	}
	
	
	public String getCollectionType() {
		// Maps the enum value to its index, the index to a number through gNumbers, and that
		// number to a name through gNumberToName. The result therefore comes from those tables,
		// not from the Java enum constant's name.
		return ( this.mContent.hasCollectionType() ? TrioHelpers.enumNameFromNumber(TrioHelpers.enumNumberFromIndex(Type.enumIndex(this.mContent.get_collectionType()), CollectionTypeUtils.gNumbers), CollectionTypeUtils.gNumberToName) : null );
	}
	
	
	public String getContentId() {
		return ( this.mContent.hasContentId() ? this.mContent.get_contentId().toString() : null );
	}
	
	
	public String getCredits() {
		return com.torvatro.shared.util.ChannelUtils.getActorsListInOrder(this.mContent.get_credit());
	}
	
	
	public String getDescription() {
		// Null when the record has no description.
		return this.mContent.getDescriptionOrDefault(null);
	}
	
	
	public int getEpisodeNumber() {
		// Only the first entry counts. For episode numbers [3, 4] the result is 3; an empty array
		// gives -1.
		return ( (this.mContent.get_episodeNum().length > 0) ? haxe.lang.Runtime.toInt(this.mContent.get_episodeNum().__get(0)) : -1 );
	}
	
	
	public String getInternalRating() {
		// Only the internal rating is supplied; the other two arguments are passed as null.
		return RatingUtils.getRating(this.mContent.get_internalRating(), null, null);
	}
	
	
	public Date getOriginalAirDate() {
		return this.mContent.getOriginalAirdateOrDefault(null);
	}
	
	
	public ProgramType getProgramType() {
		// Missing collection and sport event types are passed as null, and a missing episodic flag
		// as false.
		return com.torvatro.shared.util.ChannelUtils.computeProgramType(this.mContent.getCollectionTypeOrDefault(null), this.mContent.getSportEventTypeOrDefault(null), this.mContent.getEpisodicOrDefault(Boolean.valueOf(false)));
	}
	
	
	public AllRatings getRating() {
		// Precedence, checked in order: internal rating support on the current device wins
		// outright. Next comes MPAA, but only when the feature flag is on and the record has one.
		// Then the TV rating, else UNKNOWN. Example: no internal support, flag off, both ratings
		// present, so the TV rating is converted.
		if ((com.torvatro.shared.util.AppContext.hasCurrentDevice() && com.torvatro.shared.util.AppContext.get().isInternalRatingSupported())) {
			return com.torvatro.shared.common.AllRatings.USE_INTERNAL;
		} else if ((FeatureFlags.getBool(RuntimeValueEnum.CHECK_MPAA_RATING, null, null) && this.mContent.hasMpaaRating())) {
			return RatingConverter.mpaaToAll(this.mContent.get_mpaaRating());
		} else if (this.mContent.hasTvRating()) {
			return RatingConverter.tvToAll(this.mContent.get_tvRating());
		} else {
			return com.torvatro.shared.common.AllRatings.UNKNOWN;
		}
		
	}
	
	
	public int getSeasonNumber() {
		// -1 when the record carries no season number.
		return haxe.lang.Runtime.toInt(this.mContent.getSeasonNumberOrDefault(Integer.valueOf(-1)));
	}
	
	
	public TitleModel getTitleModel() {
		// Each part is set only when present; anything missing stays at TitleModel's default.
		TitleModel titleModel = new TitleModel();
		if (this.mContent.hasTitle()) {
			{
				titleModel.setTitle(this.mContent.get_title());
			}
			
		}
		
		if (this.mContent.hasSubtitle()) {
			{
				titleModel.setSubtitle(this.mContent.get_subtitle());
			}
			
		}
		
		
		// The movie year is used only for collection type MOVIE, so an episode that carries a
		// movie year gets none.
		if ((this.mContent.hasMovieYear() && (this.mContent.hasCollectionType() && this.mContent.get_collectionType() == com.torvatro.core.trio.CollectionType.MOVIE))) {
			{
				titleModel.setMovieYear(this.mContent.get_movieYear());
			}
			
		}
		
		return titleModel;
	}
	
	
	public boolean isEpisode() {
		// Reads the isEpisode value, a different key from the episodic flag in isEpisodic; false
		// when absent.
		return haxe.lang.Runtime.toBool(this.mContent.getIsEpisodeOrDefault(Boolean.valueOf(false)));
	}
	
	
	public boolean isEpisodic() {
		return haxe.lang.Runtime.toBool(this.mContent.getEpisodicOrDefault(Boolean.valueOf(false)));
	}
	
	
	public boolean isSportEvent() {
		// Decided from the category list, not from the sport event type that getProgramType uses.
		return com.torvatro.shared.util.ChannelUtils.hasSportsEvent(this.mContent.get_category());
	}
	
	
	@Override public Object __hx_setField(String field, Object value, boolean throwErrors) {
		// The hash only narrows the choice; equals then confirms the name, because two strings can
		// share a hash. Names that do not match fall through to the parent.
		switch (field.hashCode()) {
			case -691017908:
			{
				if (field.equals("mContent")) {
					this.mContent = ((IContentFields) (value) );
					return value;
				}
				
				break;
			}
			
			
			case -903598122:
			{
				if (field.equals("mChannel")) {
					this.mChannel = ((ChannelItemModel) (value) );
					return value;
				}
				
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_setField(field, value, throwErrors);
	}
	
	
	/**
	 * Data fields return their current value. Method names return a Closure bound to this object
	 * so the caller can invoke it later. Unknown names go to the parent.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "getCredits":
			{
				return new Closure(this, field);
			}
			
			
			case "isEpisode":
			{
				return new Closure(this, field);
			}
			
			
			case "mContent":
			{
				return this.mContent;
			}
			
			
			case "getCategories":
			{
				return new Closure(this, field);
			}
			
			
			case "isEpisodic":
			{
				return new Closure(this, field);
			}
			
			
			case "getProgramType":
			{
				return new Closure(this, field);
			}
			
			
			case "getInternalRating":
			{
				return new Closure(this, field);
			}
			
			
			case "getContentId":
			{
				return new Closure(this, field);
			}
			
			
			case "getTitleModel":
			{
				return new Closure(this, field);
			}
			
			
			case "isSportEvent":
			{
				return new Closure(this, field);
			}
			
			
			case "findChannelItemModel":
			{
				return new Closure(this, field);
			}
			
			
			case "getRating":
			{
				return new Closure(this, field);
			}
			
			
			case "getEpisodeNumber":
			{
				return new Closure(this, field);
			}
			
			
			case "mChannel":
			{
				return this.mChannel;
			}
			
			
			case "getSeasonNumber":
			{
				return new Closure(this, field);
			}
			
			
			case "getOriginalAirDate":
			{
				return new Closure(this, field);
			}
			
			
			case "getDescription":
			{
				return new Closure(this, field);
			}
			
			
			case "getCollectionId":
			{
				return new Closure(this, field);
			}
			
			
			case "getCollectionType":
			{
				return new Closure(this, field);
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Each method case calls the matching method and returns its result. findChannelItemModel
	 * takes its Channel from element 0 of dynargs and, having no result, breaks out to return
	 * null.
	 */
	@Override public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "getCredits":
			{
				return this.getCredits();
			}
			
			
			case "isEpisode":
			{
				return this.isEpisode();
			}
			
			
			case "getCategories":
			{
				return this.getCategories();
			}
			
			
			case "isEpisodic":
			{
				return this.isEpisodic();
			}
			
			
			case "getProgramType":
			{
				return this.getProgramType();
			}
			
			
			case "getInternalRating":
			{
				return this.getInternalRating();
			}
			
			
			case "getContentId":
			{
				return this.getContentId();
			}
			
			
			case "getTitleModel":
			{
				return this.getTitleModel();
			}
			
			
			case "isSportEvent":
			{
				return this.isSportEvent();
			}
			
			
			case "findChannelItemModel":
			{
				this.findChannelItemModel(((Channel) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "getRating":
			{
				return this.getRating();
			}
			
			
			case "getEpisodeNumber":
			{
				return this.getEpisodeNumber();
			}
			
			
			case "getSeasonNumber":
			{
				return this.getSeasonNumber();
			}
			
			
			case "getOriginalAirDate":
			{
				return this.getOriginalAirDate();
			}
			
			
			case "getDescription":
			{
				return this.getDescription();
			}
			
			
			case "getCollectionId":
			{
				return this.getCollectionId();
			}
			
			
			case "getCollectionType":
			{
				return this.getCollectionType();
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		// Reached only from the findChannelItemModel case.
		return null;
	}
	
	
	/**
	 * Adds this class's two data fields first, then lets the parent append its own.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("mChannel");
		baseArr.push("mContent");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
