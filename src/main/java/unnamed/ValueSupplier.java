package unnamed;

public final class ValueSupplier extends ValidatorBase implements ActionCallback {
    public final int kind;
    public final ScreenFragment owner;

    public ValueSupplier(ScreenFragment owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Kinds repeat in a cycle of three: remainder 0 returns the store, 1 the extras, 2 the
        // factory; e.g. 7 returns the extras, and any kind from 11 up returns the factory.
        int kind = this.kind;
        ScreenHost owner = this.owner;
        switch (kind) {
            case 0:
                return owner.requireOwner().getStore();
            case 1:
                return owner.requireOwner().getExtras();
            case 2:
                return owner.requireOwner().getFactory();
            case 3:
                return owner.requireOwner().getStore();
            case 4:
                return owner.requireOwner().getExtras();
            case 5:
                return owner.requireOwner().getFactory();
            case 6:
                return owner.requireOwner().getStore();
            case 7:
                return owner.requireOwner().getExtras();
            case 8:
                return owner.requireOwner().getFactory();
            case 9:
                return owner.requireOwner().getStore();
            case 10:
                return owner.requireOwner().getExtras();
            default:
                return owner.requireOwner().getFactory();
        }
    }
}
