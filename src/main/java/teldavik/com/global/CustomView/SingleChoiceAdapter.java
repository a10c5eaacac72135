package teldavik.com.global.CustomView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/** The selector's rows: one single-choice row per item, the selected one checked. */
class SingleChoiceAdapter extends ArrayAdapter<String> {
    private int selectedIndex = -1;

    SingleChoiceAdapter(SingleListSelector2Activity activity, List<String> items) {
        super(activity, android.R.layout.simple_list_item_single_choice, items);
    }

    void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        row.setChecked(position == selectedIndex);
        return row;
    }
}
