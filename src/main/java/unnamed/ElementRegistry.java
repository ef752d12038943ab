/*
 * Collects named elements for one module in four parallel lists that share an index: names,
 * elements, per-element defaults and per-element flags. A HashSet of names rejects duplicates, and
 * the module name is used in the error message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ElementRegistry {

    public final String moduleName;
    
    public final ArrayList names;
    public final HashSet nameSet;
    public final ArrayList elements;
    public final ArrayList elementDefaults;
    public final ArrayList elementFlags;
    
    public List defaults;
    
    public ElementRegistry(String name) {
        this.moduleName = name;
        this.defaults = EmptyValues.instance;
        this.names = new ArrayList();
        this.nameSet = new HashSet();
        this.elements = new ArrayList();
        this.elementDefaults = new ArrayList();
        this.elementFlags = new ArrayList();
    }

    public final void register(String name, JobHandle element) {

        // The duplicate check runs before any list is touched, so a rejected name leaves all four
        // lists aligned. Each accepted element starts with EmptyValues.instance as its default and
        // Boolean.FALSE as its flag.
        if (!this.nameSet.add(name)) {
            throw new IllegalArgumentException(BuilderUtil.startBuilder("Element with name '", name, "' is already registered in ").append(this.moduleName).toString().toString());
         }

        this.names.add(name);
        this.elements.add(element);
        this.elementDefaults.add(EmptyValues.instance);
        this.elementFlags.add(Boolean.FALSE);
    }
}
