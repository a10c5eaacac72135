package com.evrovan.map.mobile.mapsdk.protocol.prize;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * Whether the user passes a prize rule, and the message when not.
 */
public class GetPrizeRuleQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private GetPrizeRuleParams request;
    private boolean pass;
    private String erroMsg;

    public GetPrizeRuleQueryResult(int status, String msg) {
        super(status, msg);
    }

    public void setRequest(GetPrizeRuleParams request) {
        this.request = request;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setErroMsg(String erroMsg) {
        this.erroMsg = erroMsg;
    }
}
