/*
 * Holds one cell of the color palette grid and handles taps on it, driving the selection state
 * kept on ColorPaletteAdapter. The grid shows either top-level colors or, after a color with sub
 * colors is picked, its shades with a back cell at position 0. Other taps may open the custom page
 * or select a color.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.color.view.ColorCircleView;

public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView iconView;
    public final ColorCircleView colorView;
    public final ColorPaletteAdapter adapter;

    @Override
    public void onClick(View view) {
        ColorPaletteAdapter colorAdapter = this.adapter;
        int position = getAdapterPosition();
        // In sub-color mode, position 0 is the back cell; tapping it only leaves sub mode and
        // keeps selectedIndex.
        if (colorAdapter.showingSubColors && position == 0) {
            colorAdapter.showingSubColors = false;
            colorAdapter.recyclerAdapter.notifyDataSetChanged();
        } else {
            if (colorAdapter.showCustom && !colorAdapter.showingSubColors && position == colorAdapter.getItemCount() - 1) {
                // the last cell switches to the custom color page
                ViewPager pager = (ViewPager) colorAdapter.dialog.findViewById(ResourceIds.colorChooserPager);
                pager.setCurrentItem(1, true);
                return;
            }
            // Any real color pick makes the positive button usable.
            DialogUtils.setButtonEnabled(colorAdapter.dialog, ButtonType.POSITIVE, true);
            if (colorAdapter.showingSubColors) {
                int oldSubIndex = colorAdapter.selectedSubIndex;
                colorAdapter.selectedSubIndex = position;
                // Only the old and new cells are refreshed, so just their selection marks redraw.
                colorAdapter.refreshItem(oldSubIndex);
                colorAdapter.refreshItem(colorAdapter.selectedSubIndex);
                colorAdapter.updateArgbSeekers();
                return;
            }
            // Choosing a different top color drops the old shade choice, while tapping the same
            // color again keeps it.
            if (position != colorAdapter.selectedIndex) {
                colorAdapter.selectedSubIndex = -1;
            }
            colorAdapter.selectedIndex = position;
            int[][] subColors = colorAdapter.subColors;
            if (subColors != null) {
                colorAdapter.showingSubColors = true;
                // Looks for the top color itself among its shades so that shade starts selected;
                // for example, a match at row index 2 becomes sub index 3 after the back-cell
                // shift, and no match stays -1.
                int[] row = subColors[position];
                int subIndex = -1;
                for (int i = 0; i < row.length; i++) {
                    if (row[i] == colorAdapter.colors[colorAdapter.selectedIndex]) {
                        subIndex = i;
                        break;
                    }
                }
                colorAdapter.selectedSubIndex = subIndex;
                // position 0 of the sub list is the back cell
                if (colorAdapter.selectedSubIndex > -1) {
                    colorAdapter.selectedSubIndex++;
                }
            }
            colorAdapter.updateArgbSeekers();
            colorAdapter.recyclerAdapter.notifyDataSetChanged();
        }
    }

    public ColorViewHolder(View itemView, ColorPaletteAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        this.colorView = (ColorCircleView) itemView.findViewById(ResourceIds.color_view);
        View findViewById = itemView.findViewById(ResourceIds.icon);
        this.iconView = (ImageView) findViewById;
    }
}
