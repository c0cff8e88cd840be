package com.pelvovex.app.bean;

/**
 * Detail of one wallet record. The reward fields (pay*, stuName, defrostTime) and the withdrawal
 * fields (withdraw*, applicant, bank names, failReason) come from the same object; which ones are
 * filled depends on the record type.
 */
public class MoneyRecordDetailBO {
    private String payTime;
    private String payAmount;
    private String stuName;
    private String defrostTime;
    private String status;
    private String withdrawTime;
    private String withdrawNo;
    private String withdrawAmount;
    private String applicant;
    private String dealTime;
    private String headBankName;
    private String branchBankName;
    private String bankCardNo;
    private String failReason;

    public String getPayTime() {
        return payTime;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getStuName() {
        return stuName;
    }

    public String getDefrostTime() {
        return defrostTime;
    }

    public String getStatus() {
        return status;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public String getWithdrawNo() {
        return withdrawNo;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public String getApplicant() {
        return applicant;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getHeadBankName() {
        return headBankName;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getFailReason() {
        return failReason;
    }
}
