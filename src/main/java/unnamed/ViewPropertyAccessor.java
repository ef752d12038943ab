/*
 * Reads, compares and writes one of four accessibility properties on a View, chosen by type: 0
 * screen-reader focusability, 1 pane title, 2 state description, and any other value heading.
 * getValue, valuesEqual and setValue switch on the same type, so one instance handles one property
 * throughout. Types 0 and heading use Boolean values and types 1 and 2 use CharSequence values.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewPropertyAccessor extends CompatPropertyBase {
    public final int type;

    @Override
    public final Object getValue(View object) {
        switch (this.type) {
            case 0:
                return AccessibilityViewApi.isScreenReaderFocusable(object);
            case 1:
                return AccessibilityViewApi.getPaneTitle(object);
            case 2:
                return StateDescriptionApi.getStateDescription(object);
        }
        return AccessibilityViewApi.isHeading(object);
    }

    // Returns true when the two values differ.
    @Override
    public final boolean valuesEqual(Object object, Object object2) {
        boolean flag;
        switch (this.type) {
            default: {
                Boolean bool = (Boolean) object;
                boolean first = bool == null ? false : bool.booleanValue();
                bool = (Boolean) object2;
                // A null Boolean counts as false, so null and FALSE compare as equal and the
                // method returns false.
                flag = (bool == null ? false : bool.booleanValue()) == first;
                break;
            }
            case 2: {
                // TextUtils.equals treats two nulls as equal and null against text as different.
                flag = TextUtils.equals((CharSequence) object, (CharSequence) object2);
                break;
            }
            case 1: {
                flag = TextUtils.equals((CharSequence) object, (CharSequence) object2);
                break;
            }
            case 0: {
                Boolean bool = (Boolean) object;
                boolean first = bool == null ? false : bool.booleanValue();
                bool = (Boolean) object2;
                flag = (bool == null ? false : bool.booleanValue()) == first;
                break;
            }
        }
        return !flag;
    }

    @Override
    public final void setValue(View object, Object object2) {
        switch (this.type) {
            case 0: {
                // The cast throws ClassCastException when the value is not a Boolean, while null
                // passes through to the helper.
                AccessibilityViewApi.setScreenReaderFocusable(object, (Boolean) object2);
                break;
            }
            case 1: {
                AccessibilityViewApi.setPaneTitle(object, (CharSequence) object2);
                break;
            }
            case 2: {
                StateDescriptionApi.setStateDescription(object, (CharSequence) object2);
                break;
            }
            default: {
                AccessibilityViewApi.setHeading(object, (Boolean) object2);
            }
        }
    }

    public ViewPropertyAccessor(int tagKey, Class valueType, int contentChangeType, int minSdk, int type) {
        // super(0) runs first; tagKey, valueType, contentChangeType and minSdk are inherited
        // fields set here from the arguments.
        super(0);
        this.type = type;
        this.tagKey = tagKey;
        this.valueType = valueType;
        this.contentChangeType = contentChangeType;
        this.minSdk = minSdk;
    }
}
