/*
 * Collects touch points into one Path that holds every stroke until clear(), and draws it with a 3
 * dp round-capped black paint. onTouchEvent starts a stroke on down, adds curved segments on move
 * through addPoint, and ends on up; onDraw and getSignatureBitmap both paint that same path.
 */
package com.pelvovex.app.widget.signatureView.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: the finger draws smooth black strokes; clear() wipes them and
 * getSignatureBitmap() gives what was drawn on a white background, the size of the view.
 */
public class SignatureView extends View {

    private Paint paint;
    private Path path = new Path();
    /**
     * The last touch point, used by addPoint as the next curve's control point.
     */
    private float lastX;
    private float lastY;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the gesture once drawing starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.moveTo(x, y);
                // A tap leaves a dot.
                path.lineTo(x + 0.1f, y + 0.1f);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Batched points between events are added first, so fast strokes keep their shape.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // Closes the stroke with a straight line from the last midpoint to the lift point.
                path.lineTo(x, y);
                break;
            default:
                // Other actions are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * Continues the stroke with a curve through the midpoint, which keeps it smooth.
     */
    private void addPoint(float x, float y) {
        // From last point (0,0) to (10,20), the curve uses (0,0) as control and ends at (5,10);
        // the next segment starts there, so joins have no corners.
        path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
        lastX = x;
        lastY = y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    /**
     * Removes everything drawn.
     */
    public void clear() {
        // Only the path is emptied; lastX and lastY are set again by the next down.
        path.reset();
        invalidate();
    }

    /**
     * The signature as drawn, black on white, as large as the view.
     */
    public Bitmap getSignatureBitmap() {
        // createBitmap rejects a zero size, so an unlaid-out view still gives a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
