/*
 * Draws a stepped light-level profile as a custom view: five flat level segments joined by three
 * sloped ramps, where each segment's height is a 0–100 value and each ramp's width grows with
 * another value in paramValues. Touch events go to a GestureDetector, and the host supplies a
 * slider, description text, reset button and five labels through public fields. When a parameter
 * is selected, refreshControls prepares the slider for it. Slider changes then flow into
 * setActiveParam, which stores the value and redraws. It also packs all values into bytes for the
 * fragment's LightSettings and posts an update callback on the main thread.
 */
package se.dorrizo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;
import unnamed.SliderChangeListener2;
import unnamed.BuilderUtil;
import unnamed.ParameterEditConfig;
import unnamed.CollectionUtils;
import kotlin.collections.EmptyList;
import unnamed.LightSettings;
import unnamed.ListFactory;
import unnamed.ParameterFragment;
import unnamed.PowerState;
import unnamed.SliderChangeListener;
import kotlin.jvm.functions.Function1;
import unnamed.UpdateRunnable;
import unnamed.Checks;
import unnamed.ViewGestureListener;

public final class LightGraph extends View {
  public final GestureDetector gestureDetector;

  /**
   * When false, onTouchEvent consumes every event without passing it to the gesture detector.
   */
  public boolean touchEnabled;

  public ParameterEditConfig paramConfig;
  public Slider valueSlider;
  public TextView descriptionView;
  public Button resetButton;
  public TextView firstLabel;
  public TextView secondLabel;
  public TextView thirdLabel;
  public TextView fourthLabel;
  public TextView fifthLabel;
  /**
   * Top offset in pixels: valueToY places level 100 here.
   */
  public final float paddingStart = 12.0f;
  /**
   * Bottom space; onSizeChanged subtracts it together with paddingStart to get graphHeight.
   */
  public final float paddingEnd = 12.0f;
  /**
   * NONE means nothing is selected: setActiveParam ignores input, and refreshControls hides the
   * slider and reset button.
   */
  public PowerState selectedParam = PowerState.NONE;
  /**
   * Relative width of segment 7, the undrawn gap before the EMERGENCY-highlighted segment.
   */
  public final float tailWidth = 40.0f;
  /**
   * Relative width of each flat level segment. Ramp widths are 25 plus a parameter value, and all
   * widths are scaled together by xScale.
   */
  public final float segmentWidth = 155.0f;
  /**
   * Seven values, written at the selected PowerState's ordinal. onDraw reads indices 1, 3, 5 and 6
   * as 0–100 levels, and indices 0, 2 and 4 as extra ramp widths.
   */
  public ArrayList paramValues = ListFactory.createArrayList(new Float[]{ Float.valueOf(2.0f), Float.valueOf(0.0f), Float.valueOf(2.0f), Float.valueOf(0.0f), Float.valueOf(2.0f), Float.valueOf(0.0f), Float.valueOf(0.0f) });
  public List paramConfigs = (List) EmptyList.INSTANCE;
  public Function1 updateCallback;
  public int callbackId;
  /**
   * Weak reference to the ParameterFragment, so the view does not keep the fragment reachable. A
   * null or cleared reference skips the write-back in setActiveParam.
   */
  public WeakReference listenerRef;
  /**
   * Rebuilt on every onDraw: nine relative widths, ten x positions (segment i spans positions i to
   * i+1) and ten levels, one per position.
   */
  public List segmentWidths = (List) EmptyList.INSTANCE;
  /**
   * Pixels per relative width unit, chosen so the nine widths fill the view minus its margins.
   */
  public float xScale;
  public ArrayList segmentPositions = new ArrayList();
  public List segmentLevels = (List) EmptyList.INSTANCE;
  /**
   * Drawable height between the paddings; it stays 100 until onSizeChanged sets it.
   */
  public float graphHeight = 100.0f;

  public final int gridColor;
  public final int idleColor;
  public final int highlightColor;
  public final int rampColor;

  public LightGraph(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    ViewGestureListener gestureListener = new ViewGestureListener(this, 1);
    this.gestureDetector = new GestureDetector(context, gestureListener);
    this.touchEnabled = true;
    this.gridColor = context.getColor(R.color.gridLine);
    this.idleColor = context.getColor(R.color.lightSegmentIdle);
    this.highlightColor = context.getColor(R.color.lightSegmentActive);
    this.rampColor = context.getColor(R.color.lightSegmentRamp);
  }

  /**
   * Forwards a slider change to setActiveParam; the slider argument is not used.
   */
  public static void onSliderChanged(LightGraph lightGraph, Slider slider, float value) {
    lightGraph.setActiveParam(value);
  }

  /**
   * Resets the selected parameter to its config default and moves the slider there. setActiveParam
   * writes the default first, so the slider reads it back from paramValues. Nothing happens when
   * no parameter is selected.
   */
  public static void refreshSelection(LightGraph graph) {
    if (graph.selectedParam != PowerState.NONE) {
      graph.setActiveParam(((ParameterEditConfig) graph.paramConfigs.get(graph.selectedParam.ordinal())).defaultValue);
      graph.setSliderValue(((Number) graph.paramValues.get(graph.selectedParam.ordinal())).floatValue());
    }
  }

  public static final void onSliderDragged(LightGraph graph, float value) {
    graph.setActiveParam(value);
  }

  public static final void updateSliderValue(LightGraph graph, float value) {
    graph.setSliderValue(value);
  }

  /**
   * Paint flag 1 is ANTI_ALIAS_FLAG, so every line drawn with this paint is antialiased.
   */
  public static Paint createStrokePaint(int color, float width) {
    Paint paint = new Paint(1);
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(color);
    paint.setStrokeWidth(width);
    return paint;
  }

  /**
   * The write to paramValues, the description update and the redraw happen even with no fragment
   * attached. Only the byte export, the callback and the save-button update need a live fragment.
   */
  private final void setActiveParam(float value) {
    if (this.selectedParam == PowerState.NONE) {
      return;
    }
    this.paramValues.set(this.selectedParam.ordinal(), value);
    TextView textView = this.descriptionView;
    if (textView != null) {
      textView.setText(this.describeParam(this.selectedParam));
    }
    this.invalidate();
    WeakReference fragmentRef = this.listenerRef;
    if (fragmentRef == null) {
      return;
    }
    Object obj = fragmentRef.get();
    if (obj == null) {
      return;
    }
    ParameterFragment fragment = (ParameterFragment) obj;
    ParameterEditConfig config = this.paramConfig;
    // paramConfig must be set once a fragment is attached: getClass() on null throws
    // NullPointerException here, before any bytes are built.
    config.getClass();

    var values = this.paramValues;
    var bytes = new ArrayList();
    int i = 0;
    int count = values.size();
    // Each value is cast to short, which truncates toward zero (e.g. 37.9 becomes 37). Its bytes
    // are appended in paramValues order.
    while (i < count) {
      float val = ((Number) values.get(i++)).floatValue();
      bytes.addAll(AppUtils.shortToBytes((short) val));
    }

    var callback = updateCallback;
    var callbackId = this.callbackId;
    var params = fragment.getParams();

    // dataIndex picks an element of the fragment's params. If dataIndex is null or the element is
    // not a LightSettings, nothing is parsed, but the callback and the save-button update still
    // run.
    var index = config.dataIndex;
    if (index != null) {
      Object element = params.values.get(index.intValue());
      LightSettings settings = element instanceof LightSettings ? (LightSettings) element : null;
      if (settings != null) {
        settings.parseLevels(bytes);
      }
    }
    // The runnable is posted to the main looper rather than run inline, so it runs after this
    // method returns, even when called on the main thread.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new UpdateRunnable(callback, callbackId, 4));
    fragment.updateSaveButtonState();
  }

  /**
   * All change listeners are removed before setValue so the programmatic change is not reported to
   * them. Only a fresh SliderChangeListener2 is re-added, so any other listener on the slider is
   * dropped.
   */
  private final void setSliderValue(float value) {
    Slider baseSlider = this.valueSlider;
    if (baseSlider != null) {
      baseSlider.clearOnChangeListeners();
    }
    Slider slider = this.valueSlider;
    if (slider != null) {
      slider.setValue(value);
    }
    Slider baseSlider2 = this.valueSlider;
    if (baseSlider2 != null) {
      SliderChangeListener2 listener = new SliderChangeListener2(this);
      baseSlider2.addOnChangeListener(listener);
    }
  }

  /**
   * Syncs the slider, reset button and description to selectedParam, then redraws. Nothing happens
   * until valueSlider is set.
   */
  public final void refreshControls() {
    Slider slider = this.valueSlider;
    if (slider == null) {
      return;
    }
    if (this.selectedParam != PowerState.NONE) {
      ParameterEditConfig config = (ParameterEditConfig) this.paramConfigs.get(this.selectedParam.ordinal());
      Integer minValue = config.min;
      Integer maxValue = config.max;
      View sliderView = this.valueSlider;
      sliderView.getClass();
      // Visibility 0 is VISIBLE.
      sliderView.setVisibility(0);
      Slider limitedSlider = this.valueSlider;
      limitedSlider.getClass();
      // The range is first widened to 0–100000 so the stored value can be set whatever bounds the
      // previous parameter left. It is then narrowed to the config's min and max.
      limitedSlider.setValueFrom(0.0f);
      Slider limitedSlider2 = this.valueSlider;
      limitedSlider2.getClass();
      limitedSlider2.setValueTo(100000.0f);
      this.setSliderValue(((Number) this.paramValues.get(this.selectedParam.ordinal())).floatValue());
      Slider limitedSlider3 = this.valueSlider;
      limitedSlider3.getClass();
      limitedSlider3.setValueFrom((float) ((Number) minValue).intValue());
      Slider limitedSlider4 = this.valueSlider;
      limitedSlider4.getClass();
      limitedSlider4.setValueTo((float) ((Number) maxValue).intValue());
      TextView resetButton = this.resetButton;
      if (resetButton != null) {
        // The reset button shows the config's default value run through formatValue.
        resetButton.setText(this.selectedParam != PowerState.NONE ?
            BuilderUtil.concat("Default: ", ((ParameterEditConfig) this.paramConfigs.get(this.selectedParam.ordinal())).formatValue(
                ((ParameterEditConfig) this.paramConfigs.get(this.selectedParam.ordinal())).defaultValue)) : "");
      }

      View resetVisibility = this.resetButton;
      if (resetVisibility != null) {
        resetVisibility.setVisibility(0);
      }
    } else {
      // 4 is INVISIBLE, which hides the controls but keeps their layout space.
      slider.setVisibility(4);

      View resetVisibility = this.resetButton;
      if (resetVisibility != null) {
        resetVisibility.setVisibility(4);
      }
    }
    TextView descriptionView = this.descriptionView;
    if (descriptionView != null) {
      descriptionView.setText(this.describeParam(this.selectedParam));
    }
    this.invalidate();
  }

  /**
   * Returns a prompt for NONE. Otherwise it returns the config name and the value formatted after
   * truncation to int, e.g. 37.9 is formatted as 37.
   */
  public final String describeParam(PowerState param) {
    if (param == PowerState.NONE) {
      return "Tap on a section above to adjust it's value.";
    }
    ParameterEditConfig choiceSetting = (ParameterEditConfig) this.paramConfigs.get(param.ordinal());
    return BuilderUtil.concat(choiceSetting.name, ": ", choiceSetting.formatValue((int) ((Number) this.paramValues.get(param.ordinal())).floatValue()));
  }

  /**
   * Draws segment index as a line from position index to position index+1 at their levels, so
   * equal levels give a flat segment and different levels a ramp. Relies on onDraw having filled
   * segmentPositions and segmentLevels.
   */
  public final void drawSegment(Canvas canvas, int index, int color, float width) {
    Paint paint = createStrokePaint(color, width);
    paint.setStrokeCap(Paint.Cap.ROUND);
    canvas.drawLine(((Number) this.segmentPositions.get(index)).floatValue(),
        valueToY(((Number) this.segmentLevels.get(index)).floatValue()),
        ((Number) this.segmentPositions.get(index + 1)).floatValue(),
        valueToY(((Number) this.segmentLevels.get(index + 1)).floatValue()), paint);
  }

  /**
   * Centres a label over segment index: the left margin is the segment midpoint minus half the
   * declared width. For example, positions 4 and 159 with width 40 give 81.5 − 20 = 61.5, stored
   * as 61. The label needs RelativeLayout.LayoutParams, or the cast throws ClassCastException.
   */
  public final void positionLabel(TextView view, int index) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.getClass();
    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
    float startX = ((Number) this.segmentPositions.get(index)).floatValue();
    layoutParams2.leftMargin = (int) (((((Number) this.segmentPositions.get(index + 1)).floatValue() + startX) / 2.0f) - (layoutParams2.width / 2));
    layoutParams2.topMargin = 0;
    view.setLayoutParams(layoutParams2);
  }

  /**
   * Maps a 0–100 level to a y coordinate, with 100 at the top. With graphHeight 200, level 25
   * gives 2 × 75 + 12 = 162 and level 0 gives 212.
   */
  public final float valueToY(float value) {
    return ((graphHeight / 100.0f) * (100.0f - value)) + this.paddingStart;
  }

  /**
   * Draws a 1-px vertical line through the middle of segment index, spanning levels 0 to 100.
   */
  public final void drawDivider(Canvas canvas, int index, int color) {
    Paint paint = createStrokePaint(color, 1.0f);
    paint.setStrokeCap(Paint.Cap.ROUND);
    float startX = ((Number) this.segmentPositions.get(index)).floatValue();
    float x = (((Number) this.segmentPositions.get(index + 1)).floatValue() + startX) / 2.0f;
    canvas.drawLine(x, this.valueToY(0.0f), x, this.valueToY(100.0f), paint);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    canvas.getClass();

    var p0 = 0.0f;
    var p1 = 25.0f;
    var p2 = 50.0f;
    var p3 = 75.0f;
    var p4 = 100.0f;

    // Draw grid lines.
    Paint paint = createStrokePaint(gridColor, 1.0f);
    // Five horizontal lines at levels 0, 25, 50, 75 and 100, across the full view width.
    for (Number n : (List<Number>) ListFactory.createList(new Float[]{p0, p1, p2, p3, p4})) {
      var y = this.valueToY(n.floatValue());
      canvas.drawLine(0.0f, y, this.getWidth(), y, paint);
    }

    // Compute segment widths based on contents.
    float tail = segmentWidth;
    // Even indices are level segments of 155. Indices 1, 3 and 5 are ramps of 25 plus paramValues
    // 2, 4 and 0. Index 7 is the 40-unit gap.
    this.segmentWidths = ListFactory.createList(new Float[]{tail,
      25.0f + ((Number) paramValues.get(2)).floatValue(),
      tail,
      25.0f + ((Number) paramValues.get(4)).floatValue(),
      tail,
      25.0f + ((Number) paramValues.get(0)).floatValue(),
      tail,
      this.tailWidth,
      tail
    });

    // Leaves 4 px of margin on each side. With the default values each ramp is 27, so the sum is 5
    // × 155 + 3 × 27 + 40 = 896, and a 904-px view gives xScale 1.0.
    float width = getWidth() - 8;
    Iterator iterator = this.segmentWidths.iterator();
    if (!iterator.hasNext()) {
      Checks.unsupported("Empty collection can't be reduced.");
      return;
    }
    Object sum = iterator.next();
    while (iterator.hasNext()) {
      sum = ((Number) sum).floatValue() + ((Number) iterator.next()).floatValue();
    }
    xScale = width / ((Number) sum).floatValue();

    // Positions start at x = 4 and each adds one scaled width, giving ten positions. With xScale
    // 1.0 they are 4, 159, 186, 341, 368, 523, 550, 705, 745 and 900.
    this.segmentPositions = ListFactory.createArrayList(new Float[]{4.0f});
    for (Number segmentWidth : (List<Number>) this.segmentWidths) {
      {
        float w = segmentWidth.floatValue();
        var positions = this.segmentPositions;
        float last = ((Number) CollectionUtils.getLast(positions)).floatValue();

        positions.add((last + (w * xScale)));
      }
    }

    // Dividers and labels pass through the middle of the five level segments 0, 2, 4, 6 and 8.
    drawDivider(canvas, 0, gridColor);
    drawDivider(canvas, 2, gridColor);
    drawDivider(canvas, 4, gridColor);
    drawDivider(canvas, 6, gridColor);
    drawDivider(canvas, 8, gridColor);

    // Position labels.
    if (firstLabel != null) {
      positionLabel(firstLabel, 0);
    }
    if (secondLabel != null) {
      positionLabel(secondLabel, 2);
    }
    if (thirdLabel != null) {
      positionLabel(thirdLabel, 4);
    }
    if (fourthLabel != null) {
      positionLabel(fourthLabel, 6);
    }
    if (fifthLabel != null) {
      positionLabel(fifthLabel, 8);
    }

    // Build segment levels based on param values (0..100).
    segmentLevels = ListFactory.createList(new Float[]{(Float) paramValues.get(1),
      (Float) paramValues.get(1),
      (Float) paramValues.get(3),
      (Float) paramValues.get(3),
      (Float) paramValues.get(5),
      (Float) paramValues.get(5),
      (Float) paramValues.get(1),
      (Float) paramValues.get(1),
      (Float) paramValues.get(6),
      (Float) paramValues.get(6)
    });

    // Draw ramps.
    drawSegment(canvas, 1, selectedParam == PowerState.DOZE_RAMP ? highlightColor : rampColor, 9.0f);
    // Ramps are drawn first at 9 px, so the 12-px level lines painted next cover their ends.
    // Levels come in pairs per position, so segment 1 runs from paramValues 1 to 3, segment 3 from
    // 3 to 5, and segment 5 from 5 back to 1.
    drawSegment(canvas, 3, selectedParam == PowerState.SLEEP_RAMP ? highlightColor : rampColor, 9.0f);
    drawSegment(canvas, 5, selectedParam == PowerState.ACTIVE_RAMP ? highlightColor : rampColor, 9.0f);

    // Draw segments.
    drawSegment(canvas, 0, selectedParam == PowerState.ACTIVE ? highlightColor : idleColor, 12.0f);
    drawSegment(canvas, 2, selectedParam == PowerState.DOZE ? highlightColor : idleColor, 12.0f);
    drawSegment(canvas, 4, selectedParam == PowerState.SLEEP ? highlightColor : idleColor, 12.0f);
    // Segment 6 repeats segment 0's level and ACTIVE highlight. Segment 7 gets no line, so segment
    // 8 stands apart at paramValues 6.
    drawSegment(canvas, 6, selectedParam == PowerState.ACTIVE ? highlightColor : idleColor, 12.0f);
    drawSegment(canvas, 8, selectedParam == PowerState.EMERGENCY ? highlightColor : idleColor, 12.0f);
  }

  @Override
  public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    // Example: a height of 224 gives graphHeight 200.
    this.graphHeight = height - (this.paddingStart + this.paddingEnd);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    event.getClass();

    // When touch is disabled this returns true without handling, so the event is still consumed;
    // otherwise the detector's result decides.
    return (!touchEnabled) || this.gestureDetector.onTouchEvent(event);
  }
}
