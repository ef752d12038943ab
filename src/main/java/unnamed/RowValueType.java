/*
 * Marks that pick how a status row's value is styled.
 */
package unnamed;

/** How a status row's value is marked: plain, as an error (highlight) or as OK. */
public enum RowValueType {
    No,
    Error,
    Ok
}
