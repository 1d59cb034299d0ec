/*
 * Draws a looping loading animation of five joined white strokes: from the centre out to the
 * top-left corner, across the top, down the other diagonal, across the bottom, and back up to the
 * centre. onLayout computes the points and the line equations of the five segments into
 * mDrawLines. startAnim runs an endlessly repeating 0-to-1 animator whose value drives onDraw, and
 * each repeat moves mCurrentIndex to the next segment. The animator starts once both startAnim and
 * a layout have happened, from whichever of the two comes second.
 */
package valderio.com.mall.customview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class LepaiLoadView extends View {
    /**
     * Stroke width in pixels; Paint takes it as it is, so it doesn't scale with screen density.
     */
    public static final int STROKE_WIDTH = 5;
    /**
     * One segment of the path: a and b give y = a*x + b through its two ends, distanceX is
     * endPoint.x minus startPoint.x, and percent is how much of it onDraw shows, from 0 to 1.
     */
    private static class DrawLineData {
        float percent;
        PointF startPoint;
        PointF endPoint;
        boolean isRound;//line drawn with round cap
        float a;
        float b;
        float distanceX;
    }

    private Paint mStrokePaint;//画笔
    /**
     * Corners of the centred rectangle, the two points 5 px either side of the centre on one
     * diagonal, and each corner moved slightly inward along its diagonal; all are null until the
     * first changed layout.
     */
    private PointF mLeftBottomPoint,
            mLeftTopPoint,
            mRightBottomPoint,
            mRightTopPoint,
            mStartPoint,
            mEndPoint,
            mLeftTopRoundPoint,
            mRightBottomRoundPoint,
            mLeftBottomRoundPoint,
            mRightTopRoundPoint
                    ;

    /**
     * Rotation pivot; width/2 is integer division before the float assignment, so an odd width of
     * 301 gives 150.
     */
    private float mHalfWidth,mHalfHeight;

    /**动画百分比 0~1*/
    private float mCurrentPercent;
    /**
     * Set by startAnim and cleared by stopAnim; lets onLayout start an animator that startAnim
     * created before any points existed.
     */
    private boolean mIsStartAnim;
    private float mRotation;

    private Handler mHandler = new Handler();

    /**动画完成控制*/
    private int mCurrentIndex=0;
    /**记录5条线条的绘制数据*/
    private ArrayList<DrawLineData> mDrawLines = new ArrayList<>();

    public LepaiLoadView(Context context) {
        super(context);
        initData();
    }

    public LepaiLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public LepaiLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData(){
        mStrokePaint = new Paint();
        mStrokePaint.setColor(Color.WHITE);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(STROKE_WIDTH);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setAntiAlias(true);
    }

    /**计算线条的端点*/
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed only when the bounds change; the list is cleared and refilled so it holds
        // exactly the five segments for the new size.
        if (changed){
            int width = right - left;
            int height = bottom - top;
            mHalfWidth = width/2;
            mHalfHeight = height/2;
            // Sized from the shorter side. With a 300 x 300 view, squareSideLong = sqrt(300*300/2)
            // ≈ 212.13 and chordLeftTop ≈ 141.42, so the rectangle spans x 79.29 to 220.71 and y
            // 43.93 to 256.07.
            float w_h = width>height?height:width;
            float tri = w_h*w_h;

            float squareSideLong = (float) Math.sqrt(tri/2);
            float chordLeftTop = squareSideLong*2/3;

            mLeftTopPoint = new PointF((width-chordLeftTop)/2, (height-squareSideLong)/2);
            mLeftBottomPoint = new PointF((width-chordLeftTop)/2, (height+squareSideLong)/2);
            mRightTopPoint = new PointF((width+chordLeftTop)/2, (height-squareSideLong)/2);
            mRightBottomPoint = new PointF((width+chordLeftTop)/2, (height+squareSideLong)/2);
            //计算直线P1P2方程： y = ax+b;
            float a = (mRightBottomPoint.y-mLeftTopPoint.y)/(mRightBottomPoint.x-mLeftTopPoint.x);
            float b = mLeftTopPoint.y-a*mLeftTopPoint.x;
            // Both points lie on the top-left to bottom-right diagonal; in the 300 x 300 example a
            // = 1.5 and b = -75, giving (145, 142.5) and (155, 157.5).
            mStartPoint = new PointF(width/2f-5,a*(width/2f-5)+b);
            mEndPoint = new PointF(width/2f+5,a*(width/2f+5)+b);
            // Each round point moves a corner along its own diagonal by the same small y step
            // toward the centre, e.g. top-left (79.29, 43.93) becomes about (79.66, 44.49).
            mLeftTopRoundPoint = getRoundPoint(mLeftTopPoint.y+0.5555555555555555555555f,a,b) ;
            mRightBottomRoundPoint = getRoundPoint(mRightBottomPoint.y-0.5555555555555555555555f,a,b) ;

            //计算直线P2P3方程：
            float a2 = (mLeftBottomPoint.y-mRightTopPoint.y)/(mLeftBottomPoint.x-mRightTopPoint.x);
            // The second diagonal runs from top-right to bottom-left; in the example a2 = -1.5 and
            // b2 = 375.
            float b2 = mRightTopPoint.y-a2*mRightTopPoint.x;

            mRightTopRoundPoint = getRoundPoint(mRightTopPoint.y+0.5555555555555555555555f,a2,b2) ;
            mLeftBottomRoundPoint = getRoundPoint(mLeftBottomPoint.y-0.5555555555555555555555f,a2,b2) ;
            mDrawLines.clear();
            for (int i = 0; i < 5; i++){
                DrawLineData drawLineData = getDrawLineData(i);
                mDrawLines.add(drawLineData);
            }
            // Covers the case where startAnim ran before layout and so could not start its
            // animator.
            if (mAnimator != null && !mAnimator.isStarted()&&mIsStartAnim){
                mAnimator.start();
            }
        }

    }
    /**
     * Solves y = a*x + b for x at the given y, so a must not be 0; it is only called with the two
     * diagonal slopes.
     */
    private PointF getRoundPoint(float y,float a,float b){
        return new PointF((y-b)/a,y);
    }

    private ValueAnimator mAnimator;
    private int mRepeatCount = 0;
    private boolean mIsRotation = false;
    /**
     * time is one segment's cycle in milliseconds. Any earlier animator is cancelled and replaced,
     * but mCurrentIndex and mRepeatCount are kept, so a restart carries on from the segment where
     * the last one stopped.
     */
    public void startAnim(long time){
        if (null != mAnimator){
            stopAnim();
        }
        mAnimator = ValueAnimator.ofFloat(0,1);
        mAnimator.setDuration(time);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentPercent = (float)animation.getAnimatedValue();
                // Adds the current segment when mDrawLines holds fewer than five entries and none
                // at mCurrentIndex; after onLayout has filled the list this adds nothing.
                if (mDrawLines.size()!=5&&mDrawLines.size()<=mCurrentIndex){
                    DrawLineData drawLineData = getDrawLineData(mCurrentIndex);
                    mDrawLines.add(drawLineData);
                }
                invalidate();
            }
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Trace from index 0: after five repeats the index wraps to 0 with mRepeatCount 1;
                // after ten it wraps with mRepeatCount 2, which turns rotation on and resets the
                // count; the next repeat turns it off, so one cycle in every ten rotates.
                mCurrentIndex++;
                if (mCurrentIndex > 4){
                    mCurrentIndex =0;
                    mRepeatCount++;
                }
                if (mRepeatCount > 1){
                    mIsRotation = true;
                    mRepeatCount = 0;
                }else{
                    mIsRotation = false;
                }
            }
        });
        // Before the first changed layout the points are null, so starting is left to onLayout.
        if (null != mLeftTopPoint){
            mAnimator.start();
        }
        mIsStartAnim = true;
    }
    public void stopAnim(){
        // Clearing the flag stops a later onLayout from restarting the cancelled animator.
        mIsStartAnim = false;
        if (null == mAnimator){
            return;
        }
        mAnimator.cancel();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore keep the rotation from carrying over to anything drawn on this canvas
        // afterwards.
        canvas.save();
        if (mIsRotation){
            // One full turn per cycle: percent 0.25 gives 90 degrees.
            mRotation = mCurrentPercent*360;
        }else {
            mRotation = 0;
        }
        canvas.rotate(mRotation,mHalfWidth,mHalfHeight);
        // The segment after the current one, with 4 wrapping to 0, is the one being retracted; -1
        // matches no index, so nothing is retracted while the list is incomplete.
        int contraryIndex = mCurrentIndex+1;
        if (mCurrentIndex==4){
            contraryIndex=0;
        }
        if (mDrawLines.size()!=5){
            contraryIndex = -1;
        }
        for (int i = 0; i < mDrawLines.size(); i++){
            DrawLineData drawLineData = mDrawLines.get(i);
            // The current segment grows from its start while the next shrinks toward its end; at
            // percent 0.3 they show 30% and 70%, and every other segment is drawn whole.
            if (i==mCurrentIndex){
                drawLineData.percent = mCurrentPercent;
                drawLine(canvas,drawLineData);
            }else if(i == contraryIndex){
                drawLineData.percent = 1-mCurrentPercent;
                drawLineContrary(canvas,drawLineData);
            }else{
                drawLineData.percent = 1;
                drawLine(canvas,drawLineData);
            }
        }
        canvas.restore();
    }
    /**
     * Maps 0 to 4 to the segments in path order and any other index to null; onLayout's points
     * must already exist.
     */
    private DrawLineData getDrawLineData(int index){
        switch (index){
            case 0:
                return drawLine0();
            case 1:
                return drawLine1();
            case 2:
                return drawLine2();
            case 3:
                return drawLine3();
            case 4:
                return drawLine4();
        }
        return null;
    }

    /**
     * From the point just left of the centre to the top-left round point, with round caps;
     * distanceX is negative here, so drawing moves leftward.
     */
    private DrawLineData drawLine0(){
        DrawLineData dld0 = new DrawLineData();
        dld0.startPoint = mStartPoint;
        dld0.endPoint = mLeftTopRoundPoint;
        dld0.isRound = true;
        float a = (dld0.endPoint.y-dld0.startPoint.y)/(dld0.endPoint.x-dld0.startPoint.x);
        float b = dld0.startPoint.y-a*dld0.startPoint.x;
        dld0.a = a;
        dld0.b = b;
        dld0.distanceX = dld0.endPoint.x-dld0.startPoint.x;
        return dld0;
    }
    /**
     * Top edge, left to right: horizontal, so a is 0 and b is the top y, drawn with flat ends.
     */
    private DrawLineData drawLine1(){
        DrawLineData dld1 = new DrawLineData();
        dld1.startPoint = mLeftTopPoint;
        dld1.endPoint = mRightTopPoint;
        dld1.isRound = false;
        float a = (dld1.endPoint.y-dld1.startPoint.y)/(dld1.endPoint.x-dld1.startPoint.x);
        float b = dld1.startPoint.y-a*dld1.startPoint.x;

        dld1.a = a;
        dld1.b = b;
        dld1.distanceX = dld1.endPoint.x-dld1.startPoint.x;
        return dld1;
    }
    /**
     * Second diagonal from top-right to bottom-left, with round caps and a negative distanceX.
     */
    private DrawLineData drawLine2(){
        DrawLineData dld2 = new DrawLineData();

        dld2.startPoint = mRightTopRoundPoint;
        dld2.endPoint = mLeftBottomRoundPoint;
        dld2.isRound = true;
        float a = (dld2.endPoint.y-dld2.startPoint.y)/(dld2.endPoint.x-dld2.startPoint.x);
        float b = dld2.startPoint.y-a*dld2.startPoint.x;

        dld2.a = a;
        dld2.b = b;
        dld2.distanceX = dld2.endPoint.x-dld2.startPoint.x;
        return dld2;
    }
    /**
     * Bottom edge, left to right, flat ends.
     */
    private DrawLineData drawLine3(){
        DrawLineData dld3 = new DrawLineData();

        dld3.startPoint = mLeftBottomPoint;
        dld3.endPoint = mRightBottomPoint;
        dld3.isRound = false;
        float a = (dld3.endPoint.y-dld3.startPoint.y)/(dld3.endPoint.x-dld3.startPoint.x);
        float b = dld3.startPoint.y-a*dld3.startPoint.x;

        dld3.a = a;
        dld3.b = b;
        dld3.distanceX = dld3.endPoint.x-dld3.startPoint.x;
        return dld3;
    }
    /**
     * From the bottom-right round point back to the point just right of the centre, closing the
     * path.
     */
    private DrawLineData drawLine4(){
        DrawLineData dld4 = new DrawLineData();
        dld4.startPoint = mRightBottomRoundPoint;
        dld4.endPoint = mEndPoint;
        dld4.isRound = true;

        float a = (dld4.endPoint.y-dld4.startPoint.y)/(dld4.endPoint.x-dld4.startPoint.x);
        float b = dld4.startPoint.y-a*dld4.startPoint.x;

        dld4.a = a;
        dld4.b = b;
        dld4.distanceX = dld4.endPoint.x-dld4.startPoint.x;
        return dld4;
    }
    /**画动态线*/
    private void drawLine(Canvas canvas,DrawLineData drawLineData){
        // x moves percent of distanceX from the start and y comes from the line equation. The cap
        // is set on every call because one Paint is shared by all segments.
        float currentX = drawLineData.startPoint.x + drawLineData.distanceX*drawLineData.percent;
        float currentY = drawLineData.a*currentX+drawLineData.b;
        PointF point = new PointF(currentX,currentY);
        if (drawLineData.isRound) {
            mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        }else{
            mStrokePaint.setStrokeCap(Paint.Cap.BUTT);
        }
        canvas.drawLine(drawLineData.startPoint.x, drawLineData.startPoint.y, point.x, point.y, mStrokePaint);
    }
    /**从线段最后一点开始*/
    private void drawLineContrary(Canvas canvas,DrawLineData drawLineData){
        // Measured back from the end point: percent 1 draws the whole segment and 0 a zero-length
        // one.
        float currentX = drawLineData.endPoint.x - drawLineData.distanceX*drawLineData.percent;
        float currentY = drawLineData.a*currentX+drawLineData.b;
        PointF point = new PointF(currentX,currentY);
        if (drawLineData.isRound) {
            mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        }else{
            mStrokePaint.setStrokeCap(Paint.Cap.BUTT);
        }
        canvas.drawLine(drawLineData.endPoint.x, drawLineData.endPoint.y, point.x, point.y, mStrokePaint);
    }
}
