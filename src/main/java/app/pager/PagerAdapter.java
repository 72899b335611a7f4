/*
 * Base for page adapters: a subclass must give the page count, build and remove the object for a
 * position, match a view to its object and save state, while the update hooks do nothing and the
 * position and width hooks return fixed values.
 */
package app.pager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public PagerAdapter() {
    }

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewGroup container) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public void resetUpdate() {
    }

    public int getItemPosition() {
        return -1;
    }

    public float getPageWidth() {
        // Each page reports a width of 1.0 unless a subclass overrides it.
        return 1.0f;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public abstract Parcelable saveState();

    public void registerDataSetObserver(DataSetObserver observer) {
        synchronized (this) {
        }
    }
}
