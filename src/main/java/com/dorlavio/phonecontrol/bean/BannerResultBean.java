/*
 * Response wrapper holding a result code string and a list of Result entries, each carrying an id,
 * a config key, a config value and a remark.
 */
package com.dorlavio.phonecontrol.bean;

import java.util.List;

public class BannerResultBean {

    private String _APP_RESULT_OPT_CODE;
    private List<Result> configList;

    /**
     * Returns the stored list itself, or null if none was set, so edits by the caller change this
     * bean's list.
     */
    public List<Result> getConfigList() {
        return configList;
    }

    public void setConfigList(List<Result> configList) {
        this.configList = configList;
    }

    public String get_APP_RESULT_OPT_CODE() {
        return _APP_RESULT_OPT_CODE;
    }

    public void set_APP_RESULT_OPT_CODE(String _APP_RESULT_OPT_CODE) {
        this._APP_RESULT_OPT_CODE = _APP_RESULT_OPT_CODE;
    }


    /**
     * Result is an inner, non-static class, so each instance is tied to an enclosing
     * BannerResultBean and is made with outer.new Result().
     */
    public class Result{

        private String id;
        private String config_key;
        private String config_value;
        private String remark;

        public String getId() {
            return id;
        }

        public String getConfig_key() {
            return config_key;
        }

        public String getConfig_value() {
            return config_value;
        }

        public String getRemark() {
            return remark;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setConfig_key(String config_key) {
            this.config_key = config_key;
        }

        public void setConfig_value(String config_value) {
            this.config_value = config_value;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

}
