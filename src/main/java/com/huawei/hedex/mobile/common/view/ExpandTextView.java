/*
 * Shows text cut to a set number of lines at the view's width, hyphenating words split between
 * letters, adding "..." on overflow and colouring case-insensitive matches of a highlight string.
 * setTextWithHighlight stores the text and, once ExpandLayoutListener has set availableWidth,
 * calls ellipsize. ellipsize breaks the lines and hands the result to TextUtils.ellipsize with an
 * EllipsizeListener, which sets displayText and truncated on this view when it cuts the text.
 */
package com.huawei.hedex.mobile.common.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandTextView extends TextView {
    /**
     * Raw text as given; getText returns this, not the shown text.
     */
    String text;
    String highlightText;
    String displayText;
    /**
     * Width for text without padding; zero until the first layout.
     */
    int availableWidth;
    boolean expandable;
    boolean truncated;
    private int maxLines = 1;
    
    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        truncated = false;
        expandable = true;
        highlightText = null;
        init();
    }
    
    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        truncated = false;
        expandable = true;
        highlightText = null;
        init();
    }
    
    public ExpandTextView(Context context) {
        super(context);
        truncated = false;
        expandable = true;
        highlightText = null;
        init();
    }

    private void init() {       
        addOnLayoutChangeListener(new ExpandLayoutListener(this));
        getMeasuredWidth();
    }

    /**
     * Only ASCII letters count, so a cut inside a non-Latin word gets a space rather than a
     * hyphen.
     */
    private boolean isLetter(char c) {
        return (('A' <= c) && (c <= 'Z')) || (('a' <= c) && (c <= 'z'));
    }
    
    public String ellipsize(String text) {
        truncated = false;
        if (maxLines <= 1) {
            displayText = text;
        }       
        
        // Break the text into lines that fit the width, hyphenating words cut between two letters
        StringBuilder displayText = new StringBuilder();
        int startIndex = 0;
        for (int i = 0; i < maxLines; ++i) {            
            int endIndex = 0;            
            // endIndex becomes the length of the shortest prefix whose width reaches
            // availableWidth; it stays 0 when no prefix shorter than the whole text reaches it.
            for (int j = 1; j < text.toCharArray().length; ++j) {
                String str = text.substring(startIndex, j);
                float width = getPaint().measureText(str, 0, str.length());
                if (width >= availableWidth) {
                    endIndex = j;
                    break;
                }
            }
           
            // Stops breaking when everything fits or the cut falls on the last character.
            if (0 == endIndex || endIndex + 1 >= text.length()) {
                break;
            }
            
            boolean isCurrentWordLetter = isLetter(text.charAt(endIndex));
            boolean isBeforeWordLetter = isLetter(text.charAt(endIndex - 1));
            
            // A cut between two letters steps back two characters and adds a hyphen. For example,
            // endIndex 12 keeps 10 characters plus "-  ". Otherwise, or when the first character
            // alone fills the width, the cut steps back one character and adds a space.
            if (isCurrentWordLetter && isBeforeWordLetter && endIndex > 1) {
                endIndex -= 2;
                displayText.append(text.substring(startIndex, endIndex) + "-  ");
            } else {
                endIndex -= 1;
                displayText.append(text.substring(startIndex, endIndex) + " ");
            }
            
            // startIndex stays 0 because the remainder becomes the new text; after a hyphen cut at
            // 12 it starts at the old index 10.
            text = text.substring(endIndex);  
        }
        
        displayText.append(text);
        String toEllipsize = displayText.toString();
        // The whole string gets maxLines times the width, for example 536 for two lines of 268;
        // only the listener's effect is used, not the returned string.
        TextUtils.ellipsize(toEllipsize, getPaint(), availableWidth * maxLines, TextUtils.TruncateAt.END,
                true, new EllipsizeListener(this, toEllipsize));            
        // Returns the field, set above for one line or by EllipsizeListener on truncation; the
        // local builder only shadows it.
        return this.displayText;
    }
        
    public void setTextWithHighlight(String text, String highlightText) {
        this.text = text;
        this.highlightText = highlightText;        
        // Empty text is shown at once. Without a width only the values are stored, and
        // ExpandLayoutListener calls back here once the width is known.
        if (TextUtils.isEmpty(this.text)) {
            setText(this.text);
            return;
        }
        if (0 == availableWidth) {
            return;
        }
        
        displayText = ellipsize(text);
        
        if (this.highlightText == null) {
            setText(displayText);
        } else {
            setColorText(displayText);
        }
        
        // truncated was set during ellipsize, so the dots follow the plain or coloured text.
        if (truncated) {
            append("...");
        }
    }

    @Override
	public String getText() {
		return text == null ? "" : text;
	}
    
	public void setColorText(String matcherString) {
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(matcherString);
		// Matching uses lowercased copies while spans go on the original, so "ab" in "Abcab"
		// colours 0 to 2 and 3 to 5 in red.
		String text = matcherString.toLowerCase();
		String high = highlightText.toLowerCase();
		int searchIdx = 0;
		// An empty highlight adds no spans; matches never overlap because the search restarts at
		// each match's end.
		while (!high.isEmpty()) {
			int start = text.indexOf(high, searchIdx);
			if (start == -1) {
				break;
			}
			int end = start + high.length();
			spanBuilder.setSpan(new ForegroundColorSpan(0xFFFF0000), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			searchIdx = end;
		}
		setText(spanBuilder);
	}

	@Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLines = lines;
    }
}
