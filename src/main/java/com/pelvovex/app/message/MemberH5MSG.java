package com.pelvovex.app.message;

/**
 * EventBus event that opens a member's H5 page: the member's user id and user type.
 */
public class MemberH5MSG {
    private String id;
    private int type;

    public MemberH5MSG(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
