/*
 * Adds headers to every request sent through the shared client: caruuid when AbstractQueryParams
 * has a non-empty value, and fixed Accept-Encoding and Connection values.
 */
package com.evrovan.map.mobile.mapsdk.httpclient;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CarUuidInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String carMachineUUid = AbstractQueryParams.getCarMachineUUid();
        if (EmptyUtils.isNotEmpty(carMachineUUid)) {
            builder.header("caruuid", carMachineUUid);
        }
        // header() replaces any value already set, so these two override caller headers of the
        // same names.
        builder.header("Accept-Encoding", "gzip, deflate");
        builder.header("Connection", "keep-alive");
        return chain.proceed(builder.build());
    }
}
