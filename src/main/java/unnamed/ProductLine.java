package unnamed;

/**
 * Product lines, which have no values or behavior beyond their names.
 */
public enum ProductLine {
    Cibes,
    Aritco,
    thelift,
    TechLine,
    Uplifts,
    DorrizoService;

    private ProductLine() {
    }
}
