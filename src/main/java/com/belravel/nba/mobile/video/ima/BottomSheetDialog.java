/*
 * A bottom-sheet dialog fragment listing choices. build copies the given ListItems into the
 * fragment, and onCreateView turns each into a row, in list order, with an icon and text. Tapping
 * a row calls that item's listener and then dismisses the sheet.
 */
package com.belravel.nba.mobile.video.ima;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/** A sheet of choices sliding up from the bottom: one row (icon and text) per item; a tap runs it and closes. */
public class BottomSheetDialog extends BottomSheetDialogFragment {

    /** One choice: its icon (from a URI or a drawable), its text, an icon tint (-1 keeps the icon's colours). */
    public static class ListItem {
        final Uri iconUri;
        /**
         * Zero when the icon comes from iconUri; a URI, when set, wins over the resource.
         */
        final int iconResource;
        final String text;
        /**
         * A colour int; -1 means no tint is applied.
         */
        final int tint;
        final View.OnClickListener listener;

        public ListItem(Uri iconUri, String text, int tint, View.OnClickListener listener) {
            this.iconUri = iconUri;
            this.iconResource = 0;
            this.text = text;
            this.tint = tint;
            this.listener = listener;
        }

        public ListItem(Context context, int iconResource, String text, int tint, View.OnClickListener listener) {
            this.iconUri = null;
            this.iconResource = iconResource;
            this.text = text;
            this.tint = tint;
            this.listener = listener;
        }
    }

    private final List<ListItem> items = new ArrayList<>();

    public static BottomSheetDialog build(Context context, List<ListItem> items) {
        BottomSheetDialog dialog = new BottomSheetDialog();
        // The items are copied into the dialog's own list, so later changes to the caller's list
        // do not show.
        dialog.items.addAll(items);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (ListItem item : items) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(context);
            // A resource of 0 sets no image, leaving the row without an icon.
            if (item.iconUri != null) icon.setImageURI(item.iconUri); else icon.setImageResource(item.iconResource);
            // As a colour int, -1 is also opaque white, so that colour cannot be used as a tint
            // here.
            if (item.tint != -1) ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(item.tint));
            TextView text = new TextView(context);
            text.setText(item.text);
            text.setPadding(24, 24, 24, 24);
            // The 72x72 size and the 24 padding are raw pixels, not scaled by screen density.
            row.addView(icon, 72, 72);
            row.addView(text);
            row.setOnClickListener(v -> {
                // The item's action runs before the sheet is dismissed.
                item.listener.onClick(v);
                dismiss();
            });
            list.addView(row);
        }
        return list;
    }
}
