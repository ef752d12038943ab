package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

/**
 * The activity-scoped view model producers of a fragment, by kind: 0 the activity's
 * ViewModelStore, 1 its default CreationExtras, any other value its default factory.
 */
public final class ServiceAccessor extends Lambda<Object> implements ActionCallback {
    public final int kind;
    public final Fragment owner;

    public ServiceAccessor(Fragment ds, int i1) {
          super(0);
          this.kind = i1;
          this.owner = ds;
        }

    @Override
    public final Object invoke() {
		Object obj;
		switch (this.kind) {
			case 0:
				obj = this.owner.requireActivity().getViewModelStore();
				return obj;
			case 1:
				obj = this.owner.requireActivity().getDefaultViewModelCreationExtras();
				return obj;
			default:
				obj = this.owner.requireActivity().getDefaultViewModelProviderFactory();
				break;
		}
		return obj;
    }
}
