/*
 * Exposes a Trio channel as a channel item, reading every value straight from the channel's field
 * map on each call, with no caching. Field values are converted through the Haxe runtime helpers.
 * Entitlement depends only on the blocked flag. The source type, parsed from a text field, drives
 * the streaming, recordable, partner-app and jump answers. The logo URL and the list position
 * depend on the current device, which is fetched from CoreImpl on each call. The action list model
 * is created on first use, and the change and watch-on-TV listeners are only stored.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.Id;
import com.torvatro.shared.common.ContentDetailLevel;
import com.torvatro.shared.util.ResolutionType;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.model.ModelChangeListener;
import com.torvatro.uimodels.model.ThumbsModel;
import com.torvatro.uimodels.model.contentmodel.ActionListModel;
import com.torvatro.uimodels.model.contentmodel.ActionListModel2;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.home.ActionListener;
import com.torvatro.uimodels.model.partners.PartnerInfoModel;
import com.torvatro.uimodels.model.watchvideo.WatchOnTvFlowListener;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * Channel item over a Trio channel as the service returns it (guide rows, offers, PPV checks).
 * Every value is read from the channel's fields; the channel is entitled and received unless
 * the service marked it blocked.
 */
public class ChannelItemModelImpl extends HxObject implements ChannelItemModelInternal
{
    // Trio Channel field ids.
    private static final int F_AFFILIATE = 127;
    private static final int F_CALL_SIGN = 131;
    private static final int F_CHANNEL_ID = 132;
    private static final int F_NETWORK_INFO = 135;
    private static final int F_IS_BLOCKED = 142;
    private static final int F_IS_FAVORITE = 146;
    private static final int F_LOGO_INDEX = 155;
    private static final int F_NAME = 156;
    private static final int F_CHANNEL_NUMBER = 163;
    private static final int F_PARTNER_STATION_ID = 164;
    private static final int F_SOURCE_TYPE = 165;
    private static final int F_STATION_ID = 166;
    private static final int F_VIDEO_RESOLUTION = 51;
    private static final int F_IS_PAY_PER_VIEW = 934;
    private static final int F_PREVENT_EAS = 937;
    // Trio ChannelNetworkInfo field ids.
    private static final int F_NI_DESCRIPTION = 227;
    private static final int F_NI_SHORT_DESCRIPTION = 463;

    public Channel mChannel;
    public Object mContext;
    public ActionListModel2 mActionListModel;
    public ModelChangeListener mChangeListener;
    public WatchOnTvFlowListener mWatchOnTvFlowListener;

    /**
     * The channel may be null; the field helper checks for this, so getters return null instead of
     * throwing.
     */
    public ChannelItemModelImpl(Channel channel, Object context)
    {
        this.mChannel = channel;
        this.mContext = context;
    }

    /**
     * This constructor leaves mChannel null, so every field read returns null.
     */
    public ChannelItemModelImpl(EmptyObject empty)
    {
        super(empty);
    }

    private Object field(int id)
    {
        return (this.mChannel == null) ? null : this.mChannel.mFields.get(id);
    }

    private String text(int id)
    {
        Object value = field(id);
        // A missing field gives null rather than the text "null"; any other value is converted by
        // the Haxe runtime.
        return (value == null) ? null : haxe.lang.Runtime.toString(value);
    }

    private boolean flag(int id)
    {
        // The blocked, favourite, pay-per-view and EAS flags all pass through this runtime boolean
        // conversion.
        return haxe.lang.Runtime.toBool(field(id));
    }

    private Object networkInfo()
    {
        // The network info field holds an array, and only its first element is used. An empty
        // array or a non-array gives null, which makes both descriptions null and isJump false.
        Object infos = field(F_NETWORK_INFO);
        return (infos instanceof Array && ((Array) infos).length > 0) ? ((Array) infos).__get(0) : null;
    }

    private Device2 getDevice()
    {
        // The device is looked up fresh on each call; callers check for null.
        return CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
    }

    @Override
    public Channel getChannel()
    {
        return this.mChannel;
    }

    @Override
    public Id getChannelId()
    {
        Object id = field(F_CHANNEL_ID);
        // The type check returns null for a missing or differently typed field instead of failing
        // on the cast.
        return (id instanceof Id) ? (Id) id : null;
    }

    @Override
    public String getChannelIdString()
    {
        Id id = getChannelId();
        return (id == null) ? null : id.mValue;
    }

    @Override
    public String getStbChannelIdString()
    {
        // The set-top-box id is the plain channel id for these channels.
        return getChannelIdString();
    }

    @Override
    public String getStationIdString()
    {
        Object id = field(F_STATION_ID);
        // The station id may be stored as an Id, giving its mValue, or as another value, giving
        // its toString.
        return (id instanceof Id) ? ((Id) id).mValue : (id == null ? null : id.toString());
    }

    @Override
    public String getPartnerStationIdString()
    {
        return text(F_PARTNER_STATION_ID);
    }

    @Override
    public String getPreferredQualityChannelIdString()
    {
        return null;
    }

    @Override
    public String getChannelAffiliate()
    {
        return text(F_AFFILIATE);
    }

    @Override
    public String getChannelCallSign()
    {
        return text(F_CALL_SIGN);
    }

    @Override
    public String getChannelName()
    {
        return text(F_NAME);
    }

    @Override
    public String getChannelNumberString()
    {
        Object number = field(F_CHANNEL_NUMBER);
        if (number instanceof com.torvatro.core.trio.ChannelNumber)
        {
            // "7", or "7-1" with a minor number (the form ChannelNumber.parse reads).
            com.torvatro.core.trio.ChannelNumber n = (com.torvatro.core.trio.ChannelNumber) number;
            return n.get_minor() > 0 ? n.get_major() + "-" + n.get_minor() : String.valueOf(n.get_major());
        }
        // Any other stored type falls back to its toString.
        return (number == null) ? null : number.toString();
    }

    @Override
    public String getChannelItemModelIdentifier()
    {
        // A null part prints as "null": for example, id "c1", number "7" and no station give
        // "c1|7|null".
        return getChannelIdString() + "|" + getChannelNumberString() + "|" + getStationIdString();
    }

    @Override
    public int getLogoIndex()
    {
        Object index = field(F_LOGO_INDEX);
        // A missing index gives INVALID_LOGO_INDEX (-1); a stored number of another numeric type
        // is converted to int.
        return (index == null) ? ChannelLogoConstants.INVALID_LOGO_INDEX : haxe.lang.Runtime.toInt(index);
    }

    /** The logo from the device's channel logo server; null without a logo or device. */
    @Override
    public String getChannelLogoUrl(int width, int height)
    {
        int logoIndex = getLogoIndex();
        Device2 device = getDevice();
        // Any index at or below 0 counts as no logo, so both -1 and 0 give null.
        if (logoIndex <= 0 || device == null)
        {
            return null;
        }
        return com.torvatro.uimodels.utils.ChannelLogoUrlBuilder.getChannelLogoUrl(device.getChannelLogoBaseUrl(), logoIndex, width, height);
    }

    @Override
    public ChannelGeneralSourceType getChannelSourceType()
    {
        Object sourceType = field(F_SOURCE_TYPE);
        // Lowercasing with the ROOT locale keeps the match independent of the device language, and
        // a missing field becomes "", which matches neither case. For example, "APP_LINEAR"
        // becomes "app_linear", which gives APP_LINEAR, and "IpStream" becomes "ipstream", which
        // gives IP_STREAM. App linear is tested first, so it wins when both appear.
        String name = (sourceType == null) ? "" : sourceType.toString().toLowerCase(java.util.Locale.ROOT);
        if (name.contains("applinear") || name.contains("app_linear"))
        {
            return ChannelGeneralSourceType.APP_LINEAR;
        }
        if (name.contains("ipstream") || name.contains("ip_stream"))
        {
            return ChannelGeneralSourceType.IP_STREAM;
        }
        return ChannelGeneralSourceType.UNKNOWN;
    }

    @Override
    public ChannelViewModel getChannelViewModel()
    {
        // A new view model is built on each call.
        return new ChannelViewModelImpl(this);
    }

    /** A channel alone gives no content; the guide builds content view models from offers. */
    @Override
    public ContentViewModel createContentViewModel(ContentDetailLevel level)
    {
        return null;
    }

    @Override
    public String getDescription()
    {
        Object info = networkInfo();
        // Only a TrioObject has fields to read, so any other first element gives null.
        Object text = (info instanceof com.torvatro.core.trio.TrioObject) ? ((com.torvatro.core.trio.TrioObject) info).mFields.get(F_NI_DESCRIPTION) : null;
        return (text == null) ? null : text.toString();
    }

    @Override
    public String getShortDescription()
    {
        Object info = networkInfo();
        Object text = (info instanceof com.torvatro.core.trio.TrioObject) ? ((com.torvatro.core.trio.TrioObject) info).mFields.get(F_NI_SHORT_DESCRIPTION) : null;
        return (text == null) ? null : text.toString();
    }

    @Override
    public ResolutionType getResolutionType()
    {
        // Standard definition has no badge: the screens read null as "no resolution icon".
        Object resolution = field(F_VIDEO_RESOLUTION);
        // For example, "hd720" upper-cases to "HD720", which gives HD, while "SD" gives null.
        return (resolution != null && resolution.toString().toUpperCase(java.util.Locale.ROOT).contains("HD")) ? ResolutionType.HD : null;
    }

    @Override
    public StreamChannelPlayability getStreamPlayability()
    {
        // Every channel of this type reports playable.
        return StreamChannelPlayability.PLAYABLE;
    }

    @Override
    public ThumbsModel getThumbsModel()
    {
        return null;
    }

    @Override
    public PartnerInfoModel getVideoPartnerInfoModel()
    {
        return null;
    }

    /** Index of this channel in the device's channel list, or null when it is not there. */
    @Override
    public Object getPosition()
    {
        Device2 device = getDevice();
        ChannelModel channelModel = (device == null) ? null : device.getChannelModelInternal();
        if (channelModel == null)
        {
            return null;
        }
        // The scan runs over the filtered list, so a channel hidden by the current guide filter
        // gives null. The result is a boxed index.
        Array items = channelModel.getChannelArrayInternal();
        String channelId = getChannelIdString();
        for (int i = 0; items != null && i < items.length; i++)
        {
            ChannelItemModel item = (ChannelItemModel) items.__get(i);
            // A channel without an id never matches, so its position is null.
            if (item != null && channelId != null && channelId.equals(item.getChannelIdString()))
            {
                return i;
            }
        }
        return null;
    }

    @Override
    public boolean hasNotRecordableDecoration()
    {
        // The not-recordable badge shows only on entitled app-linear channels; the streaming badge
        // below shows only on entitled IP-stream channels.
        return isEntitled() && getChannelSourceType() == ChannelGeneralSourceType.APP_LINEAR;
    }

    @Override
    public boolean hasStreamingDecoration()
    {
        return isEntitled() && getChannelSourceType() == ChannelGeneralSourceType.IP_STREAM;
    }

    @Override
    public boolean isAllChannels()
    {
        return false;
    }

    @Override
    public boolean isChannelSubscribed()
    {
        return isEntitled();
    }

    @Override
    public boolean isEmergencyAlertInterruptProhibited()
    {
        return flag(F_PREVENT_EAS);
    }

    @Override
    public boolean isEntitled()
    {
        // Subscription and reception also come from this one flag, so a blocked channel is false
        // for all three.
        return !flag(F_IS_BLOCKED);
    }

    @Override
    public boolean isEqual(ChannelItem other)
    {
        // Equality is by channel id string, so two items without an id are never equal, even when
        // they are the same object.
        return (other instanceof ChannelItemModel) && getChannelIdString() != null
                && getChannelIdString().equals(((ChannelItemModel) other).getChannelIdString());
    }

    @Override
    public boolean isFavorite()
    {
        return flag(F_IS_FAVORITE);
    }

    /** A jump channel carries network info leading to another app. */
    @Override
    public boolean isJump()
    {
        // A jump channel is one whose source type is unknown but which carries network info.
        return networkInfo() != null && getChannelSourceType() == ChannelGeneralSourceType.UNKNOWN;
    }

    @Override
    public boolean isPartnerAppLaunchable()
    {
        return getChannelSourceType() == ChannelGeneralSourceType.APP_LINEAR;
    }

    @Override
    public boolean isPayPerView()
    {
        return flag(F_IS_PAY_PER_VIEW);
    }

    @Override
    public boolean isReceived()
    {
        return isEntitled();
    }

    @Override
    public boolean isRecordable()
    {
        // Both UNKNOWN and IP_STREAM channels count as recordable when the channel is not blocked.
        return isEntitled() && getChannelSourceType() != ChannelGeneralSourceType.APP_LINEAR;
    }

    @Override
    public boolean isStreamable()
    {
        // Unlike the streaming badge, this ignores entitlement, so a blocked IP-stream channel
        // still reports streamable.
        return getChannelSourceType() == ChannelGeneralSourceType.IP_STREAM;
    }

    @Override
    public boolean isStreamableInInHomeMode()
    {
        return isStreamable();
    }

    @Override
    public boolean isTivoPlus()
    {
        return false;
    }

    @Override
    public boolean isWatchableOn3rdPartyApps()
    {
        return isPartnerAppLaunchable();
    }

    /** Stores this channel's number as the one the guide opens on next time. */
    @Override
    public void persistChannelNumber()
    {
        String number = getChannelNumberString();
        // An empty or missing number is not written, so the stored preference keeps its earlier
        // value.
        if (number != null && number.length() != 0)
        {
            AppModels.getSharedPreferences().getEditor().putString("InitialChannelPrefV2", number, false).commit();
        }
    }

    @Override
    public ActionListModel getActionListModel()
    {
        // The model is created on first call, and the same instance is returned afterwards.
        if (this.mActionListModel == null)
        {
            this.mActionListModel = new ActionListModel2();
        }
        return this.mActionListModel;
    }

    @Override
    public void setActionListener(ActionListener actionListener)
    {
    }

    @Override
    public void setModelChangeListener(ModelChangeListener listener)
    {
        this.mChangeListener = listener;
    }

    @Override
    public void setWatchOnTvFlowListener(WatchOnTvFlowListener listener)
    {
        this.mWatchOnTvFlowListener = listener;
    }
}
