/*
 * Shared constants: host type codes as strings, bucket access names, and int codes for upload,
 * list and download states.
 */
package com.dorlavio.phonecontrol.bean;

public interface AppConstant {
    int not_upload=0;//未上传
    String HOST_TYPE_RES="10001";
    String HOST_TYPE_PIC="10003";
    String HOST_TYPE_UPLOAD="10004";
    String HOST_TYPE_BOOK="10000";
    String HOST_TYPE_USER="10002";
    /**
     * LoginInfo.DeviceEntity.isPublic treats only this exact value as not public.
     */
    String BUCKET_PRIVATE="private";
    String BUCKET_PUBLIC = "public";
    String BUCKET_READONLY = "readonly";
    int myStatus=0;//我的
    int subStatus=1;
    int Not_download = 0;//未下载,去下载
    int download_ok = 1;//下载完成,去读书
    int download_fail=2;//下载失败,点击重试
    int downloading=3;//下载中
}
