/*
 * Builds view models by $callerId: 0 gives a BaseConfig, 1 a PlainViewModel, 2 a HandleMap, and
 * any other value instantiates the requested class through VersionParser. The ClassRef overload
 * unwraps a Class and passes it to the Class-and-extras overload, which ignores extras and calls
 * the single-argument create. Id 2 is the exception: its ClassRef overload returns a HandleMap
 * directly, while both of its Class overloads throw UnsupportedOperationException.
 */
package unnamed;

public class ViewModelFactory implements ModelFactory {
    public static ViewModelFactory instance;
    public final int $callerId;

    public ViewModelFactory(int callerId) {
        this.$callerId = callerId;
    }

    @Override
    public ViewModelBase create(Class modelClass, ModelExtras extras) {
        switch ($callerId){
            case 0:
                return create(modelClass);
            case 1:
                return create(modelClass);
            case 2:
                // For id 2, the single-argument create always throws
                // UnsupportedOperationException, so the throw null after it is not reached.
                create(modelClass);
                throw null;
            default:
                return create(modelClass);
        }
    }

    @Override
    public final ViewModelBase create(ClassRef classRef, ModelExtras extras) {
        switch ($callerId) {
            case 0:
                Class factory = classRef.javaClass;
                // getClass acts as a null check on the unwrapped class before the call is
                // delegated.
                factory.getClass();
                return create(factory, extras);
            case 1:
                Class factory1 = classRef.javaClass;
                factory1.getClass();
                return create(factory1, extras);
            case 2:
                return new HandleMap();
            default:
                Class factory3 = classRef.javaClass;
                factory3.getClass();
                return create(factory3, extras);
        }
    }

    @Override
    public ViewModelBase create(Class modelClass) {
         switch ($callerId) {
             case 0:
                 return new BaseConfig(true);
             case 1:
                 return new PlainViewModel();
             case 2:
                 throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
             default:
                return VersionParser.instantiate(modelClass);
         }
    }
}
