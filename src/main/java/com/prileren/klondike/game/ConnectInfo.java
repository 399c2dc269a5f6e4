/*
 * Static helpers that read the app's version code and package name and join them into a query on
 * CONNECTION_PREFIX.
 */
package com.prileren.klondike.game;

import android.content.Context;
import android.content.pm.PackageManager;

public class ConnectInfo
{
    public final static String CONNECTION_PREFIX = "http://social.example:19998/?";
    public final static String CONNECTION_INFO  = "http://social.example:19998/?ver=1.0&app=com.brilliant.live.chess";

    public static int getAPPVersion(Context ctx) {
        // Stays 0 if the package lookup throws NameNotFoundException.
        int localVersion = 0;
        try {
            localVersion = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return localVersion;
    }

    public static String getPackageName(Context ctx)
    {
        return ctx.getPackageName();
    }

    /**
     * With version code 7 and package a.b, this gives CONNECTION_PREFIX plus ver=7&app=a.b.
     */
    public static String getConnectionUrl(Context ctx){
        return CONNECTION_PREFIX + "ver=" + getAPPVersion(ctx) + "&app=" + getPackageName(ctx);
    }
}
