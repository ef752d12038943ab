/*
 * Splits a string into lines lazily, treating "\r\n", a lone "\r" or a lone "\n" as one break.
 * hasNext finds the next break and caches the line's end and the delimiter length, and next
 * returns that slice and moves past it. A trailing break yields a final empty line, and empty text
 * yields one empty line.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, CollectionMarker {
    public final String text;
    /**
     * 0 means the next line is not yet computed, 1 means it is computed but not returned, and 2
     * means iteration is finished.
     */
    public int state;
    public int position;
    /**
     * Holds the delimiter length after the cached line (1 or 2), or -1 when that line runs to the
     * end of the text. The initial 0 lets the first scan proceed.
     */
    public int nextStart;
    public int lineEnd;

    public LineIterator(String str) {
        this.text = str;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int i = this.state;
        if (i != 0) {
            return i == 1;
        }
        // A -1 left by the previous line means that line was the last one.
        if (this.nextStart < 0) {
            this.state = 2;
            return false;
        }
        String string = this.text;
        int delimiterLength = 2;
        int end = string.length();
        int index = this.position;
        int length = string.length();
        while (true) {
            // No break is left, so the line ends at the text's length and -1 marks it as the last.
            if (index >= length) {
                delimiterLength = -1;
                break;
            }
            char c = string.charAt(index);
            if (c != '\n' && c != '\r') {
                index++;
                continue;
            }
            int next;
            // "\r\n" is one two-character delimiter, a lone '\r' or '\n' is one character
            if (c != '\r' || (next = index + 1) >= string.length() || string.charAt(next) != '\n') {
                delimiterLength = 1;
            }
            end = index;
            break;
        }
        this.state = 1;
        this.nextStart = delimiterLength;
        this.lineEnd = end;
        return true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            Unreachable.throwNoSuchElement();
            return null;
        }
        this.state = 0;
        int i = this.lineEnd;
        String substring = this.text.subSequence(this.position, i).toString();
        // Skips the delimiter. For "a\r\nb", the first line is "a" with end 1 and delimiter 2, so
        // position becomes 3 and the next line is "b".
        this.position = this.nextStart + i;
        return substring;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
