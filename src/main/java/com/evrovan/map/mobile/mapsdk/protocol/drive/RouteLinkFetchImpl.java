/*
 * Fetches road-link topology. getRequestBaseUrl chooses between two endpoints by the params type
 * value. parseLinkResult downloads a protobuf MatchedLinks and takes the transfer statistics of
 * that request. buildLinkResult converts each link into a TopoNaviLink with its compressed
 * polyline decoded. The links are packed into a NetTopoLinkRetVal inside the returned
 * RouteLinkFetchResult.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.http.RequestStatistics;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineCodec;
import com.evrovan.map.navi.dataengine.NetTopoLinkRetVal;
import com.evrovan.map.navi.dataengine.TopoNaviLink;
import com.evrovan.map.navi.dataengine.TopoPoint;
import com.evrovan.naviservice.protoc.CommonProtoc;
import com.evrovan.naviservice.protoc.ToplogyProtoc;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class RouteLinkFetchImpl extends AbstractQuery {
    
    // primary url & secondary url
    private String primaryUrl = null;
    private String secondaryUrl = null;
    
    public RouteLinkFetchImpl(String primaryUrl , String secondaryUrl){
        super( primaryUrl );
        this.primaryUrl = primaryUrl;
        this.secondaryUrl = secondaryUrl;
    }
    
    @Override
    protected Object fetch(AbstractQueryParams params , String url) {
        return this.parseLinkResult( params , url );
    }
    
    @SneakyThrows
    protected RouteLinkFetchResult parseLinkResult(AbstractQueryParams params , String url) {
        Logger2.verbose("Query", "RouteLinkFetchImpl url:"+url);
        // Null params return null before any request is made.
        if( params == null ){
        	return null;
        }
        InputStream is = HttpHelper.getStream( url );
        // Read straight after getStream so the statistics describe this download; the value may be
        // null.
        RequestStatistics rs = HttpHelper.getLastStatistics();
        try {
            ToplogyProtoc.MatchedLinks pb = ToplogyProtoc.MatchedLinks.parseFrom( is );
            return this.buildLinkResult( pb , rs );
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O or protobuf read error becomes ParseException, thrown through SneakyThrows.
            throw new ParseException( e.getMessage() );
        }
    }

    @Override
    protected String getRequestBaseUrl(AbstractQueryParams params) {
        if( params instanceof RouteLinkFetchParams ){
            // Type 1 selects the primary URL; any other value, including 0, selects the secondary
            // one.
            if( ((RouteLinkFetchParams)params).getType() == 1 ){
                return this.primaryUrl;
            }else{
                return this.secondaryUrl;
            }
        }else{
            return super.getRequestBaseUrl(params);
        }
    }
    
    private RouteLinkFetchResult buildLinkResult( ToplogyProtoc.MatchedLinks pb , RequestStatistics rs ){
        // Status OK maps to 0; every other status maps to -1. The server's error message is kept
        // in both cases.
        int retVal = pb.getStatus() == CommonProtoc.Status.OK ?  0 : -1;
        RouteLinkFetchResult ret = new RouteLinkFetchResult( retVal , pb.getErrorMessage() );
        // With no links the result carries only status and message, and no NetTopoLinkRetVal is
        // set.
        if( pb != null && pb.getLinksList() != null && pb.getLinksList().size() > 0 ){
            List<ToplogyProtoc.ToplogyLink> list = pb.getLinksList();
            int size = list.size();
            // Sized to the protobuf list; a null link leaves a null slot, so array positions match
            // list positions.
            TopoNaviLink[] vecTopoLink = new TopoNaviLink[ size ];
            for( int i=0;i<size;i++ ){
                ToplogyProtoc.ToplogyLink link = list.get( i );
                if( link == null ){
                    continue;
                }
                TopoNaviLink topo = new TopoNaviLink();
                topo.nLinkId = link.getLinkID();
                topo.strRoadName = link.getLinkName();
                int count = link.getTypeCount( );
                // Road types are stored as protobuf enum numbers narrowed to byte; with no types,
                // vecRoadType keeps its default.
                if( count > 0 ){
                    byte[] vecRoadType = new byte[ count ];
                    for( int j=0;j<count;j++ ){
                        vecRoadType[ j ] = (byte)link.getType(j).getNumber();
                    }
                    topo.vecRoadType = vecRoadType;
                }
                topo.nSNodeId = link.getSid();
                topo.nENodeId = link.getEid();
                topo.nDirect = link.getDir().getNumber();
                topo.nSpeedLimit = link.getSpeedLimit();
                topo.nLength = link.getLength();
                if( link.hasCompressedPoints() ){ // 转化链路压缩的坐标串
                    String c = link.getCompressedPoints();
                    if( EmptyUtils.isNotEmpty( c )){
                        // A null or empty decode leaves vecPoints unset for this link.
                        ArrayList<Coordinate> vecCoor = PolylineCodec.decodeCoordinates( c , 0);
                        if( vecCoor != null && vecCoor.size() > 0 ){
                            int count2 = vecCoor.size();
                            TopoPoint[] vecPoints = new TopoPoint[ count2 ];
                            for( int j=0;j<count2;j++ ){
                                Coordinate coor = vecCoor.get(j);
                                // A null coordinate leaves a null slot, keeping point positions
                                // aligned with the decoded list.
                                if( coor == null ){
                                    continue;
                                }
                                vecPoints[ j ] = new TopoPoint();
                                vecPoints[ j ].x = coor.getX();
                                vecPoints[ j ].y = coor.getY();
                            }
                            // 设置链路中的坐标数据
                            topo.vecPoints = vecPoints;
                        }
                    }
                }
                // 将每条链路数据放入链路集合中
                vecTopoLink[ i ] = topo;
            }
            NetTopoLinkRetVal val = new NetTopoLinkRetVal();
            // The status is repeated inside the topology value so consumers of it need not read
            // the wrapper.
            val.nRetVal = retVal;
            val.strVersion = pb.getVersion();
            val.lstTopoLink = vecTopoLink;
            if( rs != null ){
                // Downloaded byte count; without statistics, nFlowSize keeps its default.
                val.nFlowSize = rs.bytes;
            }
            ret.setLinkRetVal( val );
        }
        return ret;
    }
    
}
