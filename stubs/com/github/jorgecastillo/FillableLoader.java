/*
 * Stand-in for the FillableLoader library (not served by a registry here): setSvgPath() parses SVG
 * path data (absolute M, cubic C whose letterless groups continue it, Z) into a Path, and start()
 * draws that path scaled into the view, its outline first, then filled.
 */
package com.github.jorgecastillo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FillableLoader extends View {
    private static final Pattern TOKEN = Pattern.compile("[MCZ]|-?[0-9]*\\.?[0-9]+");
    private static final long OUTLINE_MILLIS = 1500;

    private final Path path = new Path();
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startedAt = -1;

    /**
     * Stroke width and colours are fixed here, and attrs reach only View; the library reads its
     * stroke and fill settings from layout attributes.
     */
    public FillableLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(3);
        outline.setColor(0xFF880E4F);
        fill.setColor(0xFFD81B60);
    }

    /**
     * Only absolute M, C and Z are parsed. Other letters are skipped and their numbers are fed to
     * the current command, unlike the library's fuller SVG path parser.
     */
    public void setSvgPath(String svg) {
        path.reset();
        Matcher tokens = TOKEN.matcher(svg);
        float[] args = new float[6];
        int count = 0;
        char command = 'M';
        while (tokens.find()) {
            String token = tokens.group();
            if (token.equals("Z")) {
                path.close();
            } else if (token.equals("M") || token.equals("C")) {
                command = token.charAt(0);
                count = 0;
            } else {
                args[count++] = Float.parseFloat(token);
                if (command == 'M' && count == 2) {
                    path.moveTo(args[0], args[1]);
                    count = 0;
                } else if (command == 'C' && count == 6) {
                    path.cubicTo(args[0], args[1], args[2], args[3], args[4], args[5]);
                    count = 0;
                }
            }
        }
        invalidate();
    }

    public void start() {
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startedAt < 0 || path.isEmpty())
            return;
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Matrix toView = new Matrix();
        toView.setRectToRect(bounds, new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()), Matrix.ScaleToFit.CENTER);
        Path scaled = new Path();
        path.transform(toView, scaled);
        canvas.drawPath(scaled, outline);
        long elapsed = SystemClock.uptimeMillis() - startedAt;
        if (elapsed >= OUTLINE_MILLIS)
            canvas.drawPath(scaled, fill);
        else
            postInvalidateDelayed(OUTLINE_MILLIS - elapsed);
    }
}
