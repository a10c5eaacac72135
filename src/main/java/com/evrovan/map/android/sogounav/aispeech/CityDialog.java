/*
 * Dialog that lists city names from "city.json" in the given directory and hands the tapped name
 * to a listener before closing. The file is read and parsed in onCreate before the adapter is
 * filled, so the list reflects the file at the time the dialog is shown. The file must hold an
 * object whose "city" array contains objects with a "name". A missing file or invalid JSON shows a
 * toast and leaves the list empty. The close button only dismisses the dialog.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityDialog extends Dialog {
    private View close;
    private String mCityDir;
    private String mCityFileName = "city.json";
    private ArrayAdapter<String> mAdapter;
    private ListView listview;
    private OnCityListener mListener;

    public CityDialog(Context context,String cityDir,OnCityListener listener) {
        super(context);
        mCityDir = cityDir;
        mListener = listener;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sogounav_close:
                    dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sogounav_aispeech_dialog_city);
        // initData has to run before the adapter is filled, because addAll copies the names
        // present at that moment.
        initData();
        listview = (ListView) findViewById(R.id.sogounav_listview);
        mAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_activated_1);
        mAdapter.addAll(mData);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(onItemClickListener);
        close = findViewById(R.id.sogounav_close);
        close.setOnClickListener(onClickListener);
    }

    private List<String> mData = new ArrayList<>();

    /**
     * Reads the whole file in 1024-character chunks. A read error is only logged, and the text
     * gathered so far is still parsed.
     */
    private void initData() {
        File file = new File(mCityDir, mCityFileName);
        if (file != null && file.exists()) {
            StringBuffer sb = new StringBuffer();
            try {
                char[] buf = new char[1024];
                FileReader fr = new FileReader(file);
                int readCount = 0;
                while ((readCount = fr.read(buf)) != -1) {
                    sb.append(buf, 0, readCount);
                }
                fr.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Empty or partial text fails to parse and takes the JSONException path, which shows
            // the toast.
            try {
                SogouMapLog.e("CityDialog", sb.toString());
                JSONObject object = new JSONObject(sb.toString());
                JSONArray city = object.optJSONArray("city");
                // Clearing first keeps repeated loads from duplicating names.
                mData.clear();
                if (city != null) {
                    for (int i=0; i<city.length(); i++){
                        // An entry that is not an object throws and stops the loop. Names added
                        // before it remain in the list.
                        JSONObject o = city.getJSONObject(i);
                        // optString returns "" for a missing name, so such entries appear as empty
                        // rows.
                        String name = o.optString("name");
                        if (name != null){
                            mData.add(name);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                SogouMapToast.makeText(getContext(),"读取JSON出错",Toast.LENGTH_LONG).show();
            }
        }else{
            SogouMapToast.makeText(getContext(),"没找到配置文件:" + mCityDir + mCityFileName,Toast.LENGTH_LONG).show();
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object o = parent.getItemAtPosition(position);
            // Only String items are passed on, and only when a listener exists. Otherwise the
            // dialog stays open.
            if (o != null && o instanceof String && mListener != null){
                mListener.onSetCity((String) o);
                dismiss();
            }
        }
    };

    /**
     * Receives the tapped city name. It is called before the dialog dismisses itself.
     */
    public interface OnCityListener{
        void onSetCity(String cityName);
    }
}
