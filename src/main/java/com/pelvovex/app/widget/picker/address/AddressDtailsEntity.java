package com.pelvovex.app.widget.picker.address;

import java.util.List;

/**
 * The region tree of address.txt and the region selected by default. Every level has a Name;
 * provinces hold their cities (City) and cities their districts (Area), e.g.
 * {"Name":"广东省","City":[{"Name":"广州市","Area":[{"Name":"天河区"}]}]}.
 */
public class AddressDtailsEntity {

    /**
     * Names of the province, city and district selected when the picker opens.
     */
    public String Province;
    public String City;
    public String Area;

    public ProvinceItemsEntity ProvinceItems;

    public static class ProvinceItemsEntity {
        public List<ProvinceEntity> Province;
    }

    public static class RegionEntity {
        public String Name;
    }

    public static class ProvinceEntity extends RegionEntity {
        public List<CityEntity> City;
    }

    public static class CityEntity extends RegionEntity {
        public List<AreaEntity> Area;
    }

    public static class AreaEntity extends RegionEntity {
    }
}
