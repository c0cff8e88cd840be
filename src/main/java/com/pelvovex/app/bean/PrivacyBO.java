/*
 * Holds four privacy and message settings as String values with getters and setters; none is
 * validated, so any string, or null, is accepted.
 */
package com.pelvovex.app.bean;

public class PrivacyBO {
    private String messagePerson;
    private String phonePublicLevel;
    /**
     * The field and its accessors are spelled messsageOrder with three s's, and any code or
     * mapping that matches by property name must use that exact spelling.
     */
    private String messsageOrder;
    private String messageCourseTip;

    public String getMessagePerson() {
        return messagePerson;
    }

    public void setMessagePerson(String messagePerson) {
        this.messagePerson = messagePerson;
    }

    public String getPhonePublicLevel() {
        return phonePublicLevel;
    }

    public void setPhonePublicLevel(String phonePublicLevel) {
        this.phonePublicLevel = phonePublicLevel;
    }

    public String getMesssageOrder() {
        return messsageOrder;
    }

    public void setMesssageOrder(String messsageOrder) {
        this.messsageOrder = messsageOrder;
    }

    public String getMessageCourseTip() {
        return messageCourseTip;
    }

    public void setMessageCourseTip(String messageCourseTip) {
        this.messageCourseTip = messageCourseTip;
    }
}
