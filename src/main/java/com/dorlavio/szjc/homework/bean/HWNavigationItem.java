/*
 * Holds one navigation entry that Gson builds from a command's content object. Gson fills fields
 * by their names, so the JSON key "function" (not "action") feeds getAction, and hidden arrives as
 * a string.
 */
package com.dorlavio.szjc.homework.bean;

public class HWNavigationItem {

    private String function;
    private String name;
    private String hidden;
    private int type;

    public String getAction() {
        return function;
    }

    public String getHidden() {
        return hidden;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setAction(String function) {
        this.function = function;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
