/*
 * ViewFactory that holds a ViewPager2; createView reads a field chain off the pager and then
 * leaves view creation to the base class.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerItemFactory extends ViewFactory {

	public final ViewPager2 pager;

	public PagerItemFactory(ViewPager2 viewPager2) {
		this.pager = viewPager2;
	}

	@Override
	public final View createView(LayoutManagerWrapper y) {
		Object diFFStrategy = pager.x.l;
		return super.createView(y);
	}
}
