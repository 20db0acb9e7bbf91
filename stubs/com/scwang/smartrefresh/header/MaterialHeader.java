/*
 * Stand-in for SmartRefreshLayout's MaterialHeader (com.scwang.smartrefresh.header), written from
 * this app's calls: a round spinner that drops in over the content, optionally under a wave of
 * the primary colour while pulled.
 */
package com.scwang.smartrefresh.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MaterialHeader extends View implements RefreshHeader {

    private static final int HEIGHT_DP = 64;
    private static final int RADIUS_DP = 20;

    private final float density;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final RectF arcRect = new RectF();

    private boolean showBezierWave;
    private float percent;
    private boolean refreshing;
    private float rotation;
    private ValueAnimator spinner;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are ignored in this stub, unlike the library's MaterialHeader, which reads
     * its own styled attributes in this constructor.
     */
    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.WHITE);
        circlePaint.setShadowLayer(3 * density, 0, density, 0x40000000);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // shadow layers on shapes need software drawing before API 28
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xff0099cc);
        wavePaint.setColor(0xff0099cc);
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        showBezierWave = show;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    /** First colour: the wave; second: the spinner arc. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            wavePaint.setColor(colors[0]);
        }
        if (colors.length > 1) {
            arcPaint.setColor(colors[1]);
        }
        invalidate();
    }

    @Override
    public void onPulling(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void onRefreshing() {
        refreshing = true;
        percent = 1f;
        if (spinner == null) {
            spinner = ValueAnimator.ofFloat(0f, 360f);
            spinner.setDuration(1000);
            spinner.setRepeatCount(ValueAnimator.INFINITE);
            spinner.setInterpolator(new LinearInterpolator());
            spinner.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rotation = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        spinner.start();
    }

    @Override
    public void onFinish() {
        refreshing = false;
        percent = 0f;
        if (spinner != null) {
            spinner.cancel();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spinner != null) {
            spinner.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float pull = Math.min(percent, 1f) * h;
        if (showBezierWave && !refreshing && pull > 0) {
            // The layout's top edge is at h - pull in this view; the wave hangs from there.
            float top = h - pull;
            wavePath.reset();
            wavePath.moveTo(0, top);
            wavePath.lineTo(w, top);
            wavePath.lineTo(w, top + pull * 0.3f);
            wavePath.quadTo(w / 2, top + pull * 1.4f, 0, top + pull * 0.3f);
            wavePath.close();
            canvas.drawPath(wavePath, wavePaint);
        }
        if (percent <= 0 && !refreshing) {
            return;
        }
        float radius = RADIUS_DP * density;
        float cx = w / 2;
        float cy = h / 2;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        float inset = radius * 0.45f;
        arcRect.set(cx - radius + inset, cy - radius + inset, cx + radius - inset, cy + radius - inset);
        // While refreshing, this stub only turns a fixed 270-degree arc once a second, unlike the
        // library, whose Material progress arc keeps growing and shrinking as it spins.
        float sweep = refreshing ? 270f : 270f * Math.min(percent, 1f);
        canvas.drawArc(arcRect, refreshing ? rotation : -90f, sweep, false, arcPaint);
    }
}
