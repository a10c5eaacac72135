/*
 * Runs a taxi fare query: it GETs the URL as a stream, parses it as a QueryProtoc.TaxiResult and
 * converts it through TaxiDataConverter with the same params.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.naviservice.protoc.QueryProtoc;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpException;

public class TaxiQueryImpl extends AbstractQuery<TaxiQueryResult>
{

    public TaxiQueryImpl(String urlString)
    {
        super(urlString);
    }

    @Override
    protected TaxiQueryResult doQuery(AbstractQueryParams param, String url) throws HttpException, ParseException
    {
        SogouMapLog.v("Query", "TaxiQueryImpl url:" + url);
        TaxiQueryResult taxiQueryResult = null;
        // The cast is unchecked, so params of any other type throw ClassCastException, and null
        // params end in NullPointerException.
        TaxiQueryParams taxiQueryParams =
                (TaxiQueryParams)param;
        InputStream in = mNetUtil.httpGetInputStream(url);
        try
        {
            taxiQueryResult = TaxiDataConverter.convertPB2TransferResult(taxiQueryParams,
                    QueryProtoc.TaxiResult.parseFrom(in));
            // The result keeps a clone of the params as its request, attached whether or not the
            // status was OK.
            taxiQueryResult.setRequest(taxiQueryParams.clone());
        }
        catch (IOException e)
        {
            // A parse failure reaches the caller as ParseException with the IOException's message.
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return taxiQueryResult;
    }

    @Override
    protected String getFunName()
    {
        return "Taxi";
    }

}
