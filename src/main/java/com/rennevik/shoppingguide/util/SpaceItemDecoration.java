/*
 * Sets per-item spacing for a RecyclerView, in pixels. The type code given at construction picks
 * between a linear rule and a two-column grid rule.
 */
package com.rennevik.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a goods list. The type codes name the lists: 10001 new arrivals,
 * 10003 category and 10006 9.9 goods are two-column grids, 10010 flash-sale goods a linear list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int TYPE_LINEAR_DDQ = 10010;

    private final int type;
    private final int space;

    public SpaceItemDecoration(int type, int space) {
        this.type = type;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only 10010 takes the linear rule, which adds just a bottom gap; any other type code is
        // treated as a grid.
        if (type == TYPE_LINEAR_DDQ) {
            outRect.set(0, 0, 0, space);
            return;
        }
        // two columns: the outer edges get a whole space, the middle half a space each side
        boolean left = parent.getChildAdapterPosition(view) % 2 == 0;
        // Even adapter positions form the left column. With space 20, a left item gets
        // (20,20,10,0) and a right item (10,20,20,0), so the middle gap equals the edges. An odd
        // space such as 15 gives a middle gap of 14. NO_POSITION (-1) counts as the right column.
        outRect.set(left ? space : space / 2, space, left ? space / 2 : space, 0);
    }
}
