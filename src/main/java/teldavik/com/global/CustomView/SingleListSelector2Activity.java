/*
 * An Activity that shows a single-choice list built from its launch intent and lets the user
 * confirm or cancel. onCreate calls onSetDialog, which inflates the dialogview1 layout, fills its
 * title and list from the extras and marks the starting index. It also wires the list, OK and
 * Cancel to listener objects built with this activity. showDialog builds a separate confirmation
 * view in a ProgressDialog whose buttons go to their own pair of listeners; the back key is routed
 * to the Cancel listener.
 */
package teldavik.com.global.CustomView;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import teldavik.com.R;
import teldavik.com.common.AppInitializer;
import teldavik.com.common.SettingsStore;

public class SingleListSelector2Activity extends Activity {

    /**
     * Keys of the launch extras: ITEMS is a String array, TITLE a string resource id, and
     * INITIAL_VALUE, whose value is "DEFAULT", the starting index.
     */
    public static final String ITEMS = "ITEMS";
    public static final String TITLE = "TITLE";
    public static final String INITIAL_VALUE = "DEFAULT";
    public static final String RESULT = "RESULT";

    private static final String PREF_NAME = "SETTING";

    private static final int REQUEST_CODE = 257;
    static boolean dialogShowing = false;

    Activity activity;

    String[] items;

    private int titleRes;

    SettingsStore settingsStore = null;
    Intent intent = null;
    ListView listView = null;
    SingleChoiceAdapter adapter = null;
    private TextView     titleText = null;
    private Button     confirmButton = null;
    private Button     cancelButton = null;

    int selectedIndex = 0;
    private boolean confirmed = false;
    String title   = null;
    String confirmTitle   = null;
    private TextView     confirmTitleText = null;
    private TextView    confirmMessageText = null;
    private LinearLayout confirmButtonLayout = null;
    private Button       confirmDialogOkButton = null;
    private Button       confirmDialogCancelButton = null;

    public Context mContext = null;

    private Dialog dialog = null;

    @Override
    public void onBackPressed() {
        // Back acts like Cancel; the listener is reached with a null view.
        cancelClickListener.onClick(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Both fields point at this activity from here on and are null before onCreate.
        activity = this;
        mContext = this;

        onSetDialog();
    }

    private View contentView = null;

    protected void onSetDialog() {
        this.intent = getIntent();

        final Context context = this.getApplicationContext();

        AppInitializer.init(context);
        settingsStore = new SettingsStore(context);

        LayoutInflater inflater  = this.getLayoutInflater();
        // This local shadows the field, which is set from it just below.
        View contentView = inflater.inflate(R.layout.dialogview1,
                null);
        this.contentView = contentView;

        setContentView(contentView);

        // A missing INITIAL_VALUE selects index 0; a missing TITLE gives id 0, and getString(0)
        // throws Resources.NotFoundException.
        selectedIndex = intent.getIntExtra(INITIAL_VALUE, 0);
        titleRes = intent.getIntExtra(TITLE, 0);

        title = getResources().getString(titleRes);
        confirmTitle = getResources().getString(R.string.str_ch_CarModeSelect);

        titleText = (TextView) contentView.findViewById(R.id.TitleText);
        titleText.setText(titleRes);

        items = intent.getStringArrayExtra(ITEMS);
        listView = (ListView) contentView.findViewById(R.id.DialogListView);

        // ITEMS must be present, since Arrays.asList on a null array throws a
        // NullPointerException; the copy gives the adapter its own ArrayList.
        List<String> list = new ArrayList<String>(Arrays.asList(items));

        adapter = new SingleChoiceAdapter(this, list);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this.itemClickListener);
        // setSelection only positions the list at the starting row; the adapter is given the same
        // index separately.
        listView.setSelection(selectedIndex);
        adapter.setSelectedIndex(selectedIndex);

        confirmButton = (Button) contentView.findViewById(R.id.ConfirmBtn);
        confirmButton.setOnClickListener(okClickListener);

        cancelButton = (Button) contentView.findViewById(R.id.CancelBtn);
        cancelButton.setOnClickListener(cancelClickListener);
    }

    ProgressDialog confirmDialog = null;

    AdapterView.OnItemClickListener itemClickListener = new SelectorItemClickListener(this);

    View.OnClickListener confirmDialogOkListener = new SelectorConfirmOkListener(this);

    View.OnClickListener confirmDialogCancelListener = new SelectorConfirmCancelListener(this);

    /**
     * The confirmation uses fixed strings rather than the list title. Its buttons go to
     * confirmDialogOkListener and confirmDialogCancelListener, not to the main OK and Cancel
     * listeners.
     */
    protected void showDialog() {
        LayoutInflater inflater  = this.getLayoutInflater();
        // Another local view; the contentView field keeps the main layout.
        View contentView = inflater.inflate(R.layout.confirmview1, null);

        confirmTitleText = (TextView) contentView.findViewById(R.id.TitleText);
        confirmTitleText.setText(R.string.str_ch_CarModeSelect);
        confirmTitleText.setVisibility(TextView.VISIBLE);

        confirmMessageText = (TextView) contentView.findViewById(R.id.TextLine1);
        confirmMessageText.setText(R.string.str_ch_confirm_CarMode);
        confirmMessageText.setVisibility(LinearLayout.VISIBLE);

        confirmButtonLayout = (LinearLayout)contentView.findViewById(R.id.ConfirmView_BtnLayout);
        confirmButtonLayout.setVisibility(LinearLayout.VISIBLE);

        confirmDialogOkButton = (Button)contentView.findViewById(R.id.ConfirmBtn);
        confirmDialogOkButton.setOnClickListener(confirmDialogOkListener);
        confirmDialogCancelButton = (Button)contentView.findViewById(R.id.CancelBtn);
        confirmDialogCancelButton.setOnClickListener(confirmDialogCancelListener);

        // The dialog must be shown before its content view can be replaced
        confirmDialog = new ProgressDialog(this);
        confirmDialog.show();
        confirmDialog.setContentView(contentView);
        confirmDialog.cancel();
        confirmDialog.show();
    }


    View.OnClickListener okClickListener = new SelectorOkClickListener(this);

    View.OnClickListener cancelClickListener = new SelectorCancelClickListener(this);
}
