/*
 * Encodes and decodes a packet held wholly in memory: a 16-byte header, then the JSON bytes, then
 * the raw bytes. It uses the same header layout as the file-backed packet. The byte[] constructor
 * stores a received buffer and calls decode(), which reads the header and copies out both the JSON
 * and the raw slices. The other constructors record a command, JSON and raw bytes, and encode()
 * builds a new buffer from them and returns it.
 */
package com.dorlavio.remotecontroller.data.socket.parser;

import lib.frame.common.debug.log.Logger;
import com.dorlavio.remotecontroller.data.socket.ByteUtils;

import java.io.Serializable;

/**
 * 通用数据包
 */
public class MsgPkt implements Serializable {

    private short cmd;
    private int totalLength;
    private int totalDataLength;
    /**
     * Along with rawDataLength, this is set from the array passed to a constructor or from the
     * decoded header. The setters can change it without changing the array.
     */
    private int jsonDataLength;
    private int rawDataLength;
    private short rawType;
    private byte[] jsonData;
    private byte[] rawData;
    private byte[] fullData;
    public final static int HEAD_SIZE_NO_LENGTH = 12;
    public final static int HEAD_SIZE = 16;

    public MsgPkt(short cmd, String json) {
        this(cmd, (short) 0, json.getBytes(), null);
    }

    public MsgPkt(short cmd, byte[] jsonData) {
        this(cmd, (short) 0, jsonData, null);
    }

    /**
     * A null JSON or raw array is recorded as length 0, so encode() writes 0 into the header and
     * skips copying that part.
     */
    public MsgPkt(short cmd, short rawType, byte[] jsonData, byte[] rawData) {

        this.cmd = cmd;
        this.rawType = rawType;

        this.jsonData = jsonData;
        this.jsonDataLength =  (jsonData == null ? 0 : jsonData.length);

        this.rawData = rawData;
        this.rawDataLength = (rawData == null ? 0 : rawData.length);
    }

    public MsgPkt(short cmd) {
        this(cmd, (short) 0, null, null);
    }

    /**
     * The whole buffer is logged as hex after decoding. The buffer must hold at least 16 + JSON
     * length + raw length bytes, or the copies in decode() throw.
     */
    public MsgPkt(byte[] data) {

        fullData = data;
        decode();
        Logger.d("MsgPkt",  ByteUtils.bytesToHex(data));


    }

    private void readTotalLen() {
        this.totalLength = ByteUtils.bytesToInt(this.fullData, 0);
    }

    private void readCmd() {
        this.cmd = ByteUtils.bytesToShort(this.fullData, 4);
    }

    private void readJsonLen() {
        this.jsonDataLength = ByteUtils.bytesToInt(this.fullData, 6);
    }

    private void readRawDataType() {
        this.rawType = ByteUtils.bytesToShort(this.fullData, 14);
    }

    private void readJsonData() {
        this.jsonData = new byte[this.jsonDataLength];
        System.arraycopy(this.fullData, HEAD_SIZE, this.jsonData, 0, jsonDataLength);
    }

    /**
     * The raw bytes start directly after the JSON, at HEAD_SIZE + jsonDataLength.
     */
    private void readRawData() {
        this.rawData = new byte[this.rawDataLength];
        System.arraycopy(this.fullData, HEAD_SIZE + jsonDataLength,this.rawData,0,rawDataLength);
    }

    private void readRawLen() {
        this.rawDataLength = ByteUtils.bytesToInt(this.fullData, 10);
    }

    /**
     * The fixed offsets 0, 4, 6, 10 and 14 follow from 4-byte ints and 2-byte shorts written in
     * encode() order. The stored total length is read but not checked against the buffer's actual
     * size.
     */
    public void decode() {

        readTotalLen();
        readCmd();
        readJsonLen();
        readRawLen();
        readRawDataType();

        if (jsonDataLength > 0) {
            readJsonData();
        }
        if (rawDataLength > 0) {
            readRawData();
        }

        Logger.d("MsgPkt", "totlalLen : " + totalLength + ", cmd : " + cmd + ", jsonLen : " + jsonDataLength);



    }

    /**
     * Example: 10 JSON bytes and 20 raw bytes give totalLength 12 + 10 + 20 = 42 and an array of
     * 46 bytes. The JSON fills offsets 16 to 25 and the raw bytes fill 26 to 45.
     */
    public byte[] encode() {
        totalLength = totalDataLength = 0;
        totalLength = HEAD_SIZE_NO_LENGTH + jsonDataLength + rawDataLength;
        totalDataLength = totalLength + 4;
        // The array is replaced on every call, so getFullData() returns the newest encoding.
        fullData = new byte[totalDataLength];

        int offset = 0;
        byte[] totalLen = ByteUtils.intToBytes(totalLength);
        System.arraycopy(totalLen, 0, fullData, offset, totalLen.length);
        offset += totalLen.length;

        byte[] cmdBytes = ByteUtils.shortToBytes(cmd);
        System.arraycopy(cmdBytes, 0, fullData, offset, cmdBytes.length);
        offset += cmdBytes.length;

        byte[] jsonLen = ByteUtils.intToBytes(getJsonDataLength());
        System.arraycopy(jsonLen, 0, fullData, offset, jsonLen.length);
        offset += jsonLen.length;

        byte[] rawLen = ByteUtils.intToBytes(getRawDataLength());
        System.arraycopy(rawLen, 0, fullData, offset, rawLen.length);
        offset += rawLen.length;

        byte[] rawType = ByteUtils.shortToBytes(this.rawType);
        System.arraycopy(rawType, 0, fullData, offset, rawType.length);
        offset += rawType.length;

        if (getJsonDataLength() > 0) {
            System.arraycopy(jsonData, 0, fullData, offset, jsonDataLength);
            offset += jsonDataLength;
        }
        // No offset update is needed after this, because the raw bytes are the last part of the
        // packet.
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

    public int getJsonDataLength() {
        return jsonDataLength;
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

    public int getTotalLength() {
        return totalLength;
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

    public void setJsonDataLength(int jsonDataLength) {
        this.jsonDataLength = jsonDataLength;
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

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }
}
