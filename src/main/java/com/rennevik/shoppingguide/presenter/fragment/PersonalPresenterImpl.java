/*
 * Serves the personal tab's actions from the host activity. loadData shows the cache directory's
 * total size and the installed version name, and clearCache deletes that directory's contents and
 * shows the size again. share, openPage and openTradePage start other activities with addresses
 * built on the server URL. checkUpdate compares the server's versionName with the installed one;
 * its toasts run on the main thread because GoodsClient posts callbacks there.
 */
package com.rennevik.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.net.GoodsClient;
import com.rennevik.shoppingguide.presenter.fragment.contract.PersonalPresenter;
import com.rennevik.shoppingguide.ui.fragment.contract.HeaderFragmentViews;

import org.json.JSONObject;

import java.io.File;
import java.util.Locale;

/**
 * The personal tab: cache size and version, clearing the cache, sharing, the update check and
 * the pages of its rows.
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    /** The first code of the trade pages and of the other pages, in the order of their settings. */
    private static final int FIRST_TRADE_PAGE = 30001;
    /**
     * A setting code minus its first code gives the index into its string array; e.g. trade code
     * 30002 is entry 1 of personal_trade_pages, and code 20005 is entry 0 of personal_pages.
     */
    private static final int FIRST_PAGE = 20005;

    private final HeaderFragmentViews views;

    public PersonalPresenterImpl(HeaderFragmentViews views) {
        this.views = views;
    }

    @Override
    public void loadData() {
        views.getCacheSizeView().setText(formatSize(sizeOf(views.getHostActivity().getCacheDir())));
        views.getVersionNameView().setText(versionName());
    }

    @Override
    public void clearCache() {
        // Only the directory's contents are deleted, and the cache directory itself stays; if
        // listFiles returns null, nothing is deleted.
        File[] files = views.getHostActivity().getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
        // Reads the size again, so the shown figure matches what is left.
        loadData();
    }

    @Override
    public void share() {
        Activity activity = views.getHostActivity();
        // The share page path is appended to the server address with no separator added.
        String address = GoodsClient.serverUrl(activity) + activity.getString(R.string.share_page);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, activity.getString(R.string.app_name), address));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }

    @Override
    public void checkUpdate() {
        final Activity activity = views.getHostActivity();
        GoodsClient.get(GoodsClient.serverUrl(activity) + "version", new GoodsClient.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                // optString gives an empty string when the answer has no versionName.
                String newest = result.optString("versionName");
                Toast.makeText(activity, isNewer(newest, versionName())
                        ? activity.getString(R.string.update_found, newest)
                        : activity.getString(R.string.update_none), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(activity, R.string.update_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void openTradePage(int code) {
        // A code outside the array's range throws ArrayIndexOutOfBoundsException.
        openAddress(views.getHostActivity().getResources().getStringArray(R.array.personal_trade_pages)[code - FIRST_TRADE_PAGE]);
    }

    @Override
    public void openPage(int code) {
        openAddress(views.getHostActivity().getResources().getStringArray(R.array.personal_pages)[code - FIRST_PAGE]);
    }

    private void openAddress(String path) {
        Activity activity = views.getHostActivity();
        // The path is appended to the server address as it is, and ACTION_VIEW leaves the address
        // to whichever activity handles it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GoodsClient.serverUrl(activity) + path)));
    }

    private String versionName() {
        Activity activity = views.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A size in bytes in the largest unit that keeps it at 1 or more: B, KB, MB or GB.
     */
    static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // Divides by 1024 while at least 1024 is left and a larger unit exists; e.g. 1536 gives
        // 1.5KB, 3221225472 gives 3.0GB, and larger sizes stay in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Bytes print as a whole number, such as 500B; larger units get one decimal place, with a
        // dot, which Locale.US fixes.
        return unit == 0 ? bytes + "B" : String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    /**
     * Whether a dotted version such as 1.10.2 is newer than another; a missing part counts as 0.
     */
    static boolean isNewer(String candidate, String installed) {
        String[] a = candidate.split("\\.");
        String[] b = installed.split("\\.");
        // Compares part by part as integers and stops at the first difference; e.g. 1.10.2 against
        // 1.9 gives 10 > 9, so true, while 1.2 against 1.2.0 never differs, so false. Every part
        // must parse as an int, or parseInt throws NumberFormatException.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /**
     * listFiles is null for a plain file, so a file adds its length and a directory adds only its
     * children's; an empty directory counts 0.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Children go first because File.delete removes a directory only when it is empty; the return
     * value is not read, so whatever cannot be deleted stays and is counted by the next loadData.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
