package com.torvatro.android.screens.manage;

import static com.torvatro.android.host.Views.click;
import static com.torvatro.android.host.Views.find;
import static com.torvatro.android.host.Views.findText;
import static com.torvatro.android.host.Views.row;
import static com.torvatro.android.host.Views.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eastlink.tivostream.R;
import com.google.android.material.tabs.TabLayout;
import com.torvatro.android.host.AppHost;
import com.torvatro.android.host.Backends;
import com.torvatro.android.host.Views;
import com.torvatro.android.screens.ScreenNavigator;
import com.torvatro.android.screens.content.ContentScreenActivity;
import com.torvatro.android.screens.content.SeasonPassActivity;
import com.torvatro.android.screens.content.infopane.ActionIconView;
import com.torvatro.uimodels.CoreImpl;
import com.torvatro.uimodels.model.Device2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Manage, reached from the home screen's navigation bar for a DVR that keeps a to-do list,
 * season passes and a recording history: its tabs list the back-end stand-in's entries (history
 * rows by title); a to-do row opens its content screen and a season-pass row its season-pass
 * screen, where the season pass's options are changed and then it is cancelled, the stand-in
 * holding each change, and back on Manage its row is gone while the other pass's row keeps its
 * title (as both do after Back without a change; a team's season-pass screen still shows its
 * pass once turned); a to-do entry is cancelled and the row that takes its place is filled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ManageScreenTest {

    @Test
    public void manageRowsSeasonPassChangesAndToDoCancel() throws Exception {
        Activity home = AppHost.home();
        // The stand-in is shared by the tests of this run: what this test changes is put back.
        List<Map<String, Object>> passes = Backends.mind.data.collections.get("subscription");
        Map<String, Object> second = new java.util.HashMap<>(Map.of("type", "subscription", "subscriptionId", "id:sb.7002",
                "collectionId", "id:cl.9001", "title", "Morning Report", "stationId", "id:st.101", "teamId", "id:tm.1"));
        passes.add(second);
        dvrFeatures();
        FragmentActivity manage = (FragmentActivity) AppHost.navigate(home, ManageActivity.class);
        List<Map<String, Object>> toDos = Backends.mind.data.collections.get("toDo");
        Map<String, Object> pass = Backends.mind.data.find("subscription", "subscriptionId", "id:sb.7001");
        Map<String, Object> entry = Backends.mind.data.find("toDo", "toDoId", "id:td.8001");
        int passAt = passes.indexOf(pass);
        int entryAt = toDos.indexOf(entry);
        try {
            changeSeasonPassAndCancelToDo(manage);
        } finally {
            synchronized (Backends.mind.data) {
                passes.remove(second);
                passes.removeIf(p -> "id:sb.7001".equals(p.get("subscriptionId")));
                passes.add(Math.min(passAt, passes.size()), pass);
                toDos.removeIf(t -> "id:td.8001".equals(t.get("toDoId")));
                toDos.add(Math.min(entryAt, toDos.size()), entry);
            }
        }
    }

    private void changeSeasonPassAndCancelToDo(FragmentActivity manage) throws Exception {
        waitFor(() -> {
            String shown = texts(manage);
            return shown.contains("Match of the Week") && shown.contains("Sports Talk") && shown.contains("Evening Desk")
                    && shown.contains("The Long Voyage");
        });
        assertFalse(texts(manage), texts(manage).contains("ListItemModel"));
        // The history tab: a row per past recording, by title.
        String history = AppHost.texts(list(manage, "RecordingHistoryFragment"), new StringBuilder()).toString();
        assertTrue(history, history.startsWith("Evening Desk\nThe Long Voyage\n") && !history.contains("ListItemModel"));

        // A to-do row opens the content screen of its show.
        row(list(manage, "LocalToDoListFragment"), "Match of the Week").performClick();
        AppHost.settle();
        Intent content = shadowOf(manage).getNextStartedActivity();
        assertEquals(ContentScreenActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("id:cl.9101", content.getStringExtra("ExploreModelIdentifier"));

        // On the Season Pass Manager tab, a season-pass row opens its season-pass screen, with the
        // season pass's options.
        ((View) findText(manage.getWindow().getDecorView(), manage.getString(R.string.MANAGE_ONEPASS_MANAGER_TITLE)).getParent()).performClick();
        AppHost.settle();
        // A team's pass (its screen handed its model) opened, turned (recreated as on a rotation),
        // still showing it, and left unchanged: back on the tab, both rows show their titles.
        row(list(manage, "OnePassManagerFragment"), "Morning Report").performClick();
        AppHost.settle();
        Activity morning = AppHost.open(manage, shadowOf(manage).getNextStartedActivity());
        waitFor(() -> texts(morning).contains("Morning Report\n"), () -> texts(morning));
        Activity turned = AppHost.recreate(morning);
        waitFor(() -> texts(turned).contains("Morning Report\n"), () -> texts(turned));
        backToPasses(turned, manage);
        waitFor(() -> passTitles(manage).equals("Evening Desk\nMorning Report\n"), () -> passTitles(manage));
        row(list(manage, "OnePassManagerFragment"), "Evening Desk").performClick();
        AppHost.settle();
        Intent opened = shadowOf(manage).getNextStartedActivity();
        assertEquals(SeasonPassActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity seasonPass = (FragmentActivity) AppHost.open(manage, opened);
        waitFor(() -> texts(seasonPass).contains("Keep at most\n5 episodes\n") && icon(seasonPass, "Cancel OnePass") != null);
        assertTrue(texts(seasonPass), texts(seasonPass).contains("Record\nAll episodes\n"));

        // Modify, Modify Season Pass: keep at most 2, new episodes only, committed.
        icon(seasonPass, seasonPass.getString(R.string.ACTION_ICON_MODIFY)).performClick();
        click(seasonPass, "ActionOverlayDialog", seasonPass.getString(R.string.SCHEDULE_MODIFY_ONEPASS));
        choose(seasonPass, "Keep at most", "2 episodes");
        choose(seasonPass, "Record", "New only");
        click(seasonPass, "RecordingOptionsDialog", seasonPass.getString(R.string.SCHEDULE_MODIFY_ONEPASS));
        waitFor(() -> {
            Map<String, Object> pass = Backends.mind.data.find("subscription", "subscriptionId", "id:sb.7001");
            return pass != null && "2".equals(String.valueOf(pass.get("maxRecordings")))
                    && "firstRunOnly".equals(pass.get("showStatus"));
        }, () -> String.valueOf(Backends.mind.data.collections.get("subscription")));
        assertEquals("id:cl.9003", String.valueOf(Backends.mind.data.find("subscription", "subscriptionId", "id:sb.7001").get("collectionId")));
        waitFor(() -> texts(seasonPass).contains("Keep at most\n2 episodes\n") && texts(seasonPass).contains("Record\nNew only\n"));

        // Cancel OnePass: the stand-in no longer holds it.
        icon(seasonPass, "Cancel OnePass").performClick();
        waitFor(() -> Backends.mind.data.find("subscription", "subscriptionId", "id:sb.7001") == null);
        assertTrue(Backends.mind.receivedTypes.contains("unsubscribe"));
        // Back on Manage: the season-pass list shows only the other pass.
        backToPasses(seasonPass, manage);
        waitFor(() -> passTitles(manage).equals("Morning Report\n"), () -> passTitles(manage));

        // Edit, pick the first to-do entry, cancel it: the next entry fills its row.
        ManageTabFragment todo = (ManageTabFragment) tab(manage, "LocalToDoListFragment");
        todo.editButton.performClick();
        AppHost.settle();
        row(list(manage, "LocalToDoListFragment"), "Match of the Week").performClick();
        AppHost.settle();
        todo.applyEditButton.performClick();
        click(manage, "ToDoListFragment", manage.getResources().getQuantityString(R.plurals.MANAGE_TODO_CANCEL_TODO, 1));
        waitFor(() -> Backends.mind.data.find("toDo", "toDoId", "id:td.8001") == null
                && AppHost.texts(list(manage, "LocalToDoListFragment"), new StringBuilder()).toString().startsWith("Sports Talk\n"),
                () -> Backends.mind.data.collections.get("toDo") + " shown " + AppHost.texts(list(manage, "LocalToDoListFragment"), new StringBuilder()));
        // Every row is filled: one title per entry the stand-in still holds.
        StringBuilder titles = new StringBuilder();
        for (Map<String, Object> toDo : Backends.mind.data.collections.get("toDo")) {
            titles.append(toDo.get("title")).append('\n');
        }
        waitFor(() -> AppHost.texts(list(manage, "LocalToDoListFragment"), new StringBuilder()).toString().equals(titles.toString()));
    }

    /**
     * Season-pass options picked and then dismissed (the dialog cancelled, as by Back) change
     * nothing: no request goes out and the stand-in and the screen keep the old options. For a
     * DVR without a to-do list, Manage opened on the season passes shows their tab; for one with
     * none of Manage's sections, Back leaves its empty Manage.
     */
    @Test
    public void dismissedSeasonPassOptionsChangeNothing() throws Exception {
        FragmentActivity manage = openManage();
        waitFor(() -> texts(manage).contains("Evening Desk"));
        row(list(manage, "OnePassManagerFragment"), "Evening Desk").performClick();
        AppHost.settle();
        FragmentActivity seasonPass = (FragmentActivity) Robolectric.buildActivity(SeasonPassActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(seasonPass).contains("Keep at most\n5 episodes\n"));
        int sent = Backends.mind.receivedTypes.size();

        icon(seasonPass, seasonPass.getString(R.string.ACTION_ICON_MODIFY)).performClick();
        click(seasonPass, "ActionOverlayDialog", seasonPass.getString(R.string.SCHEDULE_MODIFY_ONEPASS));
        choose(seasonPass, "Keep at most", "2 episodes");
        ((DialogFragment) seasonPass.getSupportFragmentManager().findFragmentByTag("RecordingOptionsDialog")).getDialog().cancel();
        AppHost.settle();

        assertNull(seasonPass.getSupportFragmentManager().findFragmentByTag("RecordingOptionsDialog"));
        List<String> since = AppHost.sentSince(sent);
        assertFalse(since.toString(), since.contains("subscribe"));
        assertEquals("5", String.valueOf(Backends.mind.data.find("subscription", "subscriptionId", "id:sb.7001").get("maxRecordings")));
        assertTrue(texts(seasonPass), texts(seasonPass).contains("Keep at most\n5 episodes\n"));

        // A DVR without a to-do list has no to-do tab: Manage opened on its season passes shows
        // their tab.
        Device2 device = (Device2) CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
        device.setCapability("supportsToDoList", false);
        try {
            ScreenNavigator.launchManage(manage, false, ManageActivity.ManageSection.ONEPASS_MANAGER);
            FragmentActivity passes = (FragmentActivity) AppHost.open(manage, AppHost.next(manage));
            TabLayout tabs = find(passes.getWindow().getDecorView(), TabLayout.class);
            waitFor(() -> tabs.getTabCount() == 2);
            assertEquals(passes.getString(R.string.MANAGE_ONEPASS_MANAGER_TITLE), String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText()));

            // Nor season passes nor a recording history: Manage shows no tab, and Back leaves it.
            device.setCapability("supportsManagingOnePasses", false);
            device.setCapability("supportsRecordingHistory", false);
            ScreenNavigator.launchManage(manage, false, null);
            FragmentActivity empty = (FragmentActivity) AppHost.open(manage, AppHost.next(manage));
            assertEquals(0, find(empty.getWindow().getDecorView(), TabLayout.class).getTabCount());
            empty.onBackPressed();
            assertTrue(empty.isFinishing());
        } finally {
            dvrFeatures();
        }
    }

    /** Back from a season-pass screen to Manage, once the passes are searched again and the answer is in. */
    private static void backToPasses(Activity seasonPass, FragmentActivity manage) throws Exception {
        int sent = Backends.mind.receivedTypes.size();
        seasonPass.onBackPressed();
        AppHost.back(seasonPass, manage);
        AppHost.await(() -> AppHost.sentSince(sent).contains("subscriptionSearch"));
        AppHost.await(() -> false, 1000);
    }

    private static String passTitles(FragmentActivity manage) {
        return AppHost.texts(list(manage, "OnePassManagerFragment"), new StringBuilder()).toString();
    }

    /** The home screen's navigation bar to Manage, for a DVR with the stand-in's features. */
    public static FragmentActivity openManage() throws Exception {
        Activity home = AppHost.home();
        dvrFeatures();
        return (FragmentActivity) AppHost.navigate(home, ManageActivity.class);
    }

    /** The DVR's features, as the sign-in's feature search gives them. */
    public static void dvrFeatures() {
        Device2 device = (Device2) CoreImpl.getInstanceInternal().getDeviceManagerInternal().getCurrentDeviceInternal();
        for (Map<String, Object> feature : Backends.mind.data.collections.get("bodyFeature")) {
            device.setCapability(String.valueOf(feature.get("name")), true);
        }
    }

    public static String texts(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
    }

    public static Fragment tab(FragmentActivity activity, String name) {
        return Views.findFragment(activity.getSupportFragmentManager(), f -> f.getClass().getSimpleName().equals(name));
    }

    public static RecyclerView list(FragmentActivity activity, String tab) {
        return find(tab(activity, tab).getView(), RecyclerView.class);
    }

    public static View icon(Activity activity, String label) {
        List<ActionIconView> icons = new ArrayList<>();
        find(activity.getWindow().getDecorView(), ActionIconView.class, icons);
        for (ActionIconView icon : icons) {
            if (findText(icon, label) != null) {
                return icon;
            }
        }
        return null;
    }

    /** Picks a choice in the spinner of an option's row of the options dialog. */
    public static void choose(FragmentActivity activity, String option, String choice) throws Exception {
        Spinner[] spinner = new Spinner[1];
        waitFor(() -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RecordingOptionsDialog");
            View label = dialog == null || dialog.getView() == null ? null : findText(dialog.getView(), option);
            spinner[0] = label == null ? null : find((View) label.getParent(), Spinner.class);
            return spinner[0] != null;
        });
        for (int i = 0; i < spinner[0].getCount(); i++) {
            if (choice.equals(spinner[0].getItemAtPosition(i))) {
                spinner[0].setSelection(i);
                final int at = i;
                waitFor(() -> spinner[0].getSelectedItemPosition() == at);
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError(choice + " is not a choice of " + option);
    }
}
