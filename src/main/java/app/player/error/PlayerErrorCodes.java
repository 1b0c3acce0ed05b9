/*
 * Holds int constants, one per player or download error message plus one success entry, which the
 * class comment describes as resource IDs for the prompt text. They are compile-time constants, so
 * Java copies each value into the code that uses it, and a changed value takes effect only in
 * callers that are recompiled.
 */
package app.player.error;

/**
 * 播放器错误提示文字的资源 ID
 */
public final class PlayerErrorCodes {

    /**
     * The values form one unbroken run, from 2131558432 here to 2131558476 at alivc_success, and
     * each number in between is used exactly once.
     */
    public static final int aliv_err_download_invalid_save_path = 2131558432;
    public static final int alivc_download_mode_changed = 2131558433;
    public static final int alivc_err_auth_expried = 2131558434;

    /**
     * 数据错误
     */
    public static final int alivc_err_data_error = 2131558435;


    /**
     * 解码失败
     */
    public static final int alivc_err_decode_failed = 2131558436;

    /**
     * 下载是已经添加过
     */
    public static final int alivc_err_download_already_added = 2131558437;

    /**
     * 下载时获取key失败
     */
    public static final int alivc_err_download_get_key = 2131558438;

    /**
     * 下载输入的源头错误
     */
    public static final int alivc_err_download_invalid_inputfile = 2131558439;

    /**
     * 下载任务时，Url地址错误
     **/
    public static final int alivc_err_download_invalid_url = 2131558440;

    /**
     * 下载时连接超时
     */
    public static final int alivc_err_download_network_timeout = 2131558441;

    /**
     * 当前下载文件没有加密文件
     */
    public static final int alivc_err_download_no_encrypt_file = 2131558442;
    /**
     * 找不到匹配的资源进行下载
     */
    public static final int alivc_err_download_no_match = 2131558443;

    /**
     * 下载时网络不可用
     */
    public static final int alivc_err_download_no_network = 2131558444;

    /**
     * 下载时没有权限
     */
    public static final int alivc_err_download_no_permission = 2131558445;


    public static final int alivc_err_download_no_space = 2131558446;

    /**
     * 下载时，请求阿里点播服务器返回错误
     */
    public static final int alivc_err_download_request_mts_serveer_error = 2131558447;

    /**
     * 下载时，请求阿里Saas服务错误
     */
    public static final int alivc_err_download_request_saas_server_error = 2131558448;


    /**
     * 服务器返回的参数不正确
     */
    public static final int alivc_err_download_server_invalid_param = 2131558449;


    /**
     * 功能受限
     */
    public static final int alivc_err_function_denied = 2131558450;

    public static final int alivc_err_illegalstatus = 2131558451;

    public static final int alivc_err_invalid_inutfile = 2131558452;
    /**
     * 参数错误
     */
    public static final int alivc_err_invalid_param = 2131558453;

    public static final int alivc_err_loading_failed = 2131558454;

    /**
     * 网络加载时间过长
     */
    public static final int alivc_err_loading_timeout = 2131558455;

    public static final int alivc_err_media_abort = 2131558456;

    /**
     * 媒体文件不支持
     */
    public static final int alivc_err_media_unsopproted = 2131558457;
    public static final int alivc_err_no_inputfile = 2131558458;


    /**
     * 内存不足
     */
    public static final int alivc_err_no_memory = 2131558459;

    /**
     * 网络不可用
     */
    public static final int alivc_err_no_network = 2131558460;
    public static final int alivc_err_no_storage_permission = 2131558461;
    public static final int alivc_err_no_support_codec = 2131558462;


    public static final int alivc_err_no_view = 2131558463;

    public static final int alivc_err_play_failed = 2131558464;
    public static final int alivc_err_playauth_parse_failed = 2131558465;
    public static final int alivc_err_read_data_failed = 2131558466;
    public static final int alivc_err_read_metadata_failed = 2131558467;

    public static final int alivc_err_request_data_error = 2131558468;

    public static final int alivc_err_request_error = 2131558469;
    public static final int alivc_err_request_mts_server_error = 2131558470;

    public static final int alivc_err_request_saas_server_error = 2131558471;
    public static final int alivc_err_server_invalid_param = 2131558472;

    /**
     * 未知错误
     */
    public static final int alivc_err_unkown = 2131558473;



    /**
     * 视频格式不支持
     */
    public static final int alivc_err_video_format_unsupported = 2131558475;
    public static final int alivc_err_vencrypted_video_unsuported = 2131558474;

    /**
     * alivc_success holds the highest value of the run and, unlike the alivc_err entries, names a
     * success.
     */
    public static final int alivc_success = 2131558476;

}
