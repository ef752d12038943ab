package unnamed;

/**
 * Each getter returns one status view of an elevator source.
 */
public interface ElevatorSource {
  LiftStatus getLiftStatus();
  StatusReport getStatusReport();
  RunStats getRunStats();
  StatusTable getStatusTable();
}
