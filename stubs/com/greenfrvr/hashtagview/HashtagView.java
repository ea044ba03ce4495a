// Stand-in for com.greenfrvr.hashtagview.HashtagView (the tag view library is not served):
// shows one clickable tag per item, labelled by a transform, and reports the clicked item.
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class HashtagView extends LinearLayout {
    /** Receives the item of a clicked tag. */
    public interface TagsClickListener {
        void onItemClicked(Object item);
    }

    /** Makes a tag's label from its item. */
    public interface DataTransform<T> {
        CharSequence prepare(T item);
    }

    private final List<TagsClickListener> clickListeners = new ArrayList<>();

    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds a tag click listener. */
    public void addOnTagClickListener(TagsClickListener listener) {
        clickListeners.add(listener);
    }

    /** Shows one tag for each item, labelled by transform. */
    public <T> void setData(List<T> items, DataTransform<T> transform) {
        for (T item : items) {
            TextView tag = new TextView(getContext());
            tag.setText(transform.prepare(item));
            tag.setPadding(16, 8, 16, 8);
            tag.setOnClickListener(view -> {
                for (TagsClickListener listener : clickListeners) {
                    listener.onItemClicked(item);
                }
            });
            addView(tag, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
