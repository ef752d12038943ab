/*
 * Common contract for values in a script interpreter: conversion to boolean, number and string,
 * iteration, copying, and invoking a named member with a scope and an argument list. It also holds
 * shared constants for undefined, null, the two booleans, the empty string and the control signals
 * continue, break and return.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface ScriptValue {
    public static final UndefinedValue UNDEFINED = new UndefinedValue();
    public static final NullValue NULL = new NullValue();
    public static final ControlValue CONTINUE = new ControlValue("continue");
    public static final ControlValue BREAK = new ControlValue("break");
    public static final ControlValue RETURN = new ControlValue("return");
    public static final BooleanValue TRUE = new BooleanValue(Boolean.TRUE);
    public static final BooleanValue FALSE = new BooleanValue(Boolean.FALSE);
    public static final StringValue EMPTY = new StringValue("");
    public abstract ScriptValue copy();
    public abstract Boolean toBoolean();
    public abstract Double toNumber();
    public abstract String toStringValue();
    public abstract Iterator iterator();
    public abstract ScriptValue invoke(String str, ScriptScope scope, ArrayList arrayList);
}
