/*
 * Holds a packet that carries a command, optional JSON bytes and a payload file. The wire layout
 * is a 16-byte header followed by the JSON bytes and then the raw bytes. One path decodes a
 * received buffer: the byte[] constructor stores it and runs decode(), which fills the header
 * fields and copies out the JSON slice. The other path builds a packet from a command, JSON and a
 * file path. encode() then writes the header and JSON, followed by the file's bytes, into a new
 * file and returns that file's path.
 */
package com.dorlavio.remotecontroller.data.socket.parser;

import android.os.Environment;

import lib.frame.common.debug.log.Logger;
import com.dorlavio.remotecontroller.data.socket.ByteUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * 文件数据包
 */
public class FilePkt implements Serializable {

    public static final String TAG = "FilePkt";
    /**
     * Header size without the leading 4-byte total-length field: cmd (2) + JSON length (4) + raw
     * length (4) + raw type (2) = 12. This matches the read offsets 4, 6, 10 and 14.
     */
    public static final int HEAD_SIZE_NO_LENGTH = 12;
    /**
     * Full header size, 4 + 12. In a decoded buffer the JSON bytes start at this offset.
     */
    public static final int HEAD_SIZE = 16;
    /**
     * Byte count of the whole packet including the length field. It is set only by encode().
     */
    private int totalDataLength;
    /**
     * Value of the leading length field: the number of bytes that follow it, which is 12 + JSON
     * length + raw length.
     */
    private int totalLength;
    private short cmd;
    private int jsonDataLength;
    private int rawDataLength;
    private short rawType;
    private byte[] jsonData;
    /**
     * After decode this is the buffer passed in. After encode it holds only the header and JSON,
     * not the raw part.
     */
    private byte[] fullData;
    /**
     * Source of the raw payload. Only encode() reads it, streaming it into the output file.
     */
    private String filePath;



    public FilePkt(short cmd, String json) {
        this(cmd, (short) 0, json.getBytes(), null);
    }

    public FilePkt(short cmd, byte[] jsonData) {
        this(cmd, (short) 0, jsonData, null);
    }

    /**
     * The raw length is the file's size as read at construction, not at encode time. This is the
     * value encode() writes into the header.
     */
    public FilePkt(short cmd, short rawType, byte[] jsonData, String rawFile) {

        this.cmd = cmd;
        this.rawType = rawType;

        this.jsonData = jsonData;
        this.jsonDataLength =  (jsonData == null ? 0 : jsonData.length);

        File file = (rawFile == null ? null : new File(rawFile));

        this.filePath = rawFile;
        // File.length() returns 0 for a path that does not exist, so such a path gives a raw
        // length of 0 and no raw bytes in the header.
        this.rawDataLength = (file == null ? 0 : (int) file.length());
        Logger.d(TAG, "rawDataLength is " + rawDataLength);
    }

    public FilePkt(short cmd) {
        this(cmd, (short) 0, null, null);
    }

    /**
     * The buffer must hold at least HEAD_SIZE bytes plus the JSON length stated in its header;
     * otherwise the arraycopy in readJsonData throws.
     */
    public FilePkt(byte[] data) {

        fullData = data;
        decode();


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

    private void readRawData() {
        // raw data is not held in memory; it is streamed from filePath in encode()
    }

    private void readRawLen() {
        this.rawDataLength = ByteUtils.bytesToInt(this.fullData, 10);
    }

    /**
     * Reads the header fields at fixed offsets 0, 4, 6, 10 and 14, then copies the JSON from
     * offset 16. The raw length is read but no raw bytes are kept, so getRawDataLength can be
     * nonzero while nothing holds that data.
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

    }

    /**
     * Example: 10 JSON bytes and a 100-byte file give totalLength 12 + 10 + 100 = 122 and
     * totalDataLength 126. The in-memory buffer is then 126 − 100 = 26 bytes (16 header + 10
     * JSON). On any IOException the method returns an empty string instead of a path.
     */
    public String encode() {
        totalLength = totalDataLength = 0;
        totalLength = HEAD_SIZE_NO_LENGTH + jsonDataLength + rawDataLength;
        totalDataLength = totalLength + 4;
        // header and json only; the raw part is appended from the file
        int dataLen = totalDataLength - rawDataLength;
        fullData = new byte[dataLen];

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



        // The output goes under phonecontrol/images in external storage. This directory is not
        // created here, so if it is missing the FileOutputStream constructor throws and encode()
        // returns an empty string.
        String dir = Environment.getExternalStorageDirectory().getPath()
                + File.separator + "phonecontrol"
                + File.separator + "images";

        // The millisecond timestamp in the name keeps the outputs of separate calls apart.
        String targetFilePath  = dir + File.separator + "av" + System.currentTimeMillis() + ".data";

        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {

            // A packet without a raw file is written as header and json alone.
            fis = (filePath == null ? null : new FileInputStream(new File(filePath)));
            fos = new FileOutputStream(new File(targetFilePath));
            // The header and JSON are written first so that the raw bytes land directly after
            // them, at offset 16 + JSON length, as the layout requires.
            fos.write(fullData);

            byte[] temp = new byte[1024];
            int i = 0;
            // Copies the file in 1 KB chunks until read() returns -1. The loop is skipped when no
            // raw file was given.
            while (fis != null && (i = fis.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
            return "";
        } finally {
            // Each stream is closed in its own try, so a failure closing one does not stop the
            // other from closing.
            if (fis != null)
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }


        Logger.d(TAG, "targetFilePath is " + targetFilePath);

        return targetFilePath;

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
