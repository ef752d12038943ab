/*
 * Works out where and how a label is drawn as it moves between an expanded and a collapsed state
 * inside a TextInputLayout. recalculate lays the text out at fraction 1 to place the collapsed
 * text in collapsedBounds, then at fraction 0 to place the expanded text in expandedBounds, and
 * finally at the live collapseFraction. calculateCurrentOffsets then interpolates bounds, draw
 * position, color, letter spacing and shadow between those two end states. calculateUsingTextSize
 * rebuilds the StaticLayout only when size, spacing, typeface, width, line limit or the
 * boundsChanged flag change. The color, typeface and fraction setters feed back into these two
 * paths.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

import com.google.android.material.textfield.TextInputLayout;

public final class CollapsingTextHelper {
    public CharSequence text;
    public CharSequence textToDraw;
    public boolean textDirectionRtl;
    /**
     * Interpolated text size divided by expandedTextSize. It is set to 1 at fraction 0, and also
     * at fraction 1 for start-aligned text.
     */
    public float zoomFactor;
    public float currentTextSize;
    public float currentShadowRadius;
    public float currentShadowDx;
    public float currentShadowDy;
    public int currentShadowColor;
    /**
     * Line limit used for the last layout; a change here is one of the triggers for a rebuild.
     */
    public int currentMaxLines;
    public int[] state;
    /**
     * Read and cleared by calculateUsingTextSize when the available width is positive, where it
     * forces one layout rebuild.
     */
    public boolean boundsChanged;
    public TimeInterpolator positionInterpolator;
    public TimeInterpolator textSizeInterpolator;
    public float collapsedShadowRadius;
    public float collapsedShadowDx;
    public float collapsedShadowDy;
    public ColorStateList collapsedShadowColor;
    public float collapsedLetterSpacing;
    public float expandedLetterSpacing;
    public float currentLetterSpacing;
    /**
     * Layout shared by both end states; recalculate replaces it at fraction 1, then at 0, then at
     * the live fraction.
     */
    public StaticLayout textLayout;
    public float collapsedTextWidth;
    public float collapseFraction;
    /**
     * Fade weights derived from collapseFraction through the default curve; collapsed moves toward
     * 1 and expanded toward 0 as the text collapses.
     */
    public float collapsedTextBlend;
    public float expandedTextBlend;
    /**
     * Collapsed text, ellipsized to the layout width when start-aligned and otherwise the same as
     * textToDraw.
     */
    public CharSequence textToDrawCollapsed;
    public ColorStateList expandedTextColor;
    public ColorStateList collapsedTextColor;
    public boolean expandedBottomIncludesDescent;
    /**
     * Number of lines in the expanded layout, captured during the fraction-0 pass of recalculate.
     */
    public int expandedLineCount;
    public float expandedDrawY;
    public float collapsedDrawY;
    public float expandedDrawX;
    public float collapsedDrawX;
    public float currentDrawX;
    public float currentDrawY;
    public Typeface collapsedTypeface;
    public Typeface collapsedTypefaceOverride;
    public Typeface collapsedTypefaceBase;
    public Typeface expandedTypeface;
    public Typeface expandedTypefaceOverride;
    public Typeface expandedTypefaceBase;
    public Typeface currentTypeface;
    public TypefaceCallback typefaceCallback;
    /**
     * 16 is Gravity.CENTER_VERTICAL. With no horizontal bits set, the x position falls through to
     * the left edge of the bounds.
     */
    public int expandedTextGravity = 16;
    public int collapsedTextGravity = 16;
    public float expandedTextSize = 15.0f;
    public float collapsedTextSize = 15.0f;
    public final TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
    /**
     * When true, calculateIsRtl inspects the characters instead of using only the view's layout
     * direction.
     */
    public final boolean useTextDirectionHeuristics;
    public int expandedMaxLines;
    public int collapsedMaxLines;
    public final float lineSpacingMultiplier;
    public final int hyphenationFrequency;
    /**
     * A value of -1 means getCollapsedTextHeight measures the ascent of the collapsed font instead
     * of returning a fixed height.
     */
    public int collapsedHeight;
    public int expandedHeight;
    public final TextInputLayout widget;
    public final TextPaint textPaint;
    public final TextPaint tmpPaint;
    public final Rect collapsedBounds;
    public final Rect expandedBounds;
    public final RectF currentBounds;


    /**
     * tmpPaint starts as a copy of textPaint so collapsed metrics can be measured without changing
     * the drawing paint. Typefaces are resolved from the current configuration last, once the
     * widget and paints exist.
     */
    public CollapsingTextHelper(TextInputLayout textInputLayout) {
        this.useTextDirectionHeuristics = true;
        this.expandedMaxLines = 1;
        this.collapsedMaxLines = 1;
        this.lineSpacingMultiplier = 1.0f;
        this.hyphenationFrequency = 1;
        this.collapsedHeight = -1;
        this.expandedHeight = -1;
        this.widget = textInputLayout;
        this.textPaint = new TextPaint(129);
        this.tmpPaint = new TextPaint(textPaint);
        this.collapsedBounds = new Rect();
        this.expandedBounds = new Rect();
        this.currentBounds = new RectF();
        updateTypefacesFromConfig(widget.getContext().getResources().getConfiguration());
    }

    // Mixes two ARGB colors channel by channel; ratio 0 gives color1, ratio 1 gives color2.
    public static int blendColors(int color1, float ratio, int color2) {
        float inverseRatio = 1.0f - ratio;
        float alpha = Color.alpha(color2) * ratio + Color.alpha(color1) * inverseRatio;
        float red = Color.red(color2) * ratio + Color.red(color1) * inverseRatio;
        float green = Color.green(color2) * ratio + Color.green(color1) * inverseRatio;
        float blue = Color.blue(color2) * ratio + Color.blue(color1) * inverseRatio;
        // Each channel is rounded separately. For example, ratio 0.25 from red 0 to red 200 gives
        // 0*0.75+200*0.25=50.
        return Color.argb(Math.round(alpha), Math.round(red), Math.round(green), Math.round(blue));
    }

    /**
     * Eases the fraction f3 through the interpolator when one is given, otherwise uses it
     * unchanged, then hands it to AnimationMath.lerp with f as the start and f2 as the end.
     */
    public static float calculateCollapseProgress(float f, float f2, float f3, TimeInterpolator timeInterpolator) {
        if (timeInterpolator != null) {
            f3 = timeInterpolator.getInterpolation(f3);
        }
        return AnimationMath.lerp(f, f2, f3);
    }

    /**
     * Moves every drawn attribute from its expanded value toward its collapsed one by
     * collapseFraction. currentBounds.top uses the draw Y values rather than the tops of the
     * bounds. It first calls calculateUsingTextSize so the layout matches the fraction, then
     * requests redraws.
     */
    public final void calculateCurrentOffsets() {
        float fraction = this.collapseFraction;
        currentBounds.left = calculateCollapseProgress(expandedBounds.left, collapsedBounds.left, fraction, positionInterpolator);
        currentBounds.top = calculateCollapseProgress(expandedDrawY, collapsedDrawY, fraction, positionInterpolator);
        currentBounds.right = calculateCollapseProgress(expandedBounds.right, collapsedBounds.right, fraction, positionInterpolator);
        currentBounds.bottom = calculateCollapseProgress(expandedBounds.bottom, collapsedBounds.bottom, fraction, positionInterpolator);
        currentDrawX = calculateCollapseProgress(expandedDrawX, collapsedDrawX, fraction, positionInterpolator);
        currentDrawY = calculateCollapseProgress(expandedDrawY, collapsedDrawY, fraction, positionInterpolator);
        calculateUsingTextSize(fraction, false);
        widget.postInvalidateOnAnimation();
        CurveInterpolator interpolator = AnimationMath.defaultInterpolator;
        // Uses the eased inverse fraction. With the default curve, collapsedTextBlend is 1 at
        // fraction 1 and 0 at fraction 0, the mirror of expandedTextBlend.
        collapsedTextBlend = 1.0f - calculateCollapseProgress(0.0f, 1.0f, 1.0f - fraction, interpolator);
        widget.postInvalidateOnAnimation();
        expandedTextBlend = calculateCollapseProgress(1.0f, 0.0f, fraction, interpolator);
        widget.postInvalidateOnAnimation();
        // This is a reference comparison: one shared ColorStateList for both states skips blending
        // and uses its color for the current state.
        if (collapsedTextColor != expandedTextColor) {
            textPaint.setColor(blendColors(getCurrentColor(expandedTextColor), fraction, getCurrentColor(collapsedTextColor)));
        } else {
            textPaint.setColor(getCurrentColor(collapsedTextColor));
        }
        if (collapsedLetterSpacing != expandedLetterSpacing) {
            textPaint.setLetterSpacing(calculateCollapseProgress(expandedLetterSpacing, collapsedLetterSpacing, fraction, interpolator));
        } else {
            textPaint.setLetterSpacing(collapsedLetterSpacing);
        }
        // The shadow grows from none at fraction 0 to the full collapsed shadow at 1. Its color
        // blends from 0, which is fully transparent.
        currentShadowRadius = AnimationMath.lerp(0.0f, collapsedShadowRadius, fraction);
        currentShadowDx = AnimationMath.lerp(0.0f, collapsedShadowDx, fraction);
        currentShadowDy = AnimationMath.lerp(0.0f, collapsedShadowDy, fraction);
        currentShadowColor = blendColors(0, fraction, getCurrentColor(collapsedShadowColor));
        textPaint.setShadowLayer(currentShadowRadius, currentShadowDx, currentShadowDy, currentShadowColor);
        widget.postInvalidateOnAnimation();
    }

    /**
     * Layout direction 1 is RTL. With heuristics on, that direction selects which table classifies
     * the characters; with heuristics off, it alone decides.
     */
    public final boolean calculateIsRtl(CharSequence charSequence) {
        boolean defaultIsRtl = widget.getLayoutDirection() == 1;
        if (useTextDirectionHeuristics) {
            return (defaultIsRtl ? BidiTable.RTL_DEFAULT : BidiTable.LTR_DEFAULT).isRtl(charSequence, charSequence.length());
        }
        return defaultIsRtl;
    }

    /**
     * Picks size, spacing, typeface, width and line limit for the given fraction. It rebuilds
     * textLayout when any of these changed, when boundsChanged is set, or when no text has been
     * drawn yet, and does nothing while text is null.
     */
    public final void calculateUsingTextSize(float fraction, boolean forceRecalculate) {
        if (text != null) {
            float collapsedWidth = collapsedBounds.width();
            float availableWidth = expandedBounds.width();
            float noScale = 1.0f;
            float newTextSize;
            float newLetterSpacing;
            Typeface newTypeface;
            // Treats a fraction within 1e-5 of 1 as fully collapsed. Start-aligned text then uses
            // collapsed metrics and the collapsed width; other text keeps the expanded size and
            // width and is scaled by zoomFactor instead.
            if (Math.abs(fraction - 1.0f) < 1.0E-5f) {
                if (isStartAligned()) {
                    newTextSize = collapsedTextSize;
                } else {
                    newTextSize = expandedTextSize;
                }
                if (isStartAligned()) {
                    newLetterSpacing = collapsedLetterSpacing;
                } else {
                    newLetterSpacing = expandedLetterSpacing;
                }
                zoomFactor = isStartAligned() ? 1.0f
                        : calculateCollapseProgress(expandedTextSize, collapsedTextSize, fraction, textSizeInterpolator) / expandedTextSize;
                availableWidth = !isStartAligned() ? availableWidth : collapsedWidth;
                newTypeface = collapsedTypeface;
            } else {
                newTextSize = expandedTextSize;
                newLetterSpacing = expandedLetterSpacing;
                newTypeface = expandedTypeface;
                if (Math.abs(fraction - 0.0f) < 1.0E-5f) {
                    zoomFactor = 1.0f;
                } else {
                    zoomFactor = calculateCollapseProgress(expandedTextSize, collapsedTextSize, fraction, textSizeInterpolator) / expandedTextSize;
                }
                // If the scaled text would overflow the collapsed width, the expanded width is
                // narrowed so the wraps match. For example, collapsed size 12 over expanded 16
                // gives ratio 0.75; an expanded width of 400 scales to 300, which exceeds a
                // collapsed width of 240, so the width becomes min(240/0.75, 400)=320.
                float textSizeRatio = collapsedTextSize / expandedTextSize;
                if (!forceRecalculate && availableWidth * textSizeRatio > collapsedWidth && isStartAligned()) {
                    availableWidth = Math.min(collapsedWidth / textSizeRatio, availableWidth);
                }
            }
            int maxLines;
            // The line limit switches at the halfway point, with fractions below 0.5 using
            // expandedMaxLines.
            if (fraction < 0.5f) {
                maxLines = expandedMaxLines;
            } else {
                maxLines = collapsedMaxLines;
            }
            boolean updateDrawText = false;
            // With zero or negative width, updateDrawText stays false, so a layout is only built
            // if textToDraw is still null.
            if (availableWidth > 0.0f) {
                boolean textSizeChanged = currentTextSize != newTextSize;
                boolean letterSpacingChanged = currentLetterSpacing != newLetterSpacing;
                boolean typefaceChanged = currentTypeface != newTypeface;
                Layout layout = textLayout;
                boolean widthChanged = layout != null && availableWidth != layout.getWidth();
                boolean maxLinesChanged = currentMaxLines != maxLines;
                boolean changed = textSizeChanged || letterSpacingChanged || widthChanged || typefaceChanged
                        || maxLinesChanged || boundsChanged;
                currentTextSize = newTextSize;
                currentLetterSpacing = newLetterSpacing;
                currentTypeface = newTypeface;
                boundsChanged = false;
                currentMaxLines = maxLines;
                // Linear text is enabled only while the text is drawn scaled.
                textPaint.setLinearText(zoomFactor != 1.0f);
                updateDrawText = changed;
            }
            if (textToDraw == null || updateDrawText) {
                textPaint.setTextSize(currentTextSize);
                textPaint.setTypeface(currentTypeface);
                textPaint.setLetterSpacing(currentLetterSpacing);
                textDirectionRtl = calculateIsRtl(text);
                // RTL text, or both line limits at 1 or less, forces a single-line layout.
                int layoutMaxLines = expandedMaxLines <= 1 && collapsedMaxLines <= 1 || textDirectionRtl ? 1 : maxLines;
                // Text that is not start-aligned is laid out at the zoomed width, so it wraps like
                // the scaled text that is drawn.
                textLayout = createStaticLayout(layoutMaxLines, textPaint, text,
                        availableWidth * (!isStartAligned() ? zoomFactor : noScale), textDirectionRtl);
                textToDraw = textLayout.getText();
            }
        }
    }

    /**
     * Single-line layouts use normal alignment. Multi-line layouts map the expanded horizontal
     * gravity (masked with 7; 1 is center and 5 is right) to an alignment. RTL is taken into
     * account because ALIGN_NORMAL follows the text direction.
     */
    public final StaticLayout createStaticLayout(int maxLines, TextPaint paint, CharSequence charSequence, float availableWidth, boolean isRtl) {
        Layout.Alignment alignment;

        if (maxLines == 1) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        } else {
            int absoluteGravity = Gravity.getAbsoluteGravity(expandedTextGravity, textDirectionRtl ? 1 : 0) & 7;
            if (absoluteGravity == 1) {
                alignment = Layout.Alignment.ALIGN_CENTER;
            } else if (absoluteGravity == 5) {
                // In RTL text, right gravity is the normal side, and left or any other gravity is
                // the opposite side.
                if (textDirectionRtl) {
                    alignment = Layout.Alignment.ALIGN_NORMAL;
                } else {
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                }
            } else if (textDirectionRtl) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            }
        }
        // The width is cut to whole pixels. Padding and extra line spacing are off, so line
        // heights come from the font metrics and the multiplier.
        StaticLayoutBuilder builder = new StaticLayoutBuilder(charSequence, paint, (int) availableWidth);
        builder.ellipsize = ellipsize;
        builder.isRtl = isRtl;
        builder.alignment = alignment;
        builder.includePad = false;
        builder.maxLines = maxLines;
        builder.lineSpacingAdd = 0.0f;
        builder.lineSpacingMultiplier = lineSpacingMultiplier;
        builder.hyphenationFrequency = hyphenationFrequency;
        builder.layoutConfigurer = null;
        return builder.build();
    }

    /**
     * Returns the fixed collapsedHeight when one is set. Otherwise it returns the collapsed font's
     * ascent, negated because ascent is negative.
     */
    public final float getCollapsedTextHeight() {
        if (collapsedHeight != -1) {
            return collapsedHeight;
        }
        tmpPaint.setTextSize(collapsedTextSize);
        tmpPaint.setTypeface(collapsedTypeface);
        tmpPaint.setLetterSpacing(collapsedLetterSpacing);
        return -tmpPaint.ascent();
    }

    /**
     * A null list gives 0, which is transparent. Without a drawable state, the list's default
     * color is used.
     */
    public final int getCurrentColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return 0;
        }
        if (state != null) {
            return colorStateList.getColorForState(state, 0);
        }
        return colorStateList.getDefaultColor();
    }

    /**
     * Acts only on API 31 and later. It re-derives both typefaces from their bases, keeps the base
     * wherever the adjustment yields null, and then forces a relayout.
     */
    public final void updateTypefacesFromConfig(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= 31) {
            Typeface typeface = this.collapsedTypefaceBase;
            if (typeface != null) {
                this.collapsedTypefaceOverride = DefaultSettings.adjustForConfiguration(configuration, typeface);
            }
            Typeface typeface2 = this.expandedTypefaceBase;
            if (typeface2 != null) {
                this.expandedTypefaceOverride = DefaultSettings.adjustForConfiguration(configuration, typeface2);
            }
            Typeface typeface3 = this.collapsedTypefaceOverride;
            if (typeface3 == null) {
                typeface3 = this.collapsedTypefaceBase;
            }
            this.collapsedTypeface = typeface3;
            Typeface typeface4 = this.expandedTypefaceOverride;
            if (typeface4 == null) {
                typeface4 = this.expandedTypefaceBase;
            }
            this.expandedTypeface = typeface4;
            recalculate(true);
        }
    }

    /**
     * Runs only once the widget has a size, unless forced. The order matters: the fraction-1 pass
     * fixes the collapsed position, the fraction-0 pass fixes the expanded position, and a final
     * unforced pass at collapseFraction restores the live layout before the offsets are
     * interpolated.
     */
    public final void recalculate(boolean z) {
        if ((widget.getHeight() > 0 && widget.getWidth() > 0) || z) {
            calculateUsingTextSize(1.0f, z);
            if (textToDraw != null && textLayout != null) {
                // Start-aligned collapsed text is shortened with an END ellipsis to the layout
                // width.
                textToDrawCollapsed = isStartAligned()
                        ? TextUtils.ellipsize(textToDraw, textPaint, textLayout.getWidth(), ellipsize)
                        : textToDraw;
            }
            CharSequence collapsedText = this.textToDrawCollapsed;
            float noOffset = 0.0f;
            if (collapsedText != null) {
                collapsedTextWidth = textPaint.measureText(collapsedText, 0, collapsedText.length());
            } else {
                collapsedTextWidth = 0.0f;
            }
            int absoluteGravity = Gravity.getAbsoluteGravity(collapsedTextGravity, textDirectionRtl ? 1 : 0);
            // 0x70 masks the vertical gravity: 48 is top, 80 is bottom, and anything else is
            // centered.
            int verticalGravity = absoluteGravity & 0x70;
            if (verticalGravity == 48) {
                collapsedDrawY = collapsedBounds.top;
            } else if (verticalGravity == 80) {
                // Adding the ascent, which is negative, lifts the draw Y up from the bottom edge
                // by the ascent.
                collapsedDrawY = collapsedBounds.bottom + textPaint.ascent();
            } else {
                float textOffset = (textPaint.descent() - textPaint.ascent()) / 2.0f;
                collapsedDrawY = collapsedBounds.centerY() - textOffset;
            }
            // Horizontal gravity including the relative (start/end) flag
            int horizontalGravity = absoluteGravity & 0x800007;
            // 1 centers the text, 5 puts its right edge on the bounds, and any other value starts
            // it at the left edge.
            if (horizontalGravity == 1) {
                collapsedDrawX = collapsedBounds.centerX() - collapsedTextWidth / 2.0f;
            } else if (horizontalGravity == 5) {
                collapsedDrawX = collapsedBounds.right - collapsedTextWidth;
            } else {
                collapsedDrawX = collapsedBounds.left;
            }
            // Keep the collapsed text inside its bounds when it fits
            if (collapsedTextWidth <= collapsedBounds.width()) {
                float drawX = collapsedDrawX;
                // For example, with left 10, right 110, width 50 and drawX 70: max(0, 10-70)=0
                // keeps 70, then min(0, 110-120)=-10 moves it to 60 so the right edge meets 110.
                float clampedX = Math.max(0.0f, collapsedBounds.left - drawX) + drawX;
                collapsedDrawX = clampedX;
                collapsedDrawX = Math.min(0.0f, collapsedBounds.right - (collapsedTextWidth + clampedX)) + clampedX;
            }
            tmpPaint.setTextSize(collapsedTextSize);
            tmpPaint.setTypeface(collapsedTypeface);
            tmpPaint.setLetterSpacing(collapsedLetterSpacing);
            float collapsedAscent = -tmpPaint.ascent();
            // Applies the same clamping vertically, but only when the collapsed line's ascent plus
            // descent fits the height of the bounds.
            if (tmpPaint.descent() + collapsedAscent <= collapsedBounds.height()) {
                float drawY = collapsedDrawY;
                float clampedY = Math.max(0.0f, collapsedBounds.top - drawY) + drawY;
                collapsedDrawY = clampedY;
                collapsedDrawY = Math.min(0.0f, collapsedBounds.bottom - (getCollapsedTextHeight() + clampedY)) + clampedY;
            }
            // Lays out the expanded text, forced or not as the caller asked; its height and width
            // then position it.
            calculateUsingTextSize(0.0f, z);
            float textHeight;
            if (textLayout != null) {
                textHeight = textLayout.getHeight();
            } else {
                textHeight = 0.0f;
            }
            float textWidth;
            // Multi-line expanded text is placed by the layout's width, and single-line text by
            // its measured width.
            if (textLayout != null && expandedMaxLines > 1) {
                textWidth = textLayout.getWidth();
            } else {
                CharSequence charSequence = textToDraw;
                if (charSequence != null) {
                    textWidth = textPaint.measureText(charSequence, 0, charSequence.length());
                } else {
                    textWidth = 0.0f;
                }
            }
            expandedLineCount = textLayout != null ? textLayout.getLineCount() : 0;
            int absoluteGravity2 = Gravity.getAbsoluteGravity(expandedTextGravity, textDirectionRtl ? 1 : 0);
            int verticalGravity2 = absoluteGravity2 & 0x70;
            if (verticalGravity2 == 48) {
                expandedDrawY = expandedBounds.top;
            } else if (verticalGravity2 == 80) {
                // Bottom gravity puts the layout's bottom on the bounds, lowered by the descent
                // when expandedBottomIncludesDescent is set.
                expandedDrawY = expandedBounds.bottom - textHeight + (expandedBottomIncludesDescent ? textPaint.descent() : noOffset);
            } else {
                expandedDrawY = expandedBounds.centerY() - textHeight / 2.0f;
            }
            int horizontalGravity2 = absoluteGravity2 & 0x800007;
            if (horizontalGravity2 == 1) {
                expandedDrawX = expandedBounds.centerX() - textWidth / 2.0f;
            } else if (horizontalGravity2 == 5) {
                expandedDrawX = expandedBounds.right - textWidth;
            } else {
                expandedDrawX = expandedBounds.left;
            }
            calculateUsingTextSize(collapseFraction, false);
            widget.postInvalidateOnAnimation();
            calculateCurrentOffsets();
        }
    }

    /**
     * Does nothing when both states already use this exact list; otherwise it relayouts without
     * forcing.
     */
    public final void setTextColors(ColorStateList textColors) {
        if (this.collapsedTextColor == textColors && expandedTextColor == textColors) {
            return;
        }
        this.collapsedTextColor = textColors;
        expandedTextColor = textColors;
        recalculate(false);
    }

    /**
     * Cancels any pending typeface callback even when the typeface is unchanged. It returns
     * whether the collapsed typeface changed and does not recalculate itself.
     */
    public final boolean setCollapsedTypeface(Typeface typeface) {
        if (typefaceCallback != null) {
            typefaceCallback.cancelled = true;
        }
        if (collapsedTypefaceBase != typeface) {
            collapsedTypefaceBase = typeface;
            Typeface adjusted = DefaultSettings.adjustForConfiguration(widget.getContext().getResources().getConfiguration(), typeface);
            collapsedTypefaceOverride = adjusted;
            collapsedTypeface = adjusted == null ? collapsedTypefaceBase : adjusted;
            return true;
        }
        return false;
    }

    /**
     * Clamps the fraction to 0..1, so 1.3 becomes 1. Offsets are recomputed only when the clamped
     * value differs from the current one.
     */
    public final void setExpansionFraction(float fraction) {
        float clamped = NumberUtils.clamp(fraction, 0.0f, 1.0f);
        if (clamped != collapseFraction) {
            collapseFraction = clamped;
            calculateCurrentOffsets();
        }
    }

    /**
     * Recalculates once if either typeface changed, and not at all if neither did.
     */
    public final void setTypefaces(Typeface typeface) {
        boolean collapsedChanged = setCollapsedTypeface(typeface);
        boolean expandedChanged;
        if (expandedTypefaceBase != typeface) {
            expandedTypefaceBase = typeface;
            Typeface adjusted = DefaultSettings.adjustForConfiguration(widget.getContext().getResources().getConfiguration(), typeface);
            expandedTypefaceOverride = adjusted;
            expandedTypeface = adjusted == null ? expandedTypefaceBase : adjusted;
            expandedChanged = true;
        } else {
            expandedChanged = false;
        }
        if (!collapsedChanged && !expandedChanged) {
            return;
        }
        recalculate(false);
    }

    /**
     * Start alignment depends only on a collapsed line limit of 1. It switches
     * calculateUsingTextSize between collapsed metrics and zoomed expanded metrics.
     */
    public final boolean isStartAligned() {
        return this.collapsedMaxLines == 1;
    }
}
