/*
 * Builds each theme row in code rather than from a layout: a fixed-height horizontal LinearLayout
 * holding two coloured strips, filled per position from the themes list. Clicks go to
 * itemClickListener, which is read only at click time, so it has to be set before a row is
 * clicked.
 */
package themes;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import models.ColorTheme;

/**
 * Lists the colour themes, a row per theme showing team one's colour beside team two's. A row
 * click goes to {@code itemClickListener} with the row's theme.
 */
public final class ColorThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<ColorTheme> themes;
    public ThemeClickListener itemClickListener;

    public ColorThemeAdapter(Context context, ArrayList<ColorTheme> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        // Converts 56 dp to pixels; at density 2.0 the row is Math.round(112.0) = 112 px tall.
        int height = Math.round(56 * context.getResources().getDisplayMetrics().density);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Width 0 with weight 1 on both children splits the row in half: team one on the left,
        // team two on the right.
        row.addView(new View(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        row.addView(new View(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorTheme theme = themes.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        row.getChildAt(0).setBackgroundColor(Color.parseColor(theme.teamOneHex));
        row.getChildAt(1).setBackgroundColor(Color.parseColor(theme.teamTwoHex));
        // The listener is replaced on every bind, so a recycled row reports the theme of its
        // current position.
        row.setOnClickListener(view -> itemClickListener.onThemeClicked(theme));
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }
}
