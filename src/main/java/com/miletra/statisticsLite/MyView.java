/*
 * Draws a fixed outline figure of two overlapping squares joined corner to corner by four lines,
 * like a wireframe cube, in a view that always measures 400 by 300 pixels.
 */
package com.miletra.statisticsLite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MyView extends View {
    
    Paint paint = new Paint();
    
    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFE80926);
        paint.setStrokeWidth(10);
        
        // The second square is offset by 50 in x and in y; each line below joins matching corners
        // of the two squares.
        canvas.drawRect(50, 50, 200, 200, paint);
        canvas.drawRect(100, 100, 250, 250, paint);
        
        canvas.drawLine(50, 50, 100, 100, paint);
        canvas.drawLine(200, 200, 250, 250, paint);
        canvas.drawLine(50, 200, 100, 250, paint);
        canvas.drawLine(200, 50, 250, 100, paint);

    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the parent's limits never change this size.
        setMeasuredDimension(400, 300);
    }
    
}
