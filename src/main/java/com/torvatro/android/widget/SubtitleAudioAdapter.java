/*
 * Lists subtitle or audio tracks and checks the row whose asset index equals the selected index.
 * Rows come from one of two layouts, chosen at construction. The rich layout also gets a minimum
 * width based on the widest description, and it switches text style between checked and unchecked
 * rows. The minimum width is measured once in the constructor and is also returned by
 * getMaxItemWidth. Each row keeps its views in a ViewHolder tag, so recycled rows skip the
 * lookups.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.utils.TextWidthUtils;

import java.util.List;

import unnamed.AssetTrack;

public class SubtitleAudioAdapter extends ArrayAdapter<AssetTrack> implements ListAdapter {

   private Context context;
   private List<AssetTrack> items;
   private LayoutInflater inflater;
   private int selectedIndex;

   private int maxItemWidth = 0;

   private boolean richLayout;

   public SubtitleAudioAdapter(Context ctx, List<AssetTrack> tracks, int selected, boolean useRichLayout) {
      super(ctx, R.layout.subtitle_list_item, tracks);
      richLayout = useRichLayout;
      items = tracks;
      selectedIndex = selected;
      inflater = LayoutInflater.from(ctx);
      context = ctx;
      inflater = LayoutInflater.from(ctx);

      measureWidestItem();
   }

   /**
    * Picks the description with the most characters, keeping the first one on ties, and measures
    * only that one in pixels with the default typeface. With an empty list the width stays 0, so
    * no minimum width is applied.
    */
   private void measureWidestItem() {

      //measure widest text
      if (items.size() > 0) {
         int longestLen = 0;
         int longestItemIndex = 0;

         for(int i=0;i<items.size();i++){
            AssetTrack item = items.get(i);
            int len = item.getDescription().length();
            if(len > longestLen) {
               longestLen = len;
               longestItemIndex = i;
            }
         }

         //add space for checkmark
         int checkmarkSpace = context.getResources().getDimensionPixelSize(R.dimen.subtitle_and_audio_item_checkmark_width);
         int textViewRightMargin = context.getResources().getDimensionPixelSize(R.dimen.subtitle_and_audio_item_textview_marging_right);

         // Example: a 40 px checkmark, a 16 px margin and 200 px of text give a 256 px width.
         maxItemWidth = checkmarkSpace + textViewRightMargin + TextWidthUtils.measureTextWidth(items.get(longestItemIndex).getDescription(),
                 context.getResources().getDimensionPixelSize(R.dimen.subtitle_and_audio_title_font_size),
                 Typeface.DEFAULT);
      }
   }

   @Override
   public AssetTrack getItem(int i) {
      return items.get(i);
   }

   @Override
   public long getItemId(int i) {
      return i;
   }

   @Override
   public int getCount() {
      return items != null ? items.size() : 0;
   }


   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      AssetTrack audio = getItem(position);
      ViewHolder viewHolder = null;

      // A recycled view without a tag has no holder, so a fresh view replaces it.
      if (convertView == null || convertView.getTag() == null) {
         viewHolder = new ViewHolder();
         convertView = createItemView(parent, viewHolder);
         convertView.setTag(viewHolder);

      } else {
         viewHolder = (ViewHolder)convertView.getTag();
      }

      if (viewHolder != null) {
         viewHolder.titleText.setText(audio.getDescription());

         // Matches on the track's asset index, not its row position.
         if (audio.getAssetIndex() == selectedIndex) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
         } else {
            viewHolder.checkIcon.setVisibility(View.INVISIBLE);
         }

         // Must come after the visibility change, because the style is picked from the check
         // icon's visibility.
         updateTextAppearance(viewHolder);
      }



      return convertView;
   }

   private View createItemView(ViewGroup parent, ViewHolder viewHolder) {
      View newView;
      if (richLayout) {
         newView = inflater.inflate(R.layout.subtitle_and_audio_item, parent, false);
         viewHolder.rootContainer = newView.findViewById(R.id.subtitleAudioRootCont);
         viewHolder.titleText = (TextView) newView.findViewById(R.id.nameText);
         viewHolder.checkIcon = (ImageView) newView.findViewById(R.id.selectedImage);

         if(maxItemWidth > 0) {
            viewHolder.rootContainer.setMinWidth(maxItemWidth);
         }
      } else {
         // The plain layout leaves rootContainer null and sets no minimum width.
         newView = inflater.inflate(R.layout.subtitle_list_item, parent, false);
         viewHolder.titleText = (TextView) newView.findViewById(R.id.title);
         viewHolder.checkIcon = (ImageView) newView.findViewById(R.id.checkedIcon);
      }

      return newView;
   }

   /**
    * Checked rows get the primary body style and the others the secondary one; the plain layout
    * keeps its own style.
    */
   private void updateTextAppearance (ViewHolder viewHolder) {
      if (richLayout) {
         if (viewHolder.checkIcon.getVisibility() == View.VISIBLE) {
            viewHolder.titleText.setTextAppearance(R.style.Body2_Primary);
         } else {
            viewHolder.titleText.setTextAppearance(R.style.Body2_Secondary);
         }
      }
   }

   public void setSelectedIndex(int selected) {
      selectedIndex = selected;
      notifyDataSetChanged();
   }

   public int getMaxItemWidth() {
      return maxItemWidth;
   }

   /**
    * One view type is enough, since the layout choice is fixed for the adapter's life.
    */
   @Override
   public int getViewTypeCount() {
      return 1;
   }

   @Override
   public int getItemViewType(int i) {
      return 0;
   }

   public static class ViewHolder {
      TextView titleText;
      ImageView checkIcon;
      ConstraintLayout rootContainer;
   }
}
