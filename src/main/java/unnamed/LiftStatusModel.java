/*
 * Turns the state of an elevator source, read through a weak reference, into display rows. It
 * emits a STATUS heading, a floor row, one or more message or speed rows and one mode line, and,
 * when stats are requested, a STATS heading with four counter rows. getEntryCount fixes the number
 * of middle rows, and buildStatusRows calls it again on each loop step, so every row reads the
 * source afresh. When the source has been collected or reports no data, placeholder text stands in
 * for values.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The lift status rows of the main screen: target holds a WeakReference to the ElevatorSource
 * (the session) the rows are read from.
 */
public class LiftStatusModel {

	/**
	 * Shared instance with busy set and no target.
	 */
	public static final LiftStatusModel NONE = new LiftStatusModel(true, null, null);

	/**
	 * Holds what the constructor was given: the reference from the one- and two-argument
	 * constructors, or the Exception (possibly null) from the three-argument one. Both row methods
	 * cast it to WeakReference.
	 */
	public Object target;
	/**
	 * While false, buildStatusRows returns an empty list.
	 */
	public boolean busy;

	public LiftStatusModel(Object obj) {
		this.target = obj;
		this.busy = true;
	}

	/**
	 * busy keeps its default false; the flag is not read.
	 */
	public LiftStatusModel(Object obj, boolean flag) {
		this.target = obj;
	}

	public static LiftStatusModel ofText(String text) {
		return new LiftStatusModel(false, text, null);
	}

	public static LiftStatusModel ofError(Exception err, String text) {
		return new LiftStatusModel(false, text, err);
	}

	/**
	 * Keeps busy as given and puts the error, possibly null, into target.
	 */
	public LiftStatusModel(boolean busy, String text, Exception error) {
		this.busy = busy;
		target = error;
	}

	public LiftStatusModel() {
	}

	public void reset() {

	}

	public boolean isBusy() {
		return this.busy;
	}

	public void clearBusy() {
		this.busy = false;
	}

	/**
	 * Rows come out in fixed order: STATUS heading, floor row, getEntryCount() middle rows, one
	 * mode line, then the optional STATS block. Each row re-reads the source, so if the source is
	 * collected mid-build, only the rows after that point show placeholders.
	 */
	public ArrayList buildStatusRows(boolean withStats) {
		WeakReference<ElevatorSource> weakRef = (WeakReference) this.target;
		ArrayList<NodeItem> rows = new ArrayList<>();

		// A model that is not busy yields no rows at all, not even the heading.
		if (!this.busy) return rows;

		// Build status lines
		RowKind row;
		RowKind valueKind = RowKind.Value;
		RowValueType rowValueType = RowValueType.No;

		// row keeps the Heading kind so that the STATS heading below can reuse it.
		rows.add(new NodeItem(row = RowKind.Heading, "STATUS", null));
		// Example: with a count of 1, i runs from 0 to 2, giving the floor row at 0, one middle
		// row at 1 and the mode line at 2.
		int totalStatusRows = getEntryCount() + 2;
		for (int i = 0; i < totalStatusRows; i++) {
			NodeItem sr;

			if (i == 0) {
				ElevatorSource nWrapper = weakRef.get();
				SystemOutStatus status;
				if (nWrapper != null && (status = nWrapper.getLiftStatus()) != null) {
					// Only the low byte of floor counts. When it is zero the floor shows as ---;
					// otherwise the formatted difference is labelled Node while noMeasure is set
					// and Floor when it is not.
					if ((status.floor & 0xFF) != 0) {
						if (status.out.noMeasure) {
							sr = new NodeItem(valueKind, "Node", status.formatFloorDiff(), null, rowValueType);
						} else {
							sr = new NodeItem(valueKind, "Floor", status.formatFloorDiff(), null, rowValueType);
						}
					} else {
						sr = new NodeItem(valueKind, "Floor", "---", null, rowValueType);
					}
				} else {
					// No lift data - display a placeholder
					sr = new NodeItem(valueKind, "Floor", "- -mm", null, rowValueType);
				}
			} else if (i < getEntryCount() + 1) {
				ElevatorSource nWrapper2 = weakRef.get();
				SystemOutStatus status2;
				if (nWrapper2 != null && (status2 = nWrapper2.getLiftStatus()) != null) {
					// A zero 16-bit speed makes getEntryCount return the number of collected
					// messages. Any other speed makes the count 1, so a single Speed row appears
					// at i = 1.
					int speed = status2.speed & 0xFFFF;
					if (speed == 0) {
						ElevatorSource nWrapper3 = weakRef.get();
						StatusReport statusReport;
						String description;
						if (nWrapper3 != null && (statusReport = nWrapper3.getStatusReport()) != null) {
							description = statusReport.faultDescription();
						} else {
							description = null;
						}
						// The messages come from the same status and fault description that
						// getEntryCount used, so i - 1 covers indexes 0 to count - 1 as long as
						// the source has not changed between the calls.
						String floorDif4 = (String) status2.collectMessages(description).get(i - 1);
						sr = new NodeItem(valueKind, floorDif4, null, null, rowValueType);
					} else {
						// The short cast reads the 16 bits as signed before dividing by 1000: raw
						// 1500 shows 1.500m/s and raw 0xFC18 shows -1.000m/s.
						String floorDif3 = String.format("%.3fm/s",
								Arrays.copyOf(new Object[]{Float.valueOf((float) (short) speed / 1000.0f)}, 1));
						sr = new NodeItem(valueKind, "Speed", floorDif3, null, rowValueType);
					}
				} else {
					char[] hexDigits = AppUtils2.hexDigits;
					// With no source or no status, the row names the first configured device
					// model, described with zero for both byte arguments.
					String floorLabel3 = "No connect ".concat(AppUtils2.describeDeviceModel(
							(String) ByteConverters.firstElement(AppConfig.deviceModels), (byte) 0, (byte) 0));
					sr = new NodeItem(valueKind, floorLabel3, null, null, rowValueType);
				}
			} else if (i == getEntryCount() + 1) {
				ElevatorSource nWrapper4 = weakRef.get();
				SystemOutStatus status3;
				ElevatorSource nWrapper5;
				StatusTable statusTable;
				// The mode line needs both the lift status and the status table; if either is
				// missing, the row gets an empty label.
				if (nWrapper4 != null && (status3 = nWrapper4.getLiftStatus()) != null
						&& (nWrapper5 = weakRef.get()) != null && (statusTable = nWrapper5.getStatusTable()) != null) {
					SystemBitsState sTatus3 = status3.out;
					String floorLabel4;

					// Labels are tried in priority order and the first match wins: battery mode,
					// then table flags, then status bits, then more table flags, then operating
					// modes. Each table entry's first value is a Boolean flag read by fixed index.
					if (sTatus3.batteryMode) {
						floorLabel4 = "Battery mode";
					} else {
						List pairs = statusTable.messages;
						// Index 8 gives a different text on each of the two product lines and is
						// not checked on any other line.
						if (AppConfig.productLine == ProductLine.thelift && ((Boolean) ((Pair2) pairs.get(8)).first).booleanValue()) {
							floorLabel4 = "Control conn wrong";
						} else if (AppConfig.productLine == ProductLine.Cibes && ((Boolean) ((Pair2) pairs.get(8)).first).booleanValue()) {
							floorLabel4 = "CiCon conn wrong";
						} else if (((Boolean) ((Pair2) pairs.get(27)).first).booleanValue()) {
							floorLabel4 = "Fire 1 mode";
						} else if (((Boolean) ((Pair2) pairs.get(28)).first).booleanValue()) {
							floorLabel4 = "Fire 2 mode";
						} else if (((Boolean) ((Pair2) pairs.get(3)).first).booleanValue()) {
							floorLabel4 = "Battery missing";
						} else if (((Boolean) ((Pair2) pairs.get(4)).first).booleanValue()) {
							floorLabel4 = "Change battery";
						} else if (((Boolean) ((Pair2) pairs.get(7)).first).booleanValue()) {
							floorLabel4 = "Charge level low";
						} else if (((Boolean) ((Pair2) pairs.get(9)).first).booleanValue()) {
							floorLabel4 = "Photocell A";
						} else if (((Boolean) ((Pair2) pairs.get(10)).first).booleanValue()) {
							floorLabel4 = "Photocell C";
						} else if (((Boolean) ((Pair2) pairs.get(11)).first).booleanValue()) {
							floorLabel4 = "Door button A";
						} else if (((Boolean) ((Pair2) pairs.get(30)).first).booleanValue()) {
							floorLabel4 = "Door button C";
						} else if (AppConfig.productLine == ProductLine.Cibes && ((Boolean) ((Pair2) pairs.get(34)).first).booleanValue()) {
							floorLabel4 = "Door A61 open";
						} else if (((Boolean) ((Pair2) pairs.get(36)).first).booleanValue()) {
							floorLabel4 = "Roof blocked";
						} else if (((Boolean) ((Pair2) pairs.get(41)).first).booleanValue()) {
							floorLabel4 = "Flood";
						} else {
							floorLabel4 = null;
						}
					}

					// Status bits are checked only when neither battery mode nor a first-group
					// table flag produced a label.
					if (floorLabel4 == null) {
						if (sTatus3.overload) {
							floorLabel4 = "Overload cabin";
						} else if (sTatus3.breakIn) {
							floorLabel4 = "Shaft break in";
						} else if (sTatus3.frekvMissing) {
							floorLabel4 = "Frequency no connect";
						} else if (sTatus3.frekvErr) {
							floorLabel4 = "Frequency trip";
						} else if (sTatus3.pitMode) {
							floorLabel4 = "Pit mode";
						} else if (sTatus3.topMode) {
							floorLabel4 = "Top mode";
						} else if (sTatus3.onFloorMissing) {
							floorLabel4 = "Floor contact OFF";
						} else if (sTatus3.shutDown) {
							floorLabel4 = "Central lock";
						} else if (sTatus3.alarmButt) {
							floorLabel4 = "Alarm button";
						} else if (sTatus3.noMeasure) {
							floorLabel4 = "No measure done";
						} else if (sTatus3.topRevision) {
							floorLabel4 = "Roof top run";
						} else if (sTatus3.installation) {
							floorLabel4 = "Installation mode";
						} else {
							List pairs2 = statusTable.messages;
							if (((Boolean) ((Pair2) pairs2.get(0)).first).booleanValue()) {
								floorLabel4 = "Voltage in low";
							} else if (((Boolean) ((Pair2) pairs2.get(31)).first).booleanValue()) {
								floorLabel4 = "Alarm sent";
							} else if (((Boolean) ((Pair2) pairs2.get(1)).first).booleanValue()) {
								floorLabel4 = "Voltage in high";
							} else if (((Boolean) ((Pair2) pairs2.get(5)).first).booleanValue()) {
								floorLabel4 = "Batt capacity low";
							} else if (((Boolean) ((Pair2) pairs2.get(6)).first).booleanValue()) {
								floorLabel4 = "Charge error battery";
							} else if (((Boolean) ((Pair2) pairs2.get(2)).first).booleanValue()) {
								// The pair's second value holds a byte that is shown unsigned, so
								// a stored -1 reads Door blocked: 255.
								floorLabel4 = String.format("Door blocked: %d", Arrays.copyOf(new Object[]{Integer.valueOf(((ByteValue) ((Pair2) pairs2.get(2)).second).value & 0xFF)}, 1));
							} else if (((Boolean) ((Pair2) pairs2.get(12)).first).booleanValue()) {
								floorLabel4 = "Key mode";
							} else if (((Boolean) ((Pair2) pairs2.get(21)).first).booleanValue()) {
								floorLabel4 = "Call locked";
							} else if (((Boolean) ((Pair2) pairs2.get(32)).first).booleanValue()) {
								floorLabel4 = "Lock not open";
							} else if (((Boolean) ((Pair2) pairs2.get(37)).first).booleanValue()) {
								floorLabel4 = "Lock solenoid shorted";
							} else if (((Boolean) ((Pair2) pairs2.get(38)).first).booleanValue()) {
								floorLabel4 = "Solenoid - landing mix";
							} else if (((Boolean) ((Pair2) pairs2.get(39)).first).booleanValue()) {
								floorLabel4 = "Lock solenoid overload";
							} else {
								floorLabel4 = null;
							}
						}

						// This last chain always ends in a label, so the row never carries a null
						// text.
						if (floorLabel4 == null) {
							// No fault/alarm active - operational status
							if (sTatus3.cabinBlock) {
								floorLabel4 = "Cabin mode";
							} else if (sTatus3.waitActivity) {
								floorLabel4 = "Press a button";
							} else if (AppConfig.productLine == ProductLine.Cibes && sTatus3.cabinLift) {
								// Cibes lifts with cabinLift set were already labelled A60/C90
								// mode above, so this branch covers cabinLift on the other product
								// lines.
								floorLabel4 = "A60/C90 mode";
							} else if (sTatus3.cabinLift) {
								floorLabel4 = "Cabin mode";
							} else {
								floorLabel4 = "Normal mode";
							}
						}
					}

					sr = new NodeItem(valueKind, floorLabel4, null, null, rowValueType);
				} else {
					sr = new NodeItem(valueKind, "", null, null, rowValueType);
				}
			} else {
				sr = new NodeItem(valueKind, "", null, null, rowValueType);
			}
			rows.add(sr);
		}

		// Include STATS section if stats is requested
		if (withStats) {
			rows.add(new NodeItem(row, "STATS", null));

			String entryLabel;
			// Four rows; each one re-reads the source, and if there is no source or no stats the
			// value stays null.
			for (int i = 0; i < 4; i++) {
				ElevatorSource elevatorSource = weakRef.get();
				RunStats runstats = elevatorSource != null ? elevatorSource.getRunStats() : null;

				if (i == 0) {
					entryLabel = "Starts, total";
				} else if (i == 1) {
					entryLabel = "Starts, since reset";
				} else if (i == 2) {
					entryLabel = "Runtime, total";
				} else {
					entryLabel = i != 3 ? "" : "Runtime, since reset";
				}

				NodeItem sr;
				String floorDif2 = null;
				switch (i) {
					case 0:
						if (runstats != null) {
							// Counts are read as unsigned 32-bit values, so a stored -1 prints as
							// 4294967295.
							floorDif2 = Long.toString(0xFFFFFFFFL & runstats.startTotal, 10);
						}
						sr = new NodeItem(valueKind, entryLabel, floorDif2, null, rowValueType);
						break;
					case 1:
						if (runstats != null) {
							floorDif2 = Long.toString(0xFFFFFFFFL & runstats.startReset, 10);
						}
						sr = new NodeItem(valueKind, entryLabel, floorDif2, null, rowValueType);
						break;
					case 2:
						if (runstats != null) {
							char[] hexDigits = AppUtils2.hexDigits;
							floorDif2 = AppUtils2.formatDurationHms(runstats.runTimeTotal);
						}
						sr = new NodeItem(valueKind, entryLabel, floorDif2, null, rowValueType);
						break;
					case 3:
						if (runstats != null) {
							char[] hexDigits = AppUtils2.hexDigits;
							floorDif2 = AppUtils2.formatDurationHms(runstats.runTimeReset);
						}
						sr = new NodeItem(valueKind, entryLabel, floorDif2, null, rowValueType);
						break;
					default:
						sr = new NodeItem(valueKind, entryLabel, floorDif2, null, rowValueType);
						break;
				}
				rows.add(sr);
			}
		}
		return rows;
	}

	/**
	 * When the lift stands, returns the size of the message list, built with the fault description
	 * if a status report exists and with null otherwise. Returns 1 if the source or its status is
	 * missing or the speed is nonzero. An empty list gives 0, which leaves only the floor row and
	 * the mode line.
	 */
	public int getEntryCount() {
		int entry = 1;
		StatusReport statusReport;

		ElevatorSource nWrapper = (ElevatorSource) ((WeakReference) this.target).get();
		if (nWrapper != null) {
			SystemOutStatus status = nWrapper.getLiftStatus();
			if (status != null && (status.speed & 0xFFFF) == 0) {

				ElevatorSource nWrapper2 = (ElevatorSource) ((WeakReference) this.target).get();
				statusReport = nWrapper2 != null ? nWrapper2.getStatusReport() : null;

				String desc = (statusReport != null) ? statusReport.faultDescription() : null;

				return status.collectMessages(desc).size();
			}
		}
		return entry;
	}

	public void onHide() {

	}

	public void onShow() {

	}

}
