package unnamed;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.IntSerializer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * A rule between the values of a settings page (ParameterGroupDeclaration.ParameterDependency):
 * the value at ownDataIndex is checked against the values at otherDataIndices by a serializable
 * function (value, other values) -> message or null, stored as Base64 of its Java serialization.
 */
public final class ScheduleRule {
    /** Element serializers that ParameterDependencySerializer takes lazily, by element index (1: otherDataIndices). */
    public static final Lazy[] serializers = {null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(IntSerializer.INSTANCE)), null};
    public final int ownDataIndex;
    public final List otherDataIndices;
    public final String dependencyFunc;

    public ScheduleRule(int ownDataIndex, List otherDataIndices, Function2 check) {
        this.ownDataIndex = ownDataIndex;
        this.otherDataIndices = otherDataIndices;
        this.dependencyFunc = ParameterEditConfigCompanion.encodeRule(check);
    }

    /** Decoded form; all three fields are required. */
    public ScheduleRule(int seen, int ownDataIndex, String dependencyFunc, List otherDataIndices) {
        this.ownDataIndex = ownDataIndex;
        this.otherDataIndices = otherDataIndices;
        this.dependencyFunc = dependencyFunc;
    }

    /** The check's message for the values, or null when they pass (or a value is missing). */
    public final String findViolation(List values) {
        if (values == null || ownDataIndex >= values.size()) {
            return null;
        }
        ArrayList others = new ArrayList();
        for (Object index : otherDataIndices) {
            int i = ((Number) index).intValue();
            if (i >= values.size()) {
                return null;
            }
            others.add(values.get(i));
        }
        try {
            Function2 check = (Function2) ParameterEditConfigCompanion.decodeRule(dependencyFunc);
            return (String) check.invoke(values.get(ownDataIndex), others);
        } catch (Exception e) {
            throw new IllegalStateException("Parameter rule can not be read", e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ScheduleRule)) {
            return false;
        }
        ScheduleRule rule = (ScheduleRule) other;
        return ownDataIndex == rule.ownDataIndex && otherDataIndices.equals(rule.otherDataIndices) && dependencyFunc.equals(rule.dependencyFunc);
    }

    @Override
    public int hashCode() {
        return (ownDataIndex * 31 + otherDataIndices.hashCode()) * 31 + dependencyFunc.hashCode();
    }

    @Override
    public String toString() {
        return "ParameterDependency(ownDataIndex=" + ownDataIndex + ", otherDataIndices=" + otherDataIndices + ")";
    }
}
