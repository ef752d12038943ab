package unnamed;

import androidx.appcompat.widget.ActionMenuView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One class serves several unrelated callbacks, so target is cast to whichever type the called
 * method expects; calling a method whose cast type does not match the construction throws
 * ClassCastException.
 */
public class LiftStatusModel implements PanelCallback, MenuCallback {

	/**
	 * Shared instance with busy true, no text and a null target.
	 */
	public static final LiftStatusModel NONE = new LiftStatusModel(true, null, null);

	public Object target;
	/**
	 * Meaning depends on the role: a re-entrancy guard for menu closing, a first-element flag for
	 * appendValue, and a gate for buildStatusRows.
	 */
	public boolean busy;

	public LiftStatusModel(Object obj) {
		this.target = obj;
		this.busy = true;
	}

	/**
	 * Leaves busy false, so appendValue will prefix the first value with a separator.
	 */
	public LiftStatusModel(Object obj, boolean flag) {
		this.target = obj;
	}

	public LiftStatusModel(ParentHolder parentHolder, boolean busy) {
		this((Object) parentHolder, false);
		this.busy = busy;
	}

	public static LiftStatusModel ofText(String text) {
		return new LiftStatusModel(false, text, null);
	}

	public static LiftStatusModel ofError(Exception err, String text) {
		return new LiftStatusModel(false, text, err);
	}

	/**
	 * The text argument is never stored; only the error becomes the target, and it stays null for
	 * ofText.
	 */
	public LiftStatusModel(boolean busy, String text, Exception error) {
		this.busy = busy;
		target = error;
	}

	public LiftStatusModel() {
	}

	@Override
	public void onMenuClosed(MenuItemModel menuFeatureModel, boolean allClosing) {
		ToolbarMenuHost host = (ToolbarMenuHost) this.target;
		if (!this.busy) {
			this.busy = true;
			ActionMenuView actionMenuView = host.decorToolbar.toolbar.i;
			if (actionMenuView != null) {
				MenuPopupController menuPopupController = actionMenuView.G;
				if (menuPopupController != null) {
					menuPopupController.hideOverflowMenu();
					PopupWindowHolder menuPopupHelper = menuPopupController.actionButtonPopup;
					if (menuPopupHelper != null && menuPopupHelper.isShowing()) {
						menuPopupHelper.popup.dismiss();
					}
				}
			}
			// Feature id 108 is passed unchanged to the window callback; openMenu uses the same
			// id.
			host.windowCallback.onPanelClosed(108, menuFeatureModel);
			this.busy = false;
		}
	}

	public void reset() {

	}

	@Override
	public boolean openMenu(MenuItemModel menuFeatureModel) {
		ToolbarMenuHost host = (ToolbarMenuHost) this.target;
		host.windowCallback.onMenuOpened(108, menuFeatureModel);
		return true;
	}

	public boolean isBusy() {
		return this.busy;
	}

	@Override
	public void appendValue(AppendTarget appendTarget, int value) {
		// The first call writes the bare value and clears busy, and later calls prefix ", ". With
		// busy true from the start, 3, 5, 7 yields "3, 5, 7".
		StringBuilder sb = (StringBuilder) this.target;
		if (this.busy) {
			this.busy = false;
		} else {
			sb.append(", ");
		}
		sb.append(value);
	}

	/**
	 * Looks at the first count characters and stops at the first strong direction. Right-to-left
	 * returns true and left-to-right returns false; if nothing decides and the target is null, the
	 * busy flag is the answer.
	 */
	public boolean isRightToLeft(CharSequence charSequence, int count) {
		// Needs 0 <= count <= length; otherwise it reports an invalid argument and returns false.
		if (charSequence != null && count >= 0 && charSequence.length() - count >= 0) {
			if ((ParentHolder) this.target == null) {
				return isBusy();
			}
			// 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
			int result = 2;
			for (int i = 0; i < count && result == 2; i++) {
				byte directionality = Character.getDirectionality(charSequence.charAt(i));
				LiftStatusModel heuristic = TextDirections.DEFAULT;
				// Directionality 0 is left-to-right, and so are 14 and 15, which fall through to
				// result 1. 1, 2, 16 and 17 are right-to-left; every other class is weak and
				// leaves the result undecided.
				if (directionality != 0) {
					if (directionality == 1 || directionality == 2) {
						result = 0;
						continue;
					}
					switch (directionality) {
						case 14:
						case 15:
							break;
						case 16:
						case 17:
							result = 0;
							continue;
						default:
							result = 2;
							continue;
					}
				}
				result = 1;
			}
			if (result != 0) {
				if (result != 1) {
					return isBusy();
				}
				return false;
			}
			return true;
		}
		ErrorReporter2.invalidArgument();
		return false;
	}

	public void clearBusy() {
		this.busy = false;
	}

	/**
	 * Returns an empty list unless busy is true. The status section is one heading plus
	 * getEntryCount() + 2 rows: the floor row, one row per entry, a mode row, and a trailing blank
	 * row. The weak reference is read again for every row, so a source collected part way through
	 * turns the remaining rows into placeholders.
	 */
	public ArrayList buildStatusRows(boolean withStats) {
		WeakReference<ElevatorSource> weakRef = (WeakReference) this.target;
		ArrayList<NodeItem> rows = new ArrayList<>();

		if (!this.busy) return rows;

		// Build status lines
		RowKind row;
		RowKind valueKind = RowKind.Value;
		RowValueType rowValueType = RowValueType.No;

		rows.add(new NodeItem(row = RowKind.Heading, "STATUS", null));
		// getEntryCount is evaluated again on every loop test, so if the message count changes
		// during the build, i - 1 on the message row can fall outside collectMessages.
		int totalStatusRows = getEntryCount() + 2;
		for (int i = 0; i < totalStatusRows; i++) {
			NodeItem sr;

			if (i == 0) {
				ElevatorSource nWrapper = weakRef.get();
				SystemOutStatus status;
				if (nWrapper != null && (status = nWrapper.liftStatus()) != null) {
					// Only the low byte of floor is tested; 0 shows "---".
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
				if (nWrapper2 != null && (status2 = nWrapper2.liftStatus()) != null) {
					// Speed is treated as an unsigned 16-bit value for the zero test and as signed
					// millimetres per second for display. For example, 0xFC18 becomes -1000, shown
					// as "-1.000m/s". Zero speed shows the message rows instead.
					int speed = status2.speed & 0xFFFF;
					if (speed == 0) {
						ElevatorSource nWrapper3 = weakRef.get();
						StatusReport statusReport;
						String description;
						if (nWrapper3 != null && (statusReport = nWrapper3.statusReport()) != null) {
							description = statusReport.faultDescription();
						} else {
							description = null;
						}
						String floorDif4 = (String) status2.collectMessages(description).get(i - 1);
						sr = new NodeItem(valueKind, floorDif4, null, null, rowValueType);
					} else {
						String floorDif3 = String.format("%.3fm/s",
								Arrays.copyOf(new Object[]{Float.valueOf((float) MathUtils.toSignedShort(speed) / 1000.0f)}, 1));
						sr = new NodeItem(valueKind, "Speed", floorDif3, null, rowValueType);
					}
				} else {
					char[] hexDigits = AppUtils2.hexDigits;
					String floorLabel3 = "No connect ".concat(AppUtils2.describeDeviceModel(
							(String) ByteConverters.firstElement(AppConfig.deviceModels), (byte) 0, (byte) 0));
					sr = new NodeItem(valueKind, floorLabel3, null, null, rowValueType);
				}
			} else if (i == getEntryCount() + 1) {
				ElevatorSource nWrapper4 = weakRef.get();
				SystemOutStatus status3;
				ElevatorSource nWrapper5;
				StatusTable statusTable;
				if (nWrapper4 != null && (status3 = nWrapper4.liftStatus()) != null
						&& (nWrapper5 = weakRef.get()) != null && (statusTable = nWrapper5.statusTable()) != null) {
					SystemBitsState sTatus3 = status3.out;
					String floorLabel4;

					// Checks run in priority order and the first match wins. Battery mode comes
					// first, then table flags, then status bits, then secondary table flags, and
					// finally the operational modes.
					if (sTatus3.batteryMode) {
						floorLabel4 = "Battery mode";
					} else {
						List pairs = statusTable.pairs;
						// Indexes 8, 34 and 41 assume the table holds at least 42 pairs; a shorter
						// table throws IndexOutOfBoundsException.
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
							List pairs2 = statusTable.pairs;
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
								// Uses the same index 2 pair; second holds the blocked door value,
								// read as unsigned 0 to 255.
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

						if (floorLabel4 == null) {
							// No fault/alarm active - operational status
							if (sTatus3.cabinBlock) {
								floorLabel4 = "Cabin mode";
							} else if (sTatus3.waitActivity) {
								floorLabel4 = "Press a button";
							} else if (AppConfig.productLine == ProductLine.Cibes && sTatus3.cabinLift) {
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
					// With no status or table, the mode row stays present but blank, so the row
					// count does not change.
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
			// Always four stats rows; a missing runStats leaves the value null but keeps the
			// label.
			for (int i = 0; i < 4; i++) {
				ElevatorSource elevatorSource = weakRef.get();
				RunStats runstats = elevatorSource != null ? elevatorSource.runStats() : null;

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
							// Counters are shown unsigned by masking to 32 bits, so -1 is shown as
							// 4294967295.
							floorDif2 = Long.toString(0xFFFFFFFFL & runstats.totalStarts, 10);
						}
						sr = new NodeItem(valueKind, entryLabel, floorDif2, null, rowValueType);
						break;
					case 1:
						if (runstats != null) {
							floorDif2 = Long.toString(0xFFFFFFFFL & runstats.startsSinceReset, 10);
						}
						sr = new NodeItem(valueKind, entryLabel, floorDif2, null, rowValueType);
						break;
					case 2:
						if (runstats != null) {
							char[] hexDigits = AppUtils2.hexDigits;
							floorDif2 = AppUtils2.formatDurationHms(runstats.totalRuntime);
						}
						sr = new NodeItem(valueKind, entryLabel, floorDif2, null, rowValueType);
						break;
					case 3:
						if (runstats != null) {
							char[] hexDigits = AppUtils2.hexDigits;
							floorDif2 = AppUtils2.formatDurationHms(runstats.runtimeSinceReset);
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
	 * At least 1. When speed is zero and status exists, it equals the size of the message list,
	 * which can be 0. This must match the loop bounds in buildStatusRows.
	 */
	public int getEntryCount() {
		int entry = 1;
		StatusReport statusReport;

		ElevatorSource nWrapper = (ElevatorSource) ((WeakReference) this.target).get();
		if (nWrapper != null) {
			SystemOutStatus status = nWrapper.liftStatus();
			if (status != null && (status.speed & 0xFFFF) == 0) {

				ElevatorSource nWrapper2 = (ElevatorSource) ((WeakReference) this.target).get();
				statusReport = nWrapper2 != null ? nWrapper2.statusReport() : null;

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

	public void appendByte(byte b) {
		((CharBufferWriter) this.target).append(String.valueOf((long) b));
	}

	public void appendChar(char c) {
		CharBufferWriter charBufferWriter = (CharBufferWriter) this.target;
		// Ensures room for one char at count before the direct buffer write.
		charBufferWriter.ensureCapacity(charBufferWriter.count, 1);
		((char[]) charBufferWriter.buffer)[charBufferWriter.count++] = c;
	}

	public void appendInt(int i) {
		((CharBufferWriter) this.target).append(String.valueOf((long) i));
	}

	public void appendLong(long value) {
		((CharBufferWriter) this.target).append(String.valueOf(value));
	}

	public void appendShort(short s) {
		((CharBufferWriter) this.target).append(String.valueOf((long) s));
	}

	/**
	 * Fast path copies the string between quotes, reserving length + 2. When the first character
	 * needing an escape is found, everything from that point is rewritten with escapes, because
	 * escapes enlarge the output.
	 */
	public void appendQuoted(String str) {
		CharBufferWriter writer = (CharBufferWriter) this.target;
		writer.ensureCapacity(writer.count, str.length() + 2);
		char[] buffer = (char[]) writer.buffer;
		int quotePos = writer.count;
		int start = quotePos + 1;
		buffer[quotePos] = '\"';
		int length = str.length();
		str.getChars(0, length, buffer, start);
		int end = length + start;
		for (int pos = start; pos < end; pos++) {
			char c = buffer[pos];
			byte[] flags = JsonEscapes.escapeFlags;
			if (c < flags.length && flags[c] != 0) {
				// Rewrite the rest of the string with escapes, starting at the first character that needs one
				int strLength = str.length();
				for (int index = pos - start; index < strLength; index++) {
					// Reserves two chars before each character, which covers both the plain case
					// and the two-char backslash form.
					writer.ensureCapacity(pos, 2);
					char ch = str.charAt(index);
					byte[] escapeFlags = JsonEscapes.escapeFlags;
					int next;
					if (ch < escapeFlags.length) {
						byte flag = escapeFlags[ch];
						if (flag != 0) {
							// Flag 1 means a full replacement from escapeNames; any other non-zero
							// flag is the char written after a backslash.
							if (flag == 1) {
								String escaped = JsonEscapes.escapeNames[ch];
								writer.ensureCapacity(pos, escaped.length());
								char[] out = (char[]) writer.buffer;
								escaped.getChars(0, escaped.length(), out, pos);
								// Count is updated with every escape so that ensureCapacity, which
								// is called with pos, grows from the current end.
								pos = writer.count = escaped.length() + pos;
								continue;
							}
							char[] out = (char[]) writer.buffer;
							out[pos] = '\\';
							out[pos + 1] = (char) flag;
							pos += 2;
							writer.count = pos;
							continue;
						}
						char[] out = (char[]) writer.buffer;
						next = pos + 1;
						out[pos] = ch;
					} else {
						char[] out = (char[]) writer.buffer;
						next = pos + 1;
						out[pos] = ch;
					}
					pos = next;
				}
				writer.ensureCapacity(pos, 1);
				((char[]) writer.buffer)[pos] = '\"';
				writer.count = pos + 1;
				return;
			}
		}
		buffer[end] = '\"';
		writer.count = end + 1;
	}
}
