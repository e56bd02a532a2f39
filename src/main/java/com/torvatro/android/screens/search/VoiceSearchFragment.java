/*
 * Runs a voice search screen: it starts a voice control model, turns the model's callbacks into
 * screen states, and shows either a result list or an error. onViewCreated binds the views and
 * then creates the model, starts it and begins recognition. Listener callbacks are wrapped in
 * runSafely and mostly end in setScreenState, which sets view visibility on the UI thread. Tapped
 * list results and single voice results both go through performAction, which opens content, person
 * or channel screens. Only FETCHED, FETCH_ERROR and LISTENING_ERROR are kept as the root view's
 * tag, so up or back while listening returns to the last such state rather than leaving the
 * screen. onPause stops the model, onResume starts it again, and onDestroyView destroys it.
 */
package com.torvatro.android.screens.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eastlink.tivostream.R;
import com.torvatro.android.screens.ItemDecoration;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.screens.BaseScreenFragment;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.ToastUtils;
import com.torvatro.android.utils.Analytics2;
import com.torvatro.android.widget.TivoImageView;
import com.torvatro.android.widget.TivoMultiLineFadeSuffixTextView;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.android.widget.TivoVerticalRecyclerView;
import com.torvatro.android.widget.VoiceWidget;
import com.torvatro.shared.common.BaseDetailModel;
import com.torvatro.shared.common.ModelError;
import com.torvatro.shared.util.ObjectRegistry;
import com.torvatro.uimodels.model.contentmodel.ActionType;
import com.torvatro.uimodels.model.contentmodel.WatchFromAppErrorCode;
import com.torvatro.uimodels.model.contentmodel.ContentViewModel;
import com.torvatro.uimodels.model.home.FeedItemDetailType;
import com.torvatro.uimodels.model.home.FeedItemDetail;
import com.torvatro.uimodels.model.home.ActionListener;
import com.torvatro.uimodels.model.home.FeedItem2;
import com.torvatro.uimodels.model.person.PersonItem;
import com.torvatro.uimodels.model.whattowatch.WhatToWatchItem;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.voice.VoiceActionType;
import com.torvatro.uimodels.model.voice.VoiceError;
import com.torvatro.uimodels.model.voice.VoiceListener;
import com.torvatro.uimodels.model.voice.FeedItemList;
import com.torvatro.uimodels.model.voice.VoiceControlModel;
import com.torvatro.uimodels.model.FeedItemRef;
import com.torvatro.util.AndroidDeviceUtils;
import com.torvatro.util.EpisodeTextUtils;
import com.torvatro.util.Navigator;

import java.util.Arrays;
import java.util.List;

import unnamed.VoiceSearchBinding;

public class VoiceSearchFragment extends BaseScreenFragment implements SearchActivity.BackPressHandler{


    protected enum ScreenState {
        LISTENING,
        PARTIALLY_LISTENED,
        FETCHING,
        FETCHED,
        FETCH_ERROR,
        LISTENING_ERROR
    }

    /**
     * Only these states are stored by saveScreenState, so restorePreviousState can only return to
     * one of them.
     */
    public static final List<ScreenState> visibleStates = Arrays.asList(ScreenState.FETCHED, ScreenState.FETCH_ERROR, ScreenState.LISTENING_ERROR);

    private SearchToolbarHelper toolbarHelper;

    /**
     * Assigned in initViews during onViewCreated and destroyed in onDestroyView.
     */
    private VoiceControlModel voiceModel;


    /**
     * Set in onCreateView and cleared in onDestroyView; the view fields are copied from it in
     * bindViews.
     */
    private VoiceSearchBinding binding;

    private Toolbar toolbar;
    private VoiceWidget voiceWidget;
    private TivoImageView imageView;
    private TivoTextView listeningText;
    private TivoMultiLineFadeSuffixTextView transcriptionText;
    private TivoTextView errorText;
    private ProgressBar progressBar;
    private TivoVerticalRecyclerView resultList;

    /**
     * Replaces the container's content and adds the fragment to the back stack under the class's
     * simple name, so popBackStack in the back handlers returns to the previous screen. The screen
     * name is stored under the argument key that initViews reads.
     */
    public static void show(int containerId,
                            @NonNull final FragmentManager fragmentManager,
                            @NonNull final String invokedFromScreenName) {
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final Fragment fragment = new VoiceSearchFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("invokedFromScreenName", invokedFromScreenName);
        fragment.setArguments(bundle);

        fragmentTransaction.replace(containerId, fragment, VoiceSearchFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(VoiceSearchFragment.class.getSimpleName());

        fragmentTransaction.commit();
    }

    private void initViews() {
        final Bundle args = getArguments();
        // Without arguments the model is given an empty source name.
        final String source = args != null ? args.getString("invokedFromScreenName") : "";

        toolbarHelper = new SearchToolbarHelper();
        toolbarHelper.setupToolbar(toolbar, (AppCompatActivity)getActivity());

        // Tablets hide the image. Phones configure Navigator and give the list the same dark
        // background that setScreenState applies to the transcription in FETCHED.
        if (AndroidDeviceUtils.isTablet(getActivity())) {
            imageView.setVisibility(View.GONE);
        } else {
            Navigator.configure(getActivity(), null);

            resultList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.MINE_SHAFT));
        }


        // This screen reports failures through errorText in setScreenState, so the list is told
        // not to toast them.
        resultList.setShouldShowToastOnError(false);
        resultList.addItemDecoration(
            new ItemDecoration(
                getActivity(),
                getActivity().getResources().getDimensionPixelOffset(R.dimen.list_divider_padding),
                getActivity().getResources().getDimensionPixelOffset(R.dimen.list_divider_padding)
            )
        );

        // The click handler reads voiceModel when the icon is tapped, which happens after
        // initViews has assigned it.
        voiceWidget.setVoiceIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceModel.startVoiceRecognition();
                TivoLogger.debug(VoiceSearchFragment.this.getClass().getSimpleName(), "Voice Icon is clicked");
            }
        });


        // The listener is created before the model so that callbacks from start and recognition
        // are delivered from the first call on.
        voiceModel = AppModels.createVoiceControlModel(
            createVoiceListener(),
            3,
            source
        );
        voiceModel.start();
        voiceModel.startVoiceRecognition();
    }

    /**
     * Captures the action type of the list so that tapping a row follows the same routing as a
     * single voice result.
     */
    private SearchResultAdapter.ResultActionListener createResultActionListener(final VoiceActionType actionType) {
        return new SearchResultAdapter.ResultActionListener() {
            @Override
            public void onResultSelected(FeedItem2 viewModel) {
                performAction(actionType, viewModel);
            }
        };
    }

    /**
     * Returns the last state saved by saveScreenState. Returns null when no state has been saved
     * yet or getView() returns null.
     */
    @Nullable
    private ScreenState getScreenState() {
        // The tag is only set by saveScreenState, so the cast always receives a ScreenState or
        // null.
        if(getView() != null) {
            return ((ScreenState)getView().getTag());
        }
        else {
            return null;
        }

    }

    /**
     * A listener that ignores every callback. It is attached to a feed item just before
     * onItemSelected, so the item's own selection callbacks do nothing and performAction handles
     * navigation itself.
     */
    private ActionListener createEmptyActionListener() {
        return new ActionListener() {
            @Override
            public void onContentSelected(ContentViewModel content) {

            }

            @Override
            public void onPersonSelected(PersonItem person) {

            }

            @Override
            public void onFeedItemRefSelected(FeedItemRef feedItemRef) {

            }

            @Override
            public void onAction(ActionType type, ContentViewModel contentVM) {
            }

            @Override
            public void onItemAction(BaseDetailModel baseDetailModel, int position) {

            }

            @Override
            public void onWhatToWatchSelected(WhatToWatchItem item) {

            }

            @Override
            public void onWatchFromAppError(WatchFromAppErrorCode watchFromAppErrorCode) {

            }

            @Override
            public void onDismissed() {

            }

            @Override
            public void onFeedItemDetail(FeedItemDetail itemDetail, String actionName, boolean isDefaultAction) {

            }

            @Override
            public String getSearchText() {
                return null;
            }

        };
    }

    /**
     * Maps each model callback to a screen change. UI work is wrapped in runSafely, and
     * setScreenState posts to the UI thread as well.
     */
    private VoiceListener createVoiceListener() {
        return new VoiceListener() {
            @Override
            public void onFeedItem(final FeedItem2 feedItem, final VoiceActionType action, final boolean isRefinement) {
                TivoLogger.debug(VoiceSearchFragment.this.getClass().getSimpleName(), "onFeedItem with isRefinement:" + isRefinement + " action:" + action + " feedItem:" + feedItem);
                runSafely(new Runnable() {
                    @Override
                    public void run() {
                        // Actions outside PLAY, SEARCH, RECORD and TUNE are ignored for a single
                        // item.
                        if (!isSearchAction(action)) {
                            return;
                        }
                        performAction(action, feedItem);
                    }
                });
            }

            @Override
            public void onFeedList(final FeedItemList feedList, final VoiceActionType action, final boolean isRefinement) {
                TivoLogger.debug(VoiceSearchFragment.this.getClass().getSimpleName(), "onFeedList with isRefinement:" + isRefinement + " action:" + action + " feedList:" + feedList);

                runSafely(new Runnable() {
                    @Override
                    public void run() {
                        // A list is shown for exactly one item of an accepted type, or for more
                        // than one item on a search action. A count of zero fails both tests and
                        // shows the no results text, and so does one item of another type. A
                        // single result still appears as a one-row list here.
                        if (hasSingleResult(feedList, action) || (isSearchAction(action) && feedList.getCount() > 1)) {
                            setScreenState(ScreenState.FETCHED);
                            // A new adapter replaces any earlier one, and it captures this
                            // callback's action for later taps.
                            resultList.setAdapter(new SearchResultAdapter(
                                getActivity(),
                                resultList,
                                null,
                                feedList,
                                createResultActionListener(action)
                            ));
                        } else {
                            setScreenState(ScreenState.FETCH_ERROR);
                            errorText.setText(getString(R.string.SEARCH_VOICE_BODY_NORESULTS));
                        }
                    }
                });
            }

            @Override
            public void onTranscription(final String transcription) {
                TivoLogger.debug(VoiceSearchFragment.this.getClass().getSimpleName(), "onTranscription with transcription: " + transcription);

                runSafely(new Runnable() {
                    @Override
                    public void run() {
                        transcriptionText.setText(transcription);
                        // While FETCHING is shown the text is also stored in the tag, which
                        // restorePreviousState reads back. Otherwise the screen moves to
                        // PARTIALLY_LISTENED.
                        if (isProgressVisible()) {
                            transcriptionText.setTag(transcriptionText.getText());
                        } else {
                            setScreenState(ScreenState.PARTIALLY_LISTENED);
                        }
                    }
                });
            }

            @Override
            public void onSmartResponse(String response) {
                TivoLogger.debug(VoiceSearchFragment.this.getClass().getSimpleName(), "onSmartResponse: " + response);
            }

            @Override
            public void onSpeechCanceled() {
                TivoLogger.debug(VoiceSearchFragment.this.getClass().getSimpleName(), "onSpeechCanceled");

                runSafely(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelled speech shows the try again text under LISTENING_ERROR.
                        setScreenState(ScreenState.LISTENING_ERROR);
                        errorText.setText(R.string.SEARCH_VOICE_BODY_TRYAGAIN);
                    }
                });
            }

            @Override
            public void onModelError(final ModelError error) {
                TivoLogger.debug(VoiceSearchFragment.this.getClass().getSimpleName(), "onModelError with error:" + error);

                runSafely(new Runnable() {
                    @Override
                    public void run() {
                        // The state is set first. Four connection error codes get a message from
                        // EpisodeTextUtils, and any other code shows the no results text.
                        setScreenState(ScreenState.FETCH_ERROR);

                        switch (error.getErrorCode()) {
                            case BODY_NOT_CONNECTED:
                            case MIND_UNAVAILABLE:
                            case HOST_UNAVAILABLE:
                            case MIDDLEMIND_ERROR:
                                errorText.setText(EpisodeTextUtils.getErrorMessage(getContext(), error));
                                break;
                            default:
                                errorText.setText(getString(R.string.SEARCH_VOICE_BODY_NORESULTS));
                        }
                    }
                });
            }

            @Override
            public void onModelReady() {
                TivoLogger.debug(VoiceSearchFragment.this.getClass().getSimpleName(), "onModelReady");

                runSafely(new Runnable() {
                    @Override
                    public void run() {
                        // Both a ready model and the start of speech show the listening state.
                        setScreenState(ScreenState.LISTENING);
                    }
                });
            }

            @Override
            public void onModelStarted(boolean isReady) {
                TivoLogger.debug(VoiceSearchFragment.this.getClass().getSimpleName(), "onModelStarted with isReady:" + isReady);
            }

            @Override
            public void onSpeechEnded() {
                TivoLogger.debug(VoiceSearchFragment.this.getClass().getSimpleName(), "onSpeechEnded");

                runSafely(new Runnable() {
                    @Override
                    public void run() {
                        // Moving to FETCHING also starts the loading timer in setScreenState.
                        setScreenState(ScreenState.FETCHING);
                    }
                });
            }

            @Override
            public void onSpeechStarted() {
                TivoLogger.debug(VoiceSearchFragment.this.getClass().getSimpleName(), "onSpeechStarted");

                runSafely(new Runnable() {
                    @Override
                    public void run() {
                        setScreenState(ScreenState.LISTENING);
                    }
                });
            }

            @Override
            public void onVoiceLevel(int level) {
                TivoLogger.debug(VoiceSearchFragment.this.getClass().getSimpleName(), "onVoiceLevel");
            }

            @Override
            public void onVoiceError(final VoiceError error) {
                TivoLogger.debug(VoiceSearchFragment.this.getClass().getSimpleName(), "onVoiceError: " + error);

                runSafely(new Runnable() {
                    @Override
                    public void run() {
                        // A cancelled recognition leaves the screen as it is.
                        if (VoiceError.CANCELLED.equals(error)) {
                            return;
                        }

                        // Clearing the tag means a later restorePreviousState clears the
                        // transcription instead of showing old text.
                        transcriptionText.setTag(null);
                        setScreenState(ScreenState.LISTENING_ERROR);

                        switch (error) {
                            case RECOGNITION_ERROR:
                            case OTHER_ERROR:
                                // set error text to try again text
                                errorText.setText(R.string.SEARCH_VOICE_BODY_TRYAGAIN);
                                break;

                            case NETWORK_ERROR:
                                // set error text to trouble searching text
                                errorText.setText(R.string.SEARCH_VOICE_ERROR_TROUBLE);
                                break;

                            // Any other error keeps whatever text errorText already holds.
                            default:
                        }
                    }
                });
            }
        };
    }

    /**
     * Routes a result by action type. PLAY and RECORD open the content screen, SEARCH branches on
     * the item's detail type, and TUNE tunes to the item's channel. A SEARCH item with a null
     * detail type does nothing, and any action not listed here does nothing as well.
     */
    private void performAction(VoiceActionType type, FeedItem2 feedItem) {
        switch(type) {
            case PLAY:
            case RECORD:
                feedItem.setActionListener(createEmptyActionListener());
                feedItem.onItemSelected();
                // Passes what ObjectRegistry.addObject returns for a new content view model to the
                // content screen.
                ScreenNavigator.openContentScreen(getContext(), ObjectRegistry.addObject(feedItem.createContentViewModel(null)));
                break;
            case SEARCH:
                if (feedItem.getFeedDetailType() != null) {
                    switch (feedItem.getFeedDetailType()) {
                        case COLLECTION_TYPE:
                        case CONTENT_TYPE:
                        case OFFER_TYPE:
                        case RECORDING_TYPE:
                            feedItem.setActionListener(createEmptyActionListener());
                            feedItem.onItemSelected();
                            ScreenNavigator.openContentScreen(getContext(), ObjectRegistry.addObject(feedItem.createContentViewModel(null)));
                            break;
                        // Types other than these five, such as TEAM_TYPE, CHANNEL_TYPE or
                        // STATION_TYPE, fall to the default branch, which logs a warning and shows
                        // a toast.
                        case PERSON_TYPE:
                            feedItem.setActionListener(createEmptyActionListener());
                            feedItem.onItemSelected();
                            ScreenNavigator.openPersonScreen(getContext(), feedItem.getPersonModel());
                            break;
                        default:
                            TivoLogger.warn(VoiceSearchFragment.class.getSimpleName(), "Mobile Client does not support this FeedItemType: " + feedItem.getFeedDetailType());
                            ToastUtils.showToast(getContext(), getString(R.string.SEARCH_VOICE_CONTENT_NOT_AVAILABLE), Toast.LENGTH_SHORT);
                    }
                }
                break;
            case TUNE:
                feedItem.setActionListener(createEmptyActionListener());
                feedItem.onItemSelected();
                ScreenNavigator.tuneToChannel(getActivity(), feedItem.getChannelItemModel(), true);
                break;
        }
    }

    /**
     * Must run before initViews, which uses every one of these fields.
     */
    private void bindViews() {
        toolbar = binding.toolbar;
        voiceWidget = binding.voiceWidget;
        imageView = binding.imageView;
        listeningText = binding.listeningText;
        transcriptionText = binding.transcriptionText;
        errorText = binding.errorText;
        progressBar = binding.progressBar;
        resultList = binding.resultList;
    }

    private boolean isListeningTextVisible() {
        // The null check allows this to be called before bindViews without failing.
        return listeningText != null && listeningText.getVisibility() == View.VISIBLE;
    }

    /**
     * setScreenState makes the progress bar visible only in FETCHING, so this tests for that
     * state.
     */
    private boolean isProgressVisible() {
        return progressBar.getVisibility() == View.VISIBLE;
    }

    /**
     * True only for a search action with exactly one item whose first item has one of the eight
     * listed types. A null first item gives false.
     */
    private boolean hasSingleResult(FeedItemList feedItemList, VoiceActionType voiceActionType) {
        final FeedItem2 feedItem = feedItemList.getFirstFeedItem();
        if (feedItem != null) {

            final FeedItemDetailType feedItemDetailType = feedItem.getFeedDetailType();
            return isSearchAction(voiceActionType)
                    && feedItemList.getCount() == 1
                    && (FeedItemDetailType.COLLECTION_TYPE == feedItemDetailType
                    || FeedItemDetailType.CONTENT_TYPE == feedItemDetailType
                    || FeedItemDetailType.TEAM_TYPE == feedItemDetailType
                    || FeedItemDetailType.OFFER_TYPE == feedItemDetailType
                    || FeedItemDetailType.RECORDING_TYPE == feedItemDetailType
                    || FeedItemDetailType.PERSON_TYPE == feedItemDetailType
                    || FeedItemDetailType.CHANNEL_TYPE == feedItemDetailType
                    || FeedItemDetailType.STATION_TYPE == feedItemDetailType);
        } else {
            return false;
        }
    }

    private boolean isSearchAction(VoiceActionType voiceActionType) {
        return VoiceActionType.PLAY == voiceActionType || VoiceActionType.SEARCH == voiceActionType || VoiceActionType.RECORD == voiceActionType || VoiceActionType.TUNE == voiceActionType;
    }

    /**
     * Applies the saved state again and sets the transcription from its tag. If the tag was
     * cleared by a voice error, the text becomes empty.
     */
    private void restorePreviousState() {
        if (getScreenState() != null) {
            setScreenState(getScreenState());
            transcriptionText.setText((CharSequence) transcriptionText.getTag());
        }
    }

    /**
     * Screen states not in visibleStates are not saved, so listening or fetching never overwrites
     * the last result or error.
     */
    private void saveScreenState(ScreenState screenState) {
        if(getView() != null && visibleStates.contains(screenState)) {
            getView().setTag(screenState);
        }
    }

    /**
     * Going back only stays on this screen while the listening text is shown and an earlier state
     * was saved. For example, with results shown, tapping the mic moves to LISTENING, and back
     * brings FETCHED back with the same adapter, because only error states clear the adapter.
     */
    private boolean canGoBack() {
        return isListeningTextVisible() && getScreenState() != null;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable  ViewGroup container, final Bundle savedInstanceState) {
        // The view is not attached here; the fragment returns the root for the framework to
        // attach.
        binding = VoiceSearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the loading timer in case the screen is destroyed while a fetch is still timed.
        Analytics2.cancelTimer("voice_search_loading_time");
    }

    @Override
    public boolean onUpPressed() {
        TivoLogger.debug(this.getClass().getSimpleName(), "up icon pressed");
        if (canGoBack()) {
            restorePreviousState();
        } else if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
        return true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The model's life is tied to the view, and nulling the binding drops the inflated layout.
        voiceModel.destroy();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Recognition is cancelled only while the widget shows LISTENING. The model is stopped in
        // every case, and onResume starts it again.
        if (VoiceWidget.State.LISTENING.equals(voiceWidget.getState())) {
            voiceModel.cancelVoiceRecognition();
        }

        voiceModel.stop();
    }

    /**
     * Applies a state to the views, the widget and the loading timer. Nothing happens when getActivity()
     * returns null.
     */
    protected void setScreenState(final ScreenState state) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The isAdded check skips view updates that would otherwise run after the
                    // fragment has left its activity.
                    final boolean isAdded = VoiceSearchFragment.this.isAdded();

                    TivoLogger.debug(VoiceSearchFragment.class.getSimpleName(), "Screen state is set to " + state + " isAdded: " + isAdded);

                    if (isAdded) {
                        progressBar.setVisibility(state == ScreenState.FETCHING ? View.VISIBLE : View.GONE);
                        listeningText.setVisibility(state == ScreenState.LISTENING ? View.VISIBLE : View.GONE);
                        transcriptionText.setVisibility(state != ScreenState.LISTENING && state != ScreenState.LISTENING_ERROR ? View.VISIBLE : View.GONE);
                        errorText.setVisibility(state == ScreenState.FETCH_ERROR || state == ScreenState.LISTENING_ERROR ? View.VISIBLE : View.GONE);
                        resultList.setVisibility(state == ScreenState.FETCHED ? View.VISIBLE : View.GONE);

                        // On phones the transcription takes the list's dark background only while
                        // results are shown; in all other cases it is transparent.
                        if (state == ScreenState.FETCHED && !AndroidDeviceUtils.isTablet(getActivity())) {
                            transcriptionText.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.MINE_SHAFT));
                        } else {
                            transcriptionText.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
                        }

                        // The state is saved after the views are updated, so back navigation can
                        // later show it again.
                        VoiceSearchFragment.this.saveScreenState(state);

                        switch (state) {
                            case LISTENING:
                                voiceWidget.setState(VoiceWidget.State.LISTENING);
                                break;
                            case FETCHING:
                                // The timer starts on FETCHING and stops with false on either
                                // error or true on FETCHED, and onDestroy cancels it.
                                Analytics2.startTimer("voice_search_loading_time");
                                voiceWidget.setState(VoiceWidget.State.FETCHING);
                                break;
                            case FETCH_ERROR:
                            case LISTENING_ERROR:
                                Analytics2.stopTimer("voice_search_loading_time", false);
                                // Errors clear any earlier results so that an old list cannot be
                                // restored under an error.
                                resultList.setAdapter(null);
                                voiceWidget.setState(VoiceWidget.State.AVAILABLE);
                                break;
                            case FETCHED:
                                Analytics2.stopTimer("voice_search_loading_time", true);
                                voiceWidget.setState(VoiceWidget.State.AVAILABLE);
                                break;
                            case PARTIALLY_LISTENED:
                                // handled on onTranscription()
                                break;
                            default:
                                // Do nothing
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the stop in onPause.
        voiceModel.start();
    }

    @Override
    public boolean onBackPressed() {
        TivoLogger.debug(this.getClass().getSimpleName(), "back pressed");
        if (canGoBack()) {
            restorePreviousState();
            return true;
        } else if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        }
        // Returns false only when getActivity() returns null, which leaves the back press unhandled here.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before initViews uses them to set up the toolbar, the list and the
        // model.
        bindViews();
        initViews();
    }
}
