/*
 * Custom view that turns a touch drag into an ordered list of grid cells and draws it. Touch
 * events add cells through hitCell and detectAndAdd, which also fills in the cell skipped by a
 * straight two-step jump; the selected matrix keeps each cell to one use. On lift, it gives the
 * OnPatternListener a copy of the list, or reports a clear if no cell was hit. onDraw paints the
 * path and dots in the colour of the current mode, hides them in stealth mode unless the mode is
 * Wrong, and replays the cells one by one in Animate mode.
 */
package secret.applock.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots; the user drags across them to draw an unlock pattern.
 */
public class LockPatternView extends View {

    /** How the drawn pattern is shown: as drawn, replayed step by step, or marked wrong. */
    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    /** One dot of the grid, by row and column (0 to 2). */
    public static final class Cell implements Parcelable {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getId() {
            // Ids run 0 to 8 across the rows, so (1,2) gives 5; equals and hashCode both follow
            // row and column, so indexOf finds a newly built Cell.
            return row * 3 + column;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Cell && ((Cell) obj).row == row && ((Cell) obj).column == column;
        }

        @Override
        public int hashCode() {
            return getId();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(row);
            dest.writeInt(column);
        }

        public static final Creator<Cell> CREATOR = new Creator<Cell>() {
            @Override
            public Cell createFromParcel(Parcel source) {
                // Row is read before column, matching writeToParcel, because Java evaluates
                // arguments left to right.
                return new Cell(source.readInt(), source.readInt());
            }

            @Override
            public Cell[] newArray(int size) {
                return new Cell[size];
            }
        };
    }

    /** Receives the start, clearing and completion of a drawing. */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternDetected(List<Cell> pattern);
    }

    /** Milliseconds per cell when a pattern is replayed. */
    private static final int ANIMATE_STEP_MS = 700;

    /**
     * Cells in drawing order; selected mirrors them by position, so addCell rejects a repeat
     * without searching the list.
     */
    private final ArrayList<Cell> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternListener listener;
    private boolean inputEnabled = true;
    private boolean stealthMode;
    /**
     * True between a touch down and its up or cancel; move handling and the trailing line in
     * onDraw depend on it.
     */
    private boolean drawing;
    /**
     * Last touch point, the free end of the line drawn from the last cell while drawing.
     */
    private float touchX;
    private float touchY;
    /**
     * elapsedRealtime when Animate mode began or the replay last restarted.
     */
    private long animationStart;
    private int regularColor = Color.GRAY;
    private int correctColor = Color.WHITE;
    private int wrongColor = Color.RED;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setInStealthMode(boolean stealthMode) {
        this.stealthMode = stealthMode;
        invalidate();
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public void setColors(int regularColor, int correctColor, int wrongColor) {
        this.regularColor = regularColor;
        this.correctColor = correctColor;
        this.wrongColor = wrongColor;
        invalidate();
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        if (displayMode == DisplayMode.Animate) {
            // Each switch to Animate restarts the replay from the first cell.
            animationStart = SystemClock.elapsedRealtime();
        }
        invalidate();
    }

    /** Shows the given cells in the given mode, replacing whatever was drawn. */
    public void setPattern(DisplayMode displayMode, List<Cell> cells) {
        // Duplicate cells in the list are dropped by addCell, so each first occurrence keeps its
        // place.
        resetCells();
        if (cells != null) {
            for (Cell cell : cells) {
                addCell(cell);
            }
        }
        setDisplayMode(displayMode);
    }

    public void clearPattern() {
        resetCells();
        // Set directly rather than through setDisplayMode; Correct is the idle mode.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    public List<Cell> getPattern() {
        // A copy, so a listener can keep it while the view clears or refills its own list.
        return new ArrayList<>(pattern);
    }

    private void resetCells() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        // Clearing also ends any stroke in progress, so later moves add nothing until the next
        // touch down.
        drawing = false;
    }

    private void addCell(Cell cell) {
        if (!selected[cell.row][cell.column]) {
            selected[cell.row][cell.column] = true;
            pattern.add(cell);
        }
    }

    private float cellWidth() {
        // Each cell is a third of the padded width; a 300 px view with 30 px padding on each side
        // gives 80 px.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        // In that example, column 1 is centred at 30 + 80 + 40 = 150.
        return getPaddingLeft() + cellWidth() * column + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * row + cellHeight() / 2f;
    }

    /** The cell whose dot area holds the point, or null. */
    private Cell hitCell(float x, float y) {
        // The hit circle is 35% of the smaller cell side, e.g. 28 px for 80 px cells; circles
        // cannot overlap, and a drag between dots hits nothing.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) {
                    return new Cell(row, column);
                }
            }
        }
        return null;
    }

    /** Adds the hit cell, and the cell between it and the last one when the move skips over it. */
    private boolean detectAndAdd(float x, float y) {
        Cell cell = hitCell(x, y);
        // A point outside every dot, or a dot already used, adds nothing.
        if (cell == null || selected[cell.row][cell.column]) {
            return false;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // On a 3x3 grid this holds only for steps of 0 or 2 on each axis, e.g. (0,0) to (0,2)
            // or (2,2) adds (0,1) or (1,1) first; both steps being 0 cannot reach here, because
            // the last cell is already selected.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1 && (dRow % 2 == 0) && (dColumn % 2 == 0)) {
                addCell(new Cell(last.row + dRow / 2, last.column + dColumn / 2));
            }
        }
        addCell(cell);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the gesture is not consumed.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts a fresh pattern and clears a Wrong mode left by the last
                // try.
                resetCells();
                displayMode = DisplayMode.Correct;
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                detectAndAdd(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    // The historical points of a batched move are checked too, so a fast swipe
                    // does not pass over cells between samples.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        detectAndAdd(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    detectAndAdd(touchX, touchY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    invalidate();
                    if (listener != null) {
                        // A lift with no cell hit reports a clear, not an empty pattern.
                        if (pattern.isEmpty()) {
                            listener.onPatternCleared();
                        } else {
                            listener.onPatternDetected(getPattern());
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    // A cancelled gesture drops its cells and reports a clear instead of a
                    // pattern.
                    resetCells();
                    invalidate();
                    if (listener != null) {
                        listener.onPatternCleared();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square, as large as the smaller side allows.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // When one side measures 0, the other side sets the square.
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pattern.size();
        if (displayMode == DisplayMode.Animate && count > 0) {
            long elapsed = SystemClock.elapsedRealtime() - animationStart;
            // With 700 ms steps and 4 cells, 0 ms shows 1 cell and 2100 ms shows all 4. At 2800 ms
            // shown is 5, which still draws all cells as a pause; at 3500 ms shown is 6, and the
            // replay restarts.
            int shown = (int) (elapsed / ANIMATE_STEP_MS) + 1;
            // Replays the pattern cell by cell, restarting after a short pause at the end.
            if (shown > count + 1) {
                animationStart = SystemClock.elapsedRealtime();
                shown = 1;
            }
            count = Math.min(shown, count);
            // Redraws every 175 ms while animating, which keeps the replay moving.
            postInvalidateDelayed(ANIMATE_STEP_MS / 4);
        }
        int pathColor = displayMode == DisplayMode.Wrong ? wrongColor : correctColor;
        float dotRadius = Math.min(cellWidth(), cellHeight()) * 0.08f;
        // Stealth mode hides both the path and the selected dots, except after a wrong try.
        boolean showPath = !stealthMode || displayMode == DisplayMode.Wrong;
        if (showPath && count > 0) {
            linePaint.setColor(pathColor);
            // The line width equals the dot radius, 8% of the smaller cell side.
            linePaint.setStrokeWidth(dotRadius);
            for (int i = 1; i < count; i++) {
                Cell a = pattern.get(i - 1);
                Cell b = pattern.get(i);
                canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
            }
            // While drawing, a line follows the finger from the last cell.
            if (drawing) {
                Cell last = pattern.get(count - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                boolean on = false;
                if (showPath) {
                    int index = pattern.indexOf(new Cell(row, column));
                    // In Animate mode only the cells already replayed light up, because count was
                    // cut to shown.
                    on = index >= 0 && index < count;
                }
                dotPaint.setColor(on ? pathColor : regularColor);
                // A selected dot is drawn 1.6 times larger, in the path colour.
                canvas.drawCircle(centerX(column), centerY(row), on ? dotRadius * 1.6f : dotRadius, dotPaint);
            }
        }
    }
}
