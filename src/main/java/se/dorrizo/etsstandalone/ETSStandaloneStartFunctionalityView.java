package se.dorrizo.etsstandalone;

import a1.e_2;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.internal.measurement.j4_2;

import java.util.List;

import n9.i_2;

import sb.qg;
import sb.v1_2;

public final class ETSStandaloneStartFunctionalityView extends qg {
    public ETSStandaloneStartFunctionalityView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        i_2.f(context, "context");
    }

    @Override // sb.qg
    public List<v1_2> getFunctionality$app_cibesLlconDpsdRelease() {
        // Always a single, always-enabled REMOTE USER entry; the e_2 action is selected by 18.
        return j4_2.o(new v1_2("REMOTE USER", true, new e_2(18, this)));
    }
}
