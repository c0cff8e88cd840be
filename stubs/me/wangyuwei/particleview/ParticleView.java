package me.wangyuwei.particleview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Stand-in for ParticleView (me.wangyuwei.particleview, not served): startAnim() gathers scattered
 * particles into a ring at the centre over a short animation, then tells the listener
 * onAnimationEnd(). The library's pv_* text attributes are not read.
 */
public class ParticleView extends View {

    private static final int PARTICLES = 60;
    /**
     * The animation length is fixed at 1.5 seconds here, whereas the library times its phases from
     * its pv_*_anim_time attributes, which this view does not read.
     */
    private static final long DURATION = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] startX = new float[PARTICLES];
    private final float[] startY = new float[PARTICLES];
    private float progress;
    private ValueAnimator animator;
    private ParticleAnimListener listener;

    public ParticleView(Context context) {
        this(context, null);
    }

    public ParticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParticleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        Random random = new Random();
        for (int i = 0; i < PARTICLES; i++) {
            // Start positions as fractions of the view's size.
            startX[i] = random.nextFloat();
            startY[i] = random.nextFloat();
        }
    }

    public void setOnParticleAnimListener(ParticleAnimListener listener) {
        this.listener = listener;
    }

    public void startAnim() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // A view that has left the screen no longer reports the end.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0x00, 0x99, 0xCC));
        float width = getWidth();
        float height = getHeight();
        float radius = Math.min(width, height) / 4;
        float dot = Math.max(2f, Math.min(width, height) / 80);
        for (int i = 0; i < PARTICLES; i++) {
            double angle = 2 * Math.PI * i / PARTICLES;
            float endX = width / 2 + (float) (radius * Math.cos(angle));
            float endY = height / 2 + (float) (radius * Math.sin(angle));
            float x = startX[i] * width + (endX - startX[i] * width) * progress;
            float y = startY[i] * height + (endY - startY[i] * height) * progress;
            canvas.drawCircle(x, y, dot, paint);
        }
    }

    public interface ParticleAnimListener {
        void onAnimationEnd();
    }
}
