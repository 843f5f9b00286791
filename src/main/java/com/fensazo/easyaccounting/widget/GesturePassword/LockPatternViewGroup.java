/*
 * Shows a square grid of circle views, gridSize by gridSize with ids 1 to gridSize squared, and
 * records a gesture drawn across them for comparison with a stored sequence of cell ids. The cells
 * are created and laid out on the first measure pass. Touch events then add cell ids to choose,
 * fill in any cell skipped in a straight jump, and extend linePath, which dispatchDraw paints
 * above the cells along with a segment to the finger. On finger up, setting mode stores the
 * gesture as the answer, checking mode verifies it once, and otherwise it is checked against the
 * answer with a limited number of failures. Results go to the PatternListener, the line and chosen
 * cells take the right or error color, and a delayed task clears everything unless a new touch
 * clears it first.
 */
package com.fensazo.easyaccounting.widget.GesturePassword;

import com.ydzf.cd.ydjz.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码视图组
 */

public class LockPatternViewGroup extends RelativeLayout {

    /**
     * Callbacks raised from onTouchEvent; the choose list passed is the view's own list, which the
     * next resetPattern empties, so a listener that keeps it must copy it.
     */
    public interface PatternListener {

        /**
         * 设置手势密码
         */
        void onPatternSet(boolean isOK, List<Integer> choose);

        /**
         * 验证手势密码
         */
        void onPatternVerified(boolean isOK, List<Integer> choose);

        /**
         * 选中一个圆圈
         */
        void onCellAdded(int view);

        /**
         * 错误次数达到上限
         */
        void onUnmatchLimitReached();

        /**
         * @param isOK 密码是否正确
         */
        void onPatternChecked(boolean isOK, List<Integer> choose);
    }

    /**
     * Cell at index i has view id i + 1 in row-major order, so id 5 is the center of a 3 by 3
     * grid; null until the first onMeasure builds the cells.
     */
    private LockPatternView[] lockPatternViews;

    //正确的密码
    private int[] answer;
    //可以选择 N * N的九宫格
    private int gridSize = 3;
    //选择的点
    private List<Integer> choose = new ArrayList<>();

    //圆圈宽度与间距的比例
    private int spacingFactor = 1;
    /**
     * Gap between cells, equal to gestureViewWidth divided by spacingFactor; the same value is
     * used as the outer margin.
     */
    private int marginBetweenLockView;

    /**
     * Both dimensions end up as the smaller spec size, so the grid is laid out in a square.
     */
    private int width;
    private int height;
    /**
     * Side of one cell in pixels, fixed on the first measure; it also sets the stroke width (20
     * percent) and the touch inset (15 percent).
     */
    private int gestureViewWidth;
    //默认颜色常量
    //正常状态下圆圈的颜色
    private int normalColor = 0xff9d7df7;
    private int noFingerColor = 0xff9d7df7;
    //手指按在view 上的颜色
    private int fingerOnColor = 0xff0067ed;

    /**
     * Color of the finished gesture; starts red, setViewColor switches it between rightColor and
     * errorColor, and resetChosenViews applies it to chosen cells on finger up.
     */
    private int currentColor = Color.RED;
    //绘制完成后手势和实际密码不符 -->错误的颜色
    private int errorColor = Color.RED;
    //绘制完成后手势和实际密码相符 -->正确的颜色
    private int rightColor = 0xff378fc9;

    private PatternListener listener;

    /**
     * End point of the live segment drawn from the last chosen cell; on finger up it is set to
     * that cell's center so the segment has zero length.
     */
    private Point touchPoint = new Point();

    //最后选中的圆圈中心x坐标
    private int lastX;
    //最后选中的圆圈中心y坐标
    private int lastY;

    /**
     * Wrong plain-mode attempts still allowed, lowered by one per wrong gesture; with the default
     * 4, the fourth wrong gesture reaches 0 and triggers onUnmatchLimitReached, and every later
     * wrong one triggers it again at -1, -2 and so on.
     */
    private int unMatchExceedBoundary = 4;

    /**
     * Runs the delayed clear; resetPattern removes this same Runnable, so a touch within
     * clearDelay cancels a pending clear.
     */
    private Handler handler = new Handler();
    //延迟清理Pattern 任务
    private Runnable clearPatternRunnable =new Runnable() {
        @Override
        public void run() {
            // clear the pattern
            resetPattern();
            // resetPattern only changes state, so a redraw is needed for the erased line to leave
            // the screen.
            invalidate();
        }
    };

    //执行清理Pattern 延迟时间
    private int clearDelay =1000;

    //画笔
    private Paint linePaint;
    /**
     * Polyline through the centers of chosen cells in order, including cells filled in
     * automatically.
     */
    private Path linePath;

    //设置模式
    private boolean settingMode = false;
    //检测模式
    private boolean checkingMode = false;


    public LockPatternViewGroup(Context context) {
        this(context, null);
    }

    public LockPatternViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Sets up a stroke paint with round caps and joins for smooth corners; its width waits for
     * onMeasure, where the cell size is known.
     */
    public LockPatternViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //加载属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LockPatternViewGroup, defStyle, 0);

        int n = typedArray.getIndexCount();

        for (int i = 0; i < n; i++) {
            typedArray.getIndex(i);
        }
        typedArray.recycle();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //绘制样式
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePath = new Path();
    }

    /**
     * 将所有被选择的圆 设置为当前颜色 并将Mode 设置为STATUS_FINGER_UP
     */
    private void resetChosenViews() {

        // Only cells whose id is in choose change; the others keep the mode resetPattern gave
        // them.
        for (LockPatternView v : lockPatternViews) {
            if (choose.contains(v.getId())) {
                v.setViewColor(currentColor);
                v.setMode(LockPatternView.Status.STATUS_FINGER_UP);
            }
        }
    }

    /**
     *  检测选择的项对不对
     */
    private boolean isChooseCorrect() {
        // Length and order must both match: with answer {1, 2, 3}, the gesture 3, 2, 1 has the
        // right cells but fails at index 0.
        if (answer.length != choose.size()) {
            return false;
        }

        for (int i = 0; i < answer.length; i++) {
            //选择项不对
            if (answer[i] != choose.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取上一个选中的圆圈与当前圆圈之间需要连接的圆圈下标,没有则返回-1
     */
    private int getConnectingId(int currentId) {
        // Returns the id of the cell exactly between the last chosen cell and currentId on a
        // straight line, so a stroke that jumps over a cell still includes it.
        if (choose == null || choose.size()<1) {
            return -1;
        }

        // Converts 1-based ids to a zero-based column (x) and row (y); in a 3 by 3 grid, id 6
        // becomes index 5, column 2, row 1.
        int previousId = choose.get(choose.size() - 1)-1;
        
        int previousX = previousId % gridSize;
        int previousY = previousId / gridSize;

        int currentX = (currentId - 1) % gridSize;
        int currentY = (currentId - 1) / gridSize;

        // compareIndex gives the sign of the step, so multiplying by the difference yields the
        // absolute column and row distances.
        int xOffset = compareIndex(previousX,currentX)*(currentX-previousX);
        int yOffset = compareIndex(previousY,currentY)*(currentY-previousY);

        int gcd = xOffset>yOffset?yOffset:xOffset;
        // A distance of 1 on either axis means no cell lies exactly between, as for neighbors or a
        // jump such as 1 to 6 with distances 2 and 1.
        if (xOffset==1||yOffset==1){
            return -1;
        }else {
            int nextX;
            int nextY;
            // Horizontal or vertical jump: step one cell toward the target; 1 to 3 gives column 1,
            // row 0, id 2.
            if (xOffset==0||yOffset==0){
                nextX = previousX + compareIndex(previousX,currentX);
                nextY = previousY + compareIndex(previousY,currentY);
            }
            else if (gcd>1 &&xOffset%gcd==0&&yOffset%gcd==0){
                nextX = previousX +(xOffset/gcd)*compareIndex(previousX,currentX);
                nextY = previousY+(yOffset/gcd)*compareIndex(previousY,currentY);
            }else {
                return -1;
            }
            return nextY * gridSize + nextX + 1;

        }
    }

    /**
     * The hit box is the cell shrunk by 15 percent of the cell width on each side; with 100 px
     * cells, a touch must land in the central 70 by 70 px square.
     */
    private boolean isTouchInsideView(View view, int x, int y) {
        int offsetForBias = (int) (gestureViewWidth * 0.15);
        return x >= view.getLeft() + offsetForBias && x <= view.getRight() - offsetForBias && y >= view.getTop() + offsetForBias && y <= view.getBottom() - offsetForBias;

    }

    /**
     * 校验选择是否与答案一致
     */
    private boolean checkAnswer(List<Integer> choose) {
        // Same length-and-order test as isChooseCorrect, but a mismatch also switches the paint to
        // the error color; a match leaves the color for the caller to set.
        if (answer.length != choose.size()) {
            setViewColor(false);
            return false;
        }
        for (int i = 0; i < choose.size(); i++) {
            if (answer[i] != choose.get(i)) {
                setViewColor(false);
                return false;
            }
        }
        return true;
    }
    /**
     * Direction from indexA to indexB: 1, -1 or 0.
     */
    private int compareIndex(int indexA,int indexB){
        if (indexB>indexA){
            return 1;
        }else if (indexB<indexA){
            return -1;
        }else {
            return 0;
        }
    }
    /**
     * 延时重置Pattern
     */
    private void scheduleClear() {
        handler.postDelayed(clearPatternRunnable, clearDelay);
    }

    /**
     * First cell whose inset hit box contains the point, or null for a touch between cells.
     */
    private LockPatternView getCellAt(int x, int y){
        for (LockPatternView view: lockPatternViews){
            if (isTouchInsideView(view,x,y)){
                return view;
            }
        }
        return null;
    }
    /**
     * 重置所有
     */
    private void resetPattern() {
        // Drops any pending delayed clear so it cannot wipe a gesture started after this reset.
        if (handler != null && clearPatternRunnable != null) {
            handler.removeCallbacks(clearPatternRunnable);
        }
        // lastX and lastY keep their values, but dispatchDraw draws the finger segment only while
        // choose is non-empty.
        choose.clear();
        linePath.reset();

        LockPatternView[] lockPatternViews1 = lockPatternViews;

        for (LockPatternView view : lockPatternViews1) {

            view.setMode(LockPatternView.Status.STATUS_NO_FINGER);
        }
    }

    private void setAnswer(int[] answer) {
        this.answer = answer;
    }

    /**
     * setColor also takes the alpha from these opaque colors, so after a result the line is drawn
     * opaque rather than at the 0x32 alpha used while drawing.
     */
    private void setViewColor(boolean isOk) {
        Log.e("isOk", isOk + "");
        currentColor = isOk ? rightColor : errorColor;
        linePaint.setColor(currentColor);
    }

    /**
     * Read on the next finger up; onTouchEvent switches it off only when a gesture of at least
     * four cells is stored.
     */
    public void setSettingMode(boolean settingMode) {
        this.settingMode = settingMode;
    }

    /**
     * Used only when settingMode is false; switched off after one gesture of four or more cells is
     * verified, whatever the outcome.
     */
    public void setCheckingMode(boolean checkingMode) {
        this.checkingMode = checkingMode;
    }

    /**
     * Drawing after the children puts the line on top of the cells.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (linePath != null) {
            //绘制线条
            canvas.drawPath(linePath, linePaint);
        }

        // Zero coordinates are read as no cell center recorded yet.
        if (choose.size() > 0 && lastX != 0 && lastY != 0) {
            //从最后一个View连接到当前触摸坐标处
            canvas.drawLine(lastX, lastY, touchPoint.x, touchPoint.y, linePaint);
        }
    }

    /**
     * Cells are built only on the first call, so later size changes do not lay them out again.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        width = width < height ? width : height;
        height = width < height ? width : height;

        if (lockPatternViews == null) {
            lockPatternViews = new LockPatternView[gridSize * gridSize];
            // With width 700, spacingFactor 1 and gridSize 3, the divisor is 2 * 3 + 1 = 7, so
            // cells and gaps are 100 px and a row fills 100 + 3 * (100 + 100) = 700.
            gestureViewWidth = (int) (width * spacingFactor * 1.0f / ((spacingFactor + 1) * gridSize + 1));
            marginBetweenLockView = gestureViewWidth / spacingFactor;
            linePaint.setStrokeWidth(gestureViewWidth * 0.2f);
            //初始化每一个GestureView
            for (int i = 0; i < lockPatternViews.length; i++) {

                lockPatternViews[i] = new LockPatternView(getContext(), normalColor, noFingerColor, fingerOnColor, currentColor);
                // Ids from 1 upward are needed by the RIGHT_OF and BELOW rules and by the id
                // arithmetic in getConnectingId and lockPatternViews[id - 1].
                lockPatternViews[i].setId(i + 1);
                //指定好GestureView的位置
                LayoutParams lockParams = new LayoutParams(gestureViewWidth, gestureViewWidth);
                //每行第一个View 没有左边的View
                if (i % gridSize != 0) {
                    lockParams.addRule(RelativeLayout.RIGHT_OF, lockPatternViews[i - 1].getId());
                }
                if (i > gridSize - 1) {
                    lockParams.addRule(RelativeLayout.BELOW, lockPatternViews[i - gridSize].getId());
                }

                int marginTop = 0;

                // Only the first row gets a top margin and only the first column a left margin;
                // every cell has right and bottom margins, giving equal gaps around and between
                // cells.
                if (i >= 0 && i < gridSize) {
                    marginTop = marginBetweenLockView;
                }
                //设置margin
                lockParams.setMargins(i % gridSize == 0 ? marginBetweenLockView : 0, marginTop, marginBetweenLockView, marginBetweenLockView);
                lockPatternViews[i].setMode(LockPatternView.Status.STATUS_NO_FINGER);
                addView(lockPatternViews[i], lockParams);
            }
            // The cells were added after this pass measured the children: measure them now.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            Log.e(LockPatternViewGroup.class.getSimpleName(), "mWidth = " + width + " ,  mGestureViewWidth = " + gestureViewWidth + " , mMarginBetweenLockView = " + marginBetweenLockView);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();


        int eventX = (int) event.getX();
        int eventY = (int) event.getY();


        switch (action) {
            case MotionEvent.ACTION_DOWN:

                // A new touch wipes any shown result at once, then falls into the move logic so
                // the cell under the first touch is picked.
                resetPattern();

                // fall through
            case MotionEvent.ACTION_MOVE:
                // setAlpha must follow setColor, which replaces the alpha; 0x32 keeps the line
                // faint while drawing.
                linePaint.setColor(fingerOnColor);
                linePaint.setAlpha(0x32);
                LockPatternView touchView = getCellAt(eventX, eventY);
                if (touchView != null) {
                    int touchViewId = touchView.getId();
                    // Touching a cell that is already chosen adds nothing.
                    if (!choose.contains(touchViewId)) {
                        int connectingid;
                        // Fills in cells skipped by a straight jump before the touched cell,
                        // keeping choose and the path in drawing order; in a 3 by 3 grid at most
                        // one cell is inserted, as going from 1 to 3 adds 2 first.
                        while ((connectingid = getConnectingId(touchViewId)) != -1) {
                            choose.add(connectingid);
                            LockPatternView connectingView = lockPatternViews[connectingid - 1];
                            connectingView.setMode(LockPatternView.Status.STATUS_FINGER_ON);

                            if (listener != null) {
                                listener.onCellAdded(touchViewId);
                            }
                            lastX = connectingView.getLeft() / 2 + connectingView.getRight() / 2;
                            lastY = connectingView.getTop() / 2 + connectingView.getBottom() / 2;
                            linePath.lineTo(lastX, lastY);
                        }
                        choose.add(touchViewId);
                        touchView.setMode(LockPatternView.Status.STATUS_FINGER_ON);
                        if (listener != null) {

                            listener.onCellAdded(touchViewId);
                        }
                        // Cell center from its layout bounds; it becomes the next vertex of
                        // linePath and the start of the live segment.
                        lastX = touchView.getLeft() / 2 + touchView.getRight() / 2;
                        lastY = touchView.getTop() / 2 + touchView.getBottom() / 2;
                        // The first cell starts the path; every later cell extends it with a line.
                        if (choose.size() == 1) {
                            linePath.moveTo(lastX, lastY);
                        } else {
                            linePath.lineTo(lastX, lastY);
                        }
                    }
                }
                touchPoint.x = eventX;
                touchPoint.y = eventY;

                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                linePaint.setColor(currentColor);
                linePaint.setAlpha(50);

                // Results are reported only with a listener and at least one chosen cell; a
                // release over empty space just schedules the clear.
                if (listener != null && choose.size() > 0) {
                    if (settingMode) {
                        //设置密码
                        boolean isOK = choose.size() >= 4;

                        // Fewer than four cells is rejected and setting mode stays on, so the user
                        // can try again.
                        if (isOK) {
                            int[] answer = new int[choose.size()];
                            for (int i = 0; i < choose.size(); i++) {
                                answer[i] = choose.get(i);
                            }
                            settingMode = false;
                            setAnswer(answer);
                        }
                        setViewColor(isOK);
                        listener.onPatternSet(isOK, choose);
                    } else if (checkingMode) {
                        //验证密码
                        boolean isOK;
                        // Gestures shorter than four cells fail without leaving checking mode, so
                        // they do not use up the single check.
                        if (choose.size() >= 4) {
                            isOK = checkAnswer(choose);
                            checkingMode = false;
                        } else {
                            isOK = false;
                        }
                        setViewColor(isOK);
                        listener.onPatternVerified(isOK, choose);
                    } else {
                        // The remaining-attempts count goes down on every wrong plain-mode
                        // gesture. onUnmatchLimitReached fires once the count reaches 0 or below.
                        // answer must have been set, through setList or setting mode, before a
                        // plain-mode gesture, otherwise this throws a NullPointerException.
                        boolean isOK = isChooseCorrect();
                        if (!isOK) {
                            unMatchExceedBoundary--;
                        }

                        listener.onPatternChecked(isOK, choose);
                        setViewColor(isOK);
                        if (!isOK && unMatchExceedBoundary <= 0) {
                            listener.onUnmatchLimitReached();
                        }
                    }
                }
                Log.e(LockPatternViewGroup.class.getSimpleName(), "mUnMatchExceedBoundary = " + unMatchExceedBoundary);
                Log.e(LockPatternViewGroup.class.getSimpleName(), "mChoose size = " + choose.size());
                //恢复默认值
                touchPoint.x = lastX;
                touchPoint.y = lastY;
                resetChosenViews();

                for (int i = 0; i + 1 < choose.size(); i++) {
                    int currentId1 = choose.get(i);
                    int currentId2 = choose.get(i + 1);

                    LockPatternView gv1 = (LockPatternView) findViewById(currentId1);
                    LockPatternView gv2 = (LockPatternView) findViewById(currentId2);

                    int dx = gv2.getLeft() - gv1.getLeft();
                    int dy = gv2.getTop() - gv1.getTop();

                    double angle = Math.atan2(dy, dx);
                    angle = Math.toDegrees(angle);

                }

                // The result stays on screen for clearDelay ms before resetPattern runs.
                scheduleClear();
                invalidate();
                return true;
            // Other actions fall out of the switch, redraw and are consumed without resetting the
            // pattern.
            default:
        }

        invalidate();
        return true;
    }

    /**
     * Copies the ids into a new answer array in order; a null list leaves the current answer
     * unchanged.
     */
    public void setList(List<Integer> list) {

        if (list != null){
            answer= new int[list.size()];

            for (int i = 0;i<list.size();i++){
                answer[i] = list.get(i);
            }setAnswer(answer);
        }

    }

    public void setOnLockPatternViewListener(PatternListener listener){
        this.listener = listener;
    }
    /**
     * Sets the remaining wrong-attempt count directly; onTouchEvent only lowers it.
     */
    public void setUnMatchExceedBoundary(int unMatchExceedBoundary){
        this.unMatchExceedBoundary = unMatchExceedBoundary;
    }
}
