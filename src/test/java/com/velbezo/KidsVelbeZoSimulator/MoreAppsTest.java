/*
 * Serves the more-apps feed from a local HTTP server bound to the host and port of
 * `more_apps_url`, mapping each request path to a file under `stubs/`. The feed is read on a
 * worker thread, so the tests poll until the result appears and then idle the main looper.
 * `moreAppsDialogBox` is static, so it is cleared before each test.
 */
package com.velbezo.KidsVelbeZoSimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListAdapter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private HttpServer feed;

    @Before
    public void forgetEarlierLaunches() {
        // Set by MoreAppsData after a successful read; clearing it stops an earlier test's value
        // from passing a wait at once or breaking the null check.
        AppActivity.moreAppsDialogBox = null;
    }

    @After
    public void stopFeed() {
        if (feed != null) {
            // Null when a test never started a server; stopping with delay 0 frees the port for
            // the next test.
            feed.stop(0);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s in all, and the final assert fails the test on
        // timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Serves stubs/ at the feed's address, as the README's static server does. */
    private void serveFeed() throws Exception {
        Uri address = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.more_apps_url));
        // A backlog of 0 lets the system choose its default.
        feed = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        feed.createContext("/", (HttpExchange exchange) -> {
            // For example, a request for /apps.json reads stubs/apps.json.
            byte[] body = Files.readAllBytes(Paths.get("stubs", exchange.getRequestURI().getPath()));
            // The exact length is sent, so the client reads the whole body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        feed.start();
    }

    @Test
    public void showMoreListsTheFeedAndOpensTheStorePage() throws Exception {
        serveFeed();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Waits for the worker thread to parse the feed and create the box.
        waitFor(() -> AppActivity.moreAppsDialogBox != null);
        AppActivity.showMore();
        // isopen turning true shows that showMore has run, and idling runs the work it posted to
        // the main looper.
        waitFor(() -> activity.getSharedPreferences("ismoreopen", 0).getBoolean("isopen", false));
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The loading dialog is already gone once the list is showing.
        assertFalse(CheckNetConnection.loading.isShowing());
        ListAdapter apps = dialog.getListView().getAdapter();
        assertEquals(2, apps.getCount());
        assertEquals("Animal Puzzle", apps.getItem(0));
        assertEquals("Coloring Book", apps.getItem(1));
        // Opening more apps sets isOpenAdmoreapp, so the next return from the store shows no
        // app-open ad.
        assertTrue(activity.getSharedPreferences("isOpenAdmoreapp", 0).getBoolean("isOpenAdmoreapp", false));

        // Item 1 picks the second package in the feed.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("market://details?id=com.example.coloringbook",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        // Picking an item closes the dialog, and its dismiss listener resets isopen to false.
        assertFalse(dialog.isShowing());
        assertFalse(activity.getSharedPreferences("ismoreopen", 0).getBoolean("isopen", true));

        // With isopen false again, showMore shows the list again with the same two entries.
        AppActivity.showMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(2, dialog.getListView().getAdapter().getCount());
    }

    @Test
    public void offlineShowMoreShowsNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, checkInternet returns false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        serveFeed();
        Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity.showMore();
        // Gives a worker thread time to run if one had started; offline, the box and the dialog
        // both stay null.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppActivity.moreAppsDialogBox);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
