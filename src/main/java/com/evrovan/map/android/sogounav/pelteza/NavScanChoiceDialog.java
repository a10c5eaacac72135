/*
 * Shows a dialog whose list rows are the given strings, each centered. The list is filled once in
 * onCreate from the list passed to the constructor, so later changes to that list do not reach the
 * rows. Tapping a row holding a String reports the row id to the listener and closes the dialog.
 */
package com.evrovan.map.android.sogounav.pelteza;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.R;

import java.util.List;

public class NavScanChoiceDialog extends Dialog {

    private ListView listview;
    private List<String> mData;
    private ArrayAdapter<String> mAdapter;
    private OnItemChocieListener mListener;

    public NavScanChoiceDialog(Context context, List<String> listDatas, OnItemChocieListener listener) {
        super(context);
        mListener = listener;
        mData = listDatas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sogounav_pelteza_scan_choice_dialog);
        listview = (ListView) findViewById(R.id.sogounav_listview);
        // The built-in simple_list_item_activated_1 row is a single TextView, which makes the cast
        // below hold.
        mAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_activated_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView txt = (TextView) (super.getView(position, convertView, parent));
                // Applied on every call so both new and recycled rows come out centered.
                txt.setGravity(Gravity.CENTER);
                return txt;
            }
        };
        // Filling happens here rather than in the constructor because the ListView only exists
        // after setContentView.
        mAdapter.addAll(mData);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(onItemClickListener);
    }
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object object = parent.getItemAtPosition(position);
            if (object == null) return;
            if (object instanceof String) {
                // Without a listener the click is ignored and the dialog stays open.
                if (mListener != null) {
                    // This passes the row id, which for ArrayAdapter equals the position.
                    // PeltezaManager's switch relies on that.
                    mListener.onItemChocie(id);
                    dismiss();
                }
            }
        }
    };
    public interface OnItemChocieListener{
        void onItemChocie(long position);
    }
}
