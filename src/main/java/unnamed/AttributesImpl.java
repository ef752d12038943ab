/*
 * Keeps XML attributes in one flat, growable string array so one object can be refilled for each
 * element: addAttribute appends an entry, each index getter reads one field of entry i,
 * getValue(String) scans by qualified name, and clear empties the list but keeps the array for
 * reuse.
 */
package unnamed;

// Attributes stored five strings per entry: uri, local name, qualified name, type, value.
public final class AttributesImpl implements XmlAttributes {
    /**
     * Number of entries in use; entry i fills data[i*5] through data[i*5+4], and slots past
     * length*5 are spare capacity.
     */
    public int length = 0;
    public String[] data = null;

    @Override
    public final int getLength() {
        return this.length;
    }

    @Override
    public final String getURI(int index) {
        // An index that is negative or not below length gives null, not an exception; the other
        // index getters follow the same rule.
        if (index >= 0 && index < this.length) {
            return this.data[index * 5];
        }
        return null;
    }

    @Override
    public final String getLocalName(int index) {
        if (index >= 0 && index < this.length) {
            return this.data[(index * 5) + 1];
        }
        return null;
    }

    @Override
    public final String getQName(int index) {
        if (index >= 0 && index < this.length) {
            return this.data[(index * 5) + 2];
        }
        return null;
    }

    @Override
    public final String getType(int index) {
        if (index >= 0 && index < this.length) {
            return this.data[(index * 5) + 3];
        }
        return null;
    }

    @Override
    public final String getValue(int index) {
        if (index >= 0 && index < this.length) {
            return this.data[(index * 5) + 4];
        }
        return null;
    }

    @Override
    public final String getValue(String qName) {
        // Steps five slots at a time through the used entries and compares the qualified-name slot
        // with equals, so the first match wins and an absent name gives null.
        int max = this.length * 5;
        for (int i = 0; i < max; i += 5) {
            if (this.data[i + 2].equals(qName)) {
                return this.data[i + 4];
            }
        }
        return null;
    }

    public final void clear() {
        // Nulls only the used slots so their strings can be collected, and keeps the array so
        // later adds need no allocation.
        if (this.data != null) {
            int max = this.length * 5;
            for (int i = 0; i < max; i++) {
                this.data[i] = null;
            }
        }
        this.length = 0;
    }

    public final void addAttribute(String uri, String localName, String qName, String type, String value) {
        int needed = this.length + 1;
        if (needed > 0) {
            String[] oldData = this.data;
            if (oldData == null || oldData.length < needed * 5) {
                // Capacity starts at 25, room for five entries, and doubles until the new entry
                // fits: the sixth add needs 30 slots, so 25 grows to 50.
                int newCap = (oldData == null || oldData.length == 0) ? 25 : oldData.length;
                while (newCap < needed * 5) {
                    newCap *= 2;
                }
                String[] grown = new String[newCap];
                if (this.length > 0) {
                    System.arraycopy(this.data, 0, grown, 0, this.length * 5);
                }
                this.data = grown;
            }
        }
        String[] attrs = this.data;
        int baseIdx = this.length * 5;
        attrs[baseIdx] = uri;
        attrs[baseIdx + 1] = localName;
        attrs[baseIdx + 2] = qName;
        attrs[baseIdx + 3] = type;
        attrs[baseIdx + 4] = value;
        this.length++;
    }
}
