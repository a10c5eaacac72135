/*
 * Carries the outcome of a bus line detail query: the request that produced it, the line detail, a
 * list of recommended candidate lines and a type value. Setters are protected, so results are
 * filled by this package or by subclasses. The public getters return a cloned request and a
 * read-only view of the candidate list. clone copies the request, the detail and each candidate,
 * while the type reference stays shared.
 */
package com.evrovan.map.mobile.mapsdk.protocol.line;

import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.EBusType;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusLineQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    // 请求参数
    private BusLineQueryParams mRequest;

    // 查询结果：公交线路详情
    private BusLine mLine;

    // 中间结果
    private List<RecommendLine> mMiddleResults;

    private Type mType;

    protected BusLineQueryResult() {
    }

    protected BusLineQueryResult(int result, String errorMsg) {
        super(result, errorMsg);
    }

    /**
     * 获取公交线路查询参数
     * 
     * @return mRequest
     */
    public BusLineQueryParams getRequest() {
        // Returns a fresh copy on each call, so changes the caller makes never reach the stored
        // request.
        return mRequest == null ? null : mRequest.clone();
    }

    protected void setRequest(BusLineQueryParams mRequest) {
        this.mRequest = mRequest;
    }

    /**
     * 获取公交线路详情
     * 
     * @return mLine
     */
    public BusLine getLineDetail() {
        return mLine;
    }

    protected void setLineDetail(BusLine lineDetail) {
        this.mLine = lineDetail;
    }

    /**
     * 获取中间结果
     * 
     * @return mMiddleResults
     */
    public List<RecommendLine> getMiddleResults() {
        // An unmodifiable view, not a copy: later changes to the stored list show through, and
        // each RecommendLine in it is the stored object, whose setters are public.
        return mMiddleResults == null ? null : Collections.unmodifiableList(mMiddleResults);
    }

    protected void setMiddleResults(List<RecommendLine> middleResult) {
        this.mMiddleResults = middleResult;
    }

    /**
     * 获取类型
     * 
     * @return mType
     */
    public Type getType() {
        return mType;
    }

    protected void setType(Type type) {
        this.mType = type;
    }

    /**
     * 克隆结果,请求参数、线路详情和中间结果均一并克隆
     */
    @Override
    public BusLineQueryResult clone() {
        // super.clone copies field references only. The steps below replace the request, the line
        // and the candidate list with copies, and fields that are null stay null.
        BusLineQueryResult clone = (BusLineQueryResult)super.clone();
        if (mRequest != null) {
            clone.mRequest = mRequest.clone();
        }
        if (mLine != null) {
            clone.mLine = mLine.clone();
        }
        if (mMiddleResults != null) {
            // Sized to match the source list, and each element is cloned on its own, so the two
            // lists hold separate RecommendLine objects.
            clone.mMiddleResults = new ArrayList<RecommendLine>(mMiddleResults.size());
            for (RecommendLine line : mMiddleResults) {
                clone.mMiddleResults.add(line.clone());
            }
        }
        return clone;
    }

    /**
     * 推荐线路
     */
    public static class RecommendLine implements Serializable, Cloneable {

        private static final long serialVersionUID = 1L;

        /**
         * Name and uid start as empty strings rather than null, and keep that value until a setter
         * stores something else, including null.
         */
        private String mName = "";

        private String mUid = "";

        private EBusType mLineType;

        public RecommendLine() {
        }

        public RecommendLine(String name, String uid) {
            setName(name);
            setUid(uid);
        }

        /**
         * 获取公交线路名称
         * 
         * @return mName
         */
        public String getName() {
            return mName;
        }

        /**
         * 设置公交线路名称
         * 
         * @param name
         */
        public void setName(String name) {
            this.mName = name;
        }

        /**
         * 获取公交线路uid
         * 
         * @return mUid
         */
        public String getUid() {
            return mUid;
        }

        /**
         * 设置公交线路uid
         * 
         * @param uid
         */
        public void setUid(String uid) {
            this.mUid = uid;
        }

        /**
         * 获取 线路类型
         */
        public EBusType getLineType() {
            return mLineType;
        }

        /**
         * setLineType:设置公交类型
         * 
         * @param mLineType
         */
        public void setLineType(EBusType mLineType) {
            this.mLineType = mLineType;
        }

        @Override
        public RecommendLine clone() {
            try {
                // Shallow copy: the name, uid and line type references are shared. The class
                // implements Cloneable, so Object.clone does not throw here and the catch branch
                // is not reached.
                return (RecommendLine)super.clone();
            } catch (CloneNotSupportedException e) {
                return this;
            }
        }
    }
}
