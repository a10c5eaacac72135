package com.evrovan.map.mobile.mapsdk.protocol.feedback;

/**
 * The parameters of a road report, a feedback of the report kind.
 */
public class FeedBackReportParams extends FeedBackParams {
    private static final long serialVersionUID = 1L;
}
