/*
 * Ordinals 0, 1 and 2 are the file values, so constant order matters.
 */
package unnamed;

/** Which cabin door a node serves; the ordinal is the value stored in the door file. */
public enum DoorType {
    CabinDoorA,
    CabinDoorC,
    NoDoor
}
