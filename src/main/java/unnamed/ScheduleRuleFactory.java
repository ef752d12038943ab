/*
 * Helpers that build rule objects from a small set of inputs.
 */
package unnamed;

import java.util.Collections;

/** Builds settings page rules. */
public final class ScheduleRuleFactory {
    private ScheduleRuleFactory() {
    }

    /** The text at targetIndex is required (else message) while the value at sourceIndex equals value. */
    public static ScheduleRule requiredWhen(int targetIndex, int sourceIndex, int value, String message) {
        // The source value is the only other value the check receives, e.g. requiredWhen(2, 0, 1,
        // msg) checks index 2 while index 0 is 1.
        return new ScheduleRule(targetIndex, Collections.singletonList(Integer.valueOf(sourceIndex)), new RequiredWhenRule(value, message));
    }
}
