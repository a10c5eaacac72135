/*
 * Row for viewing and editing one network value. It shows a title and the value as read-only text
 * with an update button. Pressing update swaps the text for an edit box and shows an OK button.
 * Pressing OK swaps back, copies the edited text into both views and reports it to the listener
 * passed to the constructor.
 */
package com.evrovan.map.android.sogounav.debug;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.R;

/**
 * 网络参数编辑
 */
public class UrlEditer extends FrameLayout {

    private TextView mTitleText;

    private TextView mContentText;

    private EditText mContentEdt;

    private Button mUpdateBtn;

    private Button mUpdateOkBtn;

    private OnUrlEditListener mListener;

    public UrlEditer(Context context, String title, String content, OnUrlEditListener listener) {
        super(context);
        mListener = listener;
        // Inflating with a null root drops the layout's own root layout_* attributes. The inflated
        // tree is added to this frame at the end of the constructor.
        View view = View.inflate(context, R.layout.sogounav_debug_url_editer, null);
        mTitleText = (TextView) view.findViewById(R.id.sogounav_DebugUrlTitleText);
        mTitleText.setText(title);
        mContentText = (TextView) view.findViewById(R.id.sogounav_DebugUrlContentText);
        mContentText.setText(content);
        mContentEdt = (EditText) view.findViewById(R.id.sogounav_DebugUrlContentEdt);
        mContentEdt.setText(content);
        mUpdateBtn = (Button) view.findViewById(R.id.sogounav_DebugUrlUpdateBtn);
        // This click handler refers to mUpdateOkBtn, which is assigned a few lines later. That is
        // fine because the field is read only when the button is clicked, after the constructor
        // has finished.
        mUpdateBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mContentText.setVisibility(View.GONE);
                mContentEdt.setVisibility(View.VISIBLE);
                mUpdateBtn.setVisibility(View.GONE);
                mUpdateOkBtn.setVisibility(View.VISIBLE);
            }
        }
        );
        mUpdateOkBtn = (Button) view.findViewById(R.id.sogounav_DebugUrlUpdateOkBtn);
        mUpdateOkBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mContentText.setVisibility(View.VISIBLE);
                mContentEdt.setVisibility(View.GONE);
                mUpdateBtn.setVisibility(View.VISIBLE);
                mUpdateOkBtn.setVisibility(View.GONE);
                String str=mContentEdt.getText().toString();
                mContentText.setText(str);
                mContentEdt.setText(str);
                // The listener is called without a null check, so the constructor needs a non-null
                // listener. It fires on every OK press, even if the text is unchanged.
                mListener.onUrlEdited(str);
            }
        }
        );
        addView(view);
    }

    public interface OnUrlEditListener{
        public void onUrlEdited(String newUrl);
    }
}
