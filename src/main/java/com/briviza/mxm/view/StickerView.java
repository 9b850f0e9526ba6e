package com.briviza.mxm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A movable item on a scene (a pet or a prop). The main view sits inside a 16 dp frame on every
 * side; while selected, a border and four handles are drawn in that frame: delete (top left),
 * flip (top right), confirm (bottom left) and resize/rotate (bottom right).
 * <p>
 * Touch: a tap without movement reports onClick. A long press, or a drag, on an unselected
 * sticker reports onSelect (the listener selects it) and drags it. A selected sticker drags at
 * once. The resize handle scales the layout width and height, keeping the picture's aspect ratio
 * and the sticker's centre, with the width kept within [minScaleSize, maxScaleSize] when those
 * are set, and rotates the view about its centre.
 */
public abstract class StickerView extends FrameLayout {

    public interface IStickerOperation {
        void onSelect(StickerView v);

        void onDelete(StickerView v);

        void onSave(StickerView v);

        void onClick(StickerView v);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_PENDING = 1;
    private static final int MODE_DRAG = 2;
    private static final int MODE_RESIZE = 3;
    private static final int MODE_DELETE = 4;
    private static final int MODE_FLIP = 5;
    private static final int MODE_SAVE = 6;

    private View mainView;
    private Object data;
    private boolean flip;
    private boolean showControls;
    private int maxScaleSize;
    private int minScaleSize;
    private IStickerOperation operationListener;

    private float frameSize;
    private float handleRadius;
    private int touchSlop;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mode = MODE_NONE;
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    // Resize: the centre in the parent and on the screen, and the start values.
    private float centerX;
    private float centerY;
    private float centerRawX;
    private float centerRawY;
    private float startDistance;
    private float startAngle;
    private float startRotation;
    private int startWidth;
    private int startHeight;
    // Set by a resize until the next layout puts the centre back.
    private boolean keepCenter;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The view that shows the content; called once, from the constructor.
     */
    protected abstract View createMainView(Context context);

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        frameSize = 16 * density;
        handleRadius = 11 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * density);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setShadowLayer(density, 0, 0, Color.DKGRAY);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(2 * density);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setStrokeJoin(Paint.Join.ROUND);
        iconPaint.setColor(Color.WHITE);
        mainView = createMainView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = (int) frameSize;
        lp.setMargins(margin, margin, margin, margin);
        addView(mainView, lp);
    }

    public View getMainView() {
        return mainView;
    }

    public void setOnSelectListener(IStickerOperation listener) {
        operationListener = listener;
    }

    /**
     * Shows or hides the border and the handles.
     */
    public void select(boolean select) {
        showControls = select;
        invalidate();
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isFlip() {
        return flip;
    }

    /**
     * Toggles the horizontal mirror of the main view.
     */
    public void setFlip() {
        flip = !flip;
        mainView.setScaleX(flip ? -1f : 1f);
    }

    public int getMaxScaleSize() {
        return maxScaleSize;
    }

    public void setMaxScaleSize(int maxScaleSize) {
        this.maxScaleSize = maxScaleSize;
    }

    public int getMinScaleSize() {
        return minScaleSize;
    }

    public void setMinScaleSize(int minScaleSize) {
        this.minScaleSize = minScaleSize;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showControls) return;
        float l = frameSize;
        float t = frameSize;
        float r = getWidth() - frameSize;
        float b = getHeight() - frameSize;
        canvas.drawRect(l, t, r, b, borderPaint);
        float s = handleRadius * 0.45f;

        // Delete: a cross.
        drawHandle(canvas, l, t, Color.parseColor("#FF5A5A"));
        canvas.drawLine(l - s, t - s, l + s, t + s, iconPaint);
        canvas.drawLine(l - s, t + s, l + s, t - s, iconPaint);

        // Flip: a horizontal double arrow.
        drawHandle(canvas, r, t, Color.parseColor("#4A90E2"));
        canvas.drawLine(r - s, t, r + s, t, iconPaint);
        canvas.drawLine(r - s, t, r - s / 2, t - s / 2, iconPaint);
        canvas.drawLine(r - s, t, r - s / 2, t + s / 2, iconPaint);
        canvas.drawLine(r + s, t, r + s / 2, t - s / 2, iconPaint);
        canvas.drawLine(r + s, t, r + s / 2, t + s / 2, iconPaint);

        // Confirm: a tick.
        drawHandle(canvas, l, b, Color.parseColor("#4CAF50"));
        canvas.drawLine(l - s, b, l - s / 3, b + s * 0.66f, iconPaint);
        canvas.drawLine(l - s / 3, b + s * 0.66f, l + s, b - s * 0.66f, iconPaint);

        // Resize and rotate: a diagonal double arrow.
        drawHandle(canvas, r, b, Color.parseColor("#FFA726"));
        canvas.drawLine(r - s, b - s, r + s, b + s, iconPaint);
        canvas.drawLine(r - s, b - s, r - s, b - s / 3, iconPaint);
        canvas.drawLine(r - s, b - s, r - s / 3, b - s, iconPaint);
        canvas.drawLine(r + s, b + s, r + s, b + s / 3, iconPaint);
        canvas.drawLine(r + s, b + s, r + s / 3, b + s, iconPaint);
    }

    private void drawHandle(Canvas canvas, float cx, float cy, int color) {
        handlePaint.setColor(color);
        canvas.drawCircle(cx, cy, handleRadius, handlePaint);
    }

    /**
     * Which handle, if any, is under a touch in this view's own (unrotated) coordinates. The touch
     * area is twice the drawn radius.
     */
    private int hitHandle(float x, float y) {
        float l = frameSize;
        float t = frameSize;
        float r = getWidth() - frameSize;
        float b = getHeight() - frameSize;
        float reach = handleRadius * 2;
        if (Math.hypot(x - l, y - t) <= reach) return MODE_DELETE;
        if (Math.hypot(x - r, y - t) <= reach) return MODE_FLIP;
        if (Math.hypot(x - l, y - b) <= reach) return MODE_SAVE;
        if (Math.hypot(x - r, y - b) <= reach) return MODE_RESIZE;
        return MODE_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = rawX;
                downRawY = rawY;
                lastRawX = rawX;
                lastRawY = rawY;
                mode = showControls ? hitHandle(event.getX(), event.getY()) : MODE_NONE;
                if (mode == MODE_NONE) mode = MODE_PENDING;
                if (showControls) {
                    // A selected sticker keeps its gestures from the scrolling scene.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                if (mode == MODE_RESIZE) startResize(rawX, rawY);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_PENDING && Math.hypot(rawX - downRawX, rawY - downRawY) > touchSlop) {
                    startDrag();
                }
                if (mode == MODE_DRAG) {
                    setX(getX() + rawX - lastRawX);
                    setY(getY() + rawY - lastRawY);
                } else if (mode == MODE_RESIZE) {
                    resize(rawX, rawY);
                }
                lastRawX = rawX;
                lastRawY = rawY;
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                int endMode = mode;
                mode = MODE_NONE;
                if (endMode == MODE_PENDING) {
                    if (operationListener != null) operationListener.onClick(this);
                } else if (endMode == MODE_DELETE) {
                    if (operationListener != null) operationListener.onDelete(this);
                } else if (endMode == MODE_SAVE) {
                    if (operationListener != null) operationListener.onSave(this);
                } else if (endMode == MODE_FLIP) {
                    setFlip();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * Selects the sticker through the listener unless it is selected already, and starts a drag.
     */
    private void startDrag() {
        removeCallbacks(longPressRunnable);
        mode = MODE_DRAG;
        getParent().requestDisallowInterceptTouchEvent(true);
        if (!showControls && operationListener != null) operationListener.onSelect(this);
    }

    private void startResize(float rawX, float rawY) {
        View parent = (View) getParent();
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        centerX = getX() + getWidth() / 2f;
        centerY = getY() + getHeight() / 2f;
        centerRawX = location[0] + centerX - parent.getScrollX();
        centerRawY = location[1] + centerY - parent.getScrollY();
        startDistance = (float) Math.hypot(rawX - centerRawX, rawY - centerRawY);
        startAngle = (float) Math.toDegrees(Math.atan2(rawY - centerRawY, rawX - centerRawX));
        startRotation = getRotation();
        startWidth = getWidth();
        startHeight = getHeight();
    }

    private void resize(float rawX, float rawY) {
        float distance = (float) Math.hypot(rawX - centerRawX, rawY - centerRawY);
        float angle = (float) Math.toDegrees(Math.atan2(rawY - centerRawY, rawX - centerRawX));
        setRotation(startRotation + angle - startAngle);
        if (startDistance <= 0) return;
        float width = startWidth * distance / startDistance;
        if (maxScaleSize > 0) width = Math.min(width, maxScaleSize);
        // The frame alone is 2 * frameSize wide, so some picture always stays.
        width = Math.max(width, Math.max(minScaleSize, frameSize * 4));
        float frame = frameSize * 2;
        // The picture keeps its aspect ratio; the frame is the same on every side.
        float height = (width - frame) * (startHeight - frame) / (startWidth - frame) + frame;
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = Math.round(width);
        lp.height = Math.round(height);
        keepCenter = true;
        setLayoutParams(lp);
    }

    /**
     * While resizing, the new size is laid out from the old left/top (or the parent's gravity), so
     * the position is set again to keep the centre where it was.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (keepCenter) {
            keepCenter = false;
            setX(centerX - getWidth() / 2f);
            setY(centerY - getHeight() / 2f);
        }
    }
}
