package com.pelvovex.app.bean;

import java.util.List;

/**
 * Reply of NetWork.addrList: the user's delivery addresses.
 */
public class AddressListBO {

    private List<AddressBO> addrList;

    public List<AddressBO> getAddrList() {
        return addrList;
    }
}
