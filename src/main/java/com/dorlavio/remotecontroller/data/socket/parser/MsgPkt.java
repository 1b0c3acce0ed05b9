package com.dorlavio.remotecontroller.data.socket.parser;

import lib.frame.common.debug.log.Logger;
import com.dorlavio.remotecontroller.data.socket.ByteUtils;

import java.io.Serializable;

/**
 * 通用数据包
 */
public class MsgPkt implements Serializable {

    private short cmd;
    private int totalLeng;
    private int totalDataLeng;
    private int jsonDatalenth;
    private int rawDataLength;
    private short rawType;
    private byte[] jsonData;
    private byte[] rawData;
    private byte[] fullData;
    public final static int HEAD_SIZE_NO_LENTH = 12;
    public final static int HEAD_SIZE = 16;

    public MsgPkt(short cmd, String json) {
        this(cmd, (short) 0, json.getBytes(), null);
    }

    public MsgPkt(short cmd, byte[] jsonData) {
        this(cmd, (short) 0, jsonData, null);
    }

    public MsgPkt(short cmd, short rawType, byte[] jsonData, byte[] rawData) {

        this.cmd = cmd;
        this.rawType = rawType;

        this.jsonData = jsonData;
        this.jsonDatalenth =  (jsonData == null ? 0 : jsonData.length);

        this.rawData = rawData;
        this.rawDataLength = (rawData == null ? 0 : rawData.length);
    }

    public MsgPkt(short cmd) {
        this(cmd, (short) 0, null, null);
    }

    public MsgPkt(byte[] data) {

        fullData = data;
        decode();
        Logger.d("MsgPkt",  ByteUtils.bytesToHex(data));


    }

    private void readTotalLen() {
        this.totalLeng = ByteUtils.bytesToInt(this.fullData, 0);
    }

    private void readCmd() {
        this.cmd = ByteUtils.bytesToShort(this.fullData, 4);
    }

    private void readJsonLen() {
        this.jsonDatalenth = ByteUtils.bytesToInt(this.fullData, 6);
    }

    private void readRawDataType() {
        this.rawType = ByteUtils.bytesToShort(this.fullData, 14);
    }

    private void readJsonData() {
        this.jsonData = new byte[this.jsonDatalenth];
        System.arraycopy(this.fullData, HEAD_SIZE, this.jsonData, 0, jsonDatalenth);
    }

    private void readRawData() {
        this.rawData = new byte[this.rawDataLength];
        System.arraycopy(this.fullData, HEAD_SIZE + jsonDatalenth,this.rawData,0,rawDataLength);
    }

    private void readRawLen() {
        this.rawDataLength = ByteUtils.bytesToInt(this.fullData, 10);
    }

    public void decode() {

        readTotalLen();
        readCmd();
        readJsonLen();
        readRawLen();
        readRawDataType();

        if (jsonDatalenth > 0) {
            readJsonData();
        }
        if (rawDataLength > 0) {
            readRawData();
        }

        Logger.d("MsgPkt", "totlalLen : " + totalLeng + ", cmd : " + cmd + ", jsonLen : " + jsonDatalenth);



    }

    public byte[] encode() {
        totalLeng = totalDataLeng = 0;
        totalLeng = HEAD_SIZE_NO_LENTH + jsonDatalenth + rawDataLength;
        totalDataLeng = totalLeng + 4;
        fullData = new byte[totalDataLeng];

        int offset = 0;
        byte[] leng = ByteUtils.intToBytes(totalLeng);
        System.arraycopy(leng, 0, fullData, offset, leng.length);
        offset += leng.length;

        byte[] cmd_byte = ByteUtils.shortToBytes(cmd);
        System.arraycopy(cmd_byte, 0, fullData, offset, cmd_byte.length);
        offset += cmd_byte.length;

        byte[] jsonLen = ByteUtils.intToBytes(getJsonDatalenth());
        System.arraycopy(jsonLen, 0, fullData, offset, jsonLen.length);
        offset += jsonLen.length;

        byte[] rawLen = ByteUtils.intToBytes(getRawDataLength());
        System.arraycopy(rawLen, 0, fullData, offset, rawLen.length);
        offset += rawLen.length;

        byte[] rawType = ByteUtils.shortToBytes(this.rawType);
        System.arraycopy(rawType, 0, fullData, offset, rawType.length);
        offset += rawType.length;

        if (getJsonDatalenth() > 0) {
            System.arraycopy(jsonData, 0, fullData, offset, jsonDatalenth);
            offset += jsonDatalenth;
        }
        if (getRawDataLength() > 0) {
            System.arraycopy(rawData, 0, fullData, offset, rawDataLength);
        }


        return fullData;
    }


    public int getCmd() {
        return cmd;
    }

    public byte[] getFullData() {
        return fullData;
    }

    public byte[] getJsonData() {
        return jsonData;
    }

    public int getJsonDatalenth() {
        return jsonDatalenth;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public int getRawDataLength() {
        return rawDataLength;
    }

    public short getRawType() {
        return rawType;
    }

    public int getTotalLeng() {
        return totalLeng;
    }


    public void setCmd(short cmd) {
        this.cmd = cmd;
    }

    public void setFullData(byte[] fullData) {
        this.fullData = fullData;
    }

    public void setJsonData(byte[] jsonData) {
        this.jsonData = jsonData;
    }

    public void setJsonDatalenth(int jsonDatalenth) {
        this.jsonDatalenth = jsonDatalenth;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public void setRawDataLength(int rawDataLength) {
        this.rawDataLength = rawDataLength;
    }

    public void setRawType(short rawType) {
        this.rawType = rawType;
    }

    public void setTotalLeng(int totalLeng) {
        this.totalLeng = totalLeng;
    }
}
