/*
 * A row view that slides its content sideways to uncover action buttons, plus a RecyclerView touch
 * listener that drives it. Children are laid out left to right, with the content filling the row,
 * so the menu children sit past the right edge until the view's horizontal scroll moves by up to
 * their total width. The listener tracks one touched row and at most one opened row. It claims
 * dominant horizontal drags, scrolls the touched row, and snaps it open or shut on release. A
 * touch that begins outside an open row's menu closes that row.
 */
package com.fenrebex.curtain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 侧滑菜单条目：第一个子 View 是内容，其后的子 View 是右侧菜单，左滑露出菜单。
 * 配合 RecyclerView.addOnItemTouchListener(new OnSwipeItemTouchListener(context)) 使用。
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        // The content is measured with the parent's spec, its width is resolved against that spec,
        // and it is measured again at exactly that width so it spans the row.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Each menu takes its width from its own layout width (a fixed size is kept, while
            // wrap or match measures without a bound) and exactly the content's height, so every
            // button is as tall as the row.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child starts where the previous one ended: with content 1080 wide and menus of
            // 200 and 160, the menus cover 1080 to 1280 and 1280 to 1440, and getMenuWidth gives
            // 360.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    public void open() {
        scrollTo(getMenuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    public boolean isOpen() {
        return getScrollX() != 0;
    }

    /**
     * 横向滑动打开菜单，点击其它位置关闭已打开的菜单
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout touched;
        private SwipeItemLayout opened;
        private boolean swiping;
        private float downX;
        private float downY;
        /**
         * X already applied to the scroll, so each move adds only the finger's travel since the
         * previous event.
         */
        private float lastX;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    swiping = false;
                    downX = lastX = e.getX();
                    downY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (opened != null && opened.isOpen()) {
                        // Inside the row, the visible menu strip starts at width minus scrollX;
                        // for a row 1080 wide scrolled by 360, a down at x 720 or more hits the
                        // menu.
                        boolean onMenu = opened == touched
                                && e.getX() - opened.getLeft() >= opened.getWidth() - opened.getScrollX();
                        if (!onMenu) {
                            // 点在菜单以外：只关闭菜单，这次触摸不再传给条目
                            opened.close();
                            opened = null;
                            touched = null;
                            // Returning true claims the rest of this gesture, so the rows never
                            // see it, and onTouchEvent ignores it because swiping is false and
                            // touched is null.
                            return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // The drag is claimed only once it passes the touch slop, moves more
                    // horizontally than vertically, and the list is not already being dragged.
                    if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)
                            && rv.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                        swiping = true;
                        lastX = e.getX();
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    // Reached only when the gesture was not claimed and began on the open row's
                    // menu, because a down anywhere else has already cleared opened.
                    if (opened != null && opened == touched) {
                        // 点了菜单：菜单先响应点击，随后收起
                        final SwipeItemLayout item = opened;
                        opened = null;
                        rv.post(item::close);
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!swiping || touched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving left raises scrollX: at scroll 100, with lastX 500 and x 460, the
                    // target is 140, which is then clamped between 0 and the menu width.
                    int x = (int) (touched.getScrollX() + lastX - e.getX());
                    touched.scrollTo(Math.max(0, Math.min(x, touched.getMenuWidth())), 0);
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    swiping = false;
                    // The row snaps according to which half it was dragged to: with a 360 menu,
                    // scroll 181 opens it and 180 closes it, because the test is strictly greater
                    // than 180.
                    if (touched.getScrollX() > touched.getMenuWidth() / 2) {
                        touched.open();
                        opened = touched;
                    } else {
                        touched.close();
                    }
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
