/*
 * Assembles a settings page from two parallel lists. One is a flat list of value descriptors,
 * sixteen identical node blocks back to back; the other is a list of edit entries that point into
 * it by index. The size of a node block depends on whether the owner supports capability 40, and
 * the edit loop works out the same size again to find where each node starts, so the two halves
 * must change together. Capability 41 only changes default values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

/**
 * The settings page of the Cibes door nodes ("/cibes/CiMot_Node", 16 nodes with two doors each),
 * laid out by the program owner's capabilities 40 and 41.
 */
public final class CiMotNodePage {
    private CiMotNodePage() {
    }

    /**
     * Builds a page of 16 nodes, each laid out identically in both the descriptor list and the
     * edit list.
     */
    public static SettingsPage create(Owner owner) {
        // tnPath is used only for the single PathDependency in tabs.
        NodeInfo criPath = new NodeInfo("/cibes/CiMot_Node");
        NodeInfo tnPath = new NodeInfo("/cibes/floor");
        List tabs = Collections.singletonList(new PathDependency(tnPath, 6));

        // Capability 41 changes only default values. Capability 40, below and in buildFeatureList,
        // changes the layout.
        boolean isAdf = owner.supports(41, null);
        // Index map of this block, counted from the node start: 0 the type (100 to 102), 1 to 7
        // values of 0 to 1000 with no edit entry, 8 the first door direction (0 or 1), 9 the open
        // angle (45 to 180), 10 and 11 the close and open speeds (10 to 100), 12 a value of 0 to
        // 1000 that the edit list skips, and from 13 the F feature entries.
        ArrayList<ParameterDescriptor> mainParams = ByteConverters.concat((Collection) ListFactory.of(new ParameterDescriptor[]{
                new ParameterDescriptor(ParameterType.UINT16, 100, 102, 100, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 45, 180, 85, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 10, 100, isAdf ? 65 : 50, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 10, 100, isAdf ? 65 : 50, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032)
        }), (Iterable) buildFeatureList(owner, isAdf));

        // buildFeatureList is appended a second time here, so its length F (1 or 2) counts twice
        // in each node.
        ArrayList<ParameterDescriptor> unitParams = ByteConverters.concat(ByteConverters.concat(mainParams, (Iterable) ListFactory.of(new ParameterDescriptor[]{
                new ParameterDescriptor(ParameterType.UINT8, 10, 50, isAdf ? 35 : 50, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT8, 0, 30, isAdf ? 4 : 5, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 0, 1, 0, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT8, 45, 180, 85, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT8, 45, 180, 85, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 10, 100, isAdf ? 65 : 50, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 10, 100, isAdf ? 65 : 50, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT16, 0, 1000, 0, null, null, null, null, null, null, null, 2032)
        })), (Iterable) buildFeatureList(owner, isAdf));

        // A node holds 13 + F + 8 + F + 3 = 24 + 2F descriptors, which is 28 with capability 40
        // and 26 without.
        ArrayList<ParameterDescriptor> nodeParams = ByteConverters.concat(unitParams, (Iterable) ListFactory.of(new ParameterDescriptor[]{
                new ParameterDescriptor(ParameterType.UINT8, 10, 50, isAdf ? 35 : 15, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT8, 0, 30, isAdf ? 4 : 5, null, null, null, null, null, null, null, 2032),
                new ParameterDescriptor(ParameterType.UINT8, 0, 30, isAdf ? 4 : 5, null, null, null, null, null, null, null, 2032)
        }));

        // addAll puts the same descriptor objects into every copy, so the sixteen nodes share
        // descriptor instances rather than holding copies of them.
        ArrayList<ParameterDescriptor> inputArray = new ArrayList<>();
        // The 16 copies give 448 or 416 descriptors; the edit indices below address this flat
        // list.
        for (int copy = 0; copy < 16; ++copy) inputArray.addAll(nodeParams);

        // The capability is asked again here instead of reusing buildFeatureList's answer. The
        // layout stays aligned only while supports(40, null) gives the same answer on all three
        // calls made during create.
        boolean isAdf2 = owner.supports(40, null);
        // nodeStride must equal the node size above, since both follow capability 40. Node 3 (i =
        // 2) starts at 56 when the stride is 28.
        int nodeStride = isAdf2 ? 28 : 26;
        // The second door block starts right after the first door's Play entry, at 15 + F.
        int secondDoorOffset = isAdf2 ? 17 : 16;

        ArrayList<ParameterEditConfig> uiParams = new ArrayList<>();
        // Each node gets a header, a Type selection, a Teach sub-menu and two door blocks: 21
        // entries with capability 40 and 19 without, so 336 or 304 in all.
        for (int i = 0; i < 16; ++i) {
            // For example, with capability 40 node 3 (i = 2) starts at 56, its first door
            // direction is at 64 and its second door direction at 73.
            int base = i * nodeStride;
            // Of the calls shown, only selection and subMenu take companion as an argument.
            ParameterEditConfigCompanion companion = ParameterEditConfig.Companion;
            // The header numbers the node from 1, while the DependencyRule gets the 0-based i.
            uiParams.add(ParameterEditConfigCompanion.header("Node " + (i + 1), new DependencyRule(i, 0)));
            // Index base is the node's first descriptor, range 100..102. The values 101 and 102
            // passed to the matchers below lie in that range.
            uiParams.add(ParameterEditConfigCompanion.selection(companion, base, "Type",
                    Collections.emptyList(), new DependencyRule(i, 0), 8));
            Json jsonFormat = JsonInstances.json;
            TeachActivityData teachActivityData = new TeachActivityData();
            // The Teach data carries the 0-based index, so the node shown as Node 1 is sent as
            // node 0.
            teachActivityData.node = i;
            // Each Teach sub-menu carries its node number as JSON.
            String teachParams = jsonFormat.encodeToString((KSerializer) TeachActivityData.Companion.serializer(), teachActivityData);
            ServiceMenuItem teachItem = ServiceMenuItem.CIBES_TEACH;
            uiParams.add(ParameterEditConfigCompanion.subMenu(companion, new SettingsSection(teachItem, "Teach", teachParams, 16), "Teach", null, new LiftStateFilter(i, base, 0), 4));
            // The first door fields begin at base + 8, which is the 0..1 descriptor, matching the
            // two direction options.
            int cur = base + 8;
            String[] polNames = { "Right", "Left" };
            // The two options match the two values of the 0..1 descriptor. Every first-door entry
            // gets an ElevatorLogMatcher with 101, and every second-door entry one with 102.
            uiParams.add(ParameterEditConfigCompanion.options(cur, "Direction", ListFactory.of(polNames),
                    new ElevatorLogMatcher(i, 101, base))); ++cur;
            String angleUnit = "°";
            // This is base + 9, the 45 to 180 descriptor with default 85.
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Open angle", angleUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 101, base))); ++cur;
            String speedUnit = "%";
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Close speed", speedUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 101, base))); ++cur;
            // The second increment skips the 0..1000 descriptor at base + 12, which has no edit
            // entry.
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Open speed", speedUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 101, base))); ++cur; ++cur;
            // Nudge falls on the first feature descriptor, base + 13, range 0 to 95.
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Nudge", speedUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 101, base))); ++cur;
            // Present only when F is 2; it shifts the following indices by one.
            if (isAdf2) {
                // Before traveling falls on the second feature descriptor, base + 14, range 0 to
                // 100.
                uiParams.add(ParameterEditConfigCompanion.percentage(cur, "Before traveling", speedUnit,
                        new ElevatorLogMatcher(i, 101, base))); ++cur;
            }
            // Ramp speed is base + 13 + F, the first descriptor after the features, range 10 to
            // 50; Play after it is a 0 to 30 value.
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Ramp speed", speedUnit, 1.0f,
                    0, new ElevatorLogMatcher(i, 101, base)));
            // Play sits one past Ramp speed, and cur is reassigned right after.
            uiParams.add(ParameterEditConfigCompanion.number(cur + 1, "Play", angleUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 101, base)));
            // For example, without capability 40 node 1's second door starts at 16, a 0..1
            // descriptor that matches the two direction options.
            cur = base + secondDoorOffset;
            uiParams.add(ParameterEditConfigCompanion.options(cur, "Direction", ListFactory.of(polNames),
                    new ElevatorLogMatcher(i, 102, base))); ++cur;
            // The master and slave angles are base + 16 + F and base + 17 + F, both 45 to 180 with
            // default 85.
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Open angle master", angleUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base))); ++cur;
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Open angle slave", angleUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base))); ++cur;
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Close speed", speedUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base))); ++cur;
            // cur += 2 skips this door's 0..1000 descriptor.
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Open speed", speedUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base))); cur += 2;
            // This Nudge is the second copy of the feature list, at base + 21 + F.
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Nudge", speedUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base))); ++cur;
            if (isAdf2) {
                uiParams.add(ParameterEditConfigCompanion.percentage(cur, "Before traveling", speedUnit,
                        new ElevatorLogMatcher(i, 102, base))); ++cur;
            }
            // Ramp speed falls on the first of the node's last three descriptors, base + 21 + 2F,
            // range 10 to 50.
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Ramp speed", speedUnit, 1.0f,
                    0, new ElevatorLogMatcher(i, 102, base))); ++cur;
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Play 1", angleUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base))); ++cur;
            // Play 2 is the node's final descriptor, base + 23 + 2F, so each door block reaches
            // exactly the end of its node.
            uiParams.add(ParameterEditConfigCompanion.number(cur, "Play 2", angleUnit, 1.0f, 0,
                    new ElevatorLogMatcher(i, 102, base)));
        }

        // The values are packed by the owner's instruction codec; the page has no rules.
        return new SettingsPage(criPath, 256, tabs, inputArray, uiParams, new InstructionCodec(owner), null);
    }

    /**
     * Returns F descriptors: two UINT8 entries with capability 40, otherwise one UINT16 entry. The
     * layout strides in create depend on this count.
     */
    public static List<ParameterDescriptor> buildFeatureList(Owner owner, boolean isAdf) {
        // Capability 40 decides the count. isAdf, which create takes from capability 41, sets only
        // the first entry's default: 50 or 20.
        if (owner.supports(40, null)) {
            return ListFactory.of(new ParameterDescriptor[]{
                    new ParameterDescriptor(ParameterType.UINT8, 0, 95, isAdf ? 50 : 20, null, null, null, null, null, null, null, 2032),
                    new ParameterDescriptor(ParameterType.UINT8, 0, 100, 0, null, null, null, null, null, null, null, 2032)
            });
        }

        // The single entry is UINT16 and keeps the same 0 to 95 range and defaults as the first
        // UINT8 entry of the pair.
        return Collections.singletonList(new ParameterDescriptor(ParameterType.UINT16, 0, 95, isAdf ? 50 : 20, null, null, null, null, null, null, null, 2032));
    }
}
