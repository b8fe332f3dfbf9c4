package com.tortebex.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line notice ticker: shows its texts in turn, moving to the next every 5 s, and scrolls a
 * text that is wider than the view.
 */
public class MarqueeTextView extends TextView {

    private static final long SWITCH_DELAY = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> textArrays = new ArrayList<>();
    private int index;

    private final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % textArrays.size();
            setText(textArrays.get(index));
            handler.postDelayed(this, SWITCH_DELAY);
        }
    };

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        // the marquee only runs on a selected (or focused) view
        setSelected(true);
    }

    /**
     * Starts showing texts from the first one; a tap on the view goes to listener.
     */
    public void setTextArraysAndClickListener(List<String> texts, final MarqueeTextViewClickListener listener) {
        handler.removeCallbacks(switchRunnable);
        textArrays.clear();
        textArrays.addAll(texts);
        index = 0;
        if (!textArrays.isEmpty()) {
            setText(textArrays.get(0));
        }
        if (textArrays.size() > 1) {
            handler.postDelayed(switchRunnable, SWITCH_DELAY);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * Stops switching texts; call when the owner is destroyed.
     */
    public void releaseResources() {
        handler.removeCallbacks(switchRunnable);
    }

    public interface MarqueeTextViewClickListener {
        void onClick(View v);
    }
}
