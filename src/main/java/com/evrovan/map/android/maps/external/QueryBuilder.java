package com.evrovan.map.android.maps.external;

/**
 * What a uri parser makes from a uri: it turns into the generic request params. A query gives
 * build(), a params object toGeneric(); each leads to the other.
 */
public interface QueryBuilder {

    default RequestParamsGeneric build() {
        return toGeneric();
    }

    default RequestParamsGeneric toGeneric() {
        return build();
    }
}
