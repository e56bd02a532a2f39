/*
 * Shows one video partner as a title and a check box that is checked when the partner is not
 * excluded. bind stores the item, sets the title, installs a check-change listener that writes the
 * inverse of the checked state back as the exclusion flag, and then sets the box from the item. A
 * click on the row sets the box to the item's excluded value. That flips the box, and the same
 * listener stores the change.
 */
package com.torvatro.android.screens.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torvatro.android.widget.SoundClickListener;
import com.torvatro.android.widget.TivoMediaPlayer;
import com.torvatro.android.widget.TivoTextView;

import unnamed.PartnerExclusionItemBinding;
import unnamed.VideoPartnerSettingsListItem;

public class PartnerExclusionView extends RelativeLayout {
    private Context context;
    private TivoTextView titleText;
    private CheckBox exclusionCheckBox;
    private LinearLayout itemLayout;
    private VideoPartnerSettingsListItem partner;

    public PartnerExclusionView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * context is stored before attachItemClickListener, because the SoundClickListener is built
     * from it.
     */
    private void initViews(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        PartnerExclusionItemBinding binding = PartnerExclusionItemBinding.inflate(inflater, this, true);
        itemLayout = binding.itemLayout;
        exclusionCheckBox = binding.exclusionCheckBox;
        titleText = binding.titleText;
        attachItemClickListener();
    }

    public void bind(final VideoPartnerSettingsListItem partner) {
        if (partner != null) {
            this.partner = partner;
            titleText.setText(partner.getDisplayName());
            // The listener is replaced before setChecked. If setChecked changes the box, it
            // reports through this item's listener, which writes back the value just read. For
            // example, excluded true gives checked false, and the listener stores exclusion true
            // again.
            exclusionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    partner.setPartnerExclusion(!checked);
                }
            });
            exclusionCheckBox.setChecked(!partner.isPartnerUserExcluded());
        }
    }

    @Override
    protected void onFinishInflate() {
        // attachItemClickListener runs again here and replaces the listener set in initViews with
        // an equivalent one.
        super.onFinishInflate();
        attachItemClickListener();
    }

    private void attachItemClickListener() {
        itemLayout.setOnClickListener(new SoundClickListener(context, TivoMediaPlayer.Sound.SELECT) {
            @Override
            public void onClicked(View v) {
                // The partner stays null until bind has received a non-null item. The check box
                // shows the change and, through its listener, stores it.
                if (partner != null) {
                    exclusionCheckBox.setChecked(partner.isPartnerUserExcluded());
                }
            }
        });
    }
}
