/*
 * A two-argument Haxe function that compares channel item models for sorting and returns a signed
 * difference as a double. It reads the resolution from field 51 and the channel number from field
 * 163 of each item's channel. When a field is absent it substitutes SD or -1. It only moves on to
 * the next key when the previous difference is zero.
 */
package com.torvatro.uimodels.model.channel;

import com.torvatro.core.trio.ChannelNumber;
import com.torvatro.core.trio.TrioHelpers;
import com.torvatro.core.trio.TrioObject;
import com.torvatro.core.trio.VideoResolution;
import com.torvatro.core.trio.VideoResolutionUtils;

import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Type;

public class ChannelOrderComparator
 extends Function
{
	public ChannelOrderComparator( ) {
		super(2, 1);
	}
	
	// Orders channels by video resolution, then by major and minor channel number, each descending
	@Override
	public double __hx_invoke2_f(double aNumber, Object a, double bNumber, Object b) {
		// The second argument becomes the left operand and the first becomes the right, so the
		// sign is reversed relative to argument order. When an object slot holds
		// Runtime.undefined, the value is read from its paired numeric slot.
		ChannelItemModel leftItem = Runtime.undefined == b ? (ChannelItemModel) (Object)bNumber : (ChannelItemModel) b;
		TrioObject rightChannel = (
								    Runtime.undefined == a
									? ((ChannelItemModel) (Object)aNumber)
									: ((ChannelItemModel) a)
									   ).getChannel();
		TrioObject leftChannel = leftItem.getChannel();
		Object leftHdValue = (Object) leftChannel.mFields.get( 51 );
		VideoResolution leftHd = leftHdValue == null ? VideoResolution.SD : (VideoResolution) leftHdValue;
		
		Object rightHdValue = (Object) rightChannel.mFields.get( 51 );
        VideoResolution rightHd = rightHdValue == null ? VideoResolution.SD : (VideoResolution) rightHdValue;
		
        // Resolutions are compared by their numbers in VideoResolutionUtils.gNumbers, looked up by
        // enum index.
        int result = TrioHelpers.enumNumberFromIndex( Type.enumIndex(leftHd), VideoResolutionUtils.gNumbers) - TrioHelpers.enumNumberFromIndex( Type.enumIndex(rightHd), VideoResolutionUtils.gNumbers);
		if (result == 0)
		{						
			ChannelNumber defaultNumber = new ChannelNumber( -1, null );
			Object type = leftChannel.mFields.get( 163 );
			ChannelNumber number1 =  (type == null ? defaultNumber : (ChannelNumber) type);
			
			Object rightChannelNumberValue = (Object) rightChannel.mFields.get( 163 );
			ChannelNumber rightChannelNumber = rightChannelNumberValue == null ? defaultNumber : (ChannelNumber) rightChannelNumberValue;
			
			result = number1.get_major( ) - rightChannelNumber.get_major( );
		}
		if (result == 0)
		{				
			// Example: with a = 5.1 and b = 5.3 at equal resolution, the majors tie, so the result
			// is 3 - 1 = 2.
			ChannelNumber defaultMinorNumber = new ChannelNumber( -1, -1 );
			Object leftChannelNumberValue = leftChannel.mFields.get( 163 );
			
			ChannelNumber number2 = leftChannelNumberValue == null ? defaultMinorNumber : (ChannelNumber) leftChannelNumberValue;
			
			Object channelNumbinerValue = (Object) rightChannel.mFields.get( 163 );
			
			ChannelNumber channelNumber	 = channelNumbinerValue == null ? defaultMinorNumber : (ChannelNumber) channelNumbinerValue;		
			result = number2.get_minor( ) - channelNumber.get_minor( );
		}
		
		return result;
	}
	

	public static ChannelOrderComparator instance;
}
