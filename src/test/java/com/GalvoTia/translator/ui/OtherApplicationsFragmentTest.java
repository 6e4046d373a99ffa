package com.GalvoTia.translator.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.GalvoTia.translator.R;
import com.GalvoTia.translator.TranslatorMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import config.AppConfig;
import config.Prefs;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OtherApplicationsFragmentTest {
    /**
     * A fresh directory for each test that JUnit deletes afterwards. The icon test uses it as the
     * storage root from which icons are copied.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
        Prefs.init(context);
    }

    /**
     * Builds a new row view for the position (null convertView) and reads its R.id.name text, so
     * the check does not depend on what the ListView has laid out.
     */
    static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.name)).getText().toString();
    }

    static String openedLink(OtherApplicationsFragment screen) {
        // Takes the oldest started-activity intent not yet read. A check stays correct only if
        // exactly one activity start happened since the previous read.
        return shadowOf(screen).getNextStartedActivity().getDataString();
    }

    /**
     * Clicks the row's option view to open its popup menu. Then it calls the menu's click listener
     * with the item directly, because Robolectric does not display the popup for a real tap.
     */
    void choose(OtherApplicationsFragment screen, ListView list, int position, int item) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.option).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void screenFromTheMainMenuListsTheCatalogAndOpensStoreLinks() {
        StandInServer.start();
        TranslatorMainActivity main = Robolectric.buildActivity(TranslatorMainActivity.class).setup().get();
        // Choosing the menu item only starts an intent. The intent is read back and passed to
        // buildActivity to obtain the screen it would open.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_other_apps));
        OtherApplicationsFragment screen = Robolectric.buildActivity(OtherApplicationsFragment.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = screen.findViewById(R.id.custom_list_view);
        // The built-in catalog has three rows: Word Puzzle first, Flashcards last, and row 1
        // linking to the phrasebook package.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Word Puzzle", name(list, 0));
        assertEquals("Flashcards", name(list, 2));

        list.getAdapter().getView(1, null, list).findViewById(R.id.name).performClick();
        assertEquals("market://details?id=com.GalvoTia.phrasebook", openedLink(screen));

        // The description dialog shows the tapped row's text; its download button opens that row.
        choose(screen, list, 2, R.id.desc);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Learn new words with flashcards.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen's handling of the dialog button is checked only after the main looper has run
        // its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.GalvoTia.flashcards", openedLink(screen));
        choose(screen, list, 0, R.id.download);
        assertEquals("market://details?id=com.GalvoTia.wordpuzzle", openedLink(screen));

        // Nothing handles market: links here: a toast says so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.getAdapter().getView(0, null, list).findViewById(R.id.pic).performClick();
        assertEquals(context.getString(R.string.transcant_open_play), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerWebEncReplacesTheCatalogAndAnUnreadableOneFallsBack() throws Exception {
        File web = new File(context.getFilesDir(), "web.enc");
        // Plain JSON in web.enc is accepted as the catalog: its single entry gives a one-row list
        // named Newer.
        Files.writeString(web.toPath(), "[{\"name\":\"Newer\",\"packageName\":\"p\",\"description\":\"d\",\"iconPath\":\"pictures/n.png\"}]");
        ListView list = Robolectric.buildActivity(OtherApplicationsFragment.class).setup().get().findViewById(R.id.custom_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Newer", name(list, 0));

        // Content that cannot be read as a catalog must not break the screen. It falls back to the
        // built-in three rows, with Word Puzzle first.
        Files.write(web.toPath(), new byte[] {0x1f, (byte) 0x8b, 8, 0, 42});
        list = Robolectric.buildActivity(OtherApplicationsFragment.class).setup().get().findViewById(R.id.custom_list_view);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Word Puzzle", name(list, 0));
    }

    @Test
    public void anIconIsFetchedOnceAndAgainOnlyWhenItsVersionChanges() throws Exception {
        // newFolder creates pictures/apps under the temporary root. The project's sample icon is
        // copied there, giving a source file with a known modification time.
        File stored = new File(storage.newFolder("pictures", "apps"), "wordpuzzle.png");
        Files.copy(new File("stubs/storage/pictures/apps/wordpuzzle.png").toPath(), stored.toPath());
        // The screen reads its icon source from storage.dir. The property is cleared in finally so
        // other tests never see this folder.
        System.setProperty("storage.dir", storage.getRoot().getPath());
        try {
            ListView list = Robolectric.buildActivity(OtherApplicationsFragment.class).setup().get().findViewById(R.id.custom_list_view);
            // Building row 0 starts the icon fetch. Idling the main looper lets posted work
            // finish, after which the copy sits in the files directory and Prefs holds the
            // source's lastModified under the key wordpuzzle.png.
            list.getAdapter().getView(0, null, list);
            shadowOf(Looper.getMainLooper()).idle();
            File cached = new File(context.getFilesDir(), "wordpuzzle.png");
            assertArrayEquals(Files.readAllBytes(stored.toPath()), Files.readAllBytes(cached.toPath()));
            assertEquals(stored.lastModified(), Prefs.getLong("wordpuzzle.png", 0).longValue());

            // Same version: the cached copy stays as it is.
            Files.writeString(cached.toPath(), "kept");
            list.getAdapter().getView(0, null, list);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("kept", Files.readString(cached.toPath()));

            // A new version in storage is fetched again.
            stored.setLastModified(stored.lastModified() - 60000);
            list.getAdapter().getView(0, null, list);
            shadowOf(Looper.getMainLooper()).idle();
            assertArrayEquals(Files.readAllBytes(stored.toPath()), Files.readAllBytes(cached.toPath()));
        } finally {
            System.clearProperty("storage.dir");
        }
    }
}
