package teldavik.com.global.CustomView;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuPanelTest {

    private static MenuPanel panelWithFiveIcons() {
        MenuPanel panel = new MenuPanel(RuntimeEnvironment.getApplication());
        int icon = android.R.drawable.star_on;
        panel.setIconsResId(icon, icon, icon, icon, icon);
        return panel;
    }

    @Test
    public void aRepeatedFirstIndexLeavesTheOthersToShowNext() {
        MenuPanel panel = panelWithFiveIcons();
        panel.setFirstShowIndexs(2, 2);
        assertArrayEquals(new int[] {0, 1, 3, 4}, panel.nextShowIndexes);
    }

    @Test
    public void hideBeforeTheFirstAttachDoesNotCrash() {
        MenuPanel panel = panelWithFiveIcons();
        panel.hide();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
