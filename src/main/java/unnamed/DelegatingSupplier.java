package unnamed;

public final class DelegatingSupplier extends ValidatorBase implements ActionCallback {
   public final int kind;
   public final ScreenHost owner;

   /**
    * kind 0 supplies the host's ViewModel store and kind 1 its creation extras. Any other kind
    * supplies its provider factory.
    */
   @Override
   public final Object call() {
      int kind = this.kind;
      ScreenHost owner = this.owner;
      switch (kind) {
         case 0:
            return owner.getHost().getViewModelStore();
         case 1:
            return owner.getHost().getDefaultViewModelCreationExtras();
         default:
            return owner.getHost().getDefaultViewModelProviderFactory();
      }
   }

   public DelegatingSupplier(ScreenHost owner, int kind) {
      super(0);
      this.kind = kind;
      this.owner = owner;
   }
}
