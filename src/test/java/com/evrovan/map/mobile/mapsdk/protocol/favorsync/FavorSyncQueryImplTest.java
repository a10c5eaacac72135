package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrovan.localserver.LocalServer;
import com.evrovan.map.mobile.mapsdk.data.Poi;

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
public class FavorSyncQueryImplTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private FavorSyncQueryResult sync(FavorSyncQueryParams.ESyncActionType action, List<FavorSyncAbstractInfo> up,
                                      List<String> deletions, long from) {
        FavorSyncQueryParams params = new FavorSyncQueryParams();
        params.setUserSgid("sgid-fav");
        params.setUserKey("key");
        params.setAction(action);
        params.setUploadFavors(up);
        params.setDeleteIds(deletions);
        params.setLastSyncTime(from);
        String url = server.baseUrl() + "/sync/favor";
        return (FavorSyncQueryResult) new FavorSyncQueryImpl(url, url).execute(params);
    }

    private static List<FavorSyncAbstractInfo> favourite(String name, String uid) {
        Poi poi = new Poi(name, uid, 12950000f, 4830000f);
        poi.setDataId(uid);
        return new ArrayList<FavorSyncAbstractInfo>(Collections.singletonList(new FavorSyncPoiInfo(poi, null)));
    }

    @Test
    public void anUploadedFavouriteGetsACloudIdComesBackOnDownloadAndItsDeletionToo() {
        FavorSyncQueryResult up = sync(FavorSyncQueryParams.ESyncActionType.UPLOAD, favourite("国家图书馆", "p001"), null, 0);
        assertEquals(1, up.getSyncFavors().size());
        String cloudId = up.getSyncFavors().get(0).getCloadFavorId();
        assertEquals(1, up.getSyncFavors().get(0).getCloudVersion());

        // the same place favoured again from another device is the stored one
        FavorSyncQueryResult again = sync(FavorSyncQueryParams.ESyncActionType.UPLOAD, favourite("国家图书馆", "p001"), null, 0);
        assertEquals(cloudId, again.getSyncFavors().get(0).getCloadFavorId());

        FavorSyncQueryResult down = sync(FavorSyncQueryParams.ESyncActionType.DOWNLOAD, null, null, 0);
        assertEquals(1, down.getSyncFavors().size());
        assertEquals(cloudId, down.getSyncFavors().get(0).getCloadFavorId());
        assertEquals("国家图书馆", ((FavorSyncPoiInfo) down.getSyncFavors().get(0)).getPoi().getName());

        // a deletion goes up with an empty favourite list (null would not be iterable)
        sync(FavorSyncQueryParams.ESyncActionType.UPLOAD, new ArrayList<FavorSyncAbstractInfo>(), Collections.singletonList(cloudId), 0);
        FavorSyncQueryResult since = sync(FavorSyncQueryParams.ESyncActionType.DOWNLOAD, null, null, down.getSyncTime());
        assertEquals(0, since.getSyncFavors().size());
        assertEquals(Collections.singletonList(cloudId), since.getDeleteIds());
    }

    @Test
    public void aNullEntryInTheUploadListIsSkippedAndTheOthersStillComeBack() {
        List<FavorSyncAbstractInfo> up = favourite("颐和园", "p002");
        up.add(0, null);
        FavorSyncQueryParams params = new FavorSyncQueryParams();
        params.setUserSgid("sgid-null-entry");
        params.setUserKey("key");
        params.setAction(FavorSyncQueryParams.ESyncActionType.UPLOAD);
        params.setUploadFavors(up);
        String url = server.baseUrl() + "/sync/favor";
        FavorSyncQueryResult result = (FavorSyncQueryResult) new FavorSyncQueryImpl(url, url).execute(params);
        assertEquals(1, result.getSyncFavors().size());
        assertEquals(1, result.getSyncFavors().get(0).getCloudVersion());
    }
}
