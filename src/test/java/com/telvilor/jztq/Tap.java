package com.telvilor.jztq;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A user's tap on what they read: the shown text, or the nearest clickable view holding it. */
final class Tap {
    private Tap() {
    }

    /** The first shown TextView under {@code root} whose text is {@code text}, or null. */
    static TextView find(View root, String text) {
        // A hidden view is skipped with its whole subtree, so INVISIBLE and GONE both count as not
        // shown.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The whole text must match, character for character.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            // Depth-first, children in index order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void text(View root, String text) {
        // If no ancestor is clickable, the climb stops at the topmost View and that view is
        // clicked.
        View v = find(root, text);
        if (v == null) throw new AssertionError("no shown text " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }
}
