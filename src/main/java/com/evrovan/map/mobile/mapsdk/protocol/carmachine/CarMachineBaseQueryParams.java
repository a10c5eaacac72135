/*
 * Base for car-unit queries that builds the full URL. It adds ? when the base URL is non-empty and
 * has none, appends getQueryParams, and then tidies the separators.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public abstract class CarMachineBaseQueryParams extends AbstractQueryParams {

    @Override
    protected String makeUrl(String url) {
        StringBuffer result = new StringBuffer();
        result.append(url);
        if (!EmptyUtils.isEmpty(url) && !url.contains("?")) {
            result.append("?");
        }
        result.append(getQueryParams());

        StringBuffer wrapResult = new StringBuffer();
        // Example: base /weather plus &vin=A gives /weather?&vin=A, which becomes /weather?vin=A;
        // a base ending in & would produce && and be cut to one. The replacement runs over the
        // whole string, values included.
        wrapResult.append(result.toString().replace("?&", "?").replace("&&", "&"));
        return wrapResult.toString();
    }
}
