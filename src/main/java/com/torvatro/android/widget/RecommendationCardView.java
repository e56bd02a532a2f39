/*
 * Card that shows a feed item's image, title and short reason over a gradient, and opens the
 * item's content screen when the image is tapped. Construction inflates the layout. The first card
 * also computes a display width and an image height and stores them in static fields, which every
 * later card reuses. bind asks the feed item for an image URL sized to those values and loads it
 * with a default placeholder.
 */
package com.torvatro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.shared.util.ObjectRegistry;
import com.torvatro.uimodels.model.home.FeedItem2;
import com.torvatro.util.AndroidDeviceUtils;

import unnamed.CardLayoutBinding;

public class RecommendationCardView extends ConstraintLayout {
   private TivoImageView imageView;
   private TivoTextView titleView;
   private TivoTextView reasonView;
   private View gradientView;

   /**
    * Shared by all cards; null until the first card is built, which doubles as the "not yet
    * computed" mark.
    */
   private static Integer imageHeight;
   private static Integer displayWidth;

   public RecommendationCardView(Context context) {
      this(context, null);
   }

   public RecommendationCardView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RecommendationCardView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initialize(context);
   }

   private void initialize(Context context) {
      CardLayoutBinding v = CardLayoutBinding.inflate(LayoutInflater.from(context), this);
      imageView = v.imageView;
      gradientView = v.gradientView;
      titleView = v.titleText;
      reasonView = v.reasonText;

      // only calculate the dimension once
      if (RecommendationCardView.imageHeight == null) {
         RecommendationCardView.displayWidth = getResources().getDisplayMetrics().widthPixels;

         if (AndroidDeviceUtils.isTablet(getContext())) {
            // Example: a 1200 px wide screen gives a 900 px image height on a tablet and 600 px on
            // a phone; the cast drops any fraction.
            RecommendationCardView.imageHeight = (int) (RecommendationCardView.displayWidth / 1.3333334f);
         } else {
            RecommendationCardView.imageHeight = (int) (RecommendationCardView.displayWidth / 2.0f);
         }
      }

      updateGradientHeight();
   }

   private void updateGradientHeight() {
      ViewGroup.LayoutParams layoutParams = gradientView.getLayoutParams();
      // getFraction with base 1 returns the fraction itself, so for example 50% of a 1080 px width
      // makes a 540 px gradient.
      layoutParams.height = (int) ((float) RecommendationCardView.displayWidth *
            getResources().getFraction(R.fraction.WTW_ATMOSPHERIC_GRADIENT_HEIGHT_AS_FRACTION_OF_DEVICE_WIDTH, 1, 1));
      gradientView.setLayoutParams(layoutParams);
   }

   public void bind(final FeedItem2 feedItem) {
      String imageUrl = null;
      if (feedItem != null) {
         titleView.setText(feedItem.getTitle());
         reasonView.setText(feedItem.getShortReason());
         imageUrl = feedItem.getImageUrl(RecommendationCardView.displayWidth, RecommendationCardView.imageHeight, true);
         imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // The navigator gets what the registry returns for the new content view model, not
               // the model itself.
               ScreenNavigator.openContent(getContext(), ObjectRegistry.addObject(feedItem.createContentViewModel(null)));
            }
         });
      }
      // Runs even when the feed item is null; the URL then stays null.
      ImageLoadUtils.loadImageSized(imageUrl, imageView, R.drawable.ic_default_16x9_tv_6,
            R.drawable.ic_default_16x9_tv_6, null);
   }
}
