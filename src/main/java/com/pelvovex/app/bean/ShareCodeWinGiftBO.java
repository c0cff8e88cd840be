package com.pelvovex.app.bean;

/**
 * The data for the share-code dialog: the user's avatar, nickname and the QR code image.
 */
public class ShareCodeWinGiftBO {
    private String headImgUrl;
    private String nickName;
    private String shareQrCode;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShareQrCode() {
        return shareQrCode;
    }
}
