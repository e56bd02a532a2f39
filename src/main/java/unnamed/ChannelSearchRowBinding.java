/*
 * Holds typed references to the views of a channel search row whose root is a TableLayout. bind
 * looks up five required children by id and throws an exception naming the first one missing.
 * inflate creates the row from its layout, attaches it to the parent if asked, then binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoMultiLineFadeSuffixTextView;
import com.torvatro.android.widget.TivoSingleLineFadeSuffixTextView;
import com.torvatro.android.widget.TivoTextView;

public final class ChannelSearchRowBinding
{
	/**
	 * Same root view as tableLayout; this field is private while tableLayout is public.
	 */
	private final TableLayout rootLayout;
	public final TivoTextView callSignTextView;
	public final TivoImageView resolutionIconImageView;
	public final TivoImageView channelIconImageView;
	public final TivoMultiLineFadeSuffixTextView channelNameTextView;
	public final TivoSingleLineFadeSuffixTextView channelNoTextView;
	public final TableLayout tableLayout;

	private ChannelSearchRowBinding(final TableLayout rootLayout, final TivoTextView callSignTextView, final TivoImageView resolutionIconImageView, final TivoImageView channelIconImageView, final TivoMultiLineFadeSuffixTextView channelNameTextView, final TivoSingleLineFadeSuffixTextView channelNoTextView, final TableLayout tableLayout)
	{
		this.rootLayout = rootLayout;
		this.callSignTextView = callSignTextView;
		this.resolutionIconImageView = resolutionIconImageView;
		this.channelIconImageView = channelIconImageView;
		this.channelNameTextView = channelNameTextView;
		this.channelNoTextView = channelNoTextView;
		this.tableLayout = tableLayout;
	}

	/**
	 * Lookups run in a fixed order and n holds the id being tried. For example, if the call sign
	 * and resolution icon are found but channelIconImageView is not, the message names
	 * channelIconImageView. The root itself is cast to TableLayout, which throws
	 * ClassCastException for any other root type.
	 */
	public static ChannelSearchRowBinding bind(final View view)
	{
		int n = R.id.callSign;
		final TivoTextView textView = view.findViewById(R.id.callSign);
		if (textView != null)
		{
			n = R.id.chanelSearchResolutionIcon;
			final TivoImageView imageView = view.findViewById(R.id.chanelSearchResolutionIcon);
			if (imageView != null)
			{
				n = R.id.channelIconImageView;
				final TivoImageView imageView2 = view.findViewById(R.id.channelIconImageView);
				if (imageView2 != null)
				{
					n = R.id.channelNameTextView;
					final TivoMultiLineFadeSuffixTextView tivoMultiLineFadeSuffixTextView = view.findViewById(R.id.channelNameTextView);
					if (tivoMultiLineFadeSuffixTextView != null)
					{
						n = R.id.channelNoTextView;
						final TivoSingleLineFadeSuffixTextView tivoSingleLineFadeSuffixTextView = view.findViewById(R.id.channelNoTextView);
						if (tivoSingleLineFadeSuffixTextView != null)
						{
							final TableLayout tableLayout = (TableLayout)view;
							return new ChannelSearchRowBinding(tableLayout, textView, imageView, imageView2, tivoMultiLineFadeSuffixTextView, tivoSingleLineFadeSuffixTextView, tableLayout);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
	}

	/**
	 * Inflates with attachToRoot false so the parent only supplies layout parameters, then
	 * attaches with addView only when b is true; viewGroup must be non-null in that case.
	 */
	public static ChannelSearchRowBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b)
	{
		final View inflate = layoutInflater.inflate(R.layout.channel_search_list_row_item, viewGroup, false);
		if (b)
		{
			viewGroup.addView(inflate);
		}
		return bind(inflate);
	}
}
