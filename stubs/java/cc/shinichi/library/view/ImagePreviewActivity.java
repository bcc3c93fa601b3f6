// Stand-in for cc.shinichi.library (BigImageViewPager, not served by any registry): a black screen
// paging through ImagePreview's images (loaded with Glide), with "n/total" on top; a tap closes it,
// and so does a vertical swipe when ImagePreview enables it.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import cc.shinichi.library.ImagePreview;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows ImagePreview's image list as swipeable pages over a black screen, each loaded by Glide
 * into a plain ImageView fitted to the page, with a position counter on top. A confirmed tap
 * finishes it, and so does a fling whose vertical speed is over twice its horizontal speed, in a
 * direction ImagePreview enabled. The pages cannot be zoomed in this stub, unlike the library's
 * preview, which lets the user zoom its images.
 */
public class ImagePreviewActivity extends Activity {
    private GestureDetector gestures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImagePreview preview = ImagePreview.getInstance();
        final List<String> images = new ArrayList<>(preview.getImageList());
        final boolean downClose = preview.isEnableDragClose();
        final boolean upClose = preview.isEnableUpDragClose();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        final TextView counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setGravity(Gravity.CENTER);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);

        gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                finish();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) > Math.abs(velocityX) * 2
                        && ((velocityY > 0 && downClose) || (velocityY < 0 && upClose))) {
                    finish();
                    return true;
                }
                return false;
            }
        });

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ImagePreviewActivity.this).load(images.get(position)).into(image);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                counter.setText((position + 1) + "/" + images.size());
            }
        });
        int index = Math.min(Math.max(preview.getIndex(), 0), Math.max(images.size() - 1, 0));
        pager.setCurrentItem(index, false);
        counter.setText(images.isEmpty() ? "" : (index + 1) + "/" + images.size());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
