package com.torvatro.android.screens.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.eastlink.tivostream.R;
import com.torvatro.android.TivoApplication;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.utils.ResourceUrlUtil;
import com.torvatro.android.utils.TivoLogger;
import com.torvatro.android.utils.StringUtils;
import com.torvatro.android.widget.ClickableTextHelper;
import com.torvatro.android.widget.TivoButton;
import com.torvatro.android.widget.TivoTextView;
import com.torvatro.android.widget.WebViewActivity;
import com.torvatro.shared.util.RuntimeValueEnum;
import com.torvatro.shared.util.AppContext;
import com.torvatro.uimodels.common.ActivationConfig;
import com.torvatro.uimodels.model.UiMessageType;
import com.torvatro.uimodels.model.SignInResponses;
import com.torvatro.uimodels.model.AppModels;
import com.torvatro.uimodels.model.setup.SignInCustomerServiceCode;
import com.torvatro.uimodels.model.setup.SignInResponseCode;
import com.torvatro.uimodels.model.setup.SignInResult;
import com.torvatro.util.AndroidDeviceUtils;

import org.droidparts.widget.ClearableEditText;

import unnamed.LoginBinding;
import unnamed.DeviceCapability;

/**
 * The fragment class to handle sign in UI and interaction.
 */
public class LoginFragment extends AbstractLoginFragment implements View.OnClickListener {

    private static final String TAG = "LoginFragment";

    /**
     * The splash stays up for 1000 ms before the network check runs.
     */
    private static final int SPLASH_WITH_CHECK_NETWORK_DELAY_MS = 1000;

    /**
     * A sign-in with no result after 30000 ms (30 s) is cancelled.
     */
    private static final int SIGN_IN_TIME_OUT = 30000;

    private LoginBinding binding;

    /**
     * Email input field
     */
    private ClearableEditText emailField;

    /**
     * Password input field
     */
    private EditText passwordField;

    /**
     * sign in email instructions for user
     */
    private TivoTextView hintText;

    private ImageView logoImage;
    private TivoButton showsOnDeviceButton;

    private ViewFlipper viewFlipper;
    private View loginForm;
    private View progressView;
    private View splashView;

    private TivoTextView errorText;
    private RelativeLayout contentLayout;
    private CheckBox termsCheckBox;
    private TivoTextView termsText;

    private ProgressBar splashProgressBar;
    private TivoTextView forgotPasswordView;
    private TivoTextView versionText;

    /**
     * Initialize views and start the splash screen network check.
     */
    private void initViews() {
        // All fields used here are set in bindViews, which must run first.
        initSignInManager();

        ClickableTextHelper.ClickCallback clickCallback = new ClickableTextHelper.ClickCallback() {
            @Override public void onClick() {
                openTermsOfUse();
            }
        };
        new ClickableTextHelper(clickCallback, false).setClickableText(
                termsText,
                getActivity().getString(R.string.LOGIN_CLICKABLE_AGREE_TO),
                getActivity().getResources().getColor(R.color.F4_TEXT_COLOR));

        emailField.setInputType(DeviceCapability.getEmailInputType());

        contentLayout.setVisibility(View.VISIBLE);
        // bindViews has already attached the checked listener, so a state change here is written
        // back to signInManager with the same value.
        termsCheckBox.setChecked(signInManager.isTermOfUseSelected());
        if (AppModels.getSideLoadingManager().isShowsOnDeviceAvailable()) {
            showsOnDeviceButton.setVisibility(View.VISIBLE);
            showsOnDeviceButton.setText(getActivity().getString(R.string.LOGIN_SHOWS_ON_DEVICE,
                      AndroidDeviceUtils.getDeviceName(getActivity())));
        } else {
            showsOnDeviceButton.setVisibility(View.GONE);
        }

        // Hide the logo view
        logoImage.setVisibility(View.GONE);
        versionText.setText("4.10.36-1471836 (28435057)");

        // The splash check runs 1000 ms later, and prefillCredentials runs before it. The
        // maxAttempts value set by prefillCredentials is therefore the one the check uses.
        showSplashThenCheckNetwork();
        setupEditorActionListener();

        prefillCredentials();
    }

    private void clearPasswordField() {
        // An already empty field is left untouched.
        if (passwordField.getText().toString().length() != 0) {
            passwordField.setText(null);
        }
    }

    /**
     * Private function to get Forgot Password URL for device type.
     *
     * @param isTablet
     * 		indicates this app is running on a tablet
     *
     * @return String representation
     */
    private String getForgotPasswordUrl(final boolean isTablet) {
        String url;
        if (isTablet) {
            url = ActivationConfig.getMMAForgotPasswordUrlForTablet();
        } else {
            url = ActivationConfig.getMMAForgotPasswordUrlForPhone();
        }
        return url;
    }

    /**
     * Open Terms of Use webview.
     */
    private void openTermsOfUse() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("webViewTitle",
                getActivity().getResources().getString(R.string.LOGIN_TERMS_OF_USE));
        intent.putExtra("webViewUrl",
                ResourceUrlUtil.getResourceUrl(getActivity(), ResourceUrlUtil.ResourceFlagName.TERMS_OF_USE_URL));
        getActivity().startActivity(intent);
    }

    private void bindViews() {

        viewFlipper = binding.viewFlipper;
        loginForm = binding.loginForm.loginFormContainer;
        progressView = binding.progressLayout.progressContainer;
        emailField = binding.loginForm.emailEditText;
        passwordField = binding.loginForm.passwordEditText;
        hintText = binding.loginForm.hintText;
        errorText = binding.loginForm.errorText;
        contentLayout = binding.loginForm.contentLayout;
        termsCheckBox = binding.loginForm.termsCheckBox;
        termsText = binding.loginForm.termsText;
        forgotPasswordView = binding.loginForm.textForgotPassword;
        logoImage = binding.logoLayout.debugIcon;
        showsOnDeviceButton = binding.loginForm.buttonMyShows;

        splashView = binding.splash.splashContainer;
        splashProgressBar = binding.splash.splashProgressBar;
        versionText = binding.versionText;

        binding.loginForm.buttonSignIn.setOnClickListener(this);
        binding.logoLayout.debugIcon.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
        showsOnDeviceButton.setOnClickListener(this);
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onTermsCheckedChanged(buttonView, isChecked);
            }
        });
    }

    /**
     * Helper function to show the waiting for provisioning message
     */
    private void showProvisioningWaitMessage() {
        boolean isSetupFragmentAdded = isAdded();

        TivoLogger.debug(TAG, "onSignInWaitingForProvisioning isAdded: " + isSetupFragmentAdded);
        if (isSetupFragmentAdded) {
            showProgressMessage(getString(R.string.SIGN_IN_WAITING_FOR_PROVISIONING));
        }
    }

    /**
     * Helper method to show error message and correct display view.
     *
     * @param signInResult the sign in result
     */
    private void showSignInError(final SignInResult signInResult, final FragmentActivity activity) {
        String errorMessage = null;
        SignInResponseCode signInResponseCode = signInResult.getResponseCode();

        TivoLogger.info(TAG, "showError, SignInManagerResponseCode = " + signInResponseCode);
        switch (signInResponseCode) {
        case CREDENTIALS_FAILED:
            // The password is cleared so that a retry needs the password to be typed again.
            clearPasswordField();
            errorMessage = activity.getString(R.string.LOGIN_EMAIL_ADDRESS_OR_PASSWORD_WAS_INVALID);
            break;
        case NETWORK_CONNECTION_ERROR:
        case LOCAL_MODE_NETWORK_CONNECT_ERROR:
            errorMessage = activity.getString(R.string.LOGIN_NETWORK_ERROR);
            break;
        case SERVER_ERROR:
        case MIND_ERROR:
            errorMessage = activity.getString(R.string.LOGIN_SERVER_ERROR);
            if (null != signInResult.getUserDisplayMessage()) {
                errorMessage += " " + signInResult.getUserDisplayMessage();
            }
            break;
        case MAK_AUTHENTICATE_FAILED:
        case AUTHENTICATION_CONFIGURATION_FAILED:
        case AUTHENTICATION_EXPIRED:
            errorMessage = activity.getString(R.string.LOGIN_NOT_ALLOWED);
            break;

        case SAVED_SSO_TOKEN_LOGIN_FAILED:
            errorMessage = activity.getString(
                    R.string.LOGIN_MSG_TOKEN_EXPIRED,
                    activity.getString(R.string.partner_name),
                    getString(R.string.SIGN_IN_CREDENTIAL_TYPE_EMAIL));
            clearPasswordField();
            break;

        default:
            if (AppContext.hasCurrentDevice() && AppContext.get().getUiMessageType() == UiMessageType.NON_TIVO) {
                errorMessage = activity.getString(R.string.STANDALONE_MODE_DISCONNECTED_ERROR);
            } else {
                errorMessage = activity.getString(R.string.LOGIN_UNKNOWN_ERROR);
            }
            break;
        }

        // show error message
        showErrorMessage(errorMessage);

        // Always display the login form
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(loginForm));

        // The account lock value is queried only after a credentials failure.
        if (signInResponseCode == SignInResponseCode.CREDENTIALS_FAILED) {
            TivoApplication.getRuntimeValues().onGetBool(RuntimeValueEnum.SHOW_ACCOUNT_LOCK_MSG, -1, null);
        }
    }

    /**
     * Start timer for estimated time for sign in is complete.
     */
    private void startSignInTimer() {
        // start timer such that if it doesn't get canceled by the done callback login attempt
        // will be canceled on timeout
        TivoLogger.info(TAG, "startSignIn");

        // The tick interval equals the total time and onTick is empty, so only onFinish matters.
        // It fires once, after 30 s, unless the timer is cancelled first.
        countDownTimer = new CountDownTimer(SIGN_IN_TIME_OUT, SIGN_IN_TIME_OUT) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                TivoLogger.error(TAG, "Login timed out.  Cancelling signin.");
                if (null != signInManager) {
                    signInManager.cancelSignIn();
                }

                // A timeout is reported as a network connection error, so the user sees the
                // network error message.
                handleSignInError(SignInResponses.createSignInResponse(
                        SignInResponseCode.NETWORK_CONNECTION_ERROR,
                        "Login timed out",
                        "Login timed out"));
            }
        };

        countDownTimer.start();
        AndroidDeviceUtils.hideKeyboard(getActivity());
    }

    /**
     * Open Forgot Password webview.
     */
    private void openForgotPassword() {
        TivoLogger.info(TAG, "onForgotPasswordClicked() called");
        // Any device that is not a phone gets the tablet URL.
        final boolean isTablet = !AndroidDeviceUtils.isPhone(getActivity());
        Intent intent = new Intent(getActivity(), ForgotPasswordWebViewActivity.class);
        intent.putExtra("webViewTitle", getResources().getString(R.string.LOGIN_FORGOT_PASSWORD));
        intent.putExtra("webViewUrl", getForgotPasswordUrl(isTablet));
        getActivity().startActivity(intent);
    }

    /**
     * Open My Shows without signing in.
     */
    private void openMyShows() {
        TivoLogger.debug(TAG, "onMyShowsButtonClicked() called");

        ScreenNavigator.navigateToMyShows(getActivity(), true);
    }

    /**
     * Sign-in process
     */
    private void attemptSignIn() {
        TivoLogger.info(TAG, "onSignInButtonClicked() called");
        final Activity activity = getActivity();
        String userName = emailField.getText().toString();

        // This is true only when the input type differs from the email variation in bit 1 alone.
        // With TYPE_CLASS_TEXT (0x1) and TYPE_TEXT_VARIATION_EMAIL_ADDRESS (0x20), 0x21 ^ 0x20 = 1
        // gives true. Any other input type skips the email format check.
        boolean nowPhoneEmail = (emailField.getInputType() ^ EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) == 1;

        if (nowPhoneEmail && !Patterns.EMAIL_ADDRESS.matcher(userName).matches()) {
            // user name is an email address, check if it's valid
            // show error format error message
            showErrorMessage(activity.getString(R.string.LOGIN_FORMAT_ERROR));
            return;
        }

        // Checks run in a fixed order: email format, then terms, then empty fields. Only the first
        // failing check shows its message.
        if (!signInManager.isTermOfUseSelected()) {
            // user didn't check terms of use checkbox
            // show error message
            final String termsOfUseErrorMsg = activity.getString(R.string.LOGIN_TERMS_OF_USE_MSG,
                    activity.getString(R.string.app_name));
            showErrorMessage(termsOfUseErrorMsg);
            return;
        }

        // Get the password text.
        String password = passwordField.getText().toString();
        // Both fields must be non-empty, otherwise the invalid credentials message is shown and no
        // request is made.
        if (StringUtils.isNotEmpty(userName) && StringUtils.isNotEmpty(password)) {
            // proceed to perform sign in
            signInWithCredentials(userName, password);

            // show progress view
            showProgress();
        } else {
            showErrorMessage(activity.getString(R.string.LOGIN_EMAIL_ADDRESS_OR_PASSWORD_WAS_INVALID));
        }
    }

    /**
     * Private method triggered when terms of use checkbox is clicked.
     *
     * @param buttonView
     * 		tapped checkbox button
     * @param isChecked
     * 		terms of use check status
     */
    private void onTermsCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        TivoLogger.debug(TAG,
                "onTermOfUsedChecked() called with: button = [" + buttonView + "], isChecked = ["
                        + isChecked + "]");
        signInManager.setTermOfUse(isChecked);
    }

    /**
     * Display error message instead of email hint.
     *
     * @param errorMessage
     * 		string for an error message
     */
    private void showErrorMessage(final String errorMessage) {
        errorText.setText(errorMessage);
        errorText.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
    }

    /**
     * Shows progress view.
     */
    private void showProgress() {
        showProgressMessage(null);
    }

    /**
     * Shows progress view with the given message
     *
     * @param message
     * 		to be shown
     */
    private void showProgressMessage(final String message) {
        TivoTextView progressText = (TivoTextView) progressView.findViewById(R.id.progress_textview);
        // A null or empty message hides the text and shows the bare progress view, which is the
        // path showProgress uses.
        if (StringUtils.isNotEmpty(message)) {
            progressText.setText(message);
            progressText.setVisibility(View.VISIBLE);
        } else {
            progressText.setVisibility(View.GONE);
        }
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(progressView));
    }

    /**
     * Shows splash screen for an instant and checks for internet connection. If connected, moves
     * on to the chosen view; otherwise goes to the network screen.
     */
    private void showSplashThenCheckNetwork() {
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(splashView));
        // maxAttempts holds the child index shown after a successful connection check.
        // prefillCredentials later replaces it with the form index, or with the progress index
        // when an automatic sign-in started.
        maxAttempts = viewFlipper.indexOfChild(progressView);

        pendingRunnable = new Runnable() {
            @Override public void run() {
                if (null != splashProgressBar) {
                    // The bar is filled to its maximum when the check runs.
                    attemptCount = splashProgressBar.getMax();
                    splashProgressBar.setProgress(attemptCount);
                }

                final boolean isConnected = AppModels.getNetworkConnectionManager().checkConnection();
                if (isConnected) {
                    // If the view is still splash view, show the next view; else nothing need to be done.
                    boolean isSplashViewStillVisible = viewFlipper.getDisplayedChild() == viewFlipper.indexOfChild(splashView);
                    // The next view is shown only while the splash is still visible. A view shown
                    // earlier, such as the form after a fast sign-in error, is left in place.
                    if (isSplashViewStillVisible) {
                        viewFlipper.setDisplayedChild(maxAttempts);
                    } else {
                        TivoLogger.debug(TAG, "Splash view is not visible any more. Nothing needs to be done.");
                    }
                } else {
                    TivoLogger.debug(TAG, "GoTo NetworkActivity");
                    // Not connected to the network so prompt user to go to the network activity and set up.
                    ScreenNavigator.navigateToNetwork(getActivity(), true);
                }
            }
        };
        handler.postDelayed(pendingRunnable, SPLASH_WITH_CHECK_NETWORK_DELAY_MS);
    }

    /**
     * Sign-in the user using credentials. The timer is started on the UI thread.
     *
     * @param userName
     * 		name of user
     * @param password
     * 		password of user
     */
    private void signInWithCredentials(final String userName, final String password) {
        final Activity activity = getActivity();
        // With no activity, neither the timer nor the sign-in is started.
        if (null != activity) {
            // runOnUiThread runs at once on the UI thread and otherwise posts. From another
            // thread, serverSignIn may therefore start before the timer does.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // start timer such that if it doesn't get canceled by the done callback login
                    // attempt will be canceled on timeout
                    startSignInTimer();
                }
            });
            
            signInManager.serverSignIn(userName, password);
        }
    }

    /**
     * Pre-fill credentials if the user has provided them last time.
     */
    private void prefillCredentials() {
        // Update the screen to a default state.
        maxAttempts = viewFlipper.indexOfChild(loginForm);

        final String savedUserName = signInManager.getUserName();
        final String clearTextPassword = signInManager.getPassword();

        if (StringUtils.isNotEmpty(savedUserName)) {
            emailField.setText(savedUserName);
            if (StringUtils.isNotEmpty(clearTextPassword)) {
                // A saved password triggers an automatic sign-in, and the splash check then moves
                // to the progress view instead of the form.
                passwordField.setText(clearTextPassword);

                // automatic sign in with pre-filled credential if exist
                signInWithCredentials(savedUserName, clearTextPassword);

                // In this path we provided valid credentials.  Unless an error comes in at
                // some point we want to show the progress view
                maxAttempts = viewFlipper.indexOfChild(progressView);
            }
        }
    }

    @Override
    public boolean needsSetupRedirect() {
        boolean redirectIsNeeded = false;
        // This returns true only while a sign-in is in progress. That attempt is cancelled and the
        // form is shown again.
        if (progressView.isShown()) {
            // Cancel Sign In
            cancelCountDownTimer();
            signInManager.cancelSignIn();
            viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(loginForm));
            redirectIsNeeded = true;
        }
        return redirectIsNeeded;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept until Y1 clears it; bindViews reads all views from it.
        binding = LoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    void showWaitingForProvisioning() {
        final Activity activity = getActivity();
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override public void run() {
                    showProvisioningWaitMessage();
                }
            });
        }
    }

    /**
     * Set the keyboard done button click action
     */
    public void setupEditorActionListener() {

        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Returning false leaves the action unconsumed, so the default handling of the
                // editor action still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Without terms accepted, Done only hides the keyboard and shows no error,
                    // unlike the sign-in button.
                    if (!signInManager.isTermOfUseSelected()) {
                        // user didn't select term of use so hide keyboard.
                        AndroidDeviceUtils.hideKeyboard(getActivity());
                    } else {
                        attemptSignIn();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Handles pushing errors to view
     *
     * @param signInResult
     * 		- result with the error to show
     */
    protected void handleSignInError(final SignInResult signInResult) {
        final FragmentActivity activity = getActivity();
        if (null != activity) {
            // The error is shown on the UI thread. With no activity it is dropped and only logged.
            activity.runOnUiThread(new Runnable() {
                @Override public void run() {
                    showSignInError(signInResult, activity);
                }
            });
        } else {
            TivoLogger.debug(TAG, "showError activity null, not showing the error message.");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textForgotPassword:
                openForgotPassword();
                break;
            case R.id.debug_icon:
                onDebugIconClicked();
                break;
            case R.id.buttonMyShows:
                openMyShows();
                break;
            case R.id.buttonSignIn:
                attemptSignIn();
                break;
            default:
                break;
        }
    }

    /**
     * Called when sign in with server encounters an error, prior to retrying.
     *
     * @param signInResult
     * 		Result after individual sign in attempt, prior to retrying.
     */
    @Override
    public void onSignInBackOffFailed(SignInResult signInResult) {
        TivoLogger.debug(TAG,
                "onSignInBackOffFailed() called with: signInResponseCode = [" + signInResult.getResponseCode() + "]");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run before initViews, which uses the bound fields and their listeners.
        bindViews();
        initViews();
    }

    @Override
    public void signInFailed(SignInResult signInResult) {
        TivoLogger.debug(TAG, "signInFailed() called with: signInResponseCode = ["
                + signInResult.getResponseCode() + "]" + " and customerServiceCode = [" + signInResult
                .getCustomerServiceCode() + "]");
        // While the account waits for provisioning, the timer keeps running and the progress view
        // stays. Every other failure cancels the timer first so the timeout cannot report a second
        // error.
        if (signInResult.getCustomerServiceCode() == SignInCustomerServiceCode.WAITING_FOR_PROVISIONING) {
            showWaitingForProvisioning();
        } else {
            cancelCountDownTimer();
            handleSignInError(signInResult);
        }
    }

    private void onDebugIconClicked() {
    }
}
