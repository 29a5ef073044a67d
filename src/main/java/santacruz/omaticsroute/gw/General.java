/*
 * Static helpers for an Android app: they read a device identifier, show dialogs and toasts, read
 * and write SharedPreferences values, pack an int into bytes, map a hex colour string to a
 * stop-marker drawable, turn second counts into readable text and query screen size. Most helpers
 * wrap their work in a try/catch that discards the exception and returns a default such as an
 * empty string or false, so callers cannot tell a failure from an empty result. The preference
 * helpers take the SharedPreferences from the caller and commit each change synchronously. The map
 * display flags and _Context near the end are plain static fields, one copy per process, that any
 * caller may read or overwrite.
 */
package santacruz.omaticsroute.gw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.util.Locale;

/**
 * Every member is static, so the class works as a namespace and keeps no per-instance state.
 */
public class General {

    public static final boolean isDebugging = false; //End-User Mode
    public static final int RefreshTime = 20;
    public static final String Key_URL = "url";

    public static final String AppVersionDate = "2020-10-15";

    //Version
    public static final int SDK = android.os.Build.VERSION.SDK_INT;

    //region Permission

    public static final String[] PERMISSIONS = { android.Manifest.permission.ACCESS_FINE_LOCATION,
                                                 android.Manifest.permission.ACCESS_COARSE_LOCATION };

    //endregion

    //region Get Device ID

    public static String GetDeviceID(Activity activity)
    {
        // This lookup sits outside the try below, so only failures from the getDeviceId calls and
        // the ANDROID_ID fallback are caught.
        TelephonyManager telephonyManager = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE));

        String deviceId = "";

        try
        {
            // The value stored here is replaced on the next line, which calls getDeviceId again
            // and uses the secure ANDROID_ID setting only when that call returns null.
            deviceId = telephonyManager.getDeviceId();
            // If getDeviceId throws, as the platform does when phone-state permission is missing,
            // the catch leaves deviceId empty and ANDROID_ID is never tried.
            deviceId = telephonyManager.getDeviceId()!=null ? telephonyManager.getDeviceId() : Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        catch (Exception ex)
        {

        }

        // The result is empty when an exception was caught, the platform ID when the telephony ID
        // is null, and otherwise the telephony ID.
        return deviceId;
    }

    //endregion

    //region General

    public static void ShowMessage(final Context context, final String title, final String message)
    {
        // Failures while building or showing the dialog are discarded, so no dialog appears and
        // nothing is reported.
        try
        {
            // 1. Instantiate an AlertDialog.Builder with its constructor
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // setCancelable(true) lets the back button or an outside touch dismiss the dialog as
            // well as the OK button.
            builder.setMessage(message)
                    .setTitle(title)
                    .setCancelable(true)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        // The listener needs no state from the caller, because it acts only on the
                        // dialog it receives.
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // cancel() dismisses the dialog, so OK and the back button close it
                            // the same way.
                            dialog.cancel();
                        }
                    });

            // show() needs a context that can host a window, such as a running Activity, and any
            // exception it throws goes to the empty catch.
            AlertDialog alert = builder.create();
            // 3. Get the AlertDialog from create()
            alert.show();

        }
        catch (Exception ex)
        {
        }
    }

    /**
     * The short and long toast helpers differ only in duration. Exceptions, for example from
     * calling makeText on a thread with no Looper, are discarded, so no toast appears.
     */
    public static void ShowToastShort(final Context context, final String message)
    {
        try
        {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        catch(Exception e)
        {}
    }

    /**
     * Same as ShowToastShort, but uses Toast.LENGTH_LONG.
     */
    public static void ShowToastLong(final Context context, final String message)
    {
        try
        {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
        catch(Exception e)
        {}
    }

    /**
     * Builds a display string from the installed package's versionName.
     */
    public static String GetAppVersion(final Context context) {
        String versionName = "";
        try {
            // Flag 0 asks for basic package info only. Looking up the app's own package name
            // normally succeeds, but the lookup can throw NameNotFoundException.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e){
        }
        // For a versionName of 2.2 this returns v2.2. After NameNotFoundException the name stays
        // empty and the result is just v. A null versionName would give vnull through string
        // concatenation.
        return "v" + versionName;
    }

    //endregion

    //region Shared preference methods

    public static void SaveToDevice(final String key, final String value, SharedPreferences mPrefs)
    {
        // A null mPrefs throws NullPointerException inside the try, so the value is not saved and
        // nothing is reported.
        try
        {
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putString(key, value);
            // commit() writes to storage synchronously and returns whether it succeeded, but that
            // boolean is dropped here.
            prefsEditor.commit();
        }
        catch(Exception e)
        {}
    }

    /**
     * Same flow as SaveToDevice, but stores a boolean under the key.
     */
    public static void SaveBoolToDevice(final String key, boolean value, SharedPreferences mPrefs)
    {
        try
        {
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.putBoolean(key, value);
            prefsEditor.commit();
        }
        catch(Exception e)
        {}
    }

    /**
     * Returns false for a missing key, a null mPrefs, or a key that holds a non-boolean value. In
     * the last case getBoolean throws ClassCastException, which the catch swallows.
     */
    public static boolean GetBoolFromDevice(final String key, SharedPreferences mPrefs)
    {
        boolean _Value = false;
        try
        {
            _Value = mPrefs.getBoolean(key, false);                //last parameter is the default value.
        }
        catch(Exception e)
        {}
        return _Value;
    }

    /**
     * Removing a key that is not present leaves the preferences unchanged. Commit runs
     * synchronously, as in the save helpers.
     */
    public static void RemoveFromDevice(final String key, SharedPreferences mPrefs)
    {
        try
        {
            SharedPreferences.Editor prefsEditor = mPrefs.edit();
            prefsEditor.remove(key);
            prefsEditor.commit();
        }
        catch(Exception e)
        {}
    }

    /**
     * Returns an empty string for a missing key, a null mPrefs, or a key that holds a non-string
     * value, so an empty result is ambiguous.
     */
    public static String GetFromDevice(final String key, SharedPreferences mPrefs)
    {
        String SavedData = "";
        try
        {
            SavedData = mPrefs.getString(key, "");                //last parameter is the default value.
        }
        catch(Exception e)
        {}
        return SavedData;
    }

    //endregion

    //region Convert to Bytes

    public static byte[] getBytes(int value) {
        // Packs the int into four bytes, least significant byte first (little-endian). For
        // 0x01020304 the result is {0x04, 0x03, 0x02, 0x01}.
        byte[] array = new byte[4];
        int i = 0;
        // j counts down from 4 while the shift amount falls from 24 to 0. On the first pass j is 3
        // and the shift is 24, so array[3] gets the top byte. On the last pass j is 0 and the
        // shift is 0, so array[0] gets the bottom byte.
        int j = array.length;
        try{
            while(i < 4) {
                // The unsigned shift >>> and the mask 0xff keep exactly one byte at each step, so
                // negative values pack correctly too: -1 gives four 0xff bytes.
                array[--j] = (byte)((value >>> (array.length - 1 - i) * 8) & 0xff);
                i++;
            }
        }catch (Exception e){}
        return array;
    }

    //endregion

    //region Marker Image

    public static int getMarkerImage(String color)
    {
        // The colour is normalised before matching: it is lowercased with Locale.US so that device
        // locale rules cannot change the letters, the hash sign is removed, and stop_ is added in
        // front. For example, #FF0000 becomes stop_ff0000. Nothing here catches exceptions, so a
        // null colour throws NullPointerException to the caller.
        String _Colour = String.format("stop_%s", color.toLowerCase(Locale.US).replace("#", ""));

        // Matching needs exactly six hex digits or the word transparent. A three-digit form, an
        // eight-digit ARGB form or any other name matches nothing and falls to the final else,
        // which returns the stop_0000ff marker.
        if(_Colour.equals("") || _Colour.equals("stop_000000")) return R.drawable.stop_000000;
        else if(_Colour.equals("stop_000080")) return R.drawable.stop_000080;
        else if(_Colour.equals("stop_00008b")) return R.drawable.stop_00008b;
        else if(_Colour.equals("stop_0000cd")) return R.drawable.stop_0000cd;
        else if(_Colour.equals("stop_0000ff")) return R.drawable.stop_0000ff;
        else if(_Colour.equals("stop_006400")) return R.drawable.stop_006400;
        else if(_Colour.equals("stop_0066cc")) return R.drawable.stop_0066cc;
        else if(_Colour.equals("stop_008000")) return R.drawable.stop_008000;
        else if(_Colour.equals("stop_008080")) return R.drawable.stop_008080;
        else if(_Colour.equals("stop_008b8b")) return R.drawable.stop_008b8b;
        else if(_Colour.equals("stop_00bfff")) return R.drawable.stop_00bfff;
        else if(_Colour.equals("stop_00ced1")) return R.drawable.stop_00ced1;
        else if(_Colour.equals("stop_00fa9a")) return R.drawable.stop_00fa9a;
        else if(_Colour.equals("stop_00ff00")) return R.drawable.stop_00ff00;
        else if(_Colour.equals("stop_00ff7f")) return R.drawable.stop_00ff7f;
        else if(_Colour.equals("stop_00ffff")) return R.drawable.stop_00ffff;
        else if(_Colour.equals("stop_191970")) return R.drawable.stop_191970;
        else if(_Colour.equals("stop_1e90ff")) return R.drawable.stop_1e90ff;
        else if(_Colour.equals("stop_20b2aa")) return R.drawable.stop_20b2aa;
        else if(_Colour.equals("stop_228b22")) return R.drawable.stop_228b22;
        else if(_Colour.equals("stop_2e8b57")) return R.drawable.stop_2e8b57;
        else if(_Colour.equals("stop_2f4f4f")) return R.drawable.stop_2f4f4f;
        else if(_Colour.equals("stop_32cd32")) return R.drawable.stop_32cd32;
        else if(_Colour.equals("stop_3399ff")) return R.drawable.stop_3399ff;
        else if(_Colour.equals("stop_3cb371")) return R.drawable.stop_3cb371;
        else if(_Colour.equals("stop_40e0d0")) return R.drawable.stop_40e0d0;
        else if(_Colour.equals("stop_4169e1")) return R.drawable.stop_4169e1;
        else if(_Colour.equals("stop_434e54")) return R.drawable.stop_434e54;
        else if(_Colour.equals("stop_4682b4")) return R.drawable.stop_4682b4;
        else if(_Colour.equals("stop_483d8b")) return R.drawable.stop_483d8b;
        else if(_Colour.equals("stop_48d1cc")) return R.drawable.stop_48d1cc;
        else if(_Colour.equals("stop_4b0082")) return R.drawable.stop_4b0082;
        else if(_Colour.equals("stop_556b2f")) return R.drawable.stop_556b2f;
        else if(_Colour.equals("stop_5f9ea0")) return R.drawable.stop_5f9ea0;
        else if(_Colour.equals("stop_646464")) return R.drawable.stop_646464;
        else if(_Colour.equals("stop_6495ed")) return R.drawable.stop_6495ed;
        else if(_Colour.equals("stop_66cdaa")) return R.drawable.stop_66cdaa;
        else if(_Colour.equals("stop_696969")) return R.drawable.stop_696969;
        else if(_Colour.equals("stop_6a5acd")) return R.drawable.stop_6a5acd;
        else if(_Colour.equals("stop_6b8e23")) return R.drawable.stop_6b8e23;
        else if(_Colour.equals("stop_6d6d6d")) return R.drawable.stop_6d6d6d;
        else if(_Colour.equals("stop_708090")) return R.drawable.stop_708090;
        else if(_Colour.equals("stop_778899")) return R.drawable.stop_778899;
        else if(_Colour.equals("stop_7b68ee")) return R.drawable.stop_7b68ee;
        else if(_Colour.equals("stop_7cfc00")) return R.drawable.stop_7cfc00;
        else if(_Colour.equals("stop_7fff00")) return R.drawable.stop_7fff00;
        else if(_Colour.equals("stop_7fffd4")) return R.drawable.stop_7fffd4;
        else if(_Colour.equals("stop_800000")) return R.drawable.stop_800000;
        else if(_Colour.equals("stop_800080")) return R.drawable.stop_800080;
        else if(_Colour.equals("stop_808000")) return R.drawable.stop_808000;
        else if(_Colour.equals("stop_808080")) return R.drawable.stop_808080;
        else if(_Colour.equals("stop_87ceeb")) return R.drawable.stop_87ceeb;
        else if(_Colour.equals("stop_87cefa")) return R.drawable.stop_87cefa;
        else if(_Colour.equals("stop_8a2be2")) return R.drawable.stop_8a2be2;
        else if(_Colour.equals("stop_8b0000")) return R.drawable.stop_8b0000;
        else if(_Colour.equals("stop_8b008b")) return R.drawable.stop_8b008b;
        else if(_Colour.equals("stop_8b4513")) return R.drawable.stop_8b4513;
        else if(_Colour.equals("stop_8fbc8b")) return R.drawable.stop_8fbc8b;
        else if(_Colour.equals("stop_90ee90")) return R.drawable.stop_90ee90;
        else if(_Colour.equals("stop_9370db")) return R.drawable.stop_9370db;
        else if(_Colour.equals("stop_9400d3")) return R.drawable.stop_9400d3;
        else if(_Colour.equals("stop_98fb98")) return R.drawable.stop_98fb98;
        else if(_Colour.equals("stop_9932cc")) return R.drawable.stop_9932cc;
        else if(_Colour.equals("stop_99b4d1")) return R.drawable.stop_99b4d1;
        else if(_Colour.equals("stop_9acd32")) return R.drawable.stop_9acd32;
        else if(_Colour.equals("stop_a0522d")) return R.drawable.stop_a0522d;
        else if(_Colour.equals("stop_a0a0a0")) return R.drawable.stop_a0a0a0;
        else if(_Colour.equals("stop_a52a2a")) return R.drawable.stop_a52a2a;
        else if(_Colour.equals("stop_a9a9a9")) return R.drawable.stop_a9a9a9;
        else if(_Colour.equals("stop_ababab")) return R.drawable.stop_ababab;
        else if(_Colour.equals("stop_add8e6")) return R.drawable.stop_add8e6;
        else if(_Colour.equals("stop_adff2f")) return R.drawable.stop_adff2f;
        else if(_Colour.equals("stop_afeeee")) return R.drawable.stop_afeeee;
        else if(_Colour.equals("stop_b0c4de")) return R.drawable.stop_b0c4de;
        else if(_Colour.equals("stop_b0e0e6")) return R.drawable.stop_b0e0e6;
        else if(_Colour.equals("stop_b22222")) return R.drawable.stop_b22222;
        else if(_Colour.equals("stop_b4b4b4")) return R.drawable.stop_b4b4b4;
        else if(_Colour.equals("stop_b8860b")) return R.drawable.stop_b8860b;
        else if(_Colour.equals("stop_b9d1ea")) return R.drawable.stop_b9d1ea;
        else if(_Colour.equals("stop_ba55d3")) return R.drawable.stop_ba55d3;
        else if(_Colour.equals("stop_bc8f8f")) return R.drawable.stop_bc8f8f;
        else if(_Colour.equals("stop_bdb76b")) return R.drawable.stop_bdb76b;
        else if(_Colour.equals("stop_bfcddb")) return R.drawable.stop_bfcddb;
        else if(_Colour.equals("stop_c0c0c0")) return R.drawable.stop_c0c0c0;
        else if(_Colour.equals("stop_c71585")) return R.drawable.stop_c71585;
        else if(_Colour.equals("stop_c8c8c8")) return R.drawable.stop_c8c8c8;
        else if(_Colour.equals("stop_cd5c5c")) return R.drawable.stop_cd5c5c;
        else if(_Colour.equals("stop_cd853f")) return R.drawable.stop_cd853f;
        else if(_Colour.equals("stop_d2691e")) return R.drawable.stop_d2691e;
        else if(_Colour.equals("stop_d2b48c")) return R.drawable.stop_d2b48c;
        else if(_Colour.equals("stop_d3d3d3")) return R.drawable.stop_d3d3d3;
        else if(_Colour.equals("stop_d7e4f2")) return R.drawable.stop_d7e4f2;
        else if(_Colour.equals("stop_d8bfd8")) return R.drawable.stop_d8bfd8;
        else if(_Colour.equals("stop_da70d6")) return R.drawable.stop_da70d6;
        else if(_Colour.equals("stop_daa520")) return R.drawable.stop_daa520;
        else if(_Colour.equals("stop_db7093")) return R.drawable.stop_db7093;
        else if(_Colour.equals("stop_dc143c")) return R.drawable.stop_dc143c;
        else if(_Colour.equals("stop_dcdcdc")) return R.drawable.stop_dcdcdc;
        else if(_Colour.equals("stop_dda0dd")) return R.drawable.stop_dda0dd;
        else if(_Colour.equals("stop_deb887")) return R.drawable.stop_deb887;
        else if(_Colour.equals("stop_e0ffff")) return R.drawable.stop_e0ffff;
        else if(_Colour.equals("stop_e3e3e3")) return R.drawable.stop_e3e3e3;
        else if(_Colour.equals("stop_e6e6fa")) return R.drawable.stop_e6e6fa;
        else if(_Colour.equals("stop_e9967a")) return R.drawable.stop_e9967a;
        else if(_Colour.equals("stop_ee82ee")) return R.drawable.stop_ee82ee;
        else if(_Colour.equals("stop_eee8aa")) return R.drawable.stop_eee8aa;
        else if(_Colour.equals("stop_f08080")) return R.drawable.stop_f08080;
        else if(_Colour.equals("stop_f0e68c")) return R.drawable.stop_f0e68c;
        else if(_Colour.equals("stop_f0f0f0")) return R.drawable.stop_f0f0f0;
        else if(_Colour.equals("stop_f0f8ff")) return R.drawable.stop_f0f8ff;
        else if(_Colour.equals("stop_f0fff0")) return R.drawable.stop_f0fff0;
        else if(_Colour.equals("stop_f0ffff")) return R.drawable.stop_f0ffff;
        else if(_Colour.equals("stop_f4f7fc")) return R.drawable.stop_f4f7fc;
        else if(_Colour.equals("stop_f5deb3")) return R.drawable.stop_f5deb3;
        else if(_Colour.equals("stop_f5f5dc")) return R.drawable.stop_f5f5dc;
        else if(_Colour.equals("stop_f5f5f5")) return R.drawable.stop_f5f5f5;
        else if(_Colour.equals("stop_f5fffa")) return R.drawable.stop_f5fffa;
        else if(_Colour.equals("stop_f8f8ff")) return R.drawable.stop_f8f8ff;
        else if(_Colour.equals("stop_fa8072")) return R.drawable.stop_fa8072;
        else if(_Colour.equals("stop_faebd7")) return R.drawable.stop_faebd7;
        else if(_Colour.equals("stop_faf0e6")) return R.drawable.stop_faf0e6;
        else if(_Colour.equals("stop_fafad2")) return R.drawable.stop_fafad2;
        else if(_Colour.equals("stop_fdf5e6")) return R.drawable.stop_fdf5e6;
        else if(_Colour.equals("stop_ff0000")) return R.drawable.stop_ff0000;
        else if(_Colour.equals("stop_ff00ff")) return R.drawable.stop_ff00ff;
        else if(_Colour.equals("stop_ff1493")) return R.drawable.stop_ff1493;
        else if(_Colour.equals("stop_ff4500")) return R.drawable.stop_ff4500;
        else if(_Colour.equals("stop_ff6347")) return R.drawable.stop_ff6347;
        else if(_Colour.equals("stop_ff69b4")) return R.drawable.stop_ff69b4;
        else if(_Colour.equals("stop_ff7f50")) return R.drawable.stop_ff7f50;
        else if(_Colour.equals("stop_ff8c00")) return R.drawable.stop_ff8c00;
        else if(_Colour.equals("stop_ffa07a")) return R.drawable.stop_ffa07a;
        else if(_Colour.equals("stop_ffa500")) return R.drawable.stop_ffa500;
        else if(_Colour.equals("stop_ffb6c1")) return R.drawable.stop_ffb6c1;
        else if(_Colour.equals("stop_ffc0cb")) return R.drawable.stop_ffc0cb;
        else if(_Colour.equals("stop_ffd700")) return R.drawable.stop_ffd700;
        else if(_Colour.equals("stop_ffdab9")) return R.drawable.stop_ffdab9;
        else if(_Colour.equals("stop_ffdead")) return R.drawable.stop_ffdead;
        else if(_Colour.equals("stop_ffe4b5")) return R.drawable.stop_ffe4b5;
        else if(_Colour.equals("stop_ffe4c4")) return R.drawable.stop_ffe4c4;
        else if(_Colour.equals("stop_ffe4e1")) return R.drawable.stop_ffe4e1;
        else if(_Colour.equals("stop_ffebcd")) return R.drawable.stop_ffebcd;
        else if(_Colour.equals("stop_ffefd5")) return R.drawable.stop_ffefd5;
        else if(_Colour.equals("stop_fff0f5")) return R.drawable.stop_fff0f5;
        else if(_Colour.equals("stop_fff5ee")) return R.drawable.stop_fff5ee;
        else if(_Colour.equals("stop_fff8dc")) return R.drawable.stop_fff8dc;
        else if(_Colour.equals("stop_fffacd")) return R.drawable.stop_fffacd;
        else if(_Colour.equals("stop_fffaf0")) return R.drawable.stop_fffaf0;
        else if(_Colour.equals("stop_fffafa")) return R.drawable.stop_fffafa;
        else if(_Colour.equals("stop_ffff00")) return R.drawable.stop_ffff00;
        else if(_Colour.equals("stop_ffffe0")) return R.drawable.stop_ffffe0;
        else if(_Colour.equals("stop_ffffe1")) return R.drawable.stop_ffffe1;
        else if(_Colour.equals("stop_fffff0")) return R.drawable.stop_fffff0;
        else if(_Colour.equals("stop_ffffff")) return R.drawable.stop_ffffff;
        else if(_Colour.equals("stop_transparent")) return R.drawable.stop_transparent;
        else return R.drawable.stop_0000ff;
    }

    //endregion

    //region Seconds to text

    public static String secondsToString(long pTime){
        // Splits a second count into days, hours, minutes and seconds and joins the non-zero
        // parts. For 90061: days = 1, hours = 25 - 24 = 1, min = 1501 - 1440 - 60 = 1 and sec = 1,
        // giving "1 day 1 hr 1 min 1 sec ".
        String ReturnTime = "";
        try
        {
            // Each larger unit is subtracted from the smaller ones, so every field stays within
            // its range: hours 0 to 23, minutes and seconds 0 to 59. For 7325 this gives 0 days, 2
            // hrs, 2 mins and 5 secs.
            int days = (int)(pTime / 86400);
            int hours = (int)(pTime/3600 - (days * 24));
            int min =   (int)(pTime/60 - (days*1440) - (hours*60));
            int sec =   (int)(pTime%60);

            // In each nested if, the else binds to the inner if. A unit is left out at 0, singular
            // at exactly 1 and plural above 1. Every part ends with a space, so a non-empty result
            // always has a trailing space.
            if(days >= 1)
                if(days > 1) ReturnTime = days + " days ";
                else ReturnTime =  days + " day ";
            if(hours >= 1)
                if(hours > 1) ReturnTime += hours + " hrs ";
                else ReturnTime += hours + " hr ";
            if(min >= 1)
                if(min > 1) ReturnTime += min + " mins ";
                else ReturnTime += min + " min ";
            // With input 0, every unit is 0 and the result is an empty string. Negative input also
            // returns an empty string, because the divisions and the remainder all come out zero
            // or negative.
            if(sec >= 1)
                if(sec > 1) ReturnTime += sec + " secs ";
                else ReturnTime += sec + " sec ";

        }
        catch(Exception e){}
        // Callers that display this may need to trim the trailing space and handle an empty
        // result.
        return ReturnTime;
    }

    /**
     * Same arithmetic as secondsToString but with no seconds part. Any input under 60 gives an
     * empty string, and 7325 gives "2 hrs 2 mins ".
     */
    public static String secondsToStringShort(long pTime){
        String ReturnTime = "";
        try
        {
            int days = (int)(pTime / 86400);
            int hours = (int)(pTime/3600 - (days * 24));
            int min =   (int)(pTime/60 - (days*1440) - (hours*60));

            if(days >= 1)
                if(days > 1) ReturnTime = days + " days ";
                else ReturnTime =  days + " day ";
            if(hours >= 1)
                if(hours > 1) ReturnTime += hours + " hrs ";
                else ReturnTime += hours + " hr ";
            if(min >= 1)
                if(min > 1) ReturnTime += min + " mins ";
                else ReturnTime += min + " min ";

        }
        catch(Exception e){}
        return ReturnTime;
    }

    //endregion

    //region is1Dot2M

    public static final float MaxScreenWidthForPopupInInch = 8.5f;
    public static final int MaxScreenWidthForPopupInPixel = 750;
    public static Context _Context;

    public static boolean isSmallOrNormalScreen(Context context)
    {
        // screenLayout also holds other flags, so it is masked with SCREENLAYOUT_SIZE_MASK before
        // comparing. Large, xlarge and undefined sizes all return false.
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) ||
                ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL);
    }

    // Screen Dimension
    public static int GetScreenHeight(Activity activity){
        // Reads the current resource display metrics, so height and width swap when the device
        // rotates.
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
    public static int GetScreenWidth(Activity activity){
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
    public  static int GetOrientation(Activity activity){
        // Returns one of the Configuration.ORIENTATION_ constants, such as portrait or landscape.
        return activity.getResources().getConfiguration().orientation;
    }


    // Screen diagonal in whole inches
    public static float GetScreenInch(Activity activity){
        // Divides each pixel dimension by its own axis density to get physical inches. For 1080 by
        // 1920 at 480 dpi on both axes: 2.25 and 4.0 inches, diagonal sqrt(21.0625) = 4.589,
        // returned as 4.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // device dpi
        float xdpi = displaymetrics.xdpi;
        float ydpi = displaymetrics.ydpi;
        float screenWidth = width/xdpi;
        float screenHeight = height/ydpi;
        double inches = Math.sqrt(screenWidth*screenWidth + screenHeight*screenHeight);
        // The int cast truncates the diagonal before it is widened back to float, so a caller
        // comparing against a limit such as 8.5 only ever sees whole numbers.
        return (int)inches;
    }

    //endregion

    //region Variables

    //Map display options
    public static boolean blShowETAToNextStop = false;
    /**
     * These map option fields live only in memory, so they return to the defaults shown whenever
     * the process restarts unless a caller saves and restores them.
     */
    public static boolean blShowPointerToNextStop = false;
    public static boolean blShowTraffic = false;
    public static boolean blShow3DBuildings = false;
    public static int iMapModeSelection = 1;

    //endregion

    public static boolean isNotEmpty(CharSequence str) {
        // Returns false for null, because isEmpty treats null as empty.
        return !General.isEmpty(str);
    }

    public static boolean isEmpty(CharSequence str)
    {
        // Only null or zero length counts as empty. A whitespace-only string such as a single
        // space counts as not empty.
        return (str == null || str.length() == 0);
    }
}
