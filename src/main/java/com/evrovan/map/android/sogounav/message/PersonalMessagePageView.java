/*
 * Builds and updates the personal message page's views: a back button, a clear button, a
 * RecyclerView backed by PersonalMessageAdapter, an empty placeholder and a loading indicator.
 * createView must run before any show or hide method, because those touch views it looks up. The
 * page starts in the loading state with clear disabled. showMessages and showEmpty then switch
 * between the list and the placeholder, enabling clear only while messages are shown. Back and
 * clear taps go to the fragment's PageActionListener when it is set.
 */
package com.evrovan.map.android.sogounav.message;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.message.MessageItem;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.geo.TextViewUtils;

import java.util.List;

public class PersonalMessagePageView extends ListenerHolder implements View.OnClickListener {

    private PersonalMessageFragment.PageActionListener pageListener;
    private View clearButton;
    private View emptyView;
    private View loadingView;
    private RecyclerView listView;
    private PersonalMessageAdapter adapter;

    public PersonalMessagePageView(PersonalMessageFragment.PageActionListener listener) {
        this.pageListener = listener;
        // The same listener reaches the adapter, so row taps and title bar actions arrive at one
        // object.
        this.adapter = new PersonalMessageAdapter(listener);
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sogounav_personal_message_page_view, container, false);

        View backButton = view.findViewById(R.id.TitleBarLeftButton);
        backButton.setOnClickListener(this);

        clearButton = view.findViewById(R.id.clear);
        clearButton.setOnClickListener(this);
        // Stays disabled until showMessages gets a non-empty list, so clear cannot be tapped with
        // nothing loaded.
        clearButton.setEnabled(false);

        emptyView = view.findViewById(R.id.sogounav_personal_message_none);
        emptyView.setVisibility(View.GONE);

        loadingView = view.findViewById(R.id.sogounav_personal_message_loading);
        // Shown from the start and hidden by the first showMessages or showEmpty.
        loadingView.setVisibility(View.VISIBLE);

        listView = view.findViewById(R.id.personal_message_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SysUtils.getContext());
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);

        // Each row gets a 1 dp gap above it and 10 dp on both sides, with nothing below.
        int topOffset = TextViewUtils.dipToPx(SysUtils.getContext(), 1.0F);
        int leftAndRightOffset = TextViewUtils.dipToPx(SysUtils.getContext(), 10.0F);
        listView.addItemDecoration(new SpaceItemDecoration(leftAndRightOffset, topOffset, leftAndRightOffset, 0));
        return view;
    }

    public void showEmpty() {
        clearButton.setEnabled(false);
        hideLoading();
        // The visibility checks skip redundant setVisibility calls when the state is already
        // right.
        if (listView.getVisibility() != View.GONE) {
            listView.setVisibility(View.GONE);
        }
        if (emptyView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void showMessages(List<MessageItem> messages) {
        // Callers can pass a null or empty result; both cases fall back to showEmpty.
        if ((messages == null) || (messages.size() == 0)) {
            showEmpty();
            return;
        }

        clearButton.setEnabled(true);
        hideLoading();
        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
        if (emptyView.getVisibility() != View.GONE) {
            emptyView.setVisibility(View.GONE);
        }
        // The list is handed to the adapter last, after the list view has been made visible.
        adapter.setMessages(messages);
    }

    public void showLoading() {
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The clicked view's id picks the callback; without a listener the tap is ignored.
            case R.id.TitleBarLeftButton:
                if (pageListener != null) {
                    pageListener.onBack();
                }
                break;
            case R.id.clear:
                if (pageListener != null) {
                    pageListener.onClear();
                }
                break;
        }
    }


    /**
     * Applies the same fixed offsets to every row, the first one included.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int top;
        private int left;
        private int right;
        private int bottom;

        public SpaceItemDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // RecyclerView treats these rect values as insets around each child; they are set
            // fresh for every row.
            outRect.left = left;
            outRect.top = top;
            outRect.right = right;
            outRect.bottom = bottom;
        }
    }
}
