/*
 * Holds one bank card's bank name and id, branch, card number and owner name. Every field except
 * id has a setter, so a CardBO built in code keeps a null id.
 */
package com.pelvovex.app.bean;

import java.io.Serializable;

/**
 * A bank card bound for withdrawals. Serializable because it travels as the "card" extra.
 */
public class CardBO implements Serializable {

    private String branchBank;
    /**
     * Kept as text, so leading zeros survive. No length or digit check is done here.
     */
    private String cardNo;
    private String headBankId;
    private String headBankName;
    private String id;
    private String ownerName;

    public String getBranchBank() {
        return branchBank;
    }

    public void setBranchBank(String branchBank) {
        this.branchBank = branchBank;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getHeadBankId() {
        return headBankId;
    }

    public void setHeadBankId(String headBankId) {
        this.headBankId = headBankId;
    }

    public String getHeadBankName() {
        return headBankName;
    }

    public void setHeadBankName(String headBankName) {
        this.headBankName = headBankName;
    }

    public String getId() {
        return id;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }
}
