// Stand-in for com.suke.widget.SwitchButton (zcweng switch-button): the served 0.0.3 lacks
// toggleNoCallback(), which the settings screen calls. A switch drawn as one solid track whose
// colour tells on from off; a click toggles it and reports to the listener.
package com.suke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SwitchButton extends View implements View.OnClickListener {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        toggle(false);
    }

    // Nothing is animated here; either way the listener hears the change.
    public void toggle(boolean animate) {
        toggleNoCallback();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void toggleNoCallback() {
        checked = !checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        toggle(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(checked ? Color.rgb(0x2e, 0x9b, 0x4e) : Color.rgb(0xb0, 0xb0, 0xb0));
        float r = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? getWidth() - r : r, r, r * 0.8f, paint);
    }
}
