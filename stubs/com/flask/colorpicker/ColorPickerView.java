// Stand-in for the colour-picker library's view (com.flask.colorpicker), which no registry here
// serves: a colour wheel (hue round the circle, saturation from the centre out) that reports the
// colour under a touch to each listener. Only the members that the app calls.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private static final int RINGS = 8;
    private static final int SECTORS = 36;

    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /** The colour at a point, or null outside the wheel. */
    private Integer colorAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float distance = (float) Math.hypot(dx, dy);
        if (radius() <= 0 || distance > radius()) {
            return null;
        }
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        return Color.HSVToColor(new float[] {hue, distance / radius(), 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float step = radius() / RINGS;
        for (int ring = RINGS; ring > 0; ring--) {
            for (int sector = 0; sector < SECTORS; sector++) {
                float hue = sector * 360f / SECTORS;
                paint.setColor(Color.HSVToColor(new float[] {hue, (ring - 0.5f) / RINGS, 1f}));
                canvas.drawArc(cx - ring * step, cy - ring * step, cx + ring * step, cy + ring * step,
                        hue - 180f / SECTORS, 360f / SECTORS + 0.5f, true, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        Integer color = colorAt(event.getX(), event.getY());
        if (color != null) {
            for (OnColorSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onColorSelected(color);
            }
        }
        return true;
    }
}
