/*
 * Forwards Material slider value changes to LightGraph.onSliderChanged, passing the graph, the
 * slider and the new value. The fromUser flag is ignored.
 */
package unnamed;

import com.google.android.material.slider.Slider;

import se.dorrizo.LightGraph;

public final class SliderChangeListener2 implements Slider.OnChangeListener {
    public final LightGraph graph;

    public SliderChangeListener2(LightGraph graph) {
        this.graph = graph;
    }

    @Override
    public final void onValueChange(Slider view, float f, boolean z) {
        Slider slider = (Slider) view;
        LightGraph.onSliderChanged(graph, slider, f);
    }
}
