/*
 * Read-only holder for a version check's answer. The outer object only wraps a DataMap, whose
 * version, description, package URL and two flags are all Strings with getters and no setters.
 */
package com.velvalix.frame.guide.entity;

/** The version check's answer: dataMap holds the newest release of the product. */
public class UpdateBaseDataNew {
    private DataMap dataMap;

    public DataMap getDataMap() {
        return dataMap;
    }

    public static class DataMap {
        private String version;
        private String description;
        private String package_url;
        /**
         * is_coerce and is_current stay as raw strings, and callers interpret their values
         * themselves.
         */
        private String is_coerce;
        private String is_current;

        public String getVersion() {
            return version;
        }

        public String getDescription() {
            return description;
        }

        public String getPackage_url() {
            return package_url;
        }

        public String getIs_coerce() {
            return is_coerce;
        }

        public String getIs_current() {
            return is_current;
        }
    }
}
