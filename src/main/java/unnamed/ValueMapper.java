package unnamed;

public interface ValueMapper {
    //* Represents a function that accepts one argument and produces a result.
    Object apply(Object obj);
}
