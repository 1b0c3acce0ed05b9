/*
 * Event holding two lists, the evaluation students and all group users. Both are stored as given,
 * null included, and each can be swapped through its setter.
 */
package com.dorlavio.remotecontroller.data.bean.event;

import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo;
import com.dorlavio.remotecontroller.data.bean.GroupUsersBean;

import java.util.List;

public class RefreshEvaluationEvent {
    private List<EvaluationStudentInfo> list;
    private List<GroupUsersBean.UsersBean> allList;

    /**
     * Argument order matters: the EvaluationStudentInfo list comes first and the full UsersBean
     * list second, and they are kept by reference.
     */
    public RefreshEvaluationEvent(List<EvaluationStudentInfo> list,List<GroupUsersBean.UsersBean> allList) {
        this.list = list;
        this.allList = allList;
    }


    public List<GroupUsersBean.UsersBean> getAllList() {
        return allList;
    }

    public List<EvaluationStudentInfo> getList() {
        return list;
    }

    public void setAllList(List<GroupUsersBean.UsersBean> allList) {
        this.allList = allList;
    }

    public void setList(List<EvaluationStudentInfo> list) {
        this.list = list;
    }
}
