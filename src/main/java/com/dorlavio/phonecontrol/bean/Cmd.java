/*
 * Parses a JSON command text in its constructor: it keeps the raw text, reads action as a string,
 * and stores content as jsonObject, or as jsonArray plus that array's first element as jsonObject.
 * A JSONException at any step, such as a missing action or content key, is printed and the fields
 * not yet set stay null.
 */
package com.dorlavio.phonecontrol.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cmd {
    private String message;
    private String action;
    private JSONObject jsonObject;
    private JSONArray jsonArray;

    public Cmd(String message) {
        this.message = message;
        try {

            JSONObject messageObject = new JSONObject(message);
                setAction(messageObject.get("action").toString());
                    Object content = messageObject.get("content");
                    // Content of any other type, such as a plain string or a number, leaves both
                    // jsonObject and jsonArray null.
                    if(content instanceof JSONObject){
                        setJsonObject((JSONObject) content);
                    }else if(content instanceof JSONArray){
                        setJsonArray((JSONArray) content);
                        // For content [{"a":1}] jsonObject becomes {"a":1}; an empty array throws
                        // here after jsonArray is already set, so jsonObject stays null.
                        setJsonObject(((JSONArray)content).getJSONObject(0));
                    }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }
}
