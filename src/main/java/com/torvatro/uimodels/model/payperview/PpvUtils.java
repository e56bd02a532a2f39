package com.torvatro.uimodels.model.payperview;

import com.torvatro.core.trio.Channel;
import com.torvatro.core.trio.ChannelSourceType;
import com.torvatro.core.trio.Offer;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.SupportedPpvFeatureType;
import com.torvatro.shared.util.ChannelUtils;
import com.torvatro.shared.util.SchemaVersion;
import com.torvatro.uimodels.model.channel.ChannelGeneralSourceType;
import com.torvatro.uimodels.model.channel.ChannelItem;
import com.torvatro.uimodels.model.channel.ChannelItemModelImpl;
import com.torvatro.uimodels.model.Device2;
import com.torvatro.uimodels.CoreImpl;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import unnamed.FeatureFlags;

/**
 * Some front-ends have more restrictive PPV features depending on the security infrastructure of the venue it runs on;
 * some only support "Call Ahead" and no "Impulse" purchases.
 **/
public class PpvUtils extends HxObject {
	// Channel field ids
	private static final int CHANNEL_ENTITLED = 145;
	/**
	 * These index the mFields and mHasCalled maps of Channel and Offer, so each must match that
	 * class's field layout.
	 */
	private static final int CHANNEL_SOURCE_TYPE = 165;
	private static final int CHANNEL_SUPPORTS_IP_STREAMING = 934;
	// Offer field ids
	private static final int OFFER_CHANNEL = 196;

	public PpvUtils() {
		__hx_ctor_com_torvatro_uimodels_model_payperview_PpvUtils(this);
	}

	public PpvUtils(EmptyObject empty) {
	}

	public static Object __hx_create(Array array) {
		return new PpvUtils();
	}

	public static Object __hx_createEmpty() {
		return new PpvUtils(EmptyObject.EMPTY);
	}

	public static void __hx_ctor_com_torvatro_uimodels_model_payperview_PpvUtils(PpvUtils instance) {
	}

	/**
	 * Impulse purchase needs the runtime flag and a device whose type is neither CALL_AHEAD nor
	 * NONE. The null check comes before the getter calls, so a missing device yields false and is
	 * never dereferenced.
	 */
	public static boolean canPurchasePpv(Device2 device) {
		return FeatureFlags.getBool(RuntimeValueEnum.IMPULSE_PPV_SUPPORTED, null, null) &&
				device != null && device.getSupportedPpvFeatureType() != SupportedPpvFeatureType.CALL_AHEAD &&
				device.getSupportedPpvFeatureType() != SupportedPpvFeatureType.NONE;
	}

	/**
	 * canWatchPpv() notes: <br>
	 * IP streams must be entitled and cannot be watched on a device with a local mind. <br>
	 **/
	public static boolean canWatchPpv(Device2 device, boolean isIpStream, boolean isEntitled) {
		// A null device can watch nothing. The IP checks run before the support type is read, so
		// an unentitled IP stream, or any IP stream on a device with a local mind, is refused even
		// for ALL_IMPULSE.
		if (device != null) {
			if (isIpStream && !isEntitled) {
				return false;
			} else if (isIpStream && device.hasLocalmind()) {
				return false;
			}

			SupportedPpvFeatureType supportType = device.getSupportedPpvFeatureType();
			// IP_IMPULSE allows only IP streams, QAM_IMPULSE and CALL_AHEAD allow only non-IP
			// channels, and NONE falls through to false.
			switch (supportType) {
				case ALL_IMPULSE:
					return true;
				case IP_IMPULSE:
					return isIpStream;
				case QAM_IMPULSE:
				case CALL_AHEAD:
					return !isIpStream;
				default:
					// return false below.
					break;
			}
		}
		return false;
	}

	/**
	 * Returns null when the device manager has no current device; every caller here treats that as
	 * no PPV support.
	 */
	public static Device2 getDevice() {
		if (CoreImpl.getInstanceInternal().getDeviceManagerInternal().hasCurrentDevice()) {
			return CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
		}
		return null;
	}

	/** Get the correct PPV Type for this channel. Impulse is checked first and if not supported, then CallAhead, and if CallAhead isn't supported then None is returned. **/
	public static PpvType getPpvType(Channel channel) {
		if (channel == null) {
			return PpvType.NONE;
		}

		Device2 device = getDevice();
		// we may not have a device in onboarding case.
		if (device == null) {
			return PpvType.NONE;
		}

		// Impulse needs both purchase and watch support, and watch support alone gives CALL_AHEAD.
		// For example, a CALL_AHEAD device on a non-IP channel can watch but not purchase, so the
		// result is CALL_AHEAD.
		boolean canWatchPpv = canWatchPpv(device, isIpStreamChannel(channel), isChannelEntitled(channel));
		// check for impulse first
		if (canPurchasePpv(device) && canWatchPpv) {
			return PpvType.IMPULSE;
		} else if (canWatchPpv) {
			return PpvType.CALL_AHEAD;
		}

		return PpvType.NONE;
	}

	// Reads the channel's source type the way the trio accessor does and checks for an IP stream
	private static boolean isIpStreamChannel(Channel channel) {
		channel.mHasCalled.set(CHANNEL_SOURCE_TYPE, Boolean.TRUE);
		// A missing source type counts as not an IP stream, and the audit call only runs when the
		// field is present.
		if (channel.mFields.get(CHANNEL_SOURCE_TYPE) == null) {
			return false;
		}
		channel.mDescriptor.auditGetValue(CHANNEL_SOURCE_TYPE, channel.mHasCalled.exists(CHANNEL_SOURCE_TYPE),
				channel.mFields.exists(CHANNEL_SOURCE_TYPE));
		return (ChannelSourceType) channel.mFields.get(CHANNEL_SOURCE_TYPE) == ChannelSourceType.IP_STREAM;
	}

	// A channel without the entitled field counts as entitled
	private static boolean isChannelEntitled(Channel channel) {
		// Unlike isIpStreamChannel, this read is neither recorded in mHasCalled nor audited.
		Object entitled = channel.mFields.get(CHANNEL_ENTITLED);
		return haxe.lang.Runtime.toBool(entitled != null ? entitled : Boolean.TRUE);
	}

	/**
	 * Checks UI feature and subscriber to see if call ahead PPV support
	 * @return true if ppv is allowed
	 */
	public static boolean isOnlyCallAheadSupported() {
		Device2 device = getDevice();
		if (device == null) {
			return false;
		}
		return device.getSupportedPpvFeatureType() == SupportedPpvFeatureType.CALL_AHEAD;
	}

	/**
	 * Checks UI feature and subscriber to see if call ahead/ppv support
	 * @return true if ppv is allowed
	 */
	public static boolean isPpvEnabled() {
		Device2 device = getDevice();
		if (device == null) {
			return false;
		}
		return device.getSupportedPpvFeatureType() != SupportedPpvFeatureType.NONE;
	}

	public static boolean isWatchSupported(ChannelItem item) {
		Device2 device = getDevice();
		if (item != null) {
			return canWatchPpv(device, item.getChannelSourceType() == ChannelGeneralSourceType.IP_STREAM, item.isEntitled());
		}
		return false;
	}

	public static boolean isImpulsePurchaseSupported(ChannelItem item) {
		Device2 device = getDevice();
		// item must be non-null here; isWatchSupported is the variant that accepts null.
		return canPurchasePpv(device) && canWatchPpv(device, item.getChannelSourceType() == ChannelGeneralSourceType.IP_STREAM, item.isEntitled());
	}

	public static boolean isWatchChannelSupported(Channel channel) {
		boolean canWatchPpv = false;
		if (channel != null) {
			Device2 device = getDevice();
			canWatchPpv = PpvUtils.canWatchPpv(device, isIpStreamChannel(channel), isChannelEntitled(channel));
		}
		return channel != null && canWatchPpv;
	}

	public static boolean isWatchOfferSupported(Offer offer) {
		boolean isPpv = ChannelUtils.isPpv(offer);
		boolean hasChannel = false;
		boolean watchChannel = false;
		if (isPpv) {
			// The read is recorded in mHasCalled even when the offer has no channel, and a missing
			// channel makes the result false.
			offer.mHasCalled.set(OFFER_CHANNEL, Boolean.TRUE);
			hasChannel = offer.mFields.get(OFFER_CHANNEL) != null;
			if (hasChannel) {
				offer.mDescriptor.auditGetValue(OFFER_CHANNEL, offer.mHasCalled.exists(OFFER_CHANNEL),
						offer.mFields.exists(OFFER_CHANNEL));
				watchChannel = isWatchChannelSupported((Channel) offer.mFields.get(OFFER_CHANNEL));
			}
		}
		return isPpv && hasChannel && watchChannel;
	}

	/**
	 * Returns a Boolean or null. Null means undetermined: the version is below 39, there is no
	 * channel, the channel is not flagged for IP streaming, or its source type is not IP_STREAM.
	 * Only the remaining case reaches isWatchSupported.
	 */
	public static Object isIpPpvStreamingSupported(Channel channel) {
		// If we can't determine this, just null it out
		boolean canNotSupport = SchemaVersion.getVersion(null, null) < 39 || channel == null;

		boolean isStreamSupported = false;
		boolean isIpStreamSourceChannel = false;
		if (!canNotSupport) {
			Object supportsIpStreaming = channel.mFields.get(CHANNEL_SUPPORTS_IP_STREAMING);
			// An absent streaming flag reads as false and an absent source type as UNKNOWN, so
			// either one leads to null.
			isStreamSupported = haxe.lang.Runtime.toBool(supportsIpStreaming == null ? Boolean.FALSE : supportsIpStreaming);
			if (isStreamSupported) {
				Object sourceType = channel.mFields.get(CHANNEL_SOURCE_TYPE);
				isIpStreamSourceChannel = (sourceType == null ? ChannelSourceType.UNKNOWN : (ChannelSourceType) sourceType) == ChannelSourceType.IP_STREAM;
			}
		}

		if (!canNotSupport && isStreamSupported && isIpStreamSourceChannel) {
			ChannelItemModelImpl watchableChannel = new ChannelItemModelImpl(channel, null);
			return isWatchSupported(watchableChannel);
		}

		return null;
	}
}
