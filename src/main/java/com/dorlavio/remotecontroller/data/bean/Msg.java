/*
 * Groups a message's data type, command, raw bytes, bean and bitmap.
 */
package com.dorlavio.remotecontroller.data.bean;

import android.graphics.Bitmap;

public class Msg implements Model {
    public int dataType;
    public int cmd;
    public byte[] rawData;
    public BaseModel bean;
    public Bitmap bitmap;
}
