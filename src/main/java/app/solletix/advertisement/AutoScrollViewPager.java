/*
 * Drives page turns with one Runnable that the view posts to itself. startAutoScroll queues it,
 * each run moves one page and queues itself again after interval, and touch handling and detaching
 * take it off the queue. The cycle and interval fields are read at every run, so their setters act
 * from the next tick.
 */
package app.solletix.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to the next page every interval milliseconds once startAutoScroll is
 * called; with cycle on it goes back to the first page after the last, and with
 * stopScrollWhenTouch on it pauses while a finger is down.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 2000;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll;
    private boolean stoppedByTouch;

    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            // No adapter counts as zero pages. With fewer than two pages nothing moves, but the
            // runnable keeps rescheduling.
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            int next = getCurrentItem() + 1;
            // Past the last page: with three pages and the pager on page 2, next is 3, so cycle
            // gives 0 and without cycle the pager stays on 2.
            if (next >= count) {
                next = cycle ? 0 : getCurrentItem();
            }
            if (count > 1) {
                setCurrentItem(next, true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated calls from queuing two runnables and doubling the speed.
        removeCallbacks(scroller);
        postDelayed(scroller, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                removeCallbacks(scroller);
            } else if ((ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }
}
