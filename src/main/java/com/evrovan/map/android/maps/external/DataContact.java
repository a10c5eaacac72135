package com.evrovan.map.android.maps.external;

/**
 * A keyword search handed over from a contact (a shop name with its city).
 */
public class DataContact implements ExternalDataInterface {

    private String mKeyword;
    private String mCity;

    @Override
    public ExternalData toExernalData() {
        ExternalData ed = new ExternalData();
        // The city goes along only with a keyword.
        if (mKeyword != null) {
            PointInfo info = new PointInfo();
            info.setKeyword(mKeyword);
            ed.setWhat(info);
            ed.setCity(mCity);
        }
        return ed;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public void setCity(String city) {
        mCity = city;
    }
}
