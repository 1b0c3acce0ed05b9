/*
 * Parses a JSON message from the web page into an action name and its content. The constructor
 * always stores the raw text, then reads "action" as a string and "content" as either an object
 * (kept as jsonObject) or an array (kept as jsonArray, with its first element also exposed as
 * jsonObject). JSON errors are printed and swallowed, so any field not yet reached stays null.
 */
package com.dorlavio.szjc.homework.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HWCmd {
    private String action;
    private String message;
    private JSONObject jsonObject;
    private JSONArray jsonArray;

    public HWCmd(String msg) {
        message = msg;

        try {
            JSONObject jo = new JSONObject(msg);
            setAction(jo.get("action").toString());
            Object content = jo.get("content");
            if (content instanceof JSONObject) {
                setJsonObject((JSONObject) content);
            } else if (content instanceof JSONArray) {
                setJsonArray((JSONArray) content);
                // For content [{"a":1},{"a":2}], jsonObject becomes {"a":1}; an empty array throws
                // here, leaving jsonArray set and jsonObject null.
                setJsonObject(jsonArray.getJSONObject(0));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getAction() {
        return action;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getMessage() {
        return message;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
