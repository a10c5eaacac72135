package teldavik.com.global.CustomView;

import android.view.View;
import android.widget.AdapterView;

/** A tapped row becomes the selection. */
class SelectorItemClickListener implements AdapterView.OnItemClickListener {
    private final SingleListSelector2Activity activity;

    SelectorItemClickListener(SingleListSelector2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.adapter.setSelectedIndex(position);
    }
}
