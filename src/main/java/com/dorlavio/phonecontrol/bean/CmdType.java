/*
 * Command names kept as String constants, grouped by section comments. It is declared with
 * @interface, and fields in an annotation type are implicitly public static final, so each is read
 * as CmdType.ACTION_... just like an interface constant. The string values, not the constant
 * names, are what any comparison against them sees.
 */
package com.dorlavio.phonecontrol.bean;

public @interface CmdType {
    String ACTION_LOGIN_OUT = "UserOut";//退出登录
    String ACTION_ACTIVE_BOOK = "TEXTBOOK_ACTIVATE_SUCCESS";//激活教材
    String ACTION_TOAST = "ToastShow";//toast
    String ACTION_CONST_DATA = "Constant";//Const Data
    String ACTION_REFRESH_MESSAGE = "refreshMessages";//刷新列表里未读消息
    String ACTION_LARGESCREENPOST = "LargeScreenPost";
    String ACTION_JUMP_LARGE = "LargeScreen";//进入大屏
    String ACTION_JUMP_SMALL = "SmallScreen";//结束大屏
    String ACTION_DOWNLOADRES = "DownLoadRes";
    String ACTION_OPEN_CLASS_RES = "openMyClassRes";
    String ACTION_ALERT = "alertAction";
    String ACTION_DOWNLOADBOOK = "DownloadBook";
    String ACTION_DOWNLOADCHAPTER = "DownloadChapter";
    String ACTION_SHOW_BUTTON = "ManageButton";

    /**********************
     * 大数据埋点
     * **********************/
    String ACTION_BURIED = "buriedFun";

    /*******************
     * 登录
     * *******************/
    String ACTION_LOGIN = "Login";
    String ACTION_REMEMBER_ME = "RememberMe";
    String ACTION_MODIFY_USER = "modifyUserCallBack";
    String ACTION_LOGIN_TIMEOUT = "SessionInvalid";

    /*************************************
     * 组织结构
     * ******************************************/
    String ACTION_ACTIVE_SELECTZC = "SelectZc";
    String ACTION_ACTIVE_SELECTXD = "SelectXd";
    String ACTION_ACTIVE_SELECTORG = "SelectOrg";

    /******************************
     * 班级管理
     **************************************/
    String ACTION_ACTIVE_SELECTGRADE = "SelectGrade";

    /*******************************************
     * 个人信息激活
     * **********************/
    String ACTION_ACTIVE_SELECTROLE = "SelectRole";
    String ACTION_ACTIVE_SELECTSEX = "SelectSex";
    String ACTION_ACTIVE_SELECTBIRTHDAY = "SelectBirthday";
    String ACTION_ACTIVE_SELECTSCHOOL = "SelectSchool";
    /**
     * The value here is UploadPhoto, which differs from the constant's name.
     */
    String ACTION_ACTIVE_SELECTPHOTO = "UploadPhoto";

    /*******************************
     * 绑定
     ************************************/
    String ACTION_NEXT_TOAST = "checkUser";
    String ACTION_ALERT_BIND = "warnToBind";
    String ACTION_NEXT_CONFIRM = "bindSuccess";

    String ACTION_GO_HOME = "skipToHome";
    String ACTION_UPDATEPWD = "UpdatePwd";
    String ACTION_CLOSE_BOX = "ColseInfoBox";


    String ACTION_GROUP_OPEN = "SelectGroupSearchable";

}
