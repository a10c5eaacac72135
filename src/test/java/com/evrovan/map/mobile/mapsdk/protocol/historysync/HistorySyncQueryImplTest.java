package com.evrovan.map.mobile.mapsdk.protocol.historysync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evrovan.localserver.LocalServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistorySyncQueryImplTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private HistorySyncQueryResult sync(HistorySyncQueryParams.ESyncActionType action, List<HistorySyncAbstractInfo> up,
                                        List<String> deletions, long version) {
        HistorySyncQueryParams params = new HistorySyncQueryParams();
        params.setUserSgid("sgid-history");
        params.setDeviceid("device");
        params.setAction(action);
        params.setUploadHistories(up);
        params.setDeleteIds(deletions);
        params.setVersion(version);
        String url = server.baseUrl() + "/sync/history";
        return (HistorySyncQueryResult) new HistorySyncQueryImpl(url, url).execute(params);
    }

    @Test
    public void anUploadedSearchGetsACloudIdComesBackOnDownloadAndGoesWithItsDeletion() {
        HistorySyncCommonInfo search = new HistorySyncCommonInfo();
        search.setCaption("加油站");
        search.setLogicId("local-1");
        HistorySyncQueryResult up = sync(HistorySyncQueryParams.ESyncActionType.UPLOAD,
                new ArrayList<HistorySyncAbstractInfo>(Collections.singletonList(search)), null, 0);
        assertEquals(1, up.getSyncHistories().size());
        String cloudId = up.getSyncHistories().get(0).getCloudId();
        assertEquals("local-1", up.getSyncHistories().get(0).getLogicId());
        assertEquals(Collections.singletonList(cloudId), up.getCloudIds());

        HistorySyncQueryResult down = sync(HistorySyncQueryParams.ESyncActionType.DOWNLOAD, null, null, 0);
        assertEquals("加油站", down.getSyncHistories().get(0).getCaption());
        assertEquals(0, sync(HistorySyncQueryParams.ESyncActionType.DOWNLOAD, null, null, down.getVersion()).getSyncHistories().size());

        HistorySyncQueryResult deleted = sync(HistorySyncQueryParams.ESyncActionType.UPLOAD,
                new ArrayList<HistorySyncAbstractInfo>(), Collections.singletonList(cloudId), 0);
        assertTrue(deleted.getCloudIds().isEmpty());
    }

    @Test
    public void deletionsGoUpWhenThereIsNoUploadList() {
        HistorySyncCommonInfo search = new HistorySyncCommonInfo();
        search.setCaption("停车场");
        search.setLogicId("local-2");
        String cloudId = sync(HistorySyncQueryParams.ESyncActionType.UPLOAD,
                new ArrayList<HistorySyncAbstractInfo>(Collections.singletonList(search)), null, 0)
                .getSyncHistories().get(0).getCloudId();

        HistorySyncQueryResult deleted = sync(HistorySyncQueryParams.ESyncActionType.UPLOAD,
                null, Collections.singletonList(cloudId), 0);
        assertTrue(deleted.getCloudIds().isEmpty());
    }

    @Test
    public void aCheckAnsweredWithANonzeroRetKeepsIt() {
        // the user service answers a request without sgid with ret 1
        HistoryCheckUpdateResult checked = (HistoryCheckUpdateResult) new HistoryCheckUpdateImpl(server.baseUrl() + "/user/info")
                .execute(new HistoryCheckUpdateParams(null, null, 0));
        assertEquals(1, checked.getRet());
    }
}
