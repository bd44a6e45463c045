/*
 * Draws a thin separator after each attached item of a RecyclerView and reserves space below each
 * item for it. The separator comes from the theme's list divider drawable, from a Paint set by a
 * caller, or both. onDraw picks horizontal or vertical lines from the orientation fixed at
 * construction.
 */
package app.ui.decor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Resolved against the context theme in the constructor, where index 0 of the TypedArray is
     * this attribute.
     */
    public static final int[] attrs = {android.R.attr.listDivider};
    /**
     * Thickness in pixels of each separator and of the gap reserved below each item.
     */
    public int dividerHeight = 1;
    public Drawable divider;
    /**
     * Null unless a caller assigns it. When set, a filled rectangle is drawn over the same bounds
     * as the drawable, after it.
     */
    public Paint paint;
    public int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Only LinearLayoutManager's two orientation constants are accepted; any other value
        // throws.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("Enter right name！");
        }
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(attrs);
        // May be null if the theme defines no list divider, in which case the draw methods skip
        // it.
        divider = a.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read from it.
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever super set, so every item gets dividerHeight pixels below it and
        // nothing on the other sides.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Items stacked vertically are separated by horizontal lines, and horizontal lists get
        // vertical lines.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Lines span the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        int top;
        int bottom;
        // Only children currently attached to the RecyclerView are visited, so items off screen
        // get no divider drawn.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the child's bottom margin. A child ending at y=200 with a
            // bottom margin of 8 gets a line from 208 to 209 when dividerHeight is 1.
            top = child.getBottom() + params.bottomMargin;
            bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        int left;
        int right;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawHorizontal on the other axis: the line starts after the child's right
            // margin and spans the list's padded height.
            left = child.getRight() + params.rightMargin;
            right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

}
