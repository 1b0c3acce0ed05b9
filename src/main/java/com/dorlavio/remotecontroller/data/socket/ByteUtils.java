/*
 * Converts between Java integers and big-endian byte arrays, and formats bytes as hex text for
 * logging. Writers put the most significant byte at index 0 and readers expect the same order from
 * the offset, so values round-trip: intToBytes(258) gives {0,0,1,2}, and bytesToInt on that array
 * at offset 0 gives 258 again.
 */
package com.dorlavio.remotecontroller.data.socket;

public class ByteUtils {

    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        b[3] = (byte) (n & 0xff);
        b[2] = (byte) (n >> 8 & 0xff);
        b[1] = (byte) (n >> 16 & 0xff);
        b[0] = (byte) (n >> 24 & 0xff);
        return b;
    }

    /**
     * The caller must keep offset+1 inside the buffer. Masking with 0xff stops sign extension, and
     * the cast back to short lets {0xFF,0xFE} read as -2.
     */
    public static short bytesToShort(byte[] buffer, int offset) {
        return (short) (((buffer[offset] & 0xff) << 8)
                | (0xff & buffer[offset + 1]));
    }

    public static int bytesToInt(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xff) << 24)
                | ((buffer[offset + 1] & 0xff) << 16)
                | ((buffer[offset + 2] & 0xff) << 8)
                | (0xff & buffer[offset + 3]);
    }

    public static byte[] shortToBytes(short n) {
        byte[] b = new byte[2];
        b[1] = (byte) (n & 0xff);
        b[0] = (byte) (n >> 8 & 0xff);
        return b;
    }

    /**
     * The output is braces around two uppercase digits per byte, each followed by a space, e.g.
     * bytes 0x00, 0x7F, 0x80 give "{00 7F 80 }".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        for (byte b : bytes) {
            if (b == 0x00) {
                stringBuffer.append("00");
            } else if (b == (byte) 0xff) {
                stringBuffer.append("FF");
            } else {
                // Integer.toHexString sign-extends a negative byte to eight digits, e.g. (byte)
                // 0x80 gives "FFFFFF80", so only the last two are kept. A small positive value
                // such as 0x0A gives "A" and gets a leading zero.
                String s = Integer.toHexString(b).toUpperCase();
                if (s.length() == 8) {
                    s = s.substring(6, 8);
                } else if (s.length() < 2) {
                    s = "0" + s;
                }
                stringBuffer.append(s);
            }
            stringBuffer.append(" ");
        }
        stringBuffer.append("}");

        return stringBuffer.toString();
    }
}
