/*
 * Reports an upload's outcome or progress as a success flag, a message, a file name and a
 * percentage, all read-only after construction. The constructor used decides the defaults: the
 * fileName form fixes the percentage at 100, the int form takes it as given, and the others leave
 * it at 0.
 */
package com.dorlavio.remotecontroller.data.bean.event;

public class FinishUploadEvent {
    private boolean isSuccess = false;
    private String msg = "";
    private String fileName = "";
    //进度百分比
    private int percentage = 0;

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException; the same holds for every constructor.
     */
    public FinishUploadEvent(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMsg() {
        return msg;
    }

    public int getPercentage() {
        return percentage;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public FinishUploadEvent(Boolean isSuccess, String msg) {
        this.isSuccess = isSuccess;
        this.msg = msg;
    }

    public FinishUploadEvent(Boolean isSuccess, String msg, String fileName) {
        this.isSuccess = isSuccess;
        this.msg = msg;
        this.fileName = fileName;
        this.percentage = 100;
    }

    public FinishUploadEvent(Boolean isSuccess, String msg, int percentage) {
        this.isSuccess = isSuccess;
        this.msg = msg;
        this.percentage = percentage;
    }
}
