package app.util;

import databinding.ScrollArrowViewBinding;

import extensions.RecyclerViewExtensions;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import text.StringSearch;

import com.meldatro.apps.discountcalculator.view.ScrollArrowView;

public final class ScrollArrowBindings {
    /**
     * The methods are static, so this instance holds no state.
     */
    public static final ScrollArrowBindings INSTANCE;

    /**
     * Does nothing when the binding or its arrow view is absent, so it must run after the view has
     * created its binding.
     */
    public static final void bindScrollToTop(final ScrollArrowView view, final NestedScrollView scrollView) {
        ScrollArrowViewBinding binding = view.getMBinding();
        if (binding != null) {
            View arrowScroll = binding.scrollArrow;
            if (arrowScroll != null) {
                arrowScroll.setOnClickListener(it -> scrollNestedToTop(scrollView, it));
            }
        }

    }

    /**
     * Same null handling as bindScrollToTop, but for a RecyclerView.
     */
    public static final void bindRecyclerScrollToTop(final ScrollArrowView view, final RecyclerView recyclerView) {
        ScrollArrowViewBinding binding = view.getMBinding();
        if (binding != null) {
            View arrowScroll = binding.scrollArrow;
            if (arrowScroll != null) {
                arrowScroll.setOnClickListener(it -> scrollRecyclerToTop(recyclerView, it));
            }
        }

    }

    public static final void scrollRecyclerToTop(RecyclerView $recyclerView, View it) {
        // Targets list position 0.
        RecyclerViewExtensions.scrollToPosition($recyclerView, 0, 0, 2, (Object) null);
    }

    public static final void scrollNestedToTop(NestedScrollView $scrollView, View it) {
        $scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Each check is a substring match tried in order, and the first hit wins. So "default" takes
     * precedence, and a value containing several codes gets the earliest one listed. With no
     * match, the label keeps its previous text.
     */
    public static final void setLanguageLabel(TextView view, String language) {
        if (StringSearch.contains(language, "default", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820877));
        } else if (StringSearch.contains(language, "ko", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820814));
        } else if (StringSearch.contains(language, "en", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820799));
        } else if (StringSearch.contains(language, "de", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820817));
        } else if (StringSearch.contains(language, "es", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820819));
        } else if (StringSearch.contains(language, "fr", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820821));
        } else if (StringSearch.contains(language, "in", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820823));
        } else if (StringSearch.contains(language, "it", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820825));
        } else if (StringSearch.contains(language, "ja", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820827));
        } else if (StringSearch.contains(language, "pl", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820829));
        } else if (StringSearch.contains(language, "pt", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820831));
        } else if (StringSearch.contains(language, "ru", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820833));
        } else if (StringSearch.contains(language, "th", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820836));
        } else if (StringSearch.contains(language, "tr", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820838));
        } else if (StringSearch.contains(language, "vi", false, 2, (Object) null)) {
            // The two region-qualified codes are tested last, after every shorter code.
            view.setText(view.getContext().getString(2131820840));
        } else if (StringSearch.contains(language, "zh-rCN", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820842));
        } else if (StringSearch.contains(language, "zh-rTW", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820844));
        }

    }

    /**
     * Uses the same first-match substring rule as setLanguageLabel. The "default" label uses the
     * same resource as the language one, and with no match the text is left unchanged.
     */
    public static final void setThemeLabel(TextView view, String theme) {
        if (StringSearch.contains(theme, "default", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820877));
        } else if (StringSearch.contains(theme, "light", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820847));
        } else if (StringSearch.contains(theme, "dark", false, 2, (Object) null)) {
            view.setText(view.getContext().getString(2131820792));
        }

    }

    private ScrollArrowBindings() {
    }

    static {
        ScrollArrowBindings instance = new ScrollArrowBindings();
        INSTANCE = instance;
    }
}
