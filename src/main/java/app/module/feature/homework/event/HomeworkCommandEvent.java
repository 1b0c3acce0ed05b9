package app.module.feature.homework.event;

import com.dorlavio.szjc.homework.bean.HWCmd;

/** A command for the open homework page: its action is run there as javascript. */
public class HomeworkCommandEvent {

    private final HWCmd cmd;

    public HomeworkCommandEvent(HWCmd cmd) {
        this.cmd = cmd;
    }

    public HWCmd getCmd() {
        return cmd;
    }
}
