/*
 * Makes dialogs more compact by walking their view tree and scaling down text, clickable controls
 * and panel padding. A dialog is hooked up by creating it through Builder or by passing it to
 * attach, which shrinks it once and again on every global layout pass. Each view is changed only
 * once because of a tag, so repeated passes reach children added later without shrinking the same
 * view twice.
 */
package com.belnovik.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shrinks dialog text, buttons and panel padding.
 */
public final class CompactDialogs {
    /**
     * Factor for the pixel text size, so a 20px label becomes 16.4px.
     */
    private static final float TEXT_SCALE = 0.82f;

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public AlertDialog create() {
            AlertDialog dialog = super.create();
            // Runs when the dialog is shown, when its window's view tree exists.
            dialog.setOnShowListener(ignored -> attach(dialog));
            return dialog;
        }
    }

    public static void attach(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) return;
        View decor = dialog.getWindow().getDecorView();
        shrink(decor);
        // The listener keeps firing on later layouts, so views inflated after showing are also
        // shrunk, and the tag check keeps sizes from compounding.
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> shrink(decor));
    }

    // View tag key marking views that were already shrunk.
    private static final int TAG_KEY = 0x7F0B7A11;

    public static void shrink(View view) {
        // Returning here also skips a WebView's children.
        if (view == null || view instanceof WebView) return;
        if (view.getTag(TAG_KEY) == null) {
            view.setTag(TAG_KEY, Boolean.TRUE);
            float density = view.getResources().getDisplayMetrics().density;
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * TEXT_SCALE);
                if (view instanceof Button || view.isClickable()) {
                    // With density 2 this caps minimum height at 60px, minimum width at 96px,
                    // vertical padding at 4px and horizontal padding at 16px.
                    int maxHeight = (int) (30f * density);
                    if (text.getMinHeight() > maxHeight) text.setMinHeight(maxHeight);
                    if (view.getMinimumHeight() > maxHeight) view.setMinimumHeight(maxHeight);
                    if (text.getMinWidth() > (int) (48f * density)) {
                        text.setMinWidth((int) (48f * density));
                    }
                    int vPad = (int) (2f * density);
                    int hPad = (int) (8f * density);
                    view.setPadding(Math.min(view.getPaddingLeft(), hPad), vPad,
                        Math.min(view.getPaddingRight(), hPad), vPad);
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // A fixed layout height is capped at maxHeight plus 4dp, which is 68px at
                    // density 2.
                    if (lp != null && lp.height > maxHeight + (int) (4f * density)) {
                        lp.height = maxHeight + (int) (4f * density);
                        view.setLayoutParams(lp);
                    }
                }
            }
            // Only groups whose top padding exceeds 4dp are trimmed, so a top of 24px becomes 14px
            // and a left of 24px becomes 18px.
            if (view instanceof ViewGroup
                && view.getPaddingTop() > (int) (4f * density)) {
                // Broad panels: modest inset trim.
                view.setPadding(
                    (int) (view.getPaddingLeft() * 0.75f),
                    (int) (view.getPaddingTop() * 0.6f),
                    (int) (view.getPaddingRight() * 0.75f),
                    (int) (view.getPaddingBottom() * 0.6f));
            }
        }
        // Recursion runs even for already-tagged views so that new children are still visited.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) shrink(group.getChildAt(i));
        }
    }

    private CompactDialogs() {}
}
