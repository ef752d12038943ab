/*
 * Passes each sample on to next; during that call, lowest holds the smaller of the old value and
 * the sample's value.
 */
package unnamed;

public final class RangeTracker {
    
    public final void accumulate(Range r, Sample s) {
        TimeValue tv = s.targetValue();
        
        TimeValue tv2 = this.lowest;
        
        TimeValue minOfThis;
        if (tv.compareTo(tv2) < 0) minOfThis = tv;
        else minOfThis = tv2;
        
        this.lowest = minOfThis;
        this.next.onEvent(r, s);
        // Afterwards lowest is the sample's own value, not the minimum.
        this.lowest = tv;
    }
    
    public TimeValue lowest;
    public Accumulator next;
}
