/*
 * Getter/setter bean of user, organization and session strings, plus one DeviceEntity and a nested
 * list of them. Every String field starts as "", so it reads as empty until set, but the setters
 * store null unchanged. Only getName and getOrg_ids turn a stored null back into "". The nested
 * DeviceEntity groups a device's host, port, credentials, bucket and audit fields, and decides
 * public access from bucketAcl.
 */
package com.dorlavio.remotecontroller.data.bean;

import java.util.List;

/**
 * Overrides no toString, unlike BaseModel subclasses, so printing it shows only the class name and
 * a hash code.
 */
public class LoginInfo {

    /**
     * Starts as "" like the other String fields, so a freshly built instance reads empty instead
     * of null until a setter runs.
     */
    private String name = "";
    private String s_status = "";
    private String mobile = "";
    private String photo = "";
    private String reg_name = "";
    private String msg = "";
    private String errflag = "";
    private String session_name = "";
    private String session_timeout = "";
    private String org_name = "";
    private String org_id = "";
    private String user_id = "";
    /**
     * Unlike the String fields, deviceBean and list_dev have no initializer and stay null until
     * their setters are called.
     */
    private DeviceEntity deviceBean;
    private String org_ids = "";
    private String gradeId = "";
    private String sex = "";
    private String nickname = "";
    private String user_type = "";
    /**
     * A two-level list: each element of the outer list is itself a list of DeviceEntity; it is
     * null until setList_dev runs.
     */
    private List<List<DeviceEntity>> list_dev;

    public DeviceEntity getDeviceBean() {
        return deviceBean;
    }

    /**
     * No null guard here: this returns exactly what setErrflag stored, so a stored null comes back
     * as null.
     */
    public String getErrflag() {
        return errflag;
    }

    public String getGradeId() {
        return gradeId;
    }

    /**
     * Returns the stored outer list itself, not a copy, so a caller that edits it changes this
     * object's data.
     */
    public List<List<DeviceEntity>> getList_dev() {
        return list_dev;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null-guarded: after setName(null) this returns "" instead of null, unlike most getters in
     * this class.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrg_id() {
        return org_id;
    }

    /**
     * Uses the same guard as getName, so setOrg_ids(null) followed by getOrg_ids() yields "".
     */
    public String getOrg_ids() {
        return org_ids == null ? "" : org_ids;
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

    public String getSession_timeout() {
        return session_timeout;
    }

    public String getSex() {
        return sex;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    /**
     * Stores the reference as passed, null included; getDeviceBean then returns that same object.
     */
    public void setDeviceBean(DeviceEntity deviceBean) {
        this.deviceBean = deviceBean;
    }

    public void setErrflag(String errflag) {
        this.errflag = errflag;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getList_dev.
     */
    public void setList_dev(List<List<DeviceEntity>> list_dev) {
        this.list_dev = list_dev;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the argument unchanged, null included; only the getter masks a null.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setOrg_ids(String org_ids) {
        this.org_ids = org_ids;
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

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    /**
     * Nested static bean for one device entry. Only bucketAcl is public and has no accessor; each
     * of the other twenty fields is private with a getter and a setter.
     */
    public static class DeviceEntity {

        /**
         * Read directly by callers and by isPublic, which compares it against the literal
         * "private".
         */
        public String bucketAcl;
        private String s_create_timeString;
        private String root_url;
        private String name;
        private String BUCKET;
        private String endPoint;
        /**
         * The int fields service_type, s_state, port and s_type default to 0 when never set.
         */
        private int service_type;
        private String s_creator;
        private String host;
        private int s_state;
        private String s_modifier_name;
        private int port;
        /**
         * Typed Object, so any value type fits here; toString prints it through string
         * concatenation, which gives null when unset.
         */
        private Object s_modifier_time;
        private Object s_create_time;
        private String pwd;
        private String id;
        private String s_creator_name;
        private String s_modifier;
        private String user;
        private String s_modifier_timeString;
        private int s_type;

        public String getBUCKET() {
            return BUCKET;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public String getHost() {
            return host;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPort() {
            return port;
        }

        public String getPwd() {
            return pwd;
        }

        public String getRoot_url() {
            return root_url;
        }

        /**
         * Returns a plain Object, so callers must check or cast the runtime type; nothing in this
         * class fixes it.
         */
        public Object getS_create_time() {
            return s_create_time;
        }

        public String getS_create_timeString() {
            return s_create_timeString;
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

        public Object getS_modifier_time() {
            return s_modifier_time;
        }

        public String getS_modifier_timeString() {
            return s_modifier_timeString;
        }

        public int getS_state() {
            return s_state;
        }

        public int getS_type() {
            return s_type;
        }

        public int getService_type() {
            return service_type;
        }

        public String getUser() {
            return user;
        }

        /**
         * The bucket counts as public unless bucketAcl equals exactly "private". A null value
         * gives true and "private" gives false; because equals is case-sensitive, "Private" gives
         * true.
         */
        public boolean isPublic() {
            return bucketAcl == null || !bucketAcl.equals("private");
        }

        public void setBUCKET(String BUCKET) {
            this.BUCKET = BUCKET;
        }

        public void setEndPoint(String endPoint) {
            this.endPoint = endPoint;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores any int as given, including 0 or a negative value; no range check is applied.
         */
        public void setPort(int port) {
            this.port = port;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setRoot_url(String root_url) {
            this.root_url = root_url;
        }

        public void setS_create_time(Object s_create_time) {
            this.s_create_time = s_create_time;
        }

        public void setS_create_timeString(String s_create_timeString) {
            this.s_create_timeString = s_create_timeString;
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

        public void setS_modifier_time(Object s_modifier_time) {
            this.s_modifier_time = s_modifier_time;
        }

        public void setS_modifier_timeString(String s_modifier_timeString) {
            this.s_modifier_timeString = s_modifier_timeString;
        }

        public void setS_state(int s_state) {
            this.s_state = s_state;
        }

        public void setS_type(int s_type) {
            this.s_type = s_type;
        }

        public void setService_type(int service_type) {
            this.service_type = service_type;
        }

        public void setUser(String user) {
            this.user = user;
        }

        /**
         * Lists all 21 fields, bucketAcl included, as name=value pairs. String values sit in
         * single quotes, so a null String prints as 'null'.
         */
        @Override
        public String toString() {
            return "DeviceEntity{" +
                    "bucketAcl='" + bucketAcl + '\'' +
                    ", BUCKET='" + BUCKET + '\'' +
                    ", endPoint='" + endPoint + '\'' +
                    ", host='" + host + '\'' +
                    ", id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", port=" + port +
                    ", pwd='" + pwd + '\'' +
                    ", root_url='" + root_url + '\'' +
                    ", s_create_time=" + s_create_time +
                    ", s_create_timeString='" + s_create_timeString + '\'' +
                    ", s_creator='" + s_creator + '\'' +
                    ", s_creator_name='" + s_creator_name + '\'' +
                    ", s_modifier='" + s_modifier + '\'' +
                    ", s_modifier_name='" + s_modifier_name + '\'' +
                    ", s_modifier_time=" + s_modifier_time +
                    ", s_modifier_timeString='" + s_modifier_timeString + '\'' +
                    ", s_state=" + s_state +
                    ", s_type=" + s_type +
                    ", service_type=" + service_type +
                    ", user='" + user + '\'' +
                    '}';
        }
    }
}
