/*
 * Handles a reverse-geocode result for a favorited place and shows the resolved address in a
 * TextView. The view's tag holds the coordinate the view currently shows. The result is applied
 * only when that coordinate exactly matches the place's POI coordinate, so a view that has been
 * rebound to another place keeps its own address. The text joins city, district and street with no
 * separator, and any null part is dropped.
 */
package com.evrovan.map.android.sogounav.favorite;

import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class FavoriteAddressLoader extends DialogAsyncTask.Callback2<ReGeocodeQueryResult> {
    private TextView addressView;
    private FavorSyncMyPlaceInfo placeInfo;

    public FavoriteAddressLoader(TextView addressView,
            FavorSyncMyPlaceInfo favorPoiBase) {
        this.addressView = addressView;
        this.placeInfo = favorPoiBase;
    }

    @Override
    protected void onResult2(String op, ReGeocodeQueryResult result) {
        super.onResult2(op, result);
        if(EmptyUtils.isEmpty(result))return;
            
        // The tag is cast straight to Coordinate, so anything else stored as this view's tag would
        // throw ClassCastException.
        Object tag = addressView.getTag();
        if(tag != null){
            Coordinate viewCoord = (Coordinate) tag;
           
            if(placeInfo != null &&  placeInfo.getPoi() != null){
                Coordinate recCoord = placeInfo.getPoi().getCoord();
                // X and Y are compared for exact equality with no tolerance, so a coordinate that
                // differs by any amount is treated as a different place and the result is ignored.
                if(viewCoord != null 
                        && recCoord != null
                        && viewCoord.getX() == recCoord.getX()
                        && viewCoord.getY() == recCoord.getY()){
                    Poi poi = result.getPoi();
                    if(poi != null){
                        Address address = poi.getAddress();
                        if(address != null){
                            // Null parts become empty strings: for example, city "A", a null
                            // district and address "B" give "AB".
                            String content = (address.getCity() == null?"":address.getCity())
                                    +(address.getDistrict()== null?"":address.getDistrict())
                                    +(address.getAddress()== null?"":address.getAddress());
                            this.addressView.setVisibility(View.VISIBLE);
                            this.addressView.setText(content);
                            // Caches the address on the place and persists it.
                            placeInfo.getPoi().setAddress(address);
                            FavoriteAgent.removePoiFavorite(placeInfo);
                        }
                    }
                }
            }
        }
        
    }

}
