/*
 * Renders one program cell of the guide grid. The constructor inflates the item layout and caches
 * its child views, and bindProgram then fills them from a GuideProgramModel, or shows a
 * placeholder when the model is null. Each bind switches visibility between the placeholder and
 * the content, so one view can be bound again to either state. The start-time color depends on the
 * subscription state and a resource flag, and the date header appears only for programs that carry
 * a header date.
 */
package com.torvatro.android.screens.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.TivoDateUtils;

import unnamed.GuideProgramItemBinding;
import unnamed.GuideProgramModel;
import unnamed.GuideProgramHeaderBinding;

/**
 * Package-private, with only a Context constructor, so it is built in code rather than inflated
 * from XML.
 */
class GuideProgramItemView extends RelativeLayout
{
    private TivoTextView startTimeText;
    private TivoTextView headerDateText;
    private LinearLayout placeholderLayout;
    private View dividerView;
    private LinearLayout contentLayout;
    private OfferListItemView offerItemView;

    
    public GuideProgramItemView(Context context)
    {
        super(context);
        
        initViews(context);
    }
    
    private void initViews(final Context context)
    {
        // Passing true attaches the inflated content to this RelativeLayout, so every cached view
        // below is a child of this view.
        GuideProgramItemBinding guideProgramBinding = GuideProgramItemBinding.inflate(LayoutInflater.from(context), this, true);
        // The header date row is part of the inflated item layout
        GuideProgramHeaderBinding guideProgramHeaderBinding = GuideProgramHeaderBinding.bind(guideProgramBinding.getRoot());
        startTimeText = guideProgramBinding.startTimeText;
        headerDateText = guideProgramHeaderBinding.headerDateText;
        placeholderLayout = guideProgramBinding.placeholderLayout;
        dividerView = guideProgramBinding.dividerView;
        contentLayout = guideProgramBinding.contentLayout;
        offerItemView = guideProgramBinding.offerItemView;
    }

    
    /**
     * Binding null shows the placeholder and hides the content and the header. Binding a program
     * does the reverse and fills the time, the offer row and the optional date header.
     */
    public void bindProgram(GuideProgramModel program, int channelIndex, int programIndex, boolean subscribed)
    {
        if (program != null)
        {
            placeholderLayout.setVisibility(View.GONE);
            
            offerItemView.setVisibility(View.VISIBLE);
            offerItemView.bind(program, subscribed, false);
            
            startTimeText.setText(TivoDateUtils.formatTime(program.getDisplayProgramStartTime()));
            // With DISABLE_UNSUBSCRIBED_CHANNELS on, unsubscribed channels get the F6 text color
            // and subscribed ones get F2. With the flag off, the text color is not changed here.
            if (!subscribed && getResources().getBoolean(R.bool.DISABLE_UNSUBSCRIBED_CHANNELS))
            {
                startTimeText.setTextColor(getResources().getColor(R.color.F6_TEXT_COLOR));
            }
            else if (getResources().getBoolean(R.bool.DISABLE_UNSUBSCRIBED_CHANNELS))
            {
                startTimeText.setTextColor(getResources().getColor(R.color.F2_TEXT_COLOR));
            }
            
            contentLayout.setVisibility(View.VISIBLE);
            
            // The divider is only made visible on phones. On other devices this method leaves
            // whatever visibility the layout or an earlier bind set.
            if (AndroidDeviceUtils.isPhone(getContext()))
            {
                dividerView.setVisibility(View.VISIBLE);
            }
            
            if (program.hasDisplayHeaderDate())
            {
                // The visible text uses the short EEE_M_D date, while the content description uses
                // the longer EEEE_MMMM_DD form for screen readers.
                headerDateText.setText(TivoDateUtils.formatDate(TivoDateUtils.DateTimeFormat.EEE_M_D, program.getDisplayHeaderDate()));
                headerDateText.setContentDescription(TivoDateUtils.formatDate(TivoDateUtils.DateTimeFormat.EEEE_MMMM_DD, program.getDisplayHeaderDate()));
                headerDateText.setContentDescription(TivoDateUtils.formatDate(TivoDateUtils.DateTimeFormat.EEEE_MMMM_DD, program.getDisplayHeaderDate()));
                // Because the listener returns true, touches that land on the header are not
                // passed on to this item view's own touch handling.
                headerDateText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Consume any touch event on this view
                        return true;
                    }
                });
                headerDateText.setVisibility(View.VISIBLE);
            }
            else
            {
                headerDateText.setVisibility(View.GONE);
            }
        }
        else
        {
            // The header is hidden here as well, so a date from an earlier bind does not stay on
            // screen above the placeholder.
            placeholderLayout.setVisibility(View.VISIBLE);
            
            contentLayout.setVisibility(View.GONE);
            headerDateText.setVisibility(View.GONE);
        }
    }
}
