/*
 * Models a script object as a HashMap from property names to ScriptValue, following JavaScript
 * conversion rules. It is always truthy, converts to NaN as a number and to "[object Object]" as a
 * string. A missing key reads as UNDEFINED, storing null deletes the key, and equality and hashing
 * follow the map contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JsObject implements ScriptValue, JsObjectLike {

    public final HashMap map = new HashMap();

    @Override
    public final Iterator keys() {
        return new KeyIterator(this.map.keySet().iterator());
    }

    @Override
    public final Boolean asBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Double asNumber() {
        return Double.NaN;
    }

    @Override
    public final String toStringValue() {
        return "[object Object]";
    }

    @Override
    public final ScriptValue get(String key) {
        return this.map.containsKey(key) ? (ScriptValue) this.map.get(key) : ScriptValue.UNDEFINED;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof JsObject)) {
            return false;
        } else {
            return this.map.equals(((JsObject) other).map);
        }
    }

    @Override
    public final boolean hasProperty(String keyName) {
        return this.map.containsKey(keyName);
    }

    @Override
    public final ScriptValue copy() {
        JsObject clonedObj = new JsObject();

        // Nested object-like values are shared by reference, while every other value is copied
        // through its own copy().
        for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
            if (entry.getValue() instanceof JsObjectLike) {
                clonedObj.map.put(entry.getKey(), entry.getValue());
            } else {
                clonedObj.map.put(entry.getKey(), ((ScriptValue) entry.getValue()).copy());
            }
        }

        return clonedObj;
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public ScriptValue invoke(String name, ScriptFunction callback, ArrayList args) {
        // A call to toString is answered with the map-style text built below; every other name
        // goes to JsPrototypes.invokeMethod.
        return (ScriptValue) ("toString".equals(name) ? new ScriptString(this.toString()) : JsPrototypes.invokeMethod(this, new ScriptString(name), callback, args));
    }

    @Override
    public final void put(String key, ScriptValue value) {
        if (value == null) {
            this.map.remove(key);
        } else {
            this.map.put(key, value);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (!this.map.isEmpty()) {
            HashMap result = this.map;
            // HashMap order is unspecified, so key order in the text can differ between equal
            // objects. Each pair ends with a comma and the last comma is removed: key a with a
            // value printing as 1 gives {a: 1}, and an empty map gives {}.
            for (String key : (Set<String>) this.map.keySet()) {
                sb.append(String.format("%s: %s,", key, result.get(key)));
            }

            sb.deleteCharAt(sb.lastIndexOf(","));
        }

        sb.append("}");
        return sb.toString();
    }
}
