package com.torvatro.android.screens.content.infopane;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torvatro.android.screens.AbstractNavigationActivity;
import com.torvatro.android.screens.BaseScreenFragment;
import com.torvatro.android.screens.ScheduleFlowListener;
import com.torvatro.android.screens.SideloadPresenter;
import com.torvatro.android.screens.StreamingSetupHandler;
import com.torvatro.android.screens.WatchFromAppErrorDelegate;
import com.torvatro.android.screens.content.ContentScreenActivity;
import com.torvatro.android.screens.content.ContentInfoBinder;
import com.torvatro.android.screens.content.InfoActivity;
import com.torvatro.android.screens.content.SeasonPassActivity;
import com.torvatro.android.screens.explore.SpecialFolderActivity;
import com.torvatro.android.screens.manage.ManageActivity;
import com.torvatro.android.screens.overlay.devicepc.DevicePcQueryFailedDialog;
import com.torvatro.android.screens.overlay.devicepcpinoverlay.DevicePCOverlayDialogUtil;
import com.torvatro.android.screens.overlay.devicepcpinoverlay.DevicePcPinDialog;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.PerfTimer;
import com.torvatro.android.utils.ImageLoadUtils;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.ProgressDialogFragment;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.util.ImageUrlType;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.contentmodel.ContentViewModelType;
import com.torvatro.uimodels.model.contentmodel.ParentalControlCheckListener;
import com.torvatro.uimodels.model.contentmodel.ParentalControlRestrictionType;
import com.torvatro.uimodels.model.contentmodel.ContentModelListener;
import com.torvatro.uimodels.model.contentmodel.ProviderListener;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.parentalcontrol.ParentalControlsSettingsResponse;
import com.torvatro.util.AndroidDeviceUtils;

import unnamed.SideLoadingDataChangeHandler;
import unnamed.ContentModelError;

/**
 * The {@link InfoPaneFragment} class is the embeddable info pane fragment.
 *
 * @see ContentWidget
 */
public class InfoPaneFragment extends BaseScreenFragment implements ContentModelListener, InfoPaneCallback
{
  /**
   * Callback for when the fragment's view is ready
   */
  public static interface ReadyListener
  {
    void onReady();

  }

  private boolean viewReady;

  private ReadyListener readyListener;

  private TextView errorMessage;

  private ProgressBar progressBar;

  private TivoImageView contentImage;

  /** The associated content widget */
  private ContentWidget contentWidget;

  /** The widget view container */
  private LinearLayout widgetContainer;

  /** The content source model */
  private ContentViewModel contentModel;

  /** The info presenter */
  private ContentInfoBinder infoPresenter;

  /** The streaming setup handler */
  private StreamingSetupHandler streamingListener;

  /** The schedule flow handler */
  private ScheduleFlowListener scheduleListener;

  /** The Side loading flow handler */

  private SideloadPresenter sideLoadingListener;

  /** The watch-on-app action flow handler */
  private WatchFromAppErrorDelegate watchOnAppListener;

  /** The object that updates the info pane with the current watch from state */
  private ProviderListener contentState = null;

  /** True if atmospheric imagery is enabled */
  private boolean atmosphericEnabled = true;

  /** Listener for changes in side loading data */
  private SideLoadingDataChangeHandler sideLoadingDataListener = new SideLoadingDataChangeHandler();

  /** Listener notified of content model events */  
  private ContentModelListener contentListener;
  
  /** True if we should behave as a compact info pane */
  private boolean isCompact;

  private ContentViewModelType contentType;
  
  /** Progress Dialog shown when we're refreshing the model.*/
  private ProgressDialogFragment refreshDialog;

  /** True if we are showing a wishlist */
  private boolean isWishList;

  /** True if the info pane was opened from browsing */
  private boolean isFromBrowse;

  private boolean isExpanded = false;
  
  /** True if a null model was set */
  private boolean modelUnavailable;

  private void releaseModel()
  {
    if (contentModel != null)
    {
      // The listener is removed before stop and destroy so no callback reaches this fragment while
      // the model is being torn down.
      contentModel.removeListener(this);

      // Dismiss any existing refresh progress dialog
      dismissRefreshDialog();

      contentModel.stop();
      contentModel.destroy();
      contentModel = null;
    }

  }

  private void dismissRefreshDialog()
  {
    // Dismiss any existing refresh progress dialog
    if (refreshDialog != null)
    {
      refreshDialog.dismiss();
    }
  }

  /**
   * Safe way to check if the activity is alive
   *
   * @return true/false based on whether the activity is alive or not
   */
  private boolean isActivityAlive()
  {
    // A missing or finishing activity counts as not alive, so callbacks arriving during teardown
    // do nothing.
    return !(getActivity() == null || getActivity().isFinishing());
  }

  private void clearRefreshDialog()
  {
    refreshDialog = null;
  }

  private void requestRefresh()
  {
    runWhenReady(() -> {
      refreshModel();
    });
  }

  /**
   * loads the atmospheric image for the content
   */
  private void loadPosterImage()
  {
    // The image is shown only when the resource flag and atmosphericEnabled are both true and
    // adult content is not obscured. In every other case it is hidden.
    if (getResources().getBoolean(com.eastlink.tivostream.R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER) && atmosphericEnabled)
    {
        // kidsfriendly
        if (!contentModel.shouldObscureAdultContent())
        {
          // fallback to default image
          int default_atmospheric = com.eastlink.tivostream.R.drawable.ic_default_atmospheric;

          ImageUrlType imageType = ImageUrlType.ATMOSPHERIC;
          int width = AndroidDeviceUtils.getDimension(getActivity(), com.eastlink.tivostream.R.dimen.atmospheric_image_width);
          int height =
            AndroidDeviceUtils.getDimension(getActivity(), com.eastlink.tivostream.R.dimen.atmospheric_image_height);

          String imageUrl = contentModel.getImageUrl(width, height, imageType);

          contentImage.setVisibility(View.VISIBLE);

          // The default atmospheric drawable is used when the URL yields no image.
          ImageLoadUtils.loadImage(imageUrl, contentImage, default_atmospheric, null);

        }
      else
      {
        if (contentImage != null)
        {
          contentImage.setVisibility(View.GONE);
        }
      }
    }
    else if (contentImage != null)
    {
      contentImage.setVisibility(View.GONE);
    }
  }

  /**
   * Factory for constructing a fragment.
   *
   * @return the info pane fragment instance.
   */
  public static InfoPaneFragment newInstance(InfoPaneFragment.ReadyListener readyListener)
  {
    InfoPaneFragment fragment = new InfoPaneFragment();
    // The ready listener is cleared again in W1, so it fires at most once per view creation while
    // the fragment is live.
    fragment.setReadyListener(readyListener);
    return fragment;
  }

  /**
   * Initializes event listeners.
   */
  private void attachListeners(final FragmentActivity activity)
  {
    // initialize event listeners
    if (contentState == null)
    {
      // The flow handlers are created once and kept across model changes. Each new model is only
      // re-subscribed to the existing instances.
      contentState = new ContentProviderListener(new WatchFromFlowListener(activity, this), this, activity);
    }
    
    if (streamingListener == null)
    {
      streamingListener = new StreamingSetupHandler(activity, this);
    }
    if (scheduleListener == null)
    {
      scheduleListener = new ScheduleFlowListener(activity, this);
    }
    if (sideLoadingListener == null)
    {
      sideLoadingListener = new SideloadPresenter(activity);
    }
    if(watchOnAppListener == null)
    {
      watchOnAppListener = new WatchFromAppErrorDelegate(activity, this);
    }

    contentModel.setParentalControlCheckListener(new ParentalControlCheckListener()
    {
      @Override
      public void onRestricted(ParentalControlRestrictionType parentalControlRestrictionType)
      {
        // Only these two restriction types have a response. All others are ignored.
        switch (parentalControlRestrictionType)
        {
          case RESTRICTED_DUE_TO_DEVICE_PC_NOT_SET:
            // The device parental-control setup flow is handed to the streaming setup handler.
            streamingListener.onDevicePcNotSet();
            break;
          case PIN_RESTRICTED:
                                new DevicePCOverlayDialogUtil().showPinOverlay(activity.getSupportFragmentManager(), new DevicePcPinDialog.PinChallengeCallback()
                                {
                                  @Override
                                  public void onCompleted()
                                  {

                                  }

                                  @Override
                                  public void onSettingsResponse(ParentalControlsSettingsResponse settingsResponse)
                                  {
                                    // Only a failed settings query is reported to the user. Other
                                    // responses are ignored here.
                                    if(settingsResponse == ParentalControlsSettingsResponse.PC_QUERY_FAILED)
                                    {
                                      DevicePcQueryFailedDialog.show(getParentFragmentManager());
                                    }
                                  }

                                });
              break;
          default:
            break;
        }
      }

      @Override
      public void onUnrestricted()
      {

      }

      @Override
      public void onCheckFailed(String s) {

      }
    });
    
    // Subscribe to the content model change listener.
    contentModel.setContentViewModelChangeListener(this);

    // Subscribe the flow listeners to the content model.
    contentModel.setScheduleListener(scheduleListener);
    contentModel.setStreamingSetupListener(streamingListener);
    contentModel.setSideLoadingListener(sideLoadingListener);
    contentModel.setWatchOnAppActionFlowListener(watchOnAppListener);
  }

  /**
   * Attaches and starts listeners.
   */
  private void attachAndStart(Context context)
  {
    // start listening to state and content source model
    attachListeners((FragmentActivity)context);
    contentModel.start();
  }

  /**
   * Limits the height of the info pane widget to 80% of the screen height.
   */
  private void limitHeightToScreen()
  {
    // The percentage is taken by multiplying before dividing, so integer division does not cut it
    // to zero. For example, a 1920 px screen gives 1920 * 80 / 100 = 1536 px.
    int screenHeight80percent = (AndroidDeviceUtils.getScreenHeight(getContext()) * 80) / 100;

    if (widgetContainer.getMeasuredHeight() > screenHeight80percent)
    {
        // Only InfoPaneWidget can be capped. Other widget types keep their measured height even
        // when taller.
        if (contentWidget instanceof InfoPaneWidget)
        {
          // Cap the widget at 80% of the screen height
          ((InfoPaneWidget) contentWidget).setMaxHeight(screenHeight80percent);
        }
    }
  }
  
  private void setReadyListener(ReadyListener readyListener)
  {
    this.readyListener = readyListener;
  }

  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);

    // start only once a model has been set
    if (contentModel != null)
    {
      attachAndStart(context);
    }
  }

  private void showLoading(boolean visible)
  {
    // Showing or hiding the spinner always hides the error message, so a loading state never shows
    // a stale error.
    if(errorMessage != null){
      errorMessage.setVisibility(View.GONE);
    }
    if (progressBar != null)
    {
      if (visible)
      {
        progressBar.setVisibility(View.VISIBLE);
      }
      else
      {
        progressBar.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle savedInstanceState)
  {
    View view =
      inflater.inflate(com.eastlink.tivostream.R.layout.info_pane_fragment, container, false);
    return view;
  }

  public void showPlaceholder()
  {
    if (progressBar != null && progressBar.isShown())
    {
      showLoading(false);
    }
    if (contentWidget != null)
    {
      contentWidget.clear();
    }

    /**
     * Update the info pane atmospheric image
     */
    if (contentImage != null && atmosphericEnabled)
    {
        if (getResources().getBoolean(com.eastlink.tivostream.R.bool.USE_ATMOSPHERIC_IMAGES_FOR_SERIES_POSTER))
        {
          // The pending load is cancelled so a late result for the previous content cannot replace
          // the default image.
          ImageLoadUtils.cancelLoad(contentImage);
          contentImage.setImageResource(com.eastlink.tivostream.R.drawable.ic_default_atmospheric);

        }
      else
      {
        contentImage.setVisibility(View.GONE);

      }
    }
  }

  @Override
  public void onDestroy()
  {
    PerfTimer.cancel("info_pane_loading_time");
    // The model is released before the references below are dropped, so its listener and dialog
    // are cleaned up while they can still be reached.
    releaseModel();
    contentWidget = null;
    readyListener = null;
    contentListener = null;
    contentState = null;

    // Only the streaming handler gets an explicit destroy. The other handlers are just
    // dereferenced.
    if (streamingListener != null)
    {
      streamingListener.destroy();
      streamingListener = null;
    }
    
    scheduleListener = null;
    sideLoadingListener = null;
    watchOnAppListener = null;
    
    infoPresenter = null;

    super.onDestroy();
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing viewReady stops updateFromState and onModelReady from touching views that no longer
    // belong to this fragment.
    viewReady = false;
    if (widgetContainer != null)
    {
      widgetContainer.removeAllViews();
    }
    dismissRefreshDialog();
  }

  public View getPlayIcon()
  {
    // This returns null until an InfoPaneWidget has been bound.
    if (contentWidget instanceof InfoPaneWidget)
    {
      return ((InfoPaneWidget) contentWidget).getPlayIconView();
    }
    else return null;
  }

  public View getTitleView()
  {

    if (contentWidget instanceof InfoPaneWidget)
    {
      return ((InfoPaneWidget) contentWidget).getTitleView();
    }
    else return null;
  }



  @Override
  public void onPause()
  {
    super.onPause();

    // This undoes the side-loading registration made in m2, in the same order of objects.
    sideLoadingDataListener.setActivity(null);

      AppModels.getSideLoadingManager().removeSideLoadingDataChangedListener(sideLoadingDataListener);
    sideLoadingDataListener.removeListener(this);
  }

  @Override
  public void onTimeUpdate()
  {
    //use the presenter to generate time based resources
    if (isActivityAlive()) {
      runWhenReady(new ReadyCallback()
      {
        @Override
        public void run()
        {
          if (infoPresenter != null)
          {
            infoPresenter.updateTimeBasedResources(getActivity());
          }
        }
      });
    }
  }

  /**
   * Public method to rebuild the content model.
   * It simply notifies any listeners via onModelReady() callback.
   *
   */
  public void rebuildModel()
  {
    // onModelReady does nothing unless the model reports ready, so this only rebinds a loaded
    // model.
    if (contentModel != null)
    {
      onModelReady();
    }
  }

  /**
   * Pull-refresh call 
   */
  public void refresh()
  {
        // This refreshes at once when online. Otherwise it queues until the network returns.
        refreshModel();
  }

  /**
   * Sets the user visible content model.
   *
   * @param model the content info model to supply data.
   */
  public void setModel(ContentViewModel model, boolean isFromBrowse, boolean isCompact, boolean isWishList, ContentModelListener listener)
  {
    // Cancelling before starting restarts the load timer, so a model swapped in before the
    // previous one finished is timed from this call and not from the earlier one.
    PerfTimer.cancel("info_pane_loading_time");
    PerfTimer.start("info_pane_loading_time");

    if (model == null)
    {
      modelUnavailable = true;
    }
    
    // When the same model is passed again, nothing is re-attached and the compact, wish-list and
    // browse flags keep their old values. Only the UI is re-synced below.
    if (contentModel != model)
    {
      // The old model must be released first. Otherwise it keeps calling back into this fragment
      // alongside the new one.
      releaseModel();
      
      if (model != null)
      {
        modelUnavailable = false;

        contentModel = model;
        contentListener = listener;

        // start listening to state and content source model
        // If activity is available, attachAndStart.
        // Otherwise it would be started on onAttach()
        FragmentActivity activity = getActivity();
        // Before the fragment is attached there is no activity to build the flow handlers with, so
        // starting is left to onAttach, which checks for a set model.
        if (activity != null)
        {
          attachAndStart(activity);
        }
      }
  
      this.isCompact = isCompact;
      this.isWishList = isWishList;
      this.isFromBrowse = isFromBrowse;
    }

    // update the UI state based on the current model state.
    // if the model is loading, this will delegate.
    updateFromState();
  }

  @Override
  public void onResume()
  {
    super.onResume();

      sideLoadingDataListener.setActivity(getActivity());
      AppModels.getSideLoadingManager().addSideLoadingDataChangedListener(sideLoadingDataListener);
    sideLoadingDataListener.addListener(this);
    if (contentModel != null) {
      // A model that went stale while the pane was out of view is refreshed when m2 runs.
      if (contentModel.getIsModelStale()) {
        refreshModel();
      }
    }
  }

  @Override
  public void onContentDeleted()
  {
    if (isActivityAlive()) {
      getActivity().runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          // In InfoActivity a deletion only refreshes. In two-pane layouts a season pass screen,
          // or a side-loading model, closes the activity. In single-pane layouts a side-loading
          // model closes it, and the listener is notified even then.
          if (getActivity() instanceof InfoActivity)
          {
            handleDeleted();
          }
          else if(AndroidDeviceUtils.isTwoPaneLayout(getActivity()))
          {
            // This exits before the refresh dialog is dismissed, so a dialog shown earlier stays
            // up on this path.
            if (!isAdded() || getActivity().isFinishing())
            {
              return;
            }
            if (getActivity() instanceof SeasonPassActivity)
            {
              getActivity().finish();
            }
            // If content model is showing SPL in the right pane, finish the activity if SPL is deleted from the LHS pane
            else if ((contentModel.getContentViewModelType() == ContentViewModelType.SIDELOADING))
            {
               getActivity().finish();
            }
            else
            {
              handleDeleted();
            }
          }
          else
          {
            if ((contentModel.getContentViewModelType() == ContentViewModelType.SIDELOADING))
            {
              // If content model is showing SPL, finish the activity if SPL is deleted
              getActivity().finish();
            }
            else if (!(getActivity() instanceof SeasonPassActivity) && !(getActivity() instanceof SpecialFolderActivity))
            {
              refresh();
            }

            if (contentListener != null)
            {
              contentListener.onContentDeleted();
            }
          }
          dismissRefreshDialog();
        }
      });
    }
  }

  @Override
  public void onModelChanged()
  {
    if (isActivityAlive()) {
      getActivity().runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          onModelReady();
          if (contentListener != null)
          {
            contentListener.onModelChanged();
          }
          dismissRefreshDialog();
          showLoading(false);
        }
      });
    }
  }

  @Override
  public void onModelError(final ModelError error)
  {
    if(isActivityAlive()){
      // The timer is cancelled so a failed load is never recorded as a completed load time.
      PerfTimer.cancel("info_pane_loading_time");

      dismissRefreshDialog();
      getActivity().runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          // If there is a registered content model listener, and we are hosted in a ContentScreenActivity, defer
          // error handling to the caller.
          if (contentListener != null && getActivity() instanceof ContentScreenActivity)
          {
            contentListener.onModelError(error);
          } // otherwise, handle it ourselves.
          else if (error instanceof ContentModelError)
          {
            final ContentModelError contentError = (ContentModelError) error;
            if (errorMessage != null)
            {
              showLoading(false);
              errorMessage.setVisibility(View.VISIBLE);
              widgetContainer.setVisibility(View.GONE);

              switch (contentError.getType())
              {
                // QUERY_ERROR only logs, so the message view keeps whatever text it last had.
                case QUERY_ERROR:
                  TivoLogger.log("InfoPaneFragment", "onModelError QUERY_ERROR");
                  break;
                case CONTENT_NOT_FOUND_ERROR:
                  errorMessage.setText(com.eastlink.tivostream.R.string.CONTENT_NOT_FOUND);
                  break;
                case INFO_NOT_AVAILABLE:
                  errorMessage.setText(com.eastlink.tivostream.R.string.INFO_NOT_AVAILABLE);
                  break;
              }
            }
          }
        }
      });
    }
  }

  private void handleDeleted()
  {
    refresh();
    if (contentListener != null)
    {
      contentListener.onContentDeleted();
    }
  }
  
  /**
   * Updates the UI from the current model state.
   */
  private void updateFromState()
  {
    // modelUnavailable takes precedence over any retained model. A model that is not ready yet
    // gets the placeholder plus a spinner.
    if (viewReady)
    {
      if (modelUnavailable)
      {
        showLoading(false);
        widgetContainer.removeAllViews();
      }
      else if (contentModel != null)
      {
        if (contentModel.isReady())
        {
          onModelReady();
        }
        else
        {
          if (contentWidget != null)
          {
            contentWidget.prepareForModel();
          }
          showPlaceholder();
          if (progressBar != null)
          {
            showLoading(true);
          }
        }
      }
    }
  }
  
  /**
   * Rebuilds the content widget to house the source model data.
   *
   * @see ContentWidget#bind(ContentViewModel, ContentInfoBinder, boolean, ProviderListener)
   */
  @Override
  public void onModelReady()
  {
    if (isActivityAlive()) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (isAdded() && !getActivity().isFinishing()) {
            if (contentModel != null && contentModel.isReady() && viewReady) {
              if (widgetContainer != null) {
                widgetContainer.removeAllViews();
              }

              if (contentWidget != null) {
                contentWidget.clear();
              }
              if (!AndroidDeviceUtils.isTwoPaneLayout(getActivity())) {
               if(errorMessage != null){
                 errorMessage.setVisibility(View.GONE);
               }
              }
              if (widgetContainer != null) {
                widgetContainer.setVisibility(View.VISIBLE);
              }
              // If the binder cannot be built, the method returns with the container already
              // emptied and visible. The old widget is not restored.
              try {
                // Init ContentInfoBinder
                infoPresenter = new ContentInfoBinder(contentModel);
                infoPresenter.setExpanded(isExpanded);
              } catch (Exception e) {
                TivoLogger.logError("InfoPaneFragment", e.getMessage(), e);
                return;
              }

              // if the existing content widget type is compatible
              // with the current model type then use existing widget
              // else recreate the widget.
              if (contentWidget == null || contentModel.getContentViewModelType() != contentType || contentModel.shouldObscureAdultContent()) {
                if (isCompact) {
                  // In compact mode, only show the seasonpass info
                  contentWidget = new SeasonPassInfoPane(getActivity());
                  ((SeasonPassInfoPane) contentWidget).setIsWishList(isWishList);
                  // Compact mode clears isFromBrowse for good, so every later bind also gets
                  // false, even after leaving compact mode.
                  isFromBrowse = false;

                } else if (getActivity() instanceof ManageActivity && !AndroidDeviceUtils.isTwoPaneLayout(getActivity())) {
                  // In Manage mode, show different content widget...
                  contentWidget = new ManageInfoPane(getActivity());
                } else {
                  // Default widget for two pane and other layouts
                  contentWidget = new InfoPaneWidget(getActivity());
                }
                // The type is recorded so the reuse check above can compare against it on the next
                // ready event.
                contentType = contentModel.getContentViewModelType();
              }

              showLoading(false);

              // The container was emptied at the top of this block, so the widget is never added
              // twice.
              widgetContainer.addView(contentWidget);
              // hand over to the view to update with the model data
              contentWidget.bind(contentModel, infoPresenter, isFromBrowse, contentState);

              if (contentListener != null) {
                contentListener.onModelReady();
              }

              // Load the Atmospheric image for this model (if it has one)
              loadPosterImage();

              // if we are in two pane mode then limit the height
              // to 80% of the screen height.
              if (!isCompact && AndroidDeviceUtils.isTwoPaneLayout(getActivity())) {
                // Add a view tree observer listener that runs before the next draw
                widgetContainer.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                          // The listener removes itself on its first call, so the height cap runs
                          // once per bind and not on every frame.
                          @Override
                          public boolean onPreDraw() {
                            // cancel any further callbacks
                            widgetContainer.getViewTreeObserver().removeOnPreDrawListener(this);

                            limitHeightToScreen();

                            // complete draw
                            return true;
                          }
                        }
                );
              }
              dismissRefreshDialog();
              showLoading(false);
              PerfTimer.stop("info_pane_loading_time", true);
            }
          }
        }
      });
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    // In the single-pane manage screen the container fills its parent.
    RelativeLayout layout = (RelativeLayout)view.findViewById(com.eastlink.tivostream.R.id.infoPaneRootContainer);
    if(isActivityAlive() && getActivity() instanceof ManageActivity && !AndroidDeviceUtils.isTwoPaneLayout(getActivity()))
    {
      ViewGroup.LayoutParams params = layout.getLayoutParams();
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    widgetContainer = (LinearLayout) view.findViewById(com.eastlink.tivostream.R.id.infoPaneWidgetContainer);
    progressBar = (ProgressBar) view.findViewById(com.eastlink.tivostream.R.id.progressBar);
    errorMessage = (TextView) view.findViewById(com.eastlink.tivostream.R.id.errorMessageTextView);
    contentImage = (TivoImageView) view.findViewById(com.eastlink.tivostream.R.id.infoPaneContentImage);
    // viewReady must be set before updateFromState, because that method does nothing while it is
    // false.
    viewReady = true;

    updateFromState();
    
    // The ready listener is told only after the views are bound and the UI reflects the current
    // model.
    if (readyListener != null)
    {
      //notify someone
      readyListener.onReady();
    }
  }

  @Override
  public void onModelUpdateInProgress()
  {
    // The dialog is shown only while a context exists and the activity is not finishing, because
    // it is shown through a fragment manager.
    if ((getContext()) != null && isAdded() && !getActivity().isFinishing() && !isHidden()) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {

          showRefreshDialog();
          if (contentListener != null) {
            contentListener.onModelUpdateInProgress();
          }
        }
      });
    }
  }

  /**
   * Brings up a dialog for refresh
   */
  private void showRefreshDialog()
  {
    // One dialog instance is reused until it is dismissed. The dismiss listener then clears the
    // reference so the next call builds a new one.
    if (refreshDialog == null)
    {
      refreshDialog = ProgressDialogFragment.newInstance(0, com.eastlink.tivostream.R.string.UPDATING, 0,
        false, false);
    }
    refreshDialog.setProgressListener(dialog -> clearRefreshDialog());
    if (!refreshDialog.isAdded())
    {
      refreshDialog.show(getParentFragmentManager(), "refreshing");
    }
  }
  
  /**
   * Update the source model, or retry once the network is connected.
   */
  private void refreshModel()
  {
    if (contentModel != null)
    {
      // The cast requires the host to be an AbstractNavigationActivity.
      if (isActivityAlive() && ((AbstractNavigationActivity)getActivity()).isNetworkConnected())
      {
        contentModel.refresh();
      }
      else
      {
        // While offline, the refresh is queued until a connection exists. It then goes back
        // through runWhenReady and into this method, which checks connectivity again.
        runWhenConnected(new ReadyCallback()
        {
          @Override
          public void run()
          {
            requestRefresh();
          }
        });
      }
    }
  }

  @Override
  public void onModelStarted(final boolean started)
  {
    // Model start events are forwarded on the UI thread, and only when a listener is set.
    if (contentListener != null) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          contentListener.onModelStarted(started);
        }
      });
    }
  }

  /**
   * Indicates whether atmosphericImage is enabled/ disabled
   * 
   * @param atmosphericEnabled true for enabled, false otherwise
   */
  public void setAtmosphericEnabled(boolean atmosphericEnabled)
  {
    // The flag is read on the next image load or placeholder update. It does not change the image
    // that is already shown.
    this.atmosphericEnabled = atmosphericEnabled;
  }


  public void setExpanded(boolean isExpanded)
  {
    // The flag is read only when the next binder is created in onModelReady. It does not change
    // the pane that is already shown.
    this.isExpanded = isExpanded;
  }
}
