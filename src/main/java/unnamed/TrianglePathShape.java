package unnamed;

public final class TrianglePathShape extends ParentHolder {
    public final float edgeOffset;

    public TrianglePathShape(float offset) {
        super(0);
        // The shape is built from a value 0.001 smaller than the one passed in.
        this.edgeOffset = offset - 0.001F;
    }

    // Draws a pointed edge: from the left foot up to the tip at the center, then down to the right foot.
    @Override
    public final void getEdgePath(float length, float center, float interpolation, PathBuilder path) {
        double offset = this.edgeOffset;
        // height equals halfWidth, so the tip is a right angle. For edgeOffset 10: halfWidth ≈
        // 7.07, height ≈ 7.07, tip y ≈ -4.14, feet y ≈ 2.93.
        float halfWidth = (float) (Math.sqrt(2.0) * offset / 2.0);
        float height = (float) Math.sqrt(Math.pow(offset, 2.0) - Math.pow(halfWidth, 2.0));
        path.startAt(center - halfWidth, (float) -(Math.sqrt(2.0) * offset - offset) + height, 270.0F, 0.0F);
        path.lineTo(center, (float) -(Math.sqrt(2.0) * offset - offset));
        path.lineTo(center + halfWidth, (float) -(Math.sqrt(2.0) * offset - offset) + height);
    }
}
