package com.torvatro.android.screens.settings;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.eastlink.tivostream.R;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.model.Device;
import com.torvatro.uimodels.stream.StreamingSessionCallbacks;
import com.torvatro.uimodels.stream.StreamingPolicy;

/**
 * The streaming test of the settings: checks what streaming from the box needs here and now (a
 * network, Wi-Fi or cellular streaming allowed, the box reachable at home or streaming away from
 * home enabled) and tells the result.
 */
public class StreamingTestDialog extends DialogFragment {

    public static StreamingTestDialog newInstance(Context context, StreamingSessionCallbacks callbacks) {
        StreamingTestDialog dialog = new StreamingTestDialog();
        return dialog;
    }

    /** The problem found, as a string id, or 0 when streaming can start. */
    static int findProblem(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivity == null ? null : connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivity.getNetworkCapabilities(network);
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return R.string.STREAMING_TEST_NO_NETWORK;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                && !StreamingPolicy.isStreamingAllowedOnCellularNetworkFlag()) {
            return R.string.STREAMING_TEST_CELLULAR_NOT_ALLOWED;
        }
        if (!AppContext.hasCurrentDevice()) {
            return R.string.STREAMING_SETUP_FAILED_NO_DEVICE;
        }
        Device device = AppContext.get();
        if (!device.isLocalMode() && !device.isOohStreamingEnabled()) {
            return R.string.STREAMING_TEST_AWAY_NOT_ENABLED;
        }
        return 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int problem = findProblem(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.STREAMING_TEST_TITLE)
                .setMessage(problem == 0 ? R.string.STREAMING_TEST_OK : problem)
                .setPositiveButton(R.string.OK, null)
                .create();
    }
}
