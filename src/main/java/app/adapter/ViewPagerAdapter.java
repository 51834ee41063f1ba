/*
 * Pages through a fixed list of prebuilt views using PagerAdapter's View-container callbacks.
 * instantiateItem adds the page's view to the ViewPager at child index 0 and returns that same
 * view as the page key, so isViewFromObject matches by identity. destroyItem removes the view for
 * the position. No state is saved or restored, and the update callbacks do nothing.
 */
package app.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    public List<View> views;

    public ViewPagerAdapter(List<View> list) {

        this.views = list;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {

        ((ViewPager) view).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View view) {

    }

    @Override
    public int getCount() {

        return views.size();
    }

    @Override
    public Object instantiateItem(View view, int position) {

        ((ViewPager) view).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

    @Override
    public Parcelable saveState() {

        return null;
    }

    @Override
    public void startUpdate(View view) {

    }
}
