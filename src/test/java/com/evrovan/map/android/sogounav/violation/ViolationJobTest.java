package com.evrovan.map.android.sogounav.violation;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.login.pages.SignIn;
import com.evrovan.map.android.sogounav.webclient.WebPageFragment;
import com.evrovan.map.mobile.app.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Traffic-violation query from the personal center: a signed-in user without a car is sent to add one; the form checks it, then its violations show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class ViolationJobTest {
    @Test
    public void aSignedInUserWithoutACarAddsOneAndAnEmptyPlateIsRefused() {
        MainActivity main = toAddCarPage();
        main.findViewById(R.id.sogounav_PersonalLCarSubmitBtn).performClick();
        AppStart.idle(300);
        assertEquals("请输入车牌号", ((TextView) main.findViewById(R.id.sogounav_add_car_error_text)).getText().toString());
        assertTrue(main.getPageManager().getTopPage() instanceof AddCarPage);
    }

    /** The city from the violation cities, the power type from its picker: the car is kept and its violations shown. */
    @Test
    public void aCarAddedWithItsCityAndPowerTypeShowsItsViolations() {
        MainActivity main = toAddCarPage();
        main.findViewById(R.id.sogounav_add_car_city).performClick();
        AppStart.waitForPage(main, ViolationCityPage.class, 3000);
        AppStart.idle(1500);
        ExpandableListView cities = main.findViewById(R.id.sogounav_Cities);
        ExpandableListAdapter list = cities.getExpandableListAdapter();
        for (int g = 0; g < list.getGroupCount(); g++) {
            for (int c = 0; c < list.getChildrenCount(g); c++) {
                if ("北京".equals(String.valueOf(list.getChild(g, c)))) {
                    list.getChildView(g, c, false, null, cities).performClick();
                }
            }
        }
        main.findViewById(R.id.sogounav_citySubmitBtn).performClick();
        AppStart.waitForPage(main, AddCarPage.class, 3000);
        AppStart.idle(1000);
        assertEquals("北京", ((TextView) main.findViewById(R.id.sogounav_add_car_city)).getText().toString());

        main.findViewById(R.id.sogounav_car_power_type_lin).performClick();
        AppStart.idle(300);
        RecyclerView types = main.getWindow().getDecorView().findViewById(R.id.sogounav_power_type_recycleview);
        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sogounav_brand_layout).performClick();
        ((EditText) main.findViewById(R.id.sogounav_personal_car_plate_number)).setText("A12345");
        ((EditText) main.findViewById(R.id.sogounav_add_car_engine_number)).setText("123456");
        ((EditText) main.findViewById(R.id.sogounav_add_car_body_number)).setText("654321");
        ((EditText) main.findViewById(R.id.sogounav_add_car_phone_number)).setText("13812345678");
        main.findViewById(R.id.sogounav_PersonalLCarSubmitBtn).performClick();

        Page top = AppStart.waitForPage(main, CarViolationFragment.class, 5000);
        assertTrue(String.valueOf(top), top instanceof CarViolationFragment);
        String shown = shown(top.getView());
        for (int i = 0; i < 100 && !(shown.contains("A12345|") && shown.contains("未处理 5|") && shown.contains("东城区长安街|")); i++) {
            AppStart.idle(100);
            shown = shown(top.getView());
        }
        // the server finds one violation per digit 1-9 of the plate, in the car's city
        assertTrue(shown, shown.contains("A12345|") && shown.contains("未处理 5|") && shown.contains("东城区长安街|"));
    }

    /**
     * Enter in the city search box picks the one city found, once: a key press is down and up.
     * The city, first of its list, is looked for in the list once: nothing stays pending on the page.
     */
    @Test
    public void enterOnTheOneCityFoundChoosesIt() {
        MainActivity main = toAddCarPage();
        main.findViewById(R.id.sogounav_add_car_city).performClick();
        Page page = AppStart.waitForPage(main, ViolationCityPage.class, 3000);
        AppStart.idle(1500);
        EditText search = main.findViewById(R.id.sogounav_SearchEditText);
        search.setText("北京");
        AppStart.idle(1000);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        AppStart.idle(300);
        Handler handler = ReflectionHelpers.getField(page, "handler");
        assertFalse(handler.hasMessages(100));
        main.findViewById(R.id.sogounav_citySubmitBtn).performClick();
        AppStart.waitForPage(main, AddCarPage.class, 3000);
        AppStart.idle(1000);
        assertEquals("北京", ((TextView) main.findViewById(R.id.sogounav_add_car_city)).getText().toString());
    }

    /** Text cleared from the city search box before its search ends: the city list shows again, with no progress. */
    @Test
    public void clearingTheSearchBeforeItEndsShowsTheCitiesAgain() {
        MainActivity main = toAddCarPage();
        main.findViewById(R.id.sogounav_add_car_city).performClick();
        AppStart.waitForPage(main, ViolationCityPage.class, 3000);
        AppStart.idle(1500);
        EditText search = main.findViewById(R.id.sogounav_SearchEditText);
        search.setText("北京");
        search.setText("");
        AppStart.idle(1000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.sogounav_Cities).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sogounav_EditTextProgressBar).getVisibility());
    }

    /** The car picker: the brands under their initials, a brand's models, and the chosen model in the form. */
    @Test
    public void aBrandChosenInThePickerListsItsModels() {
        MainActivity main = toAddCarPage();
        main.findViewById(R.id.sogounav_add_car_model).performClick();
        AppStart.waitForPage(main, CarBrandFragment.class, 3000);
        AppStart.idle(1500);
        ListView brands = main.findViewById(R.id.sogounav_PersonalBrandChooseList);
        assertEquals("A|奥迪|B|本田|D|大众|F|丰田|", rows(brands));
        brands.performItemClick(null, 2, 2);
        Page models = AppStart.waitForPage(main, CarModelFragment.class, 3000);
        AppStart.idle(1500);
        ListView list = models.getView().findViewById(R.id.sogounav_PersonalModelChooseList);
        assertEquals("帕萨特|速腾|朗逸|", rows(list));
        list.performItemClick(null, 1, 1);
        AppStart.waitForPage(main, AddCarPage.class, 3000);
        AppStart.idle(500);
        assertEquals("速腾", ((TextView) main.findViewById(R.id.sogounav_add_car_model)).getText().toString());
    }

    /** The download link under a car's violations opens the recommended app's page. */
    @Test
    public void theDownloadLinkUnderTheViolationsOpensItsPage() {
        // another user and car than the other cases', as the server keeps the cars added
        MainActivity main = SignIn.asNewUser("13900001111");
        main.findViewById(R.id.sogounav_setting_illegalcheck_layout).performClick();
        AppStart.waitForPage(main, AddCarPage.class, 3000);
        AppStart.idle(1000);
        main.findViewById(R.id.sogounav_add_car_city).performClick();
        AppStart.waitForPage(main, ViolationCityPage.class, 3000);
        AppStart.idle(1500);
        ExpandableListView cities = main.findViewById(R.id.sogounav_Cities);
        ExpandableListAdapter list = cities.getExpandableListAdapter();
        for (int g = 0; g < list.getGroupCount(); g++) {
            for (int c = 0; c < list.getChildrenCount(g); c++) {
                if ("北京".equals(String.valueOf(list.getChild(g, c)))) {
                    list.getChildView(g, c, false, null, cities).performClick();
                }
            }
        }
        main.findViewById(R.id.sogounav_citySubmitBtn).performClick();
        AppStart.waitForPage(main, AddCarPage.class, 3000);
        AppStart.idle(1000);
        main.findViewById(R.id.sogounav_car_power_type_lin).performClick();
        AppStart.idle(300);
        RecyclerView types = main.getWindow().getDecorView().findViewById(R.id.sogounav_power_type_recycleview);
        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sogounav_brand_layout).performClick();
        ((EditText) main.findViewById(R.id.sogounav_personal_car_plate_number)).setText("B67890");
        ((EditText) main.findViewById(R.id.sogounav_add_car_engine_number)).setText("123456");
        ((EditText) main.findViewById(R.id.sogounav_add_car_body_number)).setText("654321");
        ((EditText) main.findViewById(R.id.sogounav_add_car_phone_number)).setText("13900001111");
        main.findViewById(R.id.sogounav_PersonalLCarSubmitBtn).performClick();
        Page violations = AppStart.waitForPage(main, CarViolationFragment.class, 5000);
        AppStart.idle(500);

        violations.getView().findViewById(R.id.sogounav_personal_vilolation_recommend).performClick();
        Page top = AppStart.waitForPage(main, WebPageFragment.class, 3000);
        assertTrue(String.valueOf(top), top instanceof WebPageFragment);
        AppStart.idle(300);
        WebView web = top.getView().findViewById(R.id.sogounav_ThirdPartWebView);
        assertEquals(AppStart.server().baseUrl() + "/car/violationrecom", shadowOf(web).getLastLoadedUrl());
    }

    /** The texts that show in a list's rows. */
    private static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(shown(list.getAdapter().getView(i, null, list)));
        }
        return b.toString();
    }

    private static String shown(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static MainActivity toAddCarPage() {
        MainActivity main = SignIn.asNewUser("13812345678");
        main.findViewById(R.id.sogounav_setting_illegalcheck_layout).performClick();
        assertTrue(AppStart.waitForPage(main, AddCarPage.class, 3000) instanceof AddCarPage);
        AppStart.idle(1000);
        return main;
    }
}
