/*
 * Abstract base holding a mutable int a, two fixed objects b and extra, and a set of abstract view
 * and state methods. Each constructor fills a, b and extra differently, and the static b builds a
 * tu1 for an orientation.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class tf0 {
	public int a;
	public final Object b;
	public final Object extra;

	public tf0(y52 b) {
		// Integer.MIN_VALUE is the starting value of a in this constructor; the vf0 constructor
		// starts it at 0 instead.
		this.a = Integer.MIN_VALUE;
		this.extra = new Rect();
		this.b = b;
	}

	// Creates the helper for orientation 0 or 1.
	public static tf0 b(y52 layoutManager, int orientation) {
		switch (orientation) {
			case 0:
				return new tu1(layoutManager, 0);
			case 1:
				return new tu1(layoutManager, 1);
		}

		// Any orientation other than 0 or 1 goes to Util.fail; null is returned only if that call
		// comes back.
		Util.fail("invalid orientation");
		return null;
	}

	public tf0(int a, String b, String extra) {
		this.a = a;
		this.b = b;
		this.extra = extra;
	}

	public tf0(vf0 b) {
		this.a = 0;
		this.extra = new z60();
		this.b = b;
	}

	public abstract void a(eb2 state);

	public abstract void c(eb2 state);

	public abstract int d(View view);

	public abstract int e(View view);

	public abstract int f(View view);

	public abstract int g(View view);

	public abstract int h();

	public abstract int i();

	public abstract int j();

	public abstract int k();

	public abstract int l();

	public abstract int m();

	public abstract int n();

	public abstract int o(View view);

	public abstract int p(View view);

	public abstract void q(int amount);

	public abstract void r(eb2 state);

	public abstract void s(eb2 state);

	public abstract void t(eb2 state);

	public abstract void u(eb2 state);

	public abstract m4 v(eb2 state);
}
