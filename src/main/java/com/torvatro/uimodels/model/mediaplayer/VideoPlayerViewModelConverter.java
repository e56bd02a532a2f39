package com.torvatro.uimodels.model.mediaplayer;

/**
 * Gives the specialised interfaces of a video player view model.
 */
public class VideoPlayerViewModelConverter {
    /** The view model as a content-switch model, or null when it cannot switch content. */
    public ContentSwitchVideoPlayerViewModel getContentSwitchVideoPlayerViewModel(VideoPlayerViewModel viewModel) {
        return viewModel instanceof ContentSwitchVideoPlayerViewModel && viewModel.supportsContentSwitch()
                ? (ContentSwitchVideoPlayerViewModel) viewModel : null;
    }

    public IpStreamingVideoPlayerViewModel getIpStreamingVideoPlayerViewModel(VideoPlayerViewModel viewModel) {
        return viewModel instanceof IpStreamingVideoPlayerViewModel ? (IpStreamingVideoPlayerViewModel) viewModel : null;
    }
}
