/*
 * Login response data for a user, with a nested DeviceEntity describing a host, credentials and
 * bucket settings. Every String field of LoginInfo starts as an empty string, so a new instance
 * returns "" rather than null, but the setters store whatever they get, null included. Only
 * getName and getOrg_ids turn a stored null back into ""; the other getters pass it through.
 * deviceBean and list_dev have no initial value and stay null until set.
 */
package com.dorlavio.phonecontrol.bean;

import java.util.List;

public class LoginInfo {

    private String errflag = "";
    private String mobile = "";
    private String msg = "";
    private String name = "";
    private String nickname = "";
    private String org_id = "";
    private String org_ids = "";
    private String org_name = "";
    private String photo = "";
    private String reg_name = "";//登录名
    private String s_status = "";
    private String session_name = "";
    private String session_timeout = "";
    private String user_id = "";
    private String gradeId = "";
    private String sex = "";
    private String user_type = "";
    private DeviceEntity deviceBean;
    /**
     * Nested lists: each outer element is itself a list of DeviceEntity, and getList_dev returns
     * the stored object, not a copy.
     */
    private List<List<DeviceEntity>> list_dev;

    /**
     * Returns the stored DeviceEntity itself, so changes made through it show up in this
     * LoginInfo.
     */
    public DeviceEntity getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceEntity deviceBean) {
        this.deviceBean = deviceBean;
    }

    public List<List<DeviceEntity>> getList_dev() {
        return list_dev;
    }

    public void setList_dev(List<List<DeviceEntity>> list_dev) {
        this.list_dev = list_dev;
    }

    public String getErrflag() {
        return errflag;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        // After setName(null) this returns "" instead of null, so callers can concatenate or
        // compare it without a null check.
        if (name == null) {
            return "";
        }
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getOrg_ids() {
        // Same null mapping as getName: setOrg_ids(null) makes this return "", while getOrg_id on
        // the singular field has no such guard.
        if (org_ids == null) {
            return "";
        }
        return org_ids;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getReg_name() {
        return reg_name;
    }

    public String getS_status() {
        return s_status;
    }

    public String getSession_name() {
        return session_name;
    }

    /**
     * The timeout is kept as a String, so any numeric use needs parsing by the caller.
     */
    public String getSession_timeout() {
        return session_timeout;
    }

    public String getSex() {
        return sex;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setErrflag(String errflag) {
        this.errflag = errflag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setReg_name(String reg_name) {
        this.reg_name = reg_name;
    }

    public void setS_status(String s_status) {
        this.s_status = s_status;
    }

    public void setSession_name(String session_name) {
        this.session_name = session_name;
    }

    public void setSession_timeout(String session_timeout) {
        this.session_timeout = session_timeout;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    /**
     * Stores null as given; getOrg_ids masks it.
     */
    public void setOrg_ids(String org_ids) {
        this.org_ids = org_ids;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_type() {
        return user_type;
    }


    /**
     * Static nested class, so unlike BannerResultBean.Result it is built without an enclosing
     * LoginInfo. Its fields have no initializers: Strings and the Object time fields start null,
     * and the int fields start at 0.
     */
    public static class DeviceEntity {

        private String id;
        private String name;
        private String host;
        /**
         * Starts at 0 until setPort runs; the setter accepts any int without a range check.
         */
        private int port;
        private String user;
        private String pwd;
        private String endPoint;
        private String BUCKET;
        private int s_type;
        private int service_type;
        private String root_url;
        /**
         * Typed Object, so the getter returns whatever was stored and callers must cast or call
         * toString themselves.
         */
        private Object s_create_time;
        private Object s_modifier_time;
        private int s_state;
        private String s_creator;
        private String s_creator_name;
        private String s_modifier;
        private String s_modifier_name;
        /**
         * Kept alongside s_create_time as a String; the two are set independently and nothing here
         * keeps them in agreement.
         */
        private String s_create_timeString;
        private String s_modifier_timeString;
        /**
         * Public with no accessor; isPublic reads it directly.
         */
        public String bucketAcl;
        /**
         * Derives visibility from bucketAcl: null gives true, "private" gives false, and anything
         * else, such as "public", "readonly" or "PRIVATE", gives true, since equals is
         * case-sensitive.
         */
        public boolean isPublic() {
            if (bucketAcl == null) {
                return true;
            } else {
                // bucketAcl is the receiver of equals, which is why the null branch above must
                // come first; without it a null ACL would throw NullPointerException.
                return !bucketAcl.equals(AppConstant.BUCKET_PRIVATE);
            }
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        public String getUser() {
            return user;
        }

        public String getPwd() {
            return pwd;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public String getBUCKET() {
            return BUCKET;
        }

        /**
         * Like service_type and s_state, an int that reads 0 until set, so 0 cannot be told apart
         * from an unset value.
         */
        public int getS_type() {
            return s_type;
        }

        public int getService_type() {
            return service_type;
        }

        public String getRoot_url() {
            return root_url;
        }

        public Object getS_create_time() {
            return s_create_time;
        }

        public Object getS_modifier_time() {
            return s_modifier_time;
        }

        public int getS_state() {
            return s_state;
        }

        public String getS_creator() {
            return s_creator;
        }

        public String getS_creator_name() {
            return s_creator_name;
        }

        public String getS_modifier() {
            return s_modifier;
        }

        public String getS_modifier_name() {
            return s_modifier_name;
        }

        public String getS_create_timeString() {
            return s_create_timeString;
        }

        public String getS_modifier_timeString() {
            return s_modifier_timeString;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }

        public void setBUCKET(String BUCKET) {
            this.BUCKET = BUCKET;
        }

        public void setS_type(int s_type) {
            this.s_type = s_type;
        }

        public void setService_type(int service_type) {
            this.service_type = service_type;
        }

        public void setRoot_url(String root_url) {
            this.root_url = root_url;
        }

        public void setS_create_time(Object s_create_time) {
            this.s_create_time = s_create_time;
        }

        public void setS_modifier_time(Object s_modifier_time) {
            this.s_modifier_time = s_modifier_time;
        }

        public void setS_state(int s_state) {
            this.s_state = s_state;
        }

        public void setS_creator(String s_creator) {
            this.s_creator = s_creator;
        }

        public void setS_creator_name(String s_creator_name) {
            this.s_creator_name = s_creator_name;
        }

        public void setS_modifier(String s_modifier) {
            this.s_modifier = s_modifier;
        }

        public void setS_modifier_name(String s_modifier_name) {
            this.s_modifier_name = s_modifier_name;
        }

        public void setS_create_timeString(String s_create_timeString) {
            this.s_create_timeString = s_create_timeString;
        }

        public void setS_modifier_timeString(String s_modifier_timeString) {
            this.s_modifier_timeString = s_modifier_timeString;
        }
    }
}
