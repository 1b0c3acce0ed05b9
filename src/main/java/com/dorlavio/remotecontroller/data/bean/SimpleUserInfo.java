/*
 * Carries a user's id, name, head image URI and bitmap. Its toString replaces BaseModel's JSON
 * with a hand-built object holding only UserId and UserName.
 */
package com.dorlavio.remotecontroller.data.bean;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleUserInfo extends BaseModel {
    public String UserId;
    public String UserName;
    public String headUri;
    public Bitmap head;

    public SimpleUserInfo(String UserId, String UserName, String headUri) {
        this.UserId = UserId;
        this.UserName = UserName;
        this.headUri = headUri;
    }


    /**
     * putOpt skips null values, so a null UserName yields JSON without that key; a JSONException
     * is only printed.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("UserId", UserId);
            jsonObject.putOpt("UserName", UserName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
