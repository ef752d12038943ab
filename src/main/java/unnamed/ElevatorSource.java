/*
 * Supplies four views of an elevator's state: lift status, status report, run statistics and
 * status table.
 */
package unnamed;

public interface ElevatorSource {
  SystemOutStatus getLiftStatus();
  StatusReport getStatusReport();
  RunStats getRunStats();
  StatusTable getStatusTable();
}
