package com.jalrero.mg.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Finding and tapping the cart area's views the way a user picks them: by id within the row that shows a text. */
final class CartUi {

    private CartUi() {
    }

    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, out);
        }
    }

    /** The view with that id inside the list row (a RecyclerView item) that shows {@code text}. */
    static View inRow(View root, int id, String text) {
        for (View v : all(root, id)) {
            View row = v;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            if (AppHost.visibleTexts(row).contains(text)) return v;
        }
        return null;
    }

    /** Clicks the shown view whose text is {@code text}; false when there is none. */
    static boolean clickText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText().toString().trim())) {
            AppHost.tap(root);
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The next activity started from {@code from} (or, for ARouter's context-less navigation, the Application). */
    static Intent nextStarted(Activity from) {
        Intent next = from == null ? null : Shadows.shadowOf(from).getNextStartedActivity();
        return next != null ? next : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next started activity (ARouter's interceptors run on their own thread); null when none came. */
    static Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        AppHost.waitUntil(() -> (next[0] = nextStarted(from)) != null, 10000);
        return next[0];
    }

    static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    /** The text of the last toast, whether made with makeText or with its own view. */
    static String lastToast() {
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) return text;
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return null;
        List<String> texts = AppHost.visibleTexts(toast.getView());
        return texts.isEmpty() ? null : String.join(" ", texts);
    }
}
