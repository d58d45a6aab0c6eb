/*
 * Hosts the game in one Android activity and offers static entry points for ads, analytics,
 * text-to-speech, sharing, saving images and the more-apps dialog. onCreate reads build flags from
 * resources into static fields and resets a set of SharedPreferences flags for the new launch. It
 * also stores the running instance in me and creates the ad, native-ad and speech helpers. Most
 * static methods rely on me or on those helpers, so they depend on onCreate having run in a
 * task-root instance first. View work is posted to the UI thread with runOnUiThread, while network
 * checks run on new background threads. Preference files carry state between these paths, such as
 * the isopen flag that keeps the more-apps dialog from opening twice.
 */
package com.velbezo.KidsVelbeZoSimulator;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    static TextToSpeech tts;
    private static final int REQUEST_PERMISSION_SETTING = 101;
    private static final int SAVE_IMAGE_REQUEST_CODE = 100;
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Preferences file that onCreate resets at each launch and that sendLevelEvents reads
     * CLASSNAME from.
     */
    public static final String MY_PREFS_NAME = "Cocos2dxPrefsFile";
    /**
     * Requested together; onRequestPermissionsResult expects exactly two results, one for each
     * entry here.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    static public GoogleAdmobManager googleAdmobManager;
    static private NativeLargeAds nativeAds;
    private static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 100;
    /**
     * Set true by RequestPermission below API 23, by getPermissionToSaveImage when both
     * permissions are already held, and by onRequestPermissionsResult; only the last of these sets
     * it back to false.
     */
    private static boolean isPermissionGranted;
    public static String AppPackageName;
    private static int AppOrientation;
    private SharedPreferences permissionStatus;
    private boolean sentToSettings = false;
    private static boolean isTestMode;
    private static boolean iskids;
    private static boolean isRewardedAds;
    private static boolean BannerPosition;
    private boolean isAdaptiveBanner;
    private static int isFamilyTag;
    private static int isAgeOfConsent;
    private static String ageTag;
    public static MoreAppsData moreAppsData;
    public static  MoreAppsDialogBox moreAppsDialogBox;
    /**
     * True from onStart or onResume until onPause; onStop leaves it unchanged.
     */
    public static boolean isAppinforeground;
    public static FirebaseAnalytics firebaseAnalytics;
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences sharedPrefs;

    public static TextToSpeech textToSpeech;
    public static AppOpenManager appOpenManager;
    /**
     * The activity that ran onCreate as task root; the static methods use it as their Context and
     * UI thread. It stays null until such an instance exists, so calls through it would throw
     * before then.
     */
    static AppActivity me;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installs the secondary dex files into this context before the activity loads further
        // classes.
        MultiDex.install(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        // A non-root instance stops here, so me and every static helper keep pointing at the
        // instance that set them up.
        if (!isTaskRoot()) {
            return;
        }

        me = this;
        MultiDex.install(this);

        // Resource flags are copied into static fields once for each task-root launch.
        isTestMode = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.isTestMode);
        isFamilyTag = Cocos2dxActivity.getContext().getResources().getInteger(R.integer.isFamilyTag);
        isAgeOfConsent = Cocos2dxActivity.getContext().getResources().getInteger(R.integer.isAgeOfConsent);

        ageTag = Cocos2dxActivity.getContext().getResources().getString(R.string.ageTag);
        iskids = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.iskids);
        isRewardedAds = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.isRewardedAds);
        BannerPosition = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.bannerPosTop);
        AppOrientation = Cocos2dxActivity.getContext().getResources().getInteger(R.integer.AppOrientation);
        isAdaptiveBanner =  Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.isAdaptiveBanner);

        AppPackageName = me.getApplicationContext().getPackageName();
        Log.d("AppPackageName","==="+AppPackageName);
        // Dots become slashes, so "com.velbezo.KidsVelbeZoSimulator" is stored as
        // "com/velbezo/KidsVelbeZoSimulator".
        String packageNameCocos = AppPackageName.replace(".","/");
        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putString("PackageNameCocos", packageNameCocos);
        editor.apply();
        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Open-ad flags are reset every launch: openAdShow follows the isOpenAd resource and
        // isOpenAdOpen starts false.
        SharedPreferences.Editor editor1 = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor1.putBoolean("openAdShow", getResources().getBoolean(R.bool.isOpenAd));
        editor1.putBoolean("isOpenAdOpen", false);
        editor1.apply();


        // Calling remove and then put in one editor leaves the key holding the put value, so the
        // net effect is adOpenBool = false; the same holds for isOpenAdmoreapp below.
        SharedPreferences.Editor editor42 = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor42.remove("adOpenBool");
        editor42.putBoolean("adOpenBool", false);
        editor42.apply();

        SharedPreferences.Editor editor2 = getSharedPreferences("isOpenAdmoreapp", MODE_PRIVATE).edit();
        editor2.remove("isOpenAdmoreapp");
        editor2.putBoolean("isOpenAdmoreapp", false);
        editor2.apply();

        // Clears isopen so showMore may open the dialog in this launch; a true value left over
        // from a previous run would otherwise keep it blocked.
        SharedPreferences.Editor editor5 = me.getSharedPreferences("ismoreopen", MODE_PRIVATE).edit();
        editor5.remove("isopen");
        //to check if more games is open or not
        editor5.apply();

        // These keys are removed rather than reset, so readers get their own default until
        // something writes them again.
        SharedPreferences.Editor AppLovinPrefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        AppLovinPrefs.remove("AllowApplovin");
        AppLovinPrefs.apply();

        SharedPreferences.Editor editor45 = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor45.remove("scaleRate");
        editor45.apply();

        SharedPreferences.Editor editorView = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editorView.remove("viewScale");
        editorView.apply();

        SharedPreferences.Editor editorMore = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editorMore.remove("isMoreShow");
        boolean isMoreShow = true;
        // isMoreShow is true for non-kids builds; for kids builds it follows the isMoreShow
        // resource, so iskids true with isMoreShow false stores false.
        if(getResources().getBoolean(R.bool.iskids)){
            isMoreShow = getResources().getBoolean(R.bool.isMoreShow);
        }
        editorMore.putBoolean("isMoreShow", isMoreShow);
        editorMore.apply();

        SharedPreferences.Editor editor48 = me.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        // CLASSNAME starts as APPDELEGATE for each launch; sendLevelEvents prefixes every event
        // name with it.
        editor48.remove("CLASSNAME");
        editor48.putString("CLASSNAME", "APPDELEGATE");
        editor48.apply();

        SharedPreferences.Editor editor44 = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor44.remove("nativeads");
        editor44.putBoolean("nativeads", false);
        editor44.apply();



        SharedPreferences.Editor editor10 = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor10.putInt("sdkVersion", Build.VERSION.SDK_INT);
        editor10.apply();

        // initMoreAppData runs on its own thread, so the helpers below are created without waiting
        // for it; they receive me, which is already set above.
        initMoreAppData();
        googleAdmobManager = new GoogleAdmobManager(me);
        appOpenManager = new AppOpenManager(me);
        nativeAds = new NativeLargeAds(me);
        // Native ad loading starts here, before any ShowNativeAds call.
        nativeAds.loadNativeAd();
        getSharedPreferences("ismoreopen", MODE_PRIVATE);

        // The listener runs once the engine has bound. PlayTextToSpeech and StopTextToSpeech use
        // textToSpeech directly, so calls made before initialization finishes are not guaranteed
        // to speak.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Only US English is set; if its data is missing or unsupported, the result is
                    // just logged and nothing else changes here.
                    int result = textToSpeech.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
         Log.d("DestroyClick", "onDestroy: ");
        // Only the instance stored in me created textToSpeech in this launch. A non-root instance
        // that returned early from onCreate therefore skips the shutdown, leaving the engine
        // running for the first instance.
        if (me == this) textToSpeech.shutdown();

        super.onDestroy();
    }


    @Override
    public void onPause() {
        isAppinforeground = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        isAppinforeground=true;
        super.onResume();
    }

    @Override
    public void onStart() {
        isAppinforeground = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs the connectivity check on a new thread, off the caller's thread. When offline,
     * moreAppsData keeps its previous value, which is null before the first online load.
     */
    public static void initMoreAppData() {
        Thread thNet = new Thread(new Runnable() {

            public void run() {
                if (CheckNetConnection.checkInternet(getContext())) {
                    moreAppsData = null;
                    moreAppsData = new MoreAppsData();
                    moreAppsData.LoadMoreAppData(me);
                }
            }
        });
        thNet.start();
    }

    public static void showMore() {
        Log.d("moregames", "moregames showmore");
        try {
            SharedPreferences sharedPreferences = me.getSharedPreferences("ismoreopen", MODE_PRIVATE);
            boolean isopen = sharedPreferences.getBoolean("isopen", false);
            Log.d("ChkInternet", "run: " + isopen);

            // The "isopen" flag is set once the dialog is shown and cleared in onCreate and when the
            // dialog is dismissed. While it is true, calls do nothing.
            if (!isopen) {
                Log.d("packagename", "moreappcheck condition");
                {
                    try
                    {
                        // Reuse path: a built dialog that is not showing is shown again on the UI
                        // thread without a network check. If moreAppsDialogBox is null, this line
                        // throws and the inner catch logs it.
                        if (moreAppsDialogBox.dialog != null && !moreAppsDialogBox.dialog.isShowing()) {
                            // isOpenAdmoreapp true marks that the more-apps dialog is being shown;
                            // onCreate resets it to false.
                            SharedPreferences.Editor editor = getContext().getSharedPreferences("isOpenAdmoreapp", MODE_PRIVATE).edit();
                            editor.putBoolean("isOpenAdmoreapp", true);
                            editor.apply();
                            me.runOnUiThread(new Runnable() {
                                public void run() {
                                    moreAppsDialogBox.dialog.dismiss();
                                    moreAppsDialogBox.dialog.show();
                                }

                            });
                            return;
                        }

                        // First-open path: the network check runs off the UI thread. When online,
                        // the dialog is built and isopen is set afterwards, so later showMore
                        // calls return early until the flag is cleared.
                        Thread thNet = new Thread(new Runnable() {

                            public void run() {
                                if (CheckNetConnection.checkInternet(getContext())) {
                                    SharedPreferences.Editor editor = getContext().getSharedPreferences("isOpenAdmoreapp", MODE_PRIVATE).edit();
                                    editor.putBoolean("isOpenAdmoreapp", true);
                                    editor.apply();
                                    moreAppsDialogBox.showMoreAppDialog(me);

                                    SharedPreferences.Editor editor5 = me.getSharedPreferences("ismoreopen", MODE_PRIVATE).edit();
                                    editor5.putBoolean("isopen", true);
                                    //to check if more games is open or not
                                    editor5.apply();

                                } else {
                                    // When offline, any existing dialog and the CheckNetConnection
                                    // loading view are dismissed instead.
                                    if (moreAppsDialogBox.dialog != null) {
                                        moreAppsDialogBox.dialog.dismiss();
                                        CheckNetConnection.loading.dismiss();
                                    }
                                }
                            }
                        });
                        thNet.start();
                    }
                    catch (Exception ex) {
                        Log.d("packagename", "MoreApps Exception" + ex);
                        ex.printStackTrace();
                    }
                }
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the PNG at files/UniconBaby.png in the app's data directory and copies it to
     * Pictures/UniconBaby/<app name>.png and to the cache directory, then shares the cache copy.
     * The URI comes from FileProvider with authority <package>.provider. That provider must be
     * declared with a path covering the cache directory, or getUriForFile throws and the error is
     * only logged.
     */
    public static void Open_Share_Sheet(){

        String packageName = AppPackageName;

        String appName = me.getResources().getString(R.string.app_name);
        String imgPath = "/data/data/"+packageName+"/files/UniconBaby.png";
        System.out.println("Path to check --"+imgPath);
        // decodeFile returns null when the file is missing or unreadable. compress then throws,
        // both catch blocks absorb it, and no share sheet opens.
        Bitmap bitmap = BitmapFactory.decodeFile(new File(imgPath).getAbsolutePath());
        File descFile = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        String path = descFile.toString();

        File dir = new File(path + "/UniconBaby");
        if (!dir.exists())
            dir.mkdirs();
        // The public copy is overwritten on every share, because its name depends only on the app
        // name.
        File file = new File(dir, appName + ".png");
        System.out.println("Path to check dir --"+dir);
        try (FileOutputStream fOut = new FileOutputStream(file)) {

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String filepath1  = file.getPath();
        System.out.println("imagepath --"+filepath1);

        try {
            File cachePath = new File(Cocos2dxActivity.getContext().getCacheDir(), appName+".png");
            try (FileOutputStream stream = new FileOutputStream(cachePath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            }
            file.setReadable(true, false);
            Uri cUri = FileProvider.getUriForFile(me, AppPackageName + ".provider", cachePath);

            Intent share = new Intent(Intent.ACTION_SEND);
            // NEW_TASK plus the read grant lets the receiving app open the content URI without
            // holding any storage permission.
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_TEXT, me.getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_STREAM, cUri);
            share.setType("image/png");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            me.startActivity(share);


        }catch (Exception e) {
            e.printStackTrace();
            Log.e("AppActivity","error is"+e);
        }
    }

    public static void  RemoveNativeAds(){
        // Native ad views are changed on the UI thread, because views may only be touched there
        // and callers can be on any thread.
        me.runOnUiThread(new Runnable()
        {
            public void run() {
               nativeAds.removeNativeAdView();
            }
        });
    }

    public static void  ShowNativeAds(){
        me.runOnUiThread(new Runnable()
        {
            public void run() {
                nativeAds.showNativeAd();
            }
        });
    }

    /**
     * Logs a screen_view event that uses the same string for both screen name and screen class. It
     * needs firebaseAnalytics from onCreate.
     */
    public static void storeScreenName(String screenName) {
        Log.d("Dev screen Name: ",  ""+screenName);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    public static void sendLevelEvents(String eventName) {
        // Builds the event name from CLASSNAME: with the default APPDELEGATE and eventName
        // "start", the event is APPDELEGATE_start, and its bundle maps APPDELEGATE to start.
        String screenName = getContext().getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).getString("CLASSNAME", "APPDELEGATE");
        Log.d("Dev Screen Status: ", screenName + "_" + eventName);
        Bundle bundle = new Bundle();
        bundle.putString(screenName, eventName);
        firebaseAnalytics.logEvent(screenName + "_" + eventName, bundle);
    }

    public  static void StopTextToSpeech(){
        Log.d("PlayTextToSpeech", ": Stop");
        Log.i("TTS", "button clicked: Stop");
        textToSpeech.stop();
    }

    public static void PlayTextToSpeech(String spokenText) {
        Log.d("PlayTextToSpeech", spokenText + "");
        Log.i("TTS", "button clicked: " + spokenText);

        // QUEUE_FLUSH drops anything still queued or being spoken, so each call replaces the
        // previous utterance.
        int speechStatus = textToSpeech.speak(spokenText, TextToSpeech.QUEUE_FLUSH, null);
        if (speechStatus == TextToSpeech.ERROR) {
            Log.e("TTS", "Error in converting Text to Speech!");
        }
    }

    /**
     * Time of the last interstitial attempt that passed the delay check; null until
     * showInterstitial first runs.
     */
    static  Date savedTime = null;
    /**
     * Minimum whole seconds between interstitial attempts.
     */
    static long adDelay = 45;
    /**
     * Returns false until showInterstitial has run once, then true only after at least adDelay
     * whole seconds. The division truncates: 44,999 ms gives 44, which is below 45, so the result
     * is false; 45,000 ms gives 45 and returns true.
     */
    public static boolean isInterstitialReady() {
        if(savedTime == null)
        {
            return false;
        }
        else
        {
            Date current = Calendar.getInstance().getTime();
            long difference = (current.getTime() - savedTime.getTime()) / 1000;
            if(difference < adDelay)
            {
                Log.d("Time Diff", "Time Diff "+ difference);
                return false;
            }
            else
            {
                return true;
            }
        }
    }


    /**
     * Uses the same 45-second gate as isInterstitialReady but lets the first call through.
     * savedTime is updated before anyone knows whether an ad is loaded, so a call that only starts
     * caching still begins a new 45-second wait.
     */
    public static void showInterstitial() {
        Date current = null;
        if(savedTime == null )
        {
            current = Calendar.getInstance().getTime();
        }
        else
        {
            current = Calendar.getInstance().getTime();
            long difference = (current.getTime() - savedTime.getTime()) / 1000;
            if(difference < adDelay)
            {
                Log.d("Time Diff", "Time Diff "+ difference);
                return;
            }
        }

        savedTime = current;

        me.runOnUiThread(new Runnable()
        {
            public void run() {


                    // When no interstitial is loaded, this call only starts caching one; a later
                    // call past the delay checks again.
                    if(googleAdmobManager.isInterstitialLoaded()) {
                        googleAdmobManager.showInterstitial(me);
                    }
                    else {
                        googleAdmobManager.CacheAdMobInterstitial(me);
                    }
            }
        });
    }

    public static void ShowRewardedVideo(){
        // Rewarded videos have no time gate: each call either shows a loaded ad or starts caching
        // one.
        me.runOnUiThread(new Runnable()
        {
            public void run() {
                if(googleAdmobManager.isRewardedVideoAdLoaded())
                {
                    googleAdmobManager.ShowRewardedVideo(me);
                }
                else
                {
                    googleAdmobManager.cacheRewardedVideoAd(me);
                }
            }
        });
    }

    public static boolean isPermissionGiven()
    {
        Log.d("BabyTablet", "value of permission" + isPermissionGranted);
        return isPermissionGranted;
    }

    /**
     * Below API 23, storage permissions are granted at install, so the flag is set directly. From
     * 23 up the request is asynchronous, so the flag may still be false when this returns; the
     * answer arrives in onRequestPermissionsResult.
     */
    public static void RequestPermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("BabyTablet", "Permission requested");
            me.getPermissionToSaveImage();
        }
        else
        {
            isPermissionGranted = true;
        }
    }

    /**
     * Saves the image twice: once as a timestamped file under UniconBaby on external storage, and
     * once as a new media store entry titled UniconBaby. A failed file write is only printed and
     * does not stop the media store insert. A null insert result throws and skips the success
     * toast.
     */
    public static void SaveImageToGallery(String image_name)
    {
        try
        {
            Log.v("main", "made it to method writeElement");


            String packageName =AppPackageName;

            String appName = me.getResources().getString(R.string.app_name).replace(" ", "");
            String imgPath = "/data/data/"+packageName+"/files/UniconBaby.png";
            System.out.println("Path to check --"+imgPath);
            Bitmap bitmap = BitmapFactory.decodeFile(new File(imgPath).getAbsolutePath());

            File filepath = Environment.getExternalStorageDirectory();

            File dir = new File(filepath.getAbsolutePath()
                    + "/UniconBaby/");
            dir.mkdirs();
            String AppName = "UniconBaby";
            // The timestamp uses the pattern yyyyMMdd_HHmmss, to the second; two saves in the same
            // second reuse the name, and the second save overwrites the first file.
            String current_date_time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String filename =  AppName+ current_date_time + ".png";
            File file = new File(dir, filename);
            System.out.println("Path to check dir --"+dir);
            try (FileOutputStream fOut = new FileOutputStream(file)) {

                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (MediaStore.Images.Media.insertImage(me.getContentResolver(), bitmap, AppName, AppName) == null)
                throw new IOException("The media store did not take " + imgPath);


            me.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(me, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
                }

            });
        }
        catch (Exception e)
        {
            Log.e("AppActivity", "Image not saved", e);
        }
    }

    /**
     * Same flow as SaveImageToGallery, but the source file, folder and file prefix use the app
     * name with spaces removed. For example, "My App" becomes MyApp, so it reads files/MyApp.png
     * and writes under MyApp/.
     */
    public static void SaveImageAndroidJNI(boolean isSaved)
    {
        try
        {
            Log.v("main", "made it to method writeElement");

            String packageName =AppPackageName;

            String appName = me.getResources().getString(R.string.app_name).replace(" ", "");
            String imgPath = "/data/data/"+packageName+"/files/"+appName+".png";
            System.out.println("Path to check --"+imgPath);
            Bitmap bitmap = BitmapFactory.decodeFile(new File(imgPath).getAbsolutePath());

            File filepath = Environment.getExternalStorageDirectory();

            File dir = new File(filepath.getAbsolutePath()
                    + "/" + appName +"/");
            dir.mkdirs();
            String current_date_time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String filename = appName + current_date_time + ".png";
            File file = new File(dir, filename);
            System.out.println("Path to check dir --"+dir);
            try (FileOutputStream fOut = new FileOutputStream(file)) {

                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (MediaStore.Images.Media.insertImage(me.getContentResolver(), bitmap, appName, appName) == null)
                throw new IOException("The media store did not take " + imgPath);


            me.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(me, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
                }

            });


        }
        catch (Exception e)
        {
            Log.e("AppActivity", "Image not saved", e);
        }
    }
    public void getPermissionToSaveImage(){
        Log.d("BabyTablet", "Permission to save image");
        // A request is made only when both permissions are missing. The second check reflects the
        // state before the user answers, because the request is asynchronous.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            Log.d("BabyTablet", "Permission in process");
            requestPermissions(PERMISSIONS_STORAGE, EXTERNAL_STORAGE_PERMISSION_CONSTANT);
        }
        // This check never clears the flag; while the request above is still pending it fails, and
        // the result handler sets the value.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            Log.d("BabyTablet", "Permission Granted Enjoy");
            isPermissionGranted = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case EXTERNAL_STORAGE_PERMISSION_CONSTANT:
                // Both results must be granted. An empty array, which is delivered when the
                // request is interrupted, counts as a denial and sets the flag false; other
                // request codes are ignored.
                if (grantResults.length == 2 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = true;
                } else {
                    isPermissionGranted = false;
                }
                Log.d("BabyTablet", "value of permissin" + isPermissionGranted);
        }
    }
}
