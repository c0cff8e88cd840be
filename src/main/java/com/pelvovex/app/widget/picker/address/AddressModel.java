package com.pelvovex.app.widget.picker.address;

/**
 * Root of the asset address.txt, parsed with Gson:
 * {"Result":{"Province":"…","City":"…","Area":"…","ProvinceItems":{"Province":[…]}}}
 */
public class AddressModel {

    public AddressDtailsEntity Result;
}
