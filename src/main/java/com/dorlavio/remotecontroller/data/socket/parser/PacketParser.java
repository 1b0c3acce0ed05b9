/*
 * Turns a decoded packet into a Msg. It copies the command, raw type and raw bytes. The JSON is
 * deserialized only when the command maps to a model class and JSON is present.
 */
package com.dorlavio.remotecontroller.data.socket.parser;

import app.common.JsonUtil;
import lib.frame.common.debug.log.Logger;

import com.dorlavio.remotecontroller.data.bean.BaseModel;
import com.dorlavio.remotecontroller.data.bean.Model;
import com.dorlavio.remotecontroller.data.bean.Msg;
import com.dorlavio.remotecontroller.data.bean.event.QrClassResult;

public class PacketParser {
    public static Msg parseMsg(MsgPkt pkt)
    {
        Msg msg = new Msg();
        msg.cmd = pkt.getCmd();
        // The mapping is looked up before the JSON is read, so a command with no mapping leaves
        // msg.bean unset even when JSON bytes exist.
        Class<? extends Model> bean = getModelClass(pkt.getCmd());
        if (bean != null && pkt.getJsonData() != null)
        {
            String json = new String(pkt.getJsonData());
            Logger.d("MsgParse", "json : " + json);

            // The result is cast to BaseModel, so the mapped class must be a BaseModel or the cast
            // throws.
            msg.bean = (BaseModel) JsonUtil.getInstance().fromJson(json,bean);
        }
        msg.dataType = pkt.getRawType();
        msg.rawData = pkt.getRawData();
        return msg;
    }

    /**
     * Only command 3500 is mapped, to QrClassResult. Every other command returns null, which means
     * "no JSON model."
     */
    public static Class<? extends Model> getModelClass(int cmd)
    {
        switch (cmd)
        {
            // QR login result
            case 3500:
                return QrClassResult.class;

        }
        return null;
    }
}
