package unnamed;

/**
 * Adds no members beyond those inherited from MarkerBase.
 */
public interface Marker extends MarkerBase {}
