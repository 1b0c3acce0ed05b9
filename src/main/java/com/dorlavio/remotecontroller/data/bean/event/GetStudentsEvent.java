/*
 * Event carrying a success flag, a list of EvaluationStudentInfo and a list of group UsersBean
 * entries; each can be replaced through its setter.
 */
package com.dorlavio.remotecontroller.data.bean.event;

import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo;
import com.dorlavio.remotecontroller.data.bean.GroupUsersBean;

import java.util.ArrayList;
import java.util.List;

public class GetStudentsEvent {
    public boolean success;
    public ArrayList<EvaluationStudentInfo> students;

    /**
     * Stores both lists by reference rather than copying them, so later changes made by the sender
     * show up in the event.
     */
    public GetStudentsEvent(boolean success, ArrayList<EvaluationStudentInfo> students, List<GroupUsersBean.UsersBean> usersBeans) {
        this.success = success;
        this.students = students;
        this.list = usersBeans;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Exposes the ArrayList field through the List interface; the returned object is the field
     * itself.
     */
    public List<EvaluationStudentInfo> getStudents() {
        return students;
    }

    /**
     * Has no initializer and is left out of toString; it holds whatever the constructor or setList
     * last assigned.
     */
    private List<GroupUsersBean.UsersBean> list;

    public List<GroupUsersBean.UsersBean> getList() {
        return list;
    }

    public void setList(List<GroupUsersBean.UsersBean> list) {
        this.list = list;
    }

    public void setStudents(ArrayList<EvaluationStudentInfo> students) {
        this.students = students;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Prints only success and students; the UsersBean list is omitted.
     */
    @Override
    public String toString() {
        return "GetStudentsEvent{" +
                "success=" + success +
                ", students=" + students +
                '}';
    }
}
