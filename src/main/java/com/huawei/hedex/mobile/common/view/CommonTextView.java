/*
 * Lays out a string in a custom View as at most maxLines lines, measured with a TextPaint, and can
 * draw a cached bitmap after the last line. nextToken cuts the text into pieces: a lone CJK
 * character, or a run of printable ASCII, each taking one following closing punctuation mark.
 * computeLines packs these pieces into the lines list. It ends the last line with "..." when the
 * text runs out of room, and it may append a fixed suffix. onDraw reads that list under a lock and
 * centres it vertically. Setters and the measure and layout callbacks store their state and then
 * post a TextViewRunnable. relayout re-fetches the bitmap and then rebuilds the lines, taking the
 * screen width when no view width is known yet.
 */
package com.huawei.hedex.mobile.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hedex.mobile.common.R;
import com.huawei.hedex.mobile.common.utility.BitmapCache;
import com.huawei.hedex.mobile.common.utility.BitmapUtils;
import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.Logger;

import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;

public class CommonTextView extends View {
    private static final String TAG = CommonTextView.class.getSimpleName();

    private String text;

    private String fixedText;

    private TextPaint paint;

    private Bitmap drawable;

    /**
     * -1 means no drawable resource, and loadDrawable then decodes nothing.
     */
    private int drawableId = -1;

    /**
     * viewWidth and viewHeight are the content size with padding removed, set in onLayout and
     * onMeasure; onDraw draws nothing while either is 0 or less.
     */
    private float viewWidth;

    private float viewHeight;

    /**
     * Written by computeLines and read by onDraw, which holds this list's lock while drawing.
     */
    private ArrayList<String> lines = new ArrayList<String>(5);

    private float textSize = 12;

    private int textColor = Color.BLACK;

    private int maxLines = 1;

    private float lineSpacing = 0;

    // 屏幕宽度
    private int screenWidth = 480;

    private int paddingLeft = 0;

    private int paddingTop = 0;

    private int paddingRight = 0;

    private int paddingBottom = 0;

    private float ascent = 0;

    private float descent = 0;

    private PositionMode drawPosition = PositionMode.NONE;

    private Context context;

    public CommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A 2dp padding is set on every side before attributes are read; the four padding fields
        // copy it once at the end of the constructor, and onDraw places text with those copies.
        int padding = (int) getResources().getDimension(R.dimen.normal_2dp);
        setPadding(padding, padding, padding, padding);

        // This runs before the paint exists, so updateDrawable still sees ascent and descent as 0,
        // computes a target height of 0 and leaves the bitmap unscaled.
        parseAttrs(attrs);

        this.context = context;
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);

        // Ascent is negative, so line height is taken as |ascent| + descent everywhere. Both
        // values are captured here and again when the text size changes.
        ascent = paint.ascent();
        descent = paint.descent();
        // Used by relayout as the line width until onLayout has supplied a real one.
        screenWidth = DeviceUtils.getScreenWidth(this.context);

        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
    }

    /**
     * Returns the piece of text that starts at offset, always at least one character long, or ""
     * when offset is out of range; computeLines advances by its length. For "ab, 中文": offset 0
     * gives "ab," (the comma is attached), offset 3 gives " ", and offset 4 gives "中". A character
     * in none of the tested groups, such as a Latin letter above 126, does not end the piece.
     */
    private String nextToken(char[] chars, int offset) {
        if (chars == null || chars.length <= 0 || offset < 0 || offset >= chars.length) {
            return "";
        }
        StringBuffer sb = new StringBuffer();

        // 处理半角与全角数字、大小写字母、英文标点符号、空格
        for (int i = offset; i < chars.length; i++) {
            char current = chars[i];

            sb.append(current);

            // 处理全角
            if (isCjkChar(current)) {
                // 如果下一个字符是标点符号, 该标点符号需要添加到此行末尾
                if ((i + 1 < chars.length) && isPunctuation(chars[i + 1])) {
                    sb.append(chars[i + 1]);
                }

                break;
            }

            // 处理半角
            if (isVisibleChar(current)) {
                if (i + 1 < chars.length) {
                    char next = chars[i + 1];

                    if (isSpace(next) || isCjkChar(next)) {
                        break;
                    }

                    if (isPunctuation(next)) {
                        sb.append(chars[i + 1]);
                        break;
                    }
                }
            } else if (isSymbol(current) || isPunctuation(current) || isSpace(current)) { // 处理特殊字符
                break;
            }
        }

        sb.trimToSize();

        return sb.toString();
    }

    private boolean isPunctuation(char c) {
        // Closing marks in half-width and full-width forms; nextToken attaches one of them to the
        // piece before it so that it is not pushed to the next line alone.
        return "!)]};:>?.,".contains(String.valueOf(c))
                || "！）】｝；：》？。，".contains(String.valueOf(c));
    }

    private boolean isSpace(char c) {
        return c == ' ';
    }

    private boolean isSymbol(char c) {
        return "@#$%^&*(-_=+{[\\|</".contains(String.valueOf(c))
                || "＠＃￥％＆×（－＝＋｛【＼｜《、".contains(String.valueOf(c));
    }

    private boolean isVisibleChar(char c) {
        // Printable ASCII without the space.
        return (c >= 33 && c <= 126);
    }

    private Bitmap getDrawableBitmap(int resId) {
        return BitmapCache.get(resId);
    }

    /**
     * Besides ideographs, this also matches full-width forms and CJK and general punctuation, so
     * most full-width punctuation is taken by the CJK branch of nextToken.
     */
    private boolean isCjkChar(char c) {
        UnicodeBlock block = UnicodeBlock.of(c);
        return (block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == UnicodeBlock.GENERAL_PUNCTUATION);
    }

    /**
     * Rebuilds lines from text for the current viewWidth and maxLines. Empty text leaves the list
     * empty; otherwise at least one line is added, and the fixed-text step relies on that.
     */
    private void computeLines() {
        lines.clear();

        if (TextUtils.isEmpty(text)) {
            return;
        }

        float fixedTextWidth = 0;
        if (!TextUtils.isEmpty(fixedText)) {
            fixedTextWidth = paint.measureText(fixedText);
        }

        // Adding 0.5 before rounding pushes the width up: 11.2 px becomes 12.
        int ellipsisWidth = (int) Math.round(paint.measureText("...") + 0.5);

        int drawableWidth = 0;
        if (BitmapUtils.isUsable(drawable)) {
            drawableWidth = drawable.getWidth();
        }

        // Total room over all lines, used only by the single-line shortcut. With viewWidth 200,
        // maxLines 1, drawable 20, fixed text 30 and ellipsis 12, it is 138, so a 130 px text is
        // kept whole.
        int maxWidth = (int) viewWidth * maxLines - drawableWidth - (int) fixedTextWidth
                - ellipsisWidth;
        float textWidth = paint.measureText(text);

        // 单行
        if (maxLines == 1) {
            if (textWidth <= maxWidth) {
                lines.add(text);
                return;
            }
        }

        char[] chars = text.toCharArray();
        final int end = chars.length;
        int start = 0;
        boolean finished = false;

        StringBuffer sb = new StringBuffer();
        for (int line = 1; line <= maxLines; line++) {
            boolean isLastLine = line == maxLines;

            int w = (int) viewWidth;
            int sum = 0;

            sb.delete(0, sb.length());

            if (isLastLine) {
                // 最后一行, 可显示的宽度变短了
                w -= (drawableWidth + fixedTextWidth);
            }

            do {
                String l = nextToken(chars, start);
                int llength = l.length();

                int lw = (int) paint.measureText(l); // 下一段的宽度
                // On an earlier line, a piece that does not fit is left for the next line because
                // start is not advanced, unless the line is still empty: then the piece is split.
                if (lw + sum >= w) { // 换行
                    // On the last line, the overflowing piece is cut to what fits beside the
                    // ellipsis and "..." is appended; the loop ends there.
                    if (isLastLine) {
                        // 最后一行放不下, 截去超出部分并添加省略号
                        int tail = paint.breakText(l, true, w - sum - ellipsisWidth, null);
                        String cut = (tail > 0 ? l.substring(0, tail) : "") + "...";
                        sb.append(cut);
                        start += cut.length();
                    } else if (sum == 0) {
                        // Splitting at w keeps a piece wider than the whole line from being
                        // retried forever on fresh lines.
                        int tail = paint.breakText(l, true, w, null);
                        sb.append(l.substring(0, tail));
                        start += tail;
                        finished = start >= end;
                    }
                    break;
                }

                // 不够显示在同一行, 将超出部分截去, 添加省略号后, 显示在同一行
                boolean isBlocking = false;
                // The piece fits, but the ellipsis would not fit beside it while text remains.
                // Example: w 100, sum 80, piece 15, ellipsis 12 gives 107 > 100, so the piece is
                // cut to 8 px plus "...".
                if (isLastLine && (start < end - 1) && (lw + sum + ellipsisWidth > w)) {
                    int tail = paint.breakText(l, true, w - sum - ellipsisWidth, null);
                    l = (tail > 0 ? l.substring(0, tail) : "") + "...";
                    lw = (int) paint.measureText(l);
                    llength = l.length();
                    isBlocking = true;
                }

                sb.append(l);
                sum += lw;
                start += llength;

                if (isBlocking) {
                    break;
                }

                // finished stops both loops once every character has been consumed.
                finished = start >= end;
            } while (sum < w && !finished); // 如果未超出宽度且未到末尾则继续添加

            lines.add(sb.toString());

            if (finished) {
                break;
            }
        }

        // 最后插入补充字符串
        if (fixedTextWidth > 0) {
            // The suffix joins the last line if the whole line fits in viewWidth, else it takes a
            // new line if one is left, else it is dropped.
            float lastLineWidth = paint.measureText(lines.get(lines.size() - 1));
            if (lastLineWidth + fixedTextWidth <= viewWidth) {
                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + fixedText);
            } else {
                if (lines.size() < maxLines) {
                    lines.add(fixedText);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Works from the drawableId field, not the parameter, so callers set the field first. It
     * decodes and caches the resource only when the cache has no usable bitmap for that id.
     */
    private void loadDrawable(int drawableId) {
        if (this.drawableId != -1 && !BitmapUtils.isUsable(BitmapCache.get(this.drawableId))) {
            Bitmap bm = BitmapFactory.decodeResource(getResources(), this.drawableId);
            if (BitmapUtils.isUsable(bm)) {
                BitmapCache.put(this.drawableId, bm);
            }
        }
    }

    private void parseAttrs(AttributeSet attrs) {
        Logger.debug(TAG, "[parseAttrs]");
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTextView, 0, 0);

        textSize = a.getDimension(R.styleable.CommonTextView_textSize, textSize);
        textColor = a.getColor(R.styleable.CommonTextView_textColor, textColor);
        lineSpacing = a.getDimension(R.styleable.CommonTextView_lineSpace, lineSpacing);
        maxLines = a.getInt(R.styleable.CommonTextView_maxLines, maxLines);
        // Missing attributes fall back to the field defaults set above; the position falls back to
        // code 0.
        drawPosition = PositionMode.fromCode(a.getInt(R.styleable.CommonTextView_drawablePosition, 0));
        drawableId = a.getResourceId(R.styleable.CommonTextView_drawable, drawableId);

        a.recycle();

        loadDrawable(drawableId);
        updateDrawable(false);
    }

    /**
     * Runs when forced, which relayout does, or when a position is set but no usable bitmap is
     * held. Each run starts again from the cached bitmap, not the scaled copy.
     */
    private void updateDrawable(boolean forceCreate) {
        if (forceCreate || drawPosition != PositionMode.NONE && !BitmapUtils.isUsable(drawable)) {
            this.drawable = getDrawableBitmap(drawableId);
            if (BitmapUtils.isUsable(drawable)) {
                // 尽量保证图片显示在视觉中心
                int imgHeight = (int) (0.9 * (int) (Math.abs(ascent) + descent));
                int imgWidth = drawable.getWidth() * imgHeight / drawable.getHeight();

                // Without font metrics (line height 0) the bitmap keeps its own size.
                if (imgHeight > 0) {
                    drawable = Bitmap.createScaledBitmap(drawable, imgWidth, imgHeight, false);
                }
            }
        }
    }

    /**
     * Rebuilds the lines, then requests a redraw.
     */
    final void refresh() {
        relayout();
        invalidate();
    }

    private void relayout() {
        if (!TextUtils.isEmpty(text)) {
            updateDrawable(true);

            // 处理wrap_content的情况
            if (viewWidth <= 0) {
                // Before layout, the screen width stands in for the view width.
                viewWidth = screenWidth;
            }

            computeLines();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug(TAG, "[onAttachedToWindow]width : " + viewWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float lineH = Math.abs(ascent) + descent;

        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        super.onDraw(canvas);

        canvas.save();
        synchronized (lines) {
            if (lines.isEmpty()) {
                canvas.restore();
                return;
            }

            int top = paddingTop;
            int endText = (int) paint.measureText(lines.get(lines.size() - 1));

            // When fewer lines than maxLines are filled, the block is moved down by half the
            // unused height. Example: maxLines 3, one line, lineH 20, spacing 4 gives (2*24-4)/2 =
            // 22.
            if (lines.size() < maxLines) {
                int blankLine = maxLines - lines.size();

                if (drawPosition == PositionMode.NONE) {
                    top += (blankLine * (lineSpacing + lineH) - lineSpacing) / 2;
                } else if (BitmapUtils.isUsable(drawable)
                        && (endText + drawable.getWidth() < viewWidth)) {
                    top += (blankLine * (lineSpacing + lineH) - lineSpacing) / 2;
                } else { // 除去最后一行
                    blankLine -= 1;
                    if (blankLine > 0) {
                        top += (blankLine * (lineSpacing + lineH) - lineSpacing) / 2;
                    }
                }
            }

            for (int i = 0; i < lines.size(); i++) {
                int left = paddingLeft;
                // Baseline of line i: the top of that line plus |ascent|.
                int bottom = (int) (top + i * (lineSpacing + lineH) + Math.abs(ascent));

                canvas.drawText(lines.get(i), left, bottom, paint);

                // 处理drawable
                if (i == lines.size() - 1) { // 最后一行
                    endText = (int) paint.measureText(lines.get(i));

                    if (drawPosition == PositionMode.END) {
                        if (BitmapUtils.isUsable(drawable)) {
                            left += endText;
                            // This puts the bitmap top at the line top plus (bitmap height -
                            // |ascent|) plus lineSpacing.
                            bottom = (int) (bottom - Math.abs(ascent)
                                    - (Math.abs(ascent) - drawable.getHeight()) + lineSpacing);

                            // 不够的时候，换行
                            if ((viewWidth - left) < drawable.getWidth()) {
                                // The bitmap moves to the start of the next line only when
                                // maxLines allows another line; otherwise it is drawn in place.
                                if (i + 1 < maxLines) {
                                    left = paddingLeft;
                                    bottom += lineSpacing + lineH;
                                }
                            }

                            canvas.drawBitmap(drawable, left, bottom, paint);
                        }
                    }
                }
            }
        }

        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed layout with positive content width updates the stored sizes and posts a
        // new layout pass.
        if (changed) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            Logger.debug(TAG, "[onGlobalLayout] width : " + viewWidth);
            if (width > 0) {
                viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                if (this.viewWidth != width) {
                    this.viewWidth = width;
                }
                scheduleLayout();
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A height spec of 0 gets a height computed from maxLines and passed as AT_MOST. Example:
        // 2 lines, line height 20, spacing 4, padding 2 on each side gives 2*24-4+4 = 48.
        if (viewHeight <= 0) {
            viewHeight = (int) (maxLines * (lineSpacing + (Math.abs(ascent) + descent)) - lineSpacing
                    + paddingBottom + paddingTop);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) viewHeight,
                    MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        scheduleLayout();
    }

    private void scheduleLayout() {
        // post queues the runnable on the view's UI thread, so the work runs after the current
        // call returns.
        post(new TextViewRunnable(this));
    }

    public int getMaxLines() {
        return maxLines;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setMaxLines(int maxLines) {
        // Values below 1 are clamped to 1.
        this.maxLines = maxLines < 1 ? 1 : maxLines;
        scheduleLayout();
    }

    public void setText(String str) {
        // Plain text carries no drawable id and no drawable position.
        setTextWithDrawable(str, -1, PositionMode.NONE);
    }

    public void setTextColor(int color) {
        textColor = color;
        paint.setColor(color);
        // Colour does not change line breaks, so only a redraw is needed.
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // TextPaint takes pixels; the metrics are re-read so that line height, bitmap scaling and
        // measured height follow the new size.
        paint.setTextSize(textSize);
        ascent = paint.ascent();
        descent = paint.descent();

        scheduleLayout();
    }

    public void setTextWithDrawable(String str, int drawableId, PositionMode drawablePositionCode) {
        // An empty fixed string counts as no suffix in computeLines.
        setTextWithDrawable(str, drawableId, "", drawablePositionCode);
    }

    public void setTextWithDrawable(String str, int drawableId, String fixedStr,
            PositionMode drawablePositionCode) {
        Logger.debug(TAG, "[setTextWithDrawable] mText : " + str + " , fixedStr : " + fixedStr
                + " , drawableId : " + drawableId);
        this.text = str;
        this.fixedText = fixedStr;

        drawPosition = drawablePositionCode;
        this.drawableId = drawableId;
        loadDrawable(drawableId);

        scheduleLayout();
    }

}
