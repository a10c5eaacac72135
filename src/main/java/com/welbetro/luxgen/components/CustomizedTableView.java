/*
 * Lays out every group and child row of an expandable-list adapter, all expanded, in a vertical
 * LinearLayout inside a ScrollView, with a pinned group header on top. An overlay placed above the
 * scroll view holds one hidden duplicate ("shadow") of each group view. On each vertical scroll,
 * the offset is mapped to a group and child index using row heights measured from the first two
 * rows. The overlay is moved up by the offset. The current group's shadow is placed so it shows at
 * the top while the real header is hidden. previousPassByGroupIndex records which group is pinned
 * so it can be restored when the group changes or the scroll returns to the top.
 */
package com.welbetro.luxgen.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class CustomizedTableView extends RelativeLayout {
    Context ctx;
    BaseExpandableListAdapter adapter;
    ScrollView scrollView;
    LinearLayout llContainer;
    ArrayList<android.view.View> groupViews;
    RelativeLayout groupContainer;
    ArrayList<android.view.View> groupShadowViews;
    int groupUnitHeight;
    int childUnitHeight;

    public CustomizedTableView(Context ctx) {
        super(ctx);

        initVars(ctx);

        bindViews();

        bindEvents();
    }

    public CustomizedTableView(Context ctx, AttributeSet attrs){
        super(ctx, attrs);

        initVars(ctx);

        bindViews();

        bindEvents();
    }

    private void initVars(Context ctx) {
        this.ctx = ctx;
    }

    private void bindViews() {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        scrollView = new ScrollView(this.ctx){
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Waits until onLayout has measured both unit heights, and skips calls where only
                // the horizontal offset changed.
                if (groupUnitHeight != 0 && childUnitHeight != 0) {
                    if (t != oldt) {
                        int[] rst = getDisplayedItemIndex(t);

                        Log.d("CustomizedTableView", String.format("scrollView.onScrollChanged(%d, %d, %d, %d) t=item=[%d, %d, %d] t=%d", l, t, oldl, oldt, rst[0], rst[1], rst[2], t));
                        // The overlay must move first, because the shadow's margin is set relative
                        // to it.
                        relocatGroupContainer(t);

                        relocatGroupShadow(rst[0], rst[1], t);
                    }
                }

                super.onScrollChanged(l, t, oldl, oldt);
            }
        };
        scrollView.setLayoutParams(lp);

        llContainer = new LinearLayout(this.ctx);
        llContainer.setLayoutParams(lp);
        llContainer.setOrientation(LinearLayout.VERTICAL);

        groupContainer = new RelativeLayout(this.ctx);
        groupContainer.setLayoutParams(lp);
        // Lets shadows that are placed outside the overlay's own bounds still be drawn.
        groupContainer.setClipChildren(false);

        scrollView.addView(llContainer);

        this.addView(scrollView);
        this.addView(groupContainer);   // second is above
    }

    /**
     * Rows are built in one pass from the adapter's data at this moment, so new data needs another
     * call.
     */
    public void setAdatper(BaseExpandableListAdapter adapter) {
        this.adapter = adapter;

        android.util.Log.d("CustomizedTableView", String.format("setAdatper"));

        fillItems();
    }

    private void fillItems() {
        if (groupViews == null)
            groupViews = new ArrayList<android.view.View>();
        else
            groupViews.clear();
        // Old shadows are dropped together with the overlay's children, and the pinned index is
        // reset so no stale index reaches groupViews.
        if (groupShadowViews != null)
            groupShadowViews.clear();
        llContainer.removeAllViews();
        groupContainer.removeAllViews();
        previousPassByGroupIndex = -1;

        int gs = adapter.getGroupCount();
        android.util.Log.d("CustomizedTableView", String.format("adapter.groupCount = %d", gs));
        for (int i = 0; i < gs; i++) {
            // groupIndex and childIndex are per-iteration copies so each click listener captures
            // its own indices.
            int groupIndex = i;

            final android.view.View groupView = adapter.getGroupView(groupIndex, false, null, null);
            groupView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    if (onGroupClickListener != null) {
                        // The parent argument is passed as null and the view id as the item id;
                        // the listener's return value is ignored.
                        onGroupClickListener.onGroupClick(null, groupView, groupIndex, groupView.getId());
                    }
                }
            });
            groupViews.add(groupView);

            llContainer.addView(groupView);

            // Adds the group's shadow right after the real header, so groupViews and
            // groupShadowViews keep the same indices.
            cloneAGroupShadowView(groupIndex);

            int childCount = adapter.getChildrenCount(groupIndex);
            android.util.Log.d("CustomizedTableView", String.format("adapter.childCount = %d", childCount));
            for(int j = 0; j < childCount; j++) {
                int childIndex = j;

                // isLastChild is true only for the final child of each group.
                final android.view.View childView = adapter.getChildView(groupIndex, childIndex, j == childCount - 1, null, null);
                childView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        if (onChildClickListener != null) {
                            onChildClickListener.onChildClick(null, childView, groupIndex, childIndex, childView.getId());
                        }
                    }
                });

                llContainer.addView(childView);
            }
        }
    }

    public void setOnChildClickListener(ExpandableListView.OnChildClickListener l) {
       onChildClickListener = l;
    }

    public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener l) {
        onGroupClickListener = l;
    }

    private void cloneAGroupShadowView(int groupIndex) {
        if (groupShadowViews == null)
            groupShadowViews = new ArrayList<android.view.View>();

        // A second getGroupView call with no view to reuse, so the shadow is a separate instance;
        // it gets no click listener.
        android.view.View singleGroupShadowView = adapter.getGroupView(groupIndex, false, null, null);
        singleGroupShadowView.setVisibility(INVISIBLE);
        groupShadowViews.add(singleGroupShadowView);

        groupContainer.addView(singleGroupShadowView);
    }

    private void relocatGroupContainer(int y) {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_TOP);
        // A negative top margin moves the overlay up by the scroll offset, so shadows at their
        // natural offsets line up with the real headers.
        lp.setMargins(0, -1 * y, 0, 0);
        groupContainer.setLayoutParams(lp);
        groupContainer.invalidate();
    }

    /**
     * Pins a group by putting its shadow at margin y inside the overlay, which sits at -y, so the
     * shadow lands at the top edge. A group index of -1 (offset 0) or any out-of-range index
     * resets every shadow instead.
     */
    private void relocatGroupShadow(int groupIndex, int childIndex, int y) {
        int count = groupShadowViews.size();
        if (groupIndex > -1 && groupIndex < count) {
            setPreviousPassByGroupIndex(groupIndex);

            // Only repositions while the offset is on the header or on a child before the group's
            // last child; with 3 children, childIndex 2 leaves the shadow where it was. A group
            // with no children is never pinned.
            if (childIndex < adapter.getChildrenCount(groupIndex) - 1) {
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.setMargins(0, y, 0, 0);
                groupShadowViews.get(groupIndex).setLayoutParams(lp);

                groupViews.get(groupIndex).setVisibility(INVISIBLE);
                groupShadowViews.get(groupIndex).setVisibility(VISIBLE);
            }
        }
        else{
            relocatGroupShadowViews();
        }
    }

    /**
     * -1 means no group is pinned.
     */
    int previousPassByGroupIndex = -1;
    private void setPreviousPassByGroupIndex(int groupIndex) {
        if (previousPassByGroupIndex != groupIndex) {
            // Must run before the assignment, since it restores the old group from the value still
            // stored here.
            onPassByGroupIndexChanged();

            previousPassByGroupIndex = groupIndex;
        }
    }

    private void onPassByGroupIndexChanged() {
        if (previousPassByGroupIndex > -1) {
            groupViews.get(previousPassByGroupIndex).setVisibility(VISIBLE);
            groupShadowViews.get(previousPassByGroupIndex).setVisibility(INVISIBLE);
        }
    }

    /**
     * Returns each shadow, hidden, to its group's natural offset and shows every real header. With
     * a group height of 50, a child height of 40 and groups of 3 and 2 children, the offsets are 0
     * and 170.
     */
    private void relocatGroupShadowViews() {
        int groupCount = groupShadowViews.size();
        int accumulateHeight = 0;
        for(int i = 0; i < groupCount; i++) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.setMargins(0, accumulateHeight, 0, 0);

            android.view.View singleGroupShadowView = groupShadowViews.get(i);
            singleGroupShadowView.setLayoutParams(lp);
            singleGroupShadowView.setVisibility(INVISIBLE);

            groupViews.get(i).setVisibility(VISIBLE);

            android.util.Log.d("CustomizedTableView", String.format("relocatGroupShadowView() accumulateHeight= %d index %d", accumulateHeight, i));

            accumulateHeight += groupUnitHeight+adapter.getChildrenCount(i)*childUnitHeight;
        }

    }

    private void setUnitHeight(int newGroupUnitHeight, int newChildUnitHeight) {
        android.util.Log.d("CustomizedTableView", String.format("setUnitHeight(%d, %d) UnitHeight=[%d, %d] is called", newGroupUnitHeight, newChildUnitHeight, groupUnitHeight, childUnitHeight));

        // Only real changes reposition shadows, so repeated layout passes with the same heights do
        // no work.
        if (groupUnitHeight != newGroupUnitHeight || childUnitHeight != newChildUnitHeight) {
            groupUnitHeight = newGroupUnitHeight;
            childUnitHeight = newChildUnitHeight;

            onUnitHeightChanged();
        }
    }
    private void onUnitHeightChanged() {
        android.util.Log.d("CustomizedTableView", String.format("onUnitHeightChanged() is called"));
        relocatGroupShadowViews();
    }

    /**
     * Walks the rows, adding the fixed heights, until the running total reaches t. It returns
     * {group, child, flat row index}, where child is -1 for a header row. With a group height of
     * 50, a child height of 40 and 3 children per group: t=0 gives {-1,-1,-1}, t=100 gives {0,1,2}
     * (90 to 130), and t=200 gives {1,-1,4}. A row whose bottom equals t counts as the row shown.
     */
    private int[] getDisplayedItemIndex(int t) {
        int groupIndex = -1;
        int childIndex = -1;
        int accumulateHeight = 0;
        int itemIndex = -1;

        int maxGroupIndex = adapter.getGroupCount() - 1;

        while(accumulateHeight < t && groupIndex < maxGroupIndex) {
            groupIndex++;  // move to next group
            itemIndex++;

            accumulateHeight += groupUnitHeight;

            android.util.Log.d("CustomizedTableView", String.format("getDisplayedItemIndex(%d) accumulateHeight= %d index[%d, %d] groupUnit:%d", t, accumulateHeight, groupIndex, childIndex, groupUnitHeight));

            int maxChildIndex = adapter.getChildrenCount(groupIndex) - 1;
            childIndex = -1; // child index MUST begin with 0
            while(accumulateHeight < t && childIndex < maxChildIndex){
                childIndex++;
                itemIndex++;

                accumulateHeight += childUnitHeight;
                android.util.Log.d("CustomizedTableView", String.format("getDisplayedItemIndex(%d) accumulateHeight= %d index[%d, %d] childUnit:%d", t, accumulateHeight, groupIndex, childIndex, childUnitHeight));
            }
        }

        int[] rst = new int[3];
        rst[0] = groupIndex;
        rst[1] = childIndex;
        rst[2] = itemIndex;

        return rst;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        
        // Needs at least two rows, and takes their heights as the unit heights that all rows are
        // assumed to share.
        if (llContainer.getChildCount() > 1) {
            android.view.View firstView = llContainer.getChildAt(0);   // first is group view
            android.view.View secondView = llContainer.getChildAt(1);    // second is child view

            setUnitHeight(firstView.getHeight(), secondView.getHeight());
        }
    }

    private void bindEvents() {

    }

    /**
     * Either listener may stay null, and clicks then do nothing.
     */
    ExpandableListView.OnGroupClickListener onGroupClickListener;
    ExpandableListView.OnChildClickListener onChildClickListener;
}
