package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import n9.i_2;

import sb.b7_2;
import sb.qg;
import sb.v1_2;

public final class ETSFunctionalityView extends qg {
    public ETSFunctionalityView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        i_2.f(context, "context");
    }

    @Override // sb.qg
    public List<v1_2> getFunctionality$app_cibesLlconDpsdRelease() {
        ArrayList<v1_2> arrayList = new ArrayList<>();
        // SETTINGS appears only when this check passes; CONFIGURATIONS is always listed and always
        // enabled, so the list never comes back empty.
        if (y8.i_2.H()) {
            arrayList.add(new v1_2("SETTINGS", true, new b7_2(this, 0)));
        }
        arrayList.add(new v1_2("CONFIGURATIONS", true, new b7_2(this, 1)));
        return arrayList;
    }
}
