/*
 * Robolectric tests of AppActivity's static entry points: the prefs it writes at launch, the
 * foreground flag, the share sheet, copying the game's pictures to external storage, the storage
 * permission request, analytics events and text-to-speech. `logged` reads the messages logged
 * under one tag and is also used by AdsTest; `writeGamePicture` creates the picture files that
 * AppActivity reads.
 */
package com.velbezo.KidsVelbeZoSimulator;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * The order matters, because assertArrayEquals compares the requested permissions entry by
     * entry.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Returns only the message text, in the order it was logged.
     */
    static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Plays the game's part: it saves its picture in the app's files folder. */
    static void writeGamePicture(String name) throws Exception {
        // The app's files folder as a fixed path under this package.
        File files = new File("/data/data/com.velbezo.KidsVelbeZoSimulator/files");
        files.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(files, name))) {
            // A small 8x8 PNG, so every copy made from it has a length greater than zero.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void launchWritesTheGameFlagsAndFollowsTheForeground() {
        SharedPreferences prefs = activity.getSharedPreferences(AppActivity.MY_PREFS_NAME, 0);
        // The package name with its dots replaced by slashes.
        assertEquals("com/velbezo/KidsVelbeZoSimulator", prefs.getString("PackageNameCocos", null));
        assertTrue(prefs.getBoolean("openAdShow", false));
        assertFalse(prefs.getBoolean("isOpenAdOpen", true));
        assertFalse(prefs.getBoolean("adOpenBool", true));
        assertTrue(prefs.getBoolean("isMoreShow", false));
        assertEquals("APPDELEGATE", prefs.getString("CLASSNAME", null));
        assertFalse(prefs.getBoolean("nativeads", true));
        assertEquals(35, prefs.getInt("sdkVersion", 0));
        assertFalse(activity.getSharedPreferences("isOpenAdmoreapp", 0).getBoolean("isOpenAdmoreapp", true));
        // isAppinforeground turns false on pause and true on resume.
        assertTrue(AppActivity.isAppinforeground);
        controller.pause();
        assertFalse(AppActivity.isAppinforeground);
        controller.resume();
        assertTrue(AppActivity.isAppinforeground);
    }

    @Test
    public void shareSheetSharesTheGamePictureThroughTheProvider() throws Exception {
        writeGamePicture("UniconBaby.png");
        AppActivity.Open_Share_Sheet();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // Tests the single flag bit, so other flags may also be set.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is copied into the cache folder under the app's title and shared through the
        // provider authority; the space in the name is encoded as %20.
        assertEquals("content://com.velbezo.KidsVelbeZoSimulator.provider/shared/Kids%20VelbeZo%20Simulator.png",
                picture.toString());
        assertTrue(new File(activity.getCacheDir(), "Kids VelbeZo Simulator.png").length() > 0);
    }

    @Test
    public void savingCopiesTheGamePictureToExternalStorageAndToasts() throws Exception {
        writeGamePicture("UniconBaby.png");
        writeGamePicture("KidsVelbeZoSimulator.png");
        AppActivity.SaveImageToGallery("picture");
        // The two calls together leave exactly one file in each folder and show two toasts.
        AppActivity.SaveImageAndroidJNI(true);
        for (String folder : new String[] {"UniconBaby", "KidsVelbeZoSimulator"}) {
            File[] saved = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
            assertEquals(1, saved.length);
            // The file name is the folder name, eight digits, an underscore, six digits and .png.
            assertTrue(saved[0].getName().matches(folder + "\\d{8}_\\d{6}\\.png") && saved[0].length() > 0);
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storagePermissionFollowsTheAnswer() {
        AppActivity.RequestPermission();
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Given only when every entry is granted: both granted gives true, and one denial gives
        // false.
        activity.onRequestPermissionsResult(100, STORAGE, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertTrue(AppActivity.isPermissionGiven());
        activity.onRequestPermissionsResult(100, STORAGE, new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
        assertFalse(AppActivity.isPermissionGiven());

        // With permissions already granted, RequestPermission reports them as given without any
        // result callback.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        AppActivity.RequestPermission();
        assertTrue(AppActivity.isPermissionGiven());
    }

    @Test
    public void analyticsEventsReachFirebase() {
        AppActivity.storeScreenName("Menu");
        AppActivity.sendLevelEvents("start");
        List<String> events = logged("FirebaseAnalytics");
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("screen_view "));
        assertTrue(events.get(0).contains(" screen_name=Menu") && events.get(0).contains(" screen_class=Menu"));
        // The event name is the CLASSNAME value, an underscore and the level text, with one
        // parameter named after CLASSNAME.
        assertEquals("APPDELEGATE_start APPDELEGATE=start", events.get(1));
    }

    @Test
    public void speechSpeaksTheTextAndStops() {
        ShadowTextToSpeech speech = shadowOf(AppActivity.textToSpeech);
        // Initialisation success is reported by hand here, so that speaking is allowed.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppActivity.PlayTextToSpeech("Hello");
        assertEquals("Hello", speech.getLastSpokenText());
        AppActivity.StopTextToSpeech();
        assertTrue(speech.isStopped());

        // A second instance that is not the task root skips its setup; closing it keeps speech.
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup().destroy();
        assertFalse(speech.isShutdown());
        AppActivity.PlayTextToSpeech("Again");
        assertEquals("Again", speech.getLastSpokenText());
    }
}
