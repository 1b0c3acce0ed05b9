/*
 * Holder for the action strings that switch statements compare with HWCmd.getAction(); a match
 * must be exact and case-sensitive.
 */
package com.dorlavio.szjc.homework.bean;

public @interface HWCmdType {

    String ACTION_QUESTION_DETAIL = "QuestionDetailAndCloseScreen";

    String ACTION_TOPIC_ANSWER_UPLOAD = "TopicAnswerUpload";


    String ACTION_MODAL_SCREEN = "ModalScreen";

    String ACTION_CLOSE_INFO_BOX = "CloseInfoBox";

    String ACTION_LOGIN_OUT = "UserOut";

    /**
     * 控制导航栏显隐
     */
    String ACTION_NAVIGATION_ITEM_CTRL = "NavigaitonItemCtrl";
}
