package com.velbezo.KidsVelbeZoSimulator;

import android.app.Activity;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The maker's other apps, read from the more-apps feed: a JSON array of objects with a name and a
 * package. Called on a worker thread.
 */
public class MoreAppsData {
    final List<String> names = new ArrayList<>();
    final List<String> packages = new ArrayList<>();

    public void LoadMoreAppData(Activity activity) {
        try (InputStream in = new URL(activity.getString(R.string.more_apps_url)).openStream()) {
            JSONArray apps = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                names.add(app.getString("name"));
                packages.add(app.getString("package"));
            }
            AppActivity.moreAppsDialogBox = new MoreAppsDialogBox(this);
        } catch (Exception e) {
            Log.e("MoreAppsData", "The more-apps feed was not read: " + e);
        }
    }
}
