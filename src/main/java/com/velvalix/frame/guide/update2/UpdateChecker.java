/*
 * Runs an app version check. start() prepares a download dialog and reads the local version, then
 * sends the name, product id and client type to the server's version-check path with an
 * UpdateResponseHandler as callback. The handler parses the reply into updateInfo and calls
 * showUpdateResult, which opens the dialog when the server version name differs from the local
 * one. setParams must come before start(), or the request URL begins with the text "null".
 */
package com.velvalix.frame.guide.update2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.velvalix.frame.guide.entity.UpdateBaseDataNew;
import com.velvalix.frame.guide.request.RequestConfig;
import com.velvalix.frame.guide.request.ResultCallback;
import com.velvalix.frame.guide.update.UpdateDialog;
import com.velvalix.frame.netutil.http.RequestBuilder;

/**
 * 检查更新.
 */
public class UpdateChecker {
    private String baseUrl = null;
    /**
     * Package-private so UpdateResponseHandler can store the parsed reply here.
     */
    UpdateBaseDataNew updateInfo;

       private UpdateDialog downloader;
        Context context;
    //版本号
    private String versionCode;
    //版本
    private String versionName;
    //产品ID
    private String productId;
    //产品类型
    private String clientType;
    //是否弹出最新或当前版本Toast提示
    boolean showLatestToast = false;
    /**
     * These flags and the listener are read by UpdateResponseHandler to decide on toasts and
     * result callbacks.
     */
    boolean showCurrentToast = false;
    ResultCallback listener;


    /**
     * 构造函数
     */
    public UpdateChecker(Context context,String versionName) {
        this.context = context;
        this.versionName=versionName;
    }

    /**
     * versionName must be filled before setFileName, or the file would be named "null.apk". The
     * dialog is created once and reused on later calls.
     */
    private void prepare() {
        if (downloader == null)
            downloader = new UpdateDialog(context);
        if (versionName==null){
            versionName=getVersionName(context);
        }
        downloader.setFileName(versionName+".apk");
        // Stored as decimal text, for example versionCode 12 becomes "12".
        versionCode = Integer.toString(getVersionCode(context));
    }

    /**
     * 从服务器获取版本信息
     * @return 是否已获取到版本信息
     */
    private boolean requestVersion() {
        RequestBuilder.Builder builder=new RequestBuilder.Builder();
        builder.setConfig(RequestConfig.getInstance());
        builder.setUrl(baseUrl + "/api/a/release/client/versionCheck/");
        builder.addParam("client_version",versionName);
        builder.addParam("product_id",productId);
        builder.addParam("client_type",clientType);
        builder.setTimeout(0);
        builder.setRetryCount(0);
        builder.setCallback(new UpdateResponseHandler(this));
        builder.send();
        // True only if updateInfo is already set when send() returns, whether by this request or a
        // previous one. Otherwise the handler shows the result when the reply arrives.
        return updateInfo!=null;
    }

    final void showUpdateResult() {
        // Versions are compared as exact strings, so a server "1.2.0" against a local "1.2" counts
        // as newer and opens the dialog.
        if (updateInfo != null && !isLatest(updateInfo.getDataMap().getVersion())) {
            // The dialog receives the version text, description, package URL and is_coerce value
            // straight from the reply.
            downloader.showDialog(updateInfo.getDataMap().getVersion() + "",
                    updateInfo.getDataMap().getDescription(),
                    updateInfo.getDataMap().getPackage_url(),
                    updateInfo.getDataMap().getIs_coerce());


        } else{
            // Also reached when updateInfo is null, so this toast can show even though nothing was
            // fetched.
            if (showLatestToast)
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 检查并提示更新信息
     */
    public UpdateChecker start() {
        prepare();
        if (requestVersion())
            showUpdateResult();
        return this;
    }

    /**
     * Exact equals on the text. A null serverVersion throws NullPointerException.
     */
    private boolean isLatest(String serverVersion) {
        String version = getVersionName(context);
        if (serverVersion.equals(version))
            return true;
        return false;
    }

    /**
     * 获取VersionCode
     */
    public int getVersionCode(Context context) {
        // getPackageInfo returns null when lookup fails, and this line would then throw
        // NullPointerException.
        return getPackageInfo(context).versionCode;
    }

    /**
     * 使用前设置各参数
     *
     * @param baseUrl    请求地址
     * @param productId  产品ID
     * @param clientType 产品类型
     */

    public UpdateChecker setParams(String baseUrl, String productId, String clientType) {
        this.baseUrl = baseUrl;
        this.productId = productId;
        this.clientType = clientType;
        return this;
    }

    /**
     * 获取VersionName
     */
    public String getVersionName(Context context) {
        // Once a name is cached, from the constructor or from prepare, the package lookup and the
        // context argument are skipped.
        if (null!=versionName){
            return versionName;
        }
        PackageInfo info = getPackageInfo(context);
        return info.versionName;
    }

    private PackageInfo getPackageInfo(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }




}
