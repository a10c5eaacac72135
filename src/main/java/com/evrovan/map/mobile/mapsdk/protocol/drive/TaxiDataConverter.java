/*
 * Converts a protobuf taxi fare reply into a TaxiQueryResult, taking the city and trip length from
 * the request params rather than the reply.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.data.Taxi;
import com.evrovan.naviservice.protoc.CommonProtoc;
import com.evrovan.naviservice.protoc.QueryProtoc;

import java.util.ArrayList;
import java.util.List;

class TaxiDataConverter {


    static TaxiQueryResult convertPB2TransferResult
            (TaxiQueryParams param, QueryProtoc.TaxiResult result) {
        // A non-OK status yields a result holding the status number and error message, with no
        // taxi info set.
        if (result.getStatus() != CommonProtoc.Status.OK) {
            TaxiQueryResult taxiQueryResult =
                    new TaxiQueryResult(result.getStatus().getNumber(), result.getErrorMessage());
            return taxiQueryResult;
        }

        // On OK the result code is 0, and each TaxiPrice becomes one TaxiDetail, in response
        // order.
        TaxiQueryResult taxiQueryResult =
                new TaxiQueryResult(0, result.getErrorMessage());
        Taxi taxi = null;
        taxi = new Taxi();
        List<QueryProtoc.TaxiPrice> list = result.getResponseList();
        List<Taxi.TaxiDetail> taxiDetailList = new ArrayList<Taxi.TaxiDetail>();
        Taxi.TaxiDetail taxiDetail = null;

        // Length is scaled by 1000 and truncated toward zero: 2.5 gives 2500, 1.0004 gives 1000.
        // The same value goes on every detail and on the Taxi itself.
        int iLength = (int)(param.getLength()*1000);
        for (QueryProtoc.TaxiPrice taxiPrice : list) {
            taxiDetail = new Taxi.TaxiDetail();
            taxiDetail.setDesc(taxiPrice.getDesc());
            taxiDetail.setPerKmPrice(taxiPrice.getKmPrice());
            taxiDetail.setOilTax(taxiPrice.getOilTaxi());
            taxiDetail.setFare(taxiPrice.getPrice());
            taxiDetail.setStartPrice(taxiPrice.getStartPrice());
            taxiDetail.setLength(iLength);
            taxiDetailList.add(taxiDetail);
        }
        taxi.setCity(param.getCity());
        taxi.setLength(iLength);
        taxi.setTaxiDetails(taxiDetailList);
        taxiQueryResult.setTaxiInfo(taxi);

        return taxiQueryResult;
    }

}
