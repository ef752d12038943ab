/*
 * Lays out an elevator shaft diagram as absolutely positioned children: a shaft background, door
 * groups for each floor on either side of the shaft, a node panel at the cabin's reported floor,
 * and a row of cards along the bottom. Vertical positions come from floorToY, which maps floor
 * positions linearly into freeSpace pixels measured upward from availableHeight. layoutChildren
 * reads floors, selectedFloor and the cabin offsets. When door groups overflow or overlap, it
 * grows the offsets and the activity view's height instead of adding them. Taps on cards, node
 * panels and door groups resolve to a DeviceSession and call launchNodeActivity through a weak
 * activity reference.
 */
package se.dorrizo;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.DoorType;
import unnamed.Constants;
import unnamed.ByteValue;
import unnamed.ShaftDrawCallback;
import unnamed.AppUtils;
import unnamed.Pair2;
import unnamed.WidgetModel;
import unnamed.CpuCardView;
import unnamed.DeviceGroup;
import unnamed.Item;
import unnamed.ListSlots;
import unnamed.ChildLayoutView;
import unnamed.SessionState;
import unnamed.SystemOutStatus;
import unnamed.Floor;
import unnamed.TagRowHolder;
import unnamed.ParameterEditorType;
import unnamed.FloorEntry;
import unnamed.DeviceSession;
import kotlin.collections.EmptyList;
import unnamed.DoorGroupView;
import unnamed.ElevatorMode;
import unnamed.NodeInfo;
import unnamed.SettingsSection;
import unnamed.ByteConverters;
import unnamed.ParameterEditConfig;
import unnamed.ComparatorFactory;
import androidx.appcompat.content.res.AppCompatResources;
import unnamed.NodeView;

public final class ElevatorSetupView extends ChildLayoutView {
	
	public static final int DEFAULT_OFFSET = 0;
	/**
	 * Margin in dp; every use converts it to pixels with dpToPx, so the pixel gap scales with
	 * screen density.
	 */
	public final int margin = 5;
	/**
	 * Door groups are built only when the shaft packet count equals this value; the initial -1
	 * never equals a list size, so none are built until it is set.
	 */
	public int selectedFloor = -1;
	/**
	 * Used only to resize the activity's elevatorSetupView when door groups do not fit; being
	 * weak, get() can return null and the code checks for that.
	 */
	public WeakReference<ElevatorSetupActivity> delegate;
	/**
	 * Passed to door groups and the node panel and used to open a node's activity on tap; each use
	 * checks both the reference and its get() for null.
	 */
	public WeakReference<ElevatorSetupActivity> nodeDelegate;
	/**
	 * Display settings built from buildDisplayConfig; integer slots are read by index through
	 * getIntSetting, floorColor and floorLabel.
	 */
	public final WidgetModel settings;
	/**
	 * Null means no shaft and no door groups are drawn; index 0 is treated as the lowest floor
	 * (bottom overflow check) and the last index as the highest.
	 */
	public List<Floor> floors;
	/**
	 * Extra pixels added above the shaft; grown in layoutChildren when the top floor's door group
	 * pokes above the margin, and reset to 0 when floors is null.
	 */
	public int cabinOffsetTop;
	public int cabinOffsetBottom;
	/**
	 * AOnly puts the shaft at the left margin, AandC centers a narrower shaft with door columns on
	 * both sides, any other mode puts it on the right half.
	 */
	public ElevatorMode layoutMode = ElevatorMode.AOnly;

	public ElevatorSetupView(Context context, AttributeSet attributes) {
		super(context, attributes);
		Object companion = WidgetModel.Companion;
		SettingsSection displayConfig = AppUtils.buildDisplayConfig();
		this.settings = new WidgetModel(displayConfig);
	}

	/**
	 * Summerar hur mycket intilliggande rektanglar överlappar vertikalt.
	 */
	public static int totalOverlap(ArrayList list) {
		// For each adjacent pair after sorting, adds how far the first rect's bottom reaches below
		// the next one's top; gaps count as zero. Example: tops/bottoms 0–100, 80–200, 210–300
		// give 20 + 0 = 20. Fewer than two rects give 0.
		if (list.size() >= 2) {
			List sorted = ByteConverters.sortedWith(list, new ComparatorFactory(5));
			int lastIndex = sorted.size() - 2;
			if (lastIndex >= 0) {
				int overlap = 0;
				for (int i = 0; i <= lastIndex; i++) {
					int bottom = ((Rect) ((Pair2) sorted.get(i)).first).bottom;
					int diff = bottom - ((Rect) ((Pair2) sorted.get(i + 1)).first).top;
					if (diff > 0) {
						overlap += diff;
					}
				}
				return overlap;
			}
		}
		return 0;
	}

	/**
	 * Returnerar y-koordinaten i pixlar för en våningsposition.
	 */
	public final int floorToY(float position) {
		// Linear map from the first floor (at availableHeight) to the last (freeSpace pixels
		// higher). Example: positions 0..10, position 5, availableHeight 900, freeSpace 600 gives
		// 900 - 300 = 600.
		List<Floor> floorList = this.floors;
		if (floorList != null && floorList.size() > 1) {
			return availableHeight() - (int) ((position - ((Floor) ByteConverters.first(floorList)).position) / (((Floor) ByteConverters.last(floorList)).position - ((Floor) ByteConverters.first(floorList)).position) * freeSpace());
		}
		return availableHeight() - freeSpace() * 2;
	}

	/**
	 * Slot 11 holds a 1-based floor number; that floor takes the color in slot 9, others the color
	 * in slot 8, each falling back to a color resource. Without slot 11, 999 is compared, which
	 * matches only floor index 998.
	 */
	public final int floorColor(int floorIndex) {
		Item item = settings.getValueAt(11);
		ListSlots listSlots;
		if (item instanceof ListSlots) {
			listSlots = (ListSlots) item;
		} else {
			listSlots = null;
		}

		if (floorIndex + 1 == (listSlots != null ? listSlots.value : 999)) {
			Integer activeFloorColor = getIntSetting(9);
			if (activeFloorColor != null) {
				return activeFloorColor;
			}
			return getContext().getColor(2131034243);
		}
		Integer floorColor = getIntSetting(8);
		if (floorColor != null) {
			return floorColor;
		}
		return getContext().getColor(2131034243);
	}

	/**
	 * Reads the settings slot whose index equals the floor index and formats it as a floor name;
	 * without that slot the label is the 1-based number, e.g. index 2 gives "3".
	 */
	public final String floorLabel(int index) {
		ParameterEditConfig config = new ParameterEditConfig(index, "", 0, 0, ParameterEditorType.EDIT_FLOORNAME_PICKER, null, null, 1.0f, 0, null, null, null, 0);
		Item item = settings.getValueAt(index);
		ListSlots listSlots;
		if (item instanceof ListSlots) {
			listSlots = (ListSlots) item;
		} else {
			listSlots = null;
		}
		if (listSlots != null) {
			return config.formatValue(listSlots.value);
		}
		return String.valueOf(index + 1);
	}

	/**
	 * Returnerar höjden i pixlar ovanför raden med noder längst ner.
	 */
	public final int contentHeight() {
		// Subtracts the bottom card row (54 dp plus two margins) and cabinOffsetBottom. Example at
		// density 2: (10 + 54) * 2 = 128 px, so height 1200 gives 1072.
		return this.getHeight() - (int) (AppUtils.dpToPx(this, this.margin * 2 + 54) + (float) this.cabinOffsetBottom);
	}

	/**
	 * Returnerar y-koordinaten i pixlar för den lägsta våningen.
	 */
	public final int availableHeight() {
		// Sits half a node panel above contentHeight, so a panel centered on the lowest floor ends
		// exactly at contentHeight. Panel dp = 4 * (cabins + 3) + 54 * cabins + 4, plus 58 per
		// roof node; 2 cabins and no roof give 132 dp.
		int height = this.contentHeight();
		int roofCount = SessionState.instance.getRoofPackets().size();
		int cabinCount = SessionState.getCabinAndMainPackets().size();
		// Nodpanelens höjd i dp: kabin- och huvudnoder plus eventuella takn noder
		int panelDp = (cabinCount + 3) * 4 + cabinCount * 54 + 4;
		return height - (int) (AppUtils.dpToPx(this, roofCount > 0 ? panelDp + (roofCount * 4 + roofCount * 54) : panelDp) * 0.5);
	}

	/**
	 * Returnerar bredd på hissschakt i pixlar.
	 */
	public final int cabinWidth() {
		// AandC takes a third of the width inside the margins, other modes half. Example: width
		// 1000 px, margin 10 px gives 323 px in AandC, otherwise 490.
		return (this.layoutMode == ElevatorMode.AandC) ? (int) ((this.getWidth() - AppUtils.dpToPx(this, this.margin) * 2.0F) * 0.33) : (int) ((this.getWidth() - AppUtils.dpToPx(this, this.margin) * 2.0F) * 0.5);
	}

	/**
	 * Returnerar horisontell förskjutning i pixlar.
	 */
	public final int horizontalOffset() {
		// Width of each door column. In AandC it splits the remaining width in two: (1000 - 20 -
		// 323) / 2 = 328. Otherwise all the remainder goes to one side.
		return (this.layoutMode == ElevatorMode.AandC) ? (int) ((this.getWidth() - (AppUtils.dpToPx(this, this.margin) * 2.0F + cabinWidth())) * 0.5) : (int) (this.getWidth() - (AppUtils.dpToPx(this, this.margin) * 2.0F + cabinWidth()));
	}

	/**
	 * Returnerar X-koordinaten för hisschaktets vänsterkant.
	 */
	public final int leftEdge() {
		// AandC example: 10 + 328 = 338, which centers the shaft. In modes other than AOnly and
		// AandC, this puts the shaft on the right half.
		return this.layoutMode == ElevatorMode.AOnly ? (int) AppUtils.dpToPx(this, this.margin) : (int) (AppUtils.dpToPx(this, this.margin) + horizontalOffset());
	}

	/**
	 * Returnerar ledigt vertikalt utrymme i pixlar.
	 */
	public final int freeSpace() {
		// Content height minus a full panel and the top inset (margin plus cabinOffsetTop).
		// Measured up from availableHeight, this puts the top floor half a panel below the top
		// inset, so a panel centered there starts at the inset.
		float height = contentHeight();
		float top = (int) (AppUtils.dpToPx(this, this.margin) + this.cabinOffsetTop);
		int roofCount = SessionState.instance.getRoofPackets().size();
		int cabinCount = SessionState.getCabinAndMainPackets().size();
		int panelDp = (cabinCount + 3) * 4 + cabinCount * 54 + 4;
		return (int) (height - (AppUtils.dpToPx(this, roofCount > 0 ? panelDp + (roofCount * 4 + roofCount * 54) : panelDp) + top));
	}

	/**
	 * Returnerar lista med noder som ska visas längst ner.
	 *
	 * Strategi:
	 * - Hitta DeviceGroup med namnet "shaft"
	 * - Hämta alla upplåsta DeviceSession i samma grupp
	 * - För varje upplåst DeviceSession, lägg till alla dess barn
	 */
	private List<DeviceSession> getBottomNodes() {
		// The group name is matched case-insensitively with Locale.ROOT. A null entry list gives
		// an empty result. Each unlocked session is followed directly by its children, which is
		// the left-to-right order of the bottom cards.
		SessionState state = SessionState.instance;
		int groupIndex = -1;
		for (int i = 0; i < state.nodes.size(); i++) {
			String name = ((DeviceGroup) state.nodes.get(i)).name.toLowerCase(Locale.ROOT);
			if (name.equals("shaft")) {
				groupIndex = i;
				break;
			}
		}
		if (groupIndex == -1) {
			return (List) EmptyList.INSTANCE;
		}
		DeviceGroup group = (DeviceGroup) ByteConverters.getOrNull(groupIndex, state.nodes);
		if (group == null) {
			return (List) EmptyList.INSTANCE;
		}
		ArrayList entries = state.entriesFor(groupIndex);
		ArrayList<DeviceSession> shaftUnlocked = null;

		if (entries != null) {
			shaftUnlocked = new ArrayList<>();
			for (Object entry : entries) {
				DeviceSession session = (DeviceSession) entry;
				if (session.isUnlocked()) {
					shaftUnlocked.add(session);
				}
			}
		}
		ArrayList<DeviceSession> result = new ArrayList<>();

		if (shaftUnlocked != null) {
			for (DeviceSession session : shaftUnlocked) {
				result.add(session);
				result.addAll((Collection) group.childrenOf(session));
			}
		}

		return result;
	}

	/**
	 * Adds all children in one pass: shaft background, door groups, node panel, bottom cards. When
	 * door groups overflow or overlap, the groups are left out and the offsets and height change,
	 * relying on the next layout.
	 */
	@Override
	public final void layoutChildren() {
		List<Floor> floorList = this.floors;
		// The shaft background spans from the top inset down to contentHeight, across cabinWidth.
		if (floorList != null) {
			int leftEdge = leftEdge();
			int top = (int) (AppUtils.dpToPx(this, margin) + cabinOffsetTop);
			int right = leftEdge() + cabinWidth();
			int bottom = contentHeight();
			final Rect cabinRect = new Rect(leftEdge, top, right, bottom);
			final View cabinView = new View(getContext());
			cabinView.setBackground(AppCompatResources.getDrawable(getContext(), 2131165312));
			addChild(cabinView, cabinRect, false);
		} else {
			cabinOffsetBottom = 0;
			cabinOffsetTop = 0;
		}

		// Door groups are built only when the shaft packet count equals selectedFloor, the node
		// count of the floor file read (ShaftDrawCallback2).
		if (this.floors != null && SessionState.instance.getShaftPackets().size() == selectedFloor) {
			// Rects are paired with their views and collected per side first, because overlap and
			// overflow must be known before any group is added.
			final ArrayList leftRects = new ArrayList<>();
			final ArrayList rightRects = new ArrayList<>();
			float extraTop = 0.0F;
			float extraBottom = 0.0F;

			int floorCount = this.floors.size();
			for (int floorIndex = 0; floorIndex < floorCount; ++floorIndex) {
				// Entries with CabinDoorC go into the left column; all others go to the right
				// column below.
				final ArrayList nodes = this.floors.get(floorIndex).nodes;
				final ArrayList leftEntries = new ArrayList<>();
				for (Object node : nodes) {
					if (((FloorEntry) node).doorType == DoorType.CabinDoorC) {
						leftEntries.add(node);
					}
				}
				if (!leftEntries.isEmpty()) {
					final ArrayList leftDoorEntries = buildDoorEntries(leftEntries);
					// Each entry takes 56 dp plus 2 dp in total, and the group is centered on the
					// floor's y. For example, 2 entries give 114 dp.
					final float doorHeight = AppUtils.dpToPx(this, leftDoorEntries.size() * 56 + 2);
					final float doorTop = floorToY(this.floors.get(floorIndex).position) - doorHeight / 2.0F;
					final int leftEdgeVal = (int) AppUtils.dpToPx(this, margin);
					final int leftRight = horizontalOffset() + leftEdgeVal;
					final Rect leftRect = new Rect(leftEdgeVal, (int) doorTop, leftRight, (int) (doorTop + doorHeight));

					final DoorGroupView doorGroup = new DoorGroupView(Objects.requireNonNull(getContext()), null);
					doorGroup.selectedIndex = -1;
					final String name = floorLabel(floorIndex);
					int labelColor = floorColor(floorIndex);
					Integer textSetting = getIntSetting(10);
					int textColor = textSetting != null ? textSetting : getContext().getColor(2131034244);
					WeakReference<ElevatorSetupActivity> nodeRef = this.nodeDelegate;
					doorGroup.bind(true, name, labelColor, textColor, leftDoorEntries, nodeRef != null ? (ElevatorSetupActivity) nodeRef.get() : null);
					// Only the top floor can overflow upward: a positive margin minus rect.top
					// means the group starts above the top margin.
					if (floorIndex == this.floors.size() - 1) {
						float overflowTop = AppUtils.dpToPx(this, margin) - leftRect.top;
						if (overflowTop > 0.0F) {
							extraTop = overflowTop;
						}
					}
					// Only floor 0 can overflow downward, measured against the top of the bottom
					// card row.
					if (floorIndex == 0) {
						float overflowBottom = leftRect.bottom - (getHeight() - AppUtils.dpToPx(this, margin * 2 + 54));
						if (overflowBottom > 0.0F) {
							extraBottom = overflowBottom;
						}
					}
					leftRects.add(new Pair2(leftRect, doorGroup));
				}

				final ArrayList floorNodes = this.floors.get(floorIndex).nodes;
				final ArrayList rightEntries = new ArrayList<>();
				for (Object node : floorNodes) {
					if (((FloorEntry) node).doorType != DoorType.CabinDoorC) {
						rightEntries.add(node);
					}
				}
				if (!rightEntries.isEmpty()) {
					final ArrayList rightDoorEntries = buildDoorEntries(rightEntries);
					final float doorHeight = AppUtils.dpToPx(this, rightDoorEntries.size() * 56 + 2);
					final float doorTop = floorToY(this.floors.get(floorIndex).position) - doorHeight / 2.0F;
					// The right column starts at the shaft's right edge and is horizontalOffset
					// pixels wide.
					final int rightLeft = leftEdge() + cabinWidth();
					final int rightRight = leftEdge() + cabinWidth() + horizontalOffset();
					final Rect rightRect = new Rect(rightLeft, (int) doorTop, rightRight, (int) (doorTop + doorHeight));

					final DoorGroupView doorGroup = new DoorGroupView(Objects.requireNonNull(getContext()), null);
					doorGroup.selectedIndex = -1;
					final String name = floorLabel(floorIndex);
					int labelColor = floorColor(floorIndex);
					Integer textSetting = getIntSetting(10);
					int textColor = textSetting != null ? textSetting : getContext().getColor(2131034244);
					WeakReference<ElevatorSetupActivity> nodeRef = this.nodeDelegate;
					doorGroup.bind(false, name, labelColor, textColor, rightDoorEntries, nodeRef != null ? (ElevatorSetupActivity) nodeRef.get() : null);
					if (floorIndex == this.floors.size() - 1) {
						float overflowTop = AppUtils.dpToPx(this, margin) - rightRect.top;
						// The larger overflow of the left and right column on the same floor is
						// kept.
						if (overflowTop > extraTop) {
							extraTop = overflowTop;
						}
					}
					if (floorIndex == 0) {
						float overflowBottom = rightRect.bottom - (getHeight() - AppUtils.dpToPx(this, margin * 2 + 54));
						if (overflowBottom > extraBottom) {
							extraBottom = overflowBottom;
						}
					}
					rightRects.add(new Pair2(rightRect, doorGroup));
				}
			}

			// The larger overlap of the two columns decides the extra height needed.
			int overlap = Math.max(totalOverlap(leftRects), totalOverlap(rightRects));

			// Groups are added only when nothing overlaps or overflows; otherwise none are added
			// in this pass.
			if (overlap <= 0 && !(extraTop > 0.0F) && !(extraBottom > 0.0F)) {
				for (Object item : leftRects) {
					Pair2 pair = (Pair2) item;
					addChild((View) pair.second, (Rect) pair.first, true);
				}
				for (Object item : rightRects) {
					Pair2 pair = (Pair2) item;
					addChild((View) pair.second, (Rect) pair.first, true);
				}
			} else {
				// Vyn måste växa för att dörrgrupperna ska få plats
				int height = getHeight();
				int marginPx = (int) AppUtils.dpToPx(this, margin);
				// Offsets grow by overflow plus one margin: with extraTop 30.4 and a 10 px margin,
				// 40 px is added. The += accumulates across layouts that take this branch.
				if (extraTop > 0.0F) {
					int grow = (int) extraTop + marginPx;
					cabinOffsetTop += grow;
					height += grow;
				}
				if (extraBottom > 0.0F) {
					int grow = (int) extraBottom + marginPx;
					cabinOffsetBottom += grow;
					height += grow;
				}
				if (overlap > 0) {
					// Overlap needs three margins plus the overlapping pixels.
					height += marginPx * 3 + overlap;
				}

				WeakReference<ElevatorSetupActivity> delegateRef = this.delegate;
				if (delegateRef != null) {
					ElevatorSetupActivity activity = (ElevatorSetupActivity) delegateRef.get();
					if (activity != null) {
						View setupView = activity.elevatorSetupView;
						// The new height goes into the activity view's layout params, followed by
						// requestLayout.
						setupView.getLayoutParams().height = height;
						activity.elevatorSetupView.requestLayout();
					}
				}
			}
		}

		SessionState state = SessionState.instance;
		SystemOutStatus status = SessionState.connectionStatus;
		if (status != null) {
			List<Floor> currentFloors = this.floors;
			// The panel is drawn only when the status floor, read as an unsigned byte, does not
			// exceed the floor count.
			if (currentFloors != null && currentFloors.size() >= (status.floor & 0xFF)) {
				SystemOutStatus currentStatus = SessionState.connectionStatus;
				if (currentStatus != null) {
					int floorNumber = currentStatus.floor & 0xFF;
					float centerY;
					float panelHeight;
					// Floor 0 centers the panel halfway down the content area; floor n centers it
					// at floors[n - 1] shifted by floorDiff. For example, floor 3 uses index 2.
					if (floorNumber == 0) {
						centerY = (contentHeight() - (int) (AppUtils.dpToPx(this, margin) + cabinOffsetTop)) / 2;
						int roofCount = state.getRoofPackets().size();
						int cabinCount = SessionState.getCabinAndMainPackets().size();
						int panelDp = (cabinCount + 3) * 4 + cabinCount * 54 + 4;
						panelHeight = AppUtils.dpToPx(this, roofCount > 0 ? panelDp + (roofCount * 4 + roofCount * 54) : panelDp);
					} else {
						centerY = floorToY(this.floors.get(floorNumber - 1).position + currentStatus.floorDiff);
						int roofCount = state.getRoofPackets().size();
						int cabinCount = SessionState.getCabinAndMainPackets().size();
						int panelDp = (cabinCount + 3) * 4 + cabinCount * 54 + 4;
						panelHeight = AppUtils.dpToPx(this, roofCount > 0 ? panelDp + (roofCount * 4 + roofCount * 54) : panelDp);
					}
					// The panel spans the shaft width and is centered vertically on centerY.
					float panelTop = centerY - panelHeight / 2.0F;
					int left = leftEdge();
					int top = (int) panelTop;
					int right = leftEdge() + cabinWidth();
					int roofCount = state.getRoofPackets().size();
					int cabinCount = SessionState.getCabinAndMainPackets().size();
					int panelDp = (cabinCount + 3) * 4 + cabinCount * 54 + 4;
					int bottom = (int) (AppUtils.dpToPx(this, roofCount > 0 ? panelDp + (roofCount * 4 + roofCount * 54) : panelDp) + panelTop);
					Rect rect = new Rect(left, top, right, bottom);
					NodeView nodeView = new NodeView(Objects.requireNonNull(getContext()), null);
					nodeView.setNodeDelegate(this.nodeDelegate);
					addChild(nodeView, rect, true);
				}
			}
		}

		List<DeviceSession> bottomNodes = getBottomNodes();
		// The card row is 54 dp tall and ends one margin above the view's bottom.
		float rowTop = getHeight() - AppUtils.dpToPx(this, margin + 54);
		// A single node gets a card exactly as wide as the shaft, and the method returns.
		if (bottomNodes.size() == 1) {
			int left = leftEdge();
			int right = leftEdge() + cabinWidth();
			int bottom = (int) (AppUtils.dpToPx(this, 54) + rowTop);
			Rect rect = new Rect(left, (int) rowTop, right, bottom);
			CpuCardView cardView = new CpuCardView(getContext(), 0);
			cardView.bind((DeviceSession) ByteConverters.first(bottomNodes), false);
			addChild(cardView, rect, true);
			return;
		}
		int count = bottomNodes.size();
		// Otherwise cards share the full width, with count + 1 margins. Example: 1000 px, 10 px
		// margin, 3 cards give width 320 and lefts 10, 340, 670. An empty list adds nothing.
		float cardWidth = (getWidth() - AppUtils.dpToPx(this, margin) * (count + 1)) / count;
		for (int i = 0; i < count; i++) {
			float marginPx = AppUtils.dpToPx(this, margin);
			int left = (int) ((AppUtils.dpToPx(this, margin) + cardWidth) * i + marginPx);
			int bottom = (int) (AppUtils.dpToPx(this, 54) + rowTop);
			Rect rect = new Rect(left, (int) rowTop, (int) (left + cardWidth), bottom);
			CpuCardView cardView = new CpuCardView(getContext(), 0);
			cardView.bind(bottomNodes.get(i), false);
			addChild(cardView, rect, true);
		}
	}

	/**
	 * Pairs each door's shaft packet, found at entry.index, with its selected flag, followed by
	 * that packet's children in the shaft group, all marked false. Doors whose index is not below
	 * the shaft packet count are skipped.
	 */
	public static ArrayList buildDoorEntries(ArrayList doors) {
		ArrayList result = new ArrayList<>();
		SessionState state = SessionState.instance;
		SystemOutStatus status = SessionState.connectionStatus;

		// Vald dörr kodas i säkerhetsstatus som (värde - 32) / 8
		ByteValue selectedDoor;
		// No status or a safety value below 32 means no door is selected. For example, 48 gives
		// (48 - 32) / 8 = 2.
		if (status != null) {
			int safety = status.safetyNo & 0xFF;
			if (Integer.compareUnsigned(safety, 32) >= 0) {
				safety -= 32;
				selectedDoor = new ByteValue((byte) Integer.divideUnsigned(safety, 8));
			} else {
				selectedDoor = null;
			}
		} else {
			selectedDoor = null;
		}

		List shaftPackets = state.getShaftPackets();
		ArrayList groups = state.nodes;

		DeviceGroup group = null;
		for (Object item : groups) {
			String name = ((DeviceGroup) item).name.toLowerCase(Locale.ROOT);
			if (name.equals("shaft")) {
				group = (DeviceGroup) item;
				break;
			}
		}

		for (Object door : doors) {
			FloorEntry entry = (FloorEntry) door;
			if (shaftPackets.size() > entry.index) {
				DeviceSession deviceSession = (DeviceSession) shaftPackets.get(entry.index);
				boolean selected = selectedDoor != null && (selectedDoor.value & 0xFF) == entry.index;

				result.add(new Pair2(deviceSession, Boolean.valueOf(selected)));

				if (group != null) {
					for (DeviceSession child : (List<DeviceSession>) group.childrenOf(deviceSession)) {
						result.add(new Pair2(child, Boolean.FALSE));
					}
				}
			}
		}
		return result;
	}

	/**
	 * A card tapped directly opens its node via this view's nodeDelegate. Node panels and door
	 * groups hit-test x, y, then open through their own nodeDelegate. Every path returns false.
	 */
	@Override
	public final boolean onChildTapped(View view, Rect rect, int x, int y) {
		CpuCardView hitCard = null;

		CpuCardView cpuCardView;
		if (view instanceof CpuCardView) {
			cpuCardView = (CpuCardView) view;
		} else {
			cpuCardView = null;
		}
		if (cpuCardView != null) {
			Reference cpu = cpuCardView.getCpu();
			if (cpu != null) {
				DeviceSession node = (DeviceSession) cpu.get();
				if (node != null) {
					WeakReference<ElevatorSetupActivity> nodeRef = this.nodeDelegate;
					if (nodeRef != null) {
						ElevatorSetupActivity activity = (ElevatorSetupActivity) nodeRef.get();
						if (activity != null) {
							activity.launchNodeActivity(node.sessionAddress);
						}
					}
				}
			}
		}

		NodeView nodeView;
		if (view instanceof NodeView) {
			nodeView = (NodeView) view;
		} else {
			nodeView = null;
		}
		if (nodeView != null) {
			TagRowHolder hit = nodeView.findChildAt(x, y);
			View hitView = hit != null ? hit.view : null;
			if (hitView instanceof CpuCardView) {
				hitCard = (CpuCardView) hitView;
			}
			if (hitCard != null) {
				Reference cpu = hitCard.getCpu();
				if (cpu != null) {
					DeviceSession node = (DeviceSession) cpu.get();
					if (node != null) {
						short id = node.sessionAddress;
						Reference nodeRef = nodeView.nodeDelegate;
						if (nodeRef != null) {
							ElevatorSetupActivity activity = (ElevatorSetupActivity) nodeRef.get();
							if (activity != null) {
								activity.launchNodeActivity(id);
							}
						}
					}
				}
			}
			return false;
		}

		DoorGroupView doorGroupView;
		if (view instanceof DoorGroupView) {
			doorGroupView = (DoorGroupView) view;
		} else {
			doorGroupView = null;
		}
		if (doorGroupView != null) {
			TagRowHolder hit = doorGroupView.findChildAt(x, y);
			View hitView = hit != null ? hit.view : null;
			if (hitView instanceof CpuCardView) {
				hitCard = (CpuCardView) hitView;
			}
			if (hitCard != null) {
				Reference cpu = hitCard.getCpu();
				if (cpu != null) {
					DeviceSession node = (DeviceSession) cpu.get();
					if (node != null) {
						short id = node.sessionAddress;
						Reference nodeRef = doorGroupView.nodeDelegate;
						if (nodeRef != null) {
							ElevatorSetupActivity activity = (ElevatorSetupActivity) nodeRef.get();
							if (activity != null) {
								activity.launchNodeActivity(id);
							}
						}
					}
				}
			}
		}

		return false;
	}

	public final void setDelegate(WeakReference<ElevatorSetupActivity> delegate) {
		this.delegate = delegate;
	}

	public final WeakReference<ElevatorSetupActivity> getDelegate() {
		return this.delegate;
	}

	public final void setNodeDelegate(WeakReference<ElevatorSetupActivity> nodeDelegate) {
		this.nodeDelegate = nodeDelegate;
	}

	public final WeakReference<ElevatorSetupActivity> getNodeDelegate() {
		return this.nodeDelegate;
	}

	/**
	 * Reads the cabin door file through SessionState; ShaftDrawCallback receives this view,
	 * shaftIndex and the request.
	 */
	public final void loadCabinDoor(int shaftIndex) {
		NodeInfo shaft = new NodeInfo("/cibes/Cabin_Door");
		SessionState.instance.readFile(shaft, true, true, new ShaftDrawCallback(this, shaftIndex, shaft));
	}

	/**
	 * Returns the value of a ListSlots slot, or null for any other slot type, leaving callers to
	 * pick a fallback.
	 */
	public final Integer getIntSetting(int index) {
		Item item = settings.getValueAt(index);
		ListSlots slots;
		if (item instanceof ListSlots) {
			slots = (ListSlots) item;
		} else {
			slots = null;
		}

		if (slots != null) {
			return slots.value;
		}
		return null;
	}
}
