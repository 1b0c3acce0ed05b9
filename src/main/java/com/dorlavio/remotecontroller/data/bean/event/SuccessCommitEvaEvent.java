/*
 * Immutable event for a successful evaluation commit: a result string plus a boolean flag, both
 * final and set only by the constructor.
 */
package com.dorlavio.remotecontroller.data.bean.event;

public class SuccessCommitEvaEvent {
    private final String result;
    //是否需要发送评价指令
    private final boolean needSendCmd;

    public SuccessCommitEvaEvent(String result, boolean needSendCmd) {
        this.result = result;
        this.needSendCmd = needSendCmd;
    }

    public String getResult() {
        return result;
    }

    public boolean isNeedSendCmd() {
        return needSendCmd;
    }
}
