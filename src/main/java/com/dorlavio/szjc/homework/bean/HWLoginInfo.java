/*
 * Plain data holder for a login response: identity, organization and session values as strings,
 * plus device entries of type DeviceEntity. String fields start as "" so a fresh object returns
 * empty strings, not null; getName and getOrg_ids alone also turn a later-stored null into "". The
 * nested DeviceEntity carries host, port, credentials, bucket and audit fields, and an access flag
 * read by isPublic.
 */
package com.dorlavio.szjc.homework.bean;

import java.util.List;

public class HWLoginInfo {

    /**
     * Each string keeps "" until a setter or deserializer assigns another value; passing null to a
     * setter does store null.
     */
    private String errflag = "";
    private String mobile = "";
    private String msg = "";
    private String name = "";
    private String nickname = "";
    private String org_id = "";
    private String org_ids = "";
    private String org_name = "";
    private String photo = "";
    private String reg_name = "";
    private String s_status = "";
    private String session_name = "";
    private String session_timeout = "";
    private String user_id = "";
    private String gradeId = "";
    private String sex = "";
    private String user_type = "";
    /**
     * Nested lists of device entries with no initializer, so getList_dev returns null until
     * setList_dev is called.
     */
    private List<List<DeviceEntity>> list_dev;
    /**
     * Set independently of list_dev; null until setDeviceBean is called.
     */
    private DeviceEntity deviceBean;

    public DeviceEntity getDeviceBean() {
        return deviceBean;
    }

    public String getErrflag() {
        return errflag;
    }

    public String getGradeId() {
        return gradeId;
    }

    /**
     * One device entry: host, port, user, pwd, endPoint, BUCKET and root_url, a service_type code,
     * and s_-prefixed creator and modifier fields. No field has an initializer, so port,
     * service_type, s_state and s_type start at 0 and all the others at null.
     */
    public static class DeviceEntity {

        private String BUCKET;
        private String endPoint;
        private String host;
        private String id;
        private String name;
        private int port;
        private String pwd;
        private String root_url;
        private int service_type;
        private String user;
        /**
         * Typed Object, unlike the String s_create_timeString beside it, so the getter returns
         * whatever was stored without any conversion.
         */
        private Object s_create_time;
        private String s_create_timeString;
        private String s_creator;
        private String s_creator_name;
        private String s_modifier;
        private String s_modifier_name;
        private Object s_modifier_time;
        private String s_modifier_timeString;
        private int s_state;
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
         * True when bucketAcl is null or is anything other than exactly "private". The compare is
         * case-sensitive: "Private" or "private " count as public, and only the lowercase
         * "private" gives false.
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
         * Public field with no getter or setter, read by isPublic; its default of null makes
         * isPublic return true.
         */
        public String bucketAcl;

    }

    public String getMobile() {
        return mobile;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Unlike the other getters, except getOrg_ids, this maps a stored null to "", so callers can
     * use the result without a null check.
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
     * Same null-to-empty mapping as getName; every other getter returns its field as stored, null
     * included.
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
     * Stores the caller's list itself, not a copy, so later changes made through either reference
     * are seen by both.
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
     * Returns the stored list reference without copying; it is null if setList_dev was never
     * called.
     */
    public List<List<DeviceEntity>> getList_dev() {
        return list_dev;
    }


}
