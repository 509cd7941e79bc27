/*
 * Answers device questions from an Android Context: whether a network is active, and, through two
 * private helpers, whether the device reports a camera and whether any activity handles a given
 * intent action.
 */
package com.talteto.lolatino.utilerias;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.List;

public class Checador {

    private static final String TAG = "CHECADOR";

    public static boolean tieneConexionAInternet(Context prContext) {
        // Starts true, so if getting the service or network info throws, the catch logs it and the
        // method reports a connection.
        boolean isConnected = true;

        try {
            ConnectivityManager cm = (ConnectivityManager) prContext.getApplicationContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            // A null netInfo means no active network and gives false, while a network that is
            // still connecting already counts as connected.
            if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                return true;
            }
            return false;

        } catch (Exception e) {
            Log.d("Error checar internet:", e.getMessage());
        }
        return isConnected;
    }

    private boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }


    private boolean hasDefualtCameraApp(Context context, String action) {

        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are the
        // ones a plain startActivity with this intent could launch.
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);

        return list.size() > 0;
    }

}
