/*
 * Each request kind is a string-tagged enum constant that also acts as a ParamHolder, keeping a
 * lazily created name-to-value map. Because an enum constant is a single shared instance,
 * parameters added through it stay in place for every later user until clear() is called.
 */
package com.velvalix.frame.guide.present;

import com.velvalix.frame.netutil.param.ParamHolder;

import java.util.HashMap;
import java.util.Map;

public  enum GuideType implements ParamHolder {

    ad_url("ad"),update_version("update_version");
    private String type;
    GuideType(String type){this.type=type;}
    private Map<String,String> params;
    @Override
    public void addParam(String name,String value){
        if (null==params){
            // Created on first write or read, so a constant never used for parameters never
            // allocates a map.
            params=new HashMap<>(3);
        }
        params.put(name,value);
    }

    public void clear(){
        if (null!=params){
            params.clear();
        }
    }
    public Map<String,String> getMap() {
        if (null==params){
            params=new HashMap<>(3);
        }
        return params;
    }
    public void putParams(Map<String ,String > pair){
        if (null==params){
            // With no map yet, the caller's map object itself is adopted rather than copied, so
            // later addParam calls also write into the caller's map.
            params=pair;
        }else {
            params.putAll(pair);
        }
    }


}
