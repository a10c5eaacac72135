package com.evrovan.map.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageManagerTest {
    static final int HOST_ID = 0x7f0a0001;
    static final List<String> events = new ArrayList<String>();

    public static class HostActivity extends PageActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout host = new FrameLayout(this);
            host.setId(HOST_ID);
            setContentView(host);
            getPageManager().setContainerId(HOST_ID);
        }
    }

    public static class APage extends Page {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(getActivity());
        }

        @Override
        public void onPageShow() {
            events.add(getClass().getSimpleName() + ".show");
        }

        @Override
        public void onPageHide() {
            events.add(getClass().getSimpleName() + ".hide");
        }

        @Override
        public void onNewArguments(Bundle args) {
            events.add(getClass().getSimpleName() + ".args:" + args.getString("k"));
        }
    }

    public static class BPage extends APage {
    }

    /** A page that forgets super.onResume. */
    public static class BadPage extends APage {
        @Override
        public void onResume() {
        }
    }

    private HostActivity start() {
        events.clear();
        ActivityController<HostActivity> c = Robolectric.buildActivity(HostActivity.class).setup();
        return c.get();
    }

    @Test
    public void pagesStackInOrderAndBackReturnsToThePageBelow() {
        HostActivity activity = start();
        PageManager pm = activity.getPageManager();
        pm.startPage(APage.class, null);
        pm.startPage(BPage.class, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, pm.getPageCount());
        Page a = pm.getPage(pm.getPageIds().get(0));
        Page b = pm.getTopPage();
        assertTrue(b instanceof BPage);
        assertSame(b, pm.getCurrentPage());
        assertEquals(5, b.mState);
        assertEquals(3, a.mState);
        assertEquals(View.GONE, a.mView.getVisibility());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pm.getCount());
        assertSame(a, pm.getTopPage());
        assertEquals(5, a.mState);
        assertEquals(0, b.mState);
        assertTrue(b.isPageDestroyed());
        assertEquals("[APage.show, APage.hide, BPage.show, BPage.hide, APage.show]", events.toString());
    }

    @Test
    public void startingASingleInstancePageAgainPopsToItWithTheNewArguments() {
        HostActivity activity = start();
        PageManager pm = activity.getPageManager();
        pm.startPage(APage.class, null);
        pm.startPage(BPage.class, null);
        Bundle args = new Bundle();
        args.putString("k", "v");
        pm.startPage(APage.class, args);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pm.getCount());
        assertTrue(pm.getTopPage() instanceof APage);
        assertSame(args, pm.getTopPage().getPageArguments());
        assertTrue(events.contains("APage.args:v"));
    }

    @Test(expected = SuperNotCalledException.class)
    public void aPageThatSkipsSuperIsRefused() {
        HostActivity activity = start();
        activity.getPageManager().startPageDirect(BadPage.class, null);
    }

    @Test
    public void lastPageBackLeavesTheActivity() {
        HostActivity activity = start();
        activity.getPageManager().startPage(APage.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getPageManager().getTopPage().finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getPageManager().getCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void poppingFromTheBottomPageClosesEveryPage() {
        HostActivity activity = start();
        PageManager pm = activity.getPageManager();
        pm.startPage(APage.class, null);
        pm.startPage(BPage.class, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pm.popPageImmediate(pm.getPageIds().get(0), 1, false, false, 0));
        assertEquals(0, pm.getCount());
    }
}
