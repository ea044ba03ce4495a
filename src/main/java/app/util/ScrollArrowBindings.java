/*
 * Binding helpers for a scroll arrow and for settings labels. The two bind methods find the arrow
 * in the ScrollArrowView's binding and attach a click handler that returns a NestedScrollView or
 * RecyclerView to its top; if the binding or the arrow is null, nothing is attached. The label
 * setters map a language or theme string to a localized resource string through substring checks
 * in a fixed order.
 */
package app.util;

import com.meldatro.apps.discountcalculator.R;
import databinding.ScrollArrowViewBinding;

import extensions.RecyclerViewExtensions;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.text.StringsKt;

import com.meldatro.apps.discountcalculator.view.ScrollArrowView;

public final class ScrollArrowBindings {
    public static final ScrollArrowBindings INSTANCE;

    public static final void bindScrollToTop(final ScrollArrowView view, final NestedScrollView scrollView) {
        ScrollArrowViewBinding binding = view.getMBinding();
        if (binding != null) {
            View arrowScroll = binding.scrollArrow;
            if (arrowScroll != null) {
                // Each click smooth-scrolls to x 0, y 0 of the scroll view captured at bind time.
                arrowScroll.setOnClickListener(it -> scrollNestedToTop(scrollView, it));
            }
        }

    }

    public static final void bindRecyclerScrollToTop(final ScrollArrowView view, final RecyclerView recyclerView) {
        ScrollArrowViewBinding binding = view.getMBinding();
        if (binding != null) {
            View arrowScroll = binding.scrollArrow;
            if (arrowScroll != null) {
                // Binding again replaces any earlier listener, since a view holds one click
                // listener.
                arrowScroll.setOnClickListener(it -> scrollRecyclerToTop(recyclerView, it));
            }
        }

    }

    public static final void scrollRecyclerToTop(RecyclerView recyclerView, View it) {
        // Delegates to the extension with item 0 and a second argument of 0; the clicked view is
        // not used.
        RecyclerViewExtensions.scrollToItem(recyclerView, 0, 0);
    }

    public static final void scrollNestedToTop(NestedScrollView scrollView, View it) {
        scrollView.smoothScrollTo(0, 0);
    }

    public static final void setLanguageLabel(TextView view, String language) {
        // Matching is a case-sensitive substring search and the first hit wins, so order matters:
        // "default" contains "de" and must be checked before German, and "en-rUS" stops at the
        // "en" branch. A string that matches nothing leaves the text as it was.
        if (StringsKt.contains(language, "default", false)) {
            view.setText(view.getContext().getString(R.string.label_default));
        } else if (StringsKt.contains(language, "ko", false)) {
            view.setText(view.getContext().getString(R.string.language_korean));
        } else if (StringsKt.contains(language, "en", false)) {
            view.setText(view.getContext().getString(R.string.language_english));
        } else if (StringsKt.contains(language, "de", false)) {
            view.setText(view.getContext().getString(R.string.language_german));
        } else if (StringsKt.contains(language, "es", false)) {
            view.setText(view.getContext().getString(R.string.language_spanish));
        } else if (StringsKt.contains(language, "fr", false)) {
            view.setText(view.getContext().getString(R.string.language_french));
        } else if (StringsKt.contains(language, "in", false)) {
            view.setText(view.getContext().getString(R.string.language_indonesian));
        } else if (StringsKt.contains(language, "it", false)) {
            view.setText(view.getContext().getString(R.string.language_italian));
        } else if (StringsKt.contains(language, "ja", false)) {
            view.setText(view.getContext().getString(R.string.language_japanese));
        } else if (StringsKt.contains(language, "pl", false)) {
            view.setText(view.getContext().getString(R.string.language_polish));
        } else if (StringsKt.contains(language, "pt", false)) {
            view.setText(view.getContext().getString(R.string.language_portuguese));
        } else if (StringsKt.contains(language, "ru", false)) {
            view.setText(view.getContext().getString(R.string.language_russian));
        } else if (StringsKt.contains(language, "th", false)) {
            view.setText(view.getContext().getString(R.string.language_thai));
        } else if (StringsKt.contains(language, "tr", false)) {
            view.setText(view.getContext().getString(R.string.language_turkish));
        } else if (StringsKt.contains(language, "vi", false)) {
            // "zh-rCN" and "zh-rTW" reach their branches only because none of the earlier
            // two-letter codes occurs in them.
            view.setText(view.getContext().getString(R.string.language_vietnamese));
        } else if (StringsKt.contains(language, "zh-rCN", false)) {
            view.setText(view.getContext().getString(R.string.language_chinese_simplified));
        } else if (StringsKt.contains(language, "zh-rTW", false)) {
            view.setText(view.getContext().getString(R.string.language_chinese_traditional));
        }

    }

    public static final void setThemeLabel(TextView view, String theme) {
        // The same first-match rule applies: "default" is tested first, and with no match the
        // label is left unchanged.
        if (StringsKt.contains(theme, "default", false)) {
            view.setText(view.getContext().getString(R.string.label_default));
        } else if (StringsKt.contains(theme, "light", false)) {
            view.setText(view.getContext().getString(R.string.theme_light));
        } else if (StringsKt.contains(theme, "dark", false)) {
            view.setText(view.getContext().getString(R.string.theme_dark));
        }

    }

    private ScrollArrowBindings() {
    }

    static {
        ScrollArrowBindings instance = new ScrollArrowBindings();
        INSTANCE = instance;
    }
}
