/*
 * Shows, on the UI thread, a list dialog of app names from `MoreAppsData`. Tapping row `which`
 * opens a market URI for the package at the same index, so `names` and `packages` must stay the
 * same length and order. Dismissing the dialog writes `isopen=false` into the `ismoreopen` prefs.
 * `CheckNetConnection.loading` is shown while the list is built and dismissed just before the list
 * appears.
 */
package com.velbezo.KidsVelbeZoSimulator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Lists the maker's other apps by name; picking one opens its store page. */
public class MoreAppsDialogBox {
    /**
     * Replaced by a newly built dialog on every call to showMoreAppDialog.
     */
    public Dialog dialog;
    private final MoreAppsData data;

    public MoreAppsDialogBox(MoreAppsData data) {
        this.data = data;
    }

    public void showMoreAppDialog(final Activity activity) {
        // Dialogs must be built and shown on the UI thread, and this may be called from another
        // thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                CheckNetConnection.loading = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
                dialog = new AlertDialog.Builder(activity)
                        .setTitle(R.string.more_apps)
                        .setItems(data.names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int which) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + data.packages.get(which))));
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            public void onDismiss(DialogInterface dialogInterface) {
                                // Lets showMore() show the list again.
                                activity.getSharedPreferences("ismoreopen", Activity.MODE_PRIVATE).edit()
                                        .putBoolean("isopen", false).apply();
                            }
                        })
                        .create();
                // Dismissed before the list is shown, so only the list stays on screen.
                CheckNetConnection.loading.dismiss();
                dialog.show();
            }
        });
    }
}
