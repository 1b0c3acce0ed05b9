/*
 * Plain bean of chapter, group, creator and time strings, the int cNum and an
 * EvaluationStudentInfo list; it does not extend BaseModel, so toString is Object's default.
 */
package com.dorlavio.remotecontroller.data.bean;

import java.util.List;

public class CommitEvaluationBean {
    public String chapterId;
    public String chapterName;
    public String createTime;
    public String endTime;
    public String groupId;
    public String groupName;
    public String id;
    public String s_createtor;
    public int cNum;
    public String s_createtor_name;
    public List<EvaluationStudentInfo> judgeList;
}
