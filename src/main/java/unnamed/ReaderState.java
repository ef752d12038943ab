/*
 * The three states a reader can be in: Idle, Opening and Reading.
 */
package unnamed;

public enum ReaderState {
    Idle,

    Opening,

    Reading;

}
