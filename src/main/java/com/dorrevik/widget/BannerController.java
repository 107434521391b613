/*
 * Runs an endless-looking, auto-advancing banner on a RecycleViewPager. setup must run before any
 * other method, since it stores the pager, item count and listener they all read. It installs a
 * BannerAdapter that pads two or more items with a copy of the last item in front and of the first
 * item behind, then registers page-change, tap and auto-scroll handlers. Pager indexes are
 * therefore one ahead of data positions, and getCurrentPosition maps them back before listeners
 * see them. When the pager lands on a padding copy, it is moved without animation to the real page
 * with the same content.
 */
package com.dorrevik.widget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class BannerController {
    /**
     * Callbacks receive data positions from 0 to pageCount minus 1, not raw pager indexes;
     * onItemClick comes from a tap on the pager and onPageSettled each time scrolling goes idle.
     */
    public interface BannerListener {
        public void onItemClick(int pos);

        public void onPageSettled(int pos);
    }

    public interface ViewFactory {
        /**
         * <p>
         * Creates a new {@code View} object for pager.
         * 
         * @param dataPosition
         *            the position of the ad item among the real (without clone
         *            ones) ad items, which is irrelevant to the pager's
         *            position index.
         * @return the newly created view object
         */
        View createView(int dataPosition);
    }

    /**
     * Milliseconds between automatic advances, and also the wait before checking again while the
     * pager was touched recently.
     */
    private static final int AUTO_SCROLL_DELAY_MS = 10000;

    private RecycleViewPager pager;
    private BannerListener listener;
    private int pageCount;
    private Runnable autoScrollTask;

    public BannerController() {
    }

    /**
     * Subtracts the leading padding page and wraps the ends. With 3 items the adapter has 5 pages:
     * index 0 gives -1, wrapped to 2, and index 4 gives 3, wrapped to 0. With a single unpadded
     * page, index 0 also wraps to 0.
     */
    public final int getCurrentPosition() {
        int pos = pager.getCurrentItem() - 1;
        pos = pos < 0 ? pageCount - 1 : pos;
        pos = pos >= pageCount ? 0 : pos;
        return pos;
    }

    /**
     * Wraps pos minus one into 0 to pageCount minus 1; with 3 items, 0 gives 2.
     */
    private int getPreviousPosition(int pos) {
        int prePos = pos - 1;
        prePos = prePos < 0 ? pageCount - 1 : prePos;
        prePos = prePos >= pageCount ? 0 : prePos;

        return prePos;
    }

    public final void setup(Context context, RecycleViewPager pager, ViewFactory factory, int pageCount,
            BannerListener listener) {
        this.pager = pager;
        this.listener = listener;
        this.pageCount = pageCount;
        final int realCount = pageCount;
        pager.setAdapter(new BannerAdapter(factory, realCount, context));
        // Index 1 is the first real page once padding exists; with fewer than two items the pager
        // stays at 0.
        if (pageCount >= 2) {
            pager.setCurrentItem(1);
        }
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            boolean isDragging = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // A single page has no copies, so it needs no jump. With 3 items, selecting index
                // 0 moves to index 3 and selecting index 4 moves to index 1, each 150 ms later and
                // without animation.
                if (realCount > 1) {
                    // jump from the cloned edge pages to the matching real page
                    if (index <= 0) {
                        pager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pager.setCurrentItem(realCount, false);
                            }
                        }, 150);
                    } else if (index > realCount) {
                        pager.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pager.setCurrentItem(1, false);
                            }
                        }, 150);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // When scrolling stops on the first or last adapter index and isDragging is
                    // false, the pager is moved to the opposite end with animation.
                    if ((pager.getCurrentItem() == pager.getAdapter().getCount() - 1) && (!isDragging)) {
                        // 停在最后一项时切回第0项
                        pager.setCurrentItem(0);
                    } else if (pager.getCurrentItem() == 0 && (!isDragging)) {
                        // 停在第0项时切到最后一项
                        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    }
                    if (BannerController.this.listener != null) {
                        BannerController.this.listener.onPageSettled(getCurrentPosition());
                    }
                    break;
                // isDragging is cleared when a drag begins and set when the pager starts settling;
                // it only gates the edge moves above.
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isDragging = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    isDragging = true;
                    break;
                }
            }
        });

        // The tap handler is only installed when there are pages and a listener.
        if (pageCount > 0 && this.listener != null) {
            pager.listener = new RecycleViewPager.TapListener() {
                @Override
                public void onTap() {
                    int current = getCurrentPosition();
                    BannerController.this.listener.onItemClick(current);
                }
            };
        }
        autoScrollTask = new Runnable() {
            @Override
            public void run() {
                // If the pager was touched less than 3 seconds ago, no advance happens and the
                // check repeats after the full delay.
                if (System.currentTimeMillis() - pager.lastTouchTime < 3000L) {
                    pager.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY_MS);
                } else {
                    int current = pager.getCurrentItem();
                    int size = pager.getAdapter().getCount();
                    // With one page or none the task ends without rescheduling, so auto-scroll
                    // stops. Otherwise it moves one index forward with animation, or from the last
                    // index jumps to 0 without animation: with 5 adapter pages, index 4 goes to 0.
                    if (size > 1) {
                        if (current + 1 >= size) {
                            pager.setCurrentItem(0, false);
                        } else {
                            pager.setCurrentItem(++current);
                        }
                        pager.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY_MS);
                    }
                }
            }
        };
        pager.postDelayed(autoScrollTask, AUTO_SCROLL_DELAY_MS);
    }

    /**
     * Keeps one prebuilt view per adapter index for the adapter's lifetime; the same view is added
     * and removed as the pager pages it in and out, and it is also the page key that
     * isViewFromObject matches by identity.
     */
    public final class BannerAdapter extends PagerAdapter {
        private List<View> views = new ArrayList<View>();
        private Context context;
        private int realCount;

        /**
         * Builds realCount views in data order, then for two or more items inserts a copy of the
         * last at index 0 and appends a copy of the first, so 3 items give views for data 2, 0, 1,
         * 2, 0.
         */
        public BannerAdapter(ViewFactory factory, int realCount, Context context) {
            this.realCount = realCount;
            this.context = context;
            if (realCount > 0) {
                for (int i = 0; i < realCount; i++) {
                    views.add(factory.createView(i));
                }
            }

            if (realCount >= 2) {
                // add items at the head and tail
                views.add(0, factory.createView(realCount - 1));
                views.add(factory.createView(0));
            }
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public void finishUpdate(View view) {
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returns null, so the adapter keeps no state across save and restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View view) {
        }
    }
}
