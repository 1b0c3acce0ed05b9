/*
 * Answers connectivity questions and prepares image bytes for the socket layer through static
 * methods that share no state. ping runs the platform ping binary once against a host.
 * compressToJpeg encodes a Bitmap into an in-memory JPEG. isNetworkConnected asks
 * ConnectivityManager whether a network is up, and isConnected and isNetworkAvailable forward to
 * it unchanged.
 */
package com.dorlavio.remotecontroller.data.socket;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class NetworkUtils {
    /**
     *
     * @return true 有网络
     */
    public static boolean ping(String ip){
        // Sends one echo request with a 10-second deadline; the result is true only when the
        // process exits with status 0, and an I/O error or an interrupted wait both give false.
        String cmd = "/system/bin/ping -c 1 -w 10 "+ip;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            return process.waitFor()==0;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            // destroy() also closes the process's three streams.
            if (process != null) {
                process.destroy();
            }
        }
    }
    public static byte[] compressToJpeg(Bitmap bitmap,int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality follows Bitmap.compress, 0 to 100, and the whole encoded image is held in memory
        // before the array is returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG,quality,baos);
        byte[] bytes = baos.toByteArray();
        return bytes;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // Before Lollipop only the Wi-Fi network is consulted.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            return mWifi.isConnected();
        }else {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] info = mConnectivityManager.getAllNetworks();
            // Joins the extra info of every network; a network whose extra info is null still
            // appends the text "null", so the check below passes whenever such a network is
            // listed.
            StringBuilder out=new StringBuilder();
            for(int i=0;i<info.length;i++){
                NetworkInfo mNetworkInfo = mConnectivityManager.getNetworkInfo(info[i]);
                String netName=mNetworkInfo.getExtraInfo();
                out.append(netName);
            }
            return !TextUtils.isEmpty(out.toString()) && info.length != 0;
        }
    }

    /** The same check under the names other callers use. */
    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }
}
