package unnamed;

/**
 * Chooses which service getter to call by kind: 0 calls getPrimary, 1 getSecondary, any other
 * value getDefault.
 */
public final class ServiceAccessor extends LambdaBase implements ActionCallback {
    public final int kind;
    public final ServiceHost owner;

    public ServiceAccessor(ServiceHost ds, int i1) {
          super(0);
          this.kind = i1;
          this.owner = ds;
        }

    @Override
    public final Object call() {
		Object obj;
		switch (this.kind) {
			case 0:
				obj = this.owner.getService().getPrimary();
				return obj;
			case 1:
				obj = this.owner.getService().getSecondary();
				return obj;
			default:
				obj = this.owner.getService().getDefault();
				break;
		}
		return obj;
    }
}
