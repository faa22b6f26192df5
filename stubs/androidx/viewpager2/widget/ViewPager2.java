// Stand-in for AndroidX ViewPager2 (not served here): it shows the current page's item view and
// pages on a swipe or a call, telling every registered callback of the page selected.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {

    @SuppressWarnings("rawtypes")
    private RecyclerView.Adapter adapter;
    private int currentItem;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private float downX;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        showPage();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        showPage();
        for (OnPageChangeCallback callback : callbacks) {
            callback.c(item);
        }
    }

    /** Registers a page change callback. */
    public void g(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    @SuppressWarnings("unchecked")
    private void showPage() {
        removeAllViews();
        if (currentItem < adapter.getItemCount()) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, currentItem);
            addView(holder.itemView);
        }
    }

    /** A swipe to the left shows the next page, one to the right the previous page. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float distance = event.getX() - downX;
            if (Math.abs(distance) > getWidth() / 4f) {
                setCurrentItem(currentItem + (distance < 0 ? 1 : -1), true);
            }
        }
        return true;
    }

    public abstract static class OnPageChangeCallback {
        /** A page was selected. */
        public void c(int position) {
        }
    }
}
